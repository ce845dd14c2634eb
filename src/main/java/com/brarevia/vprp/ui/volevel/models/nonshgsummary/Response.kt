package com.brarevia.vprp.ui.volevel.models.nonshgsummary

/**
 * The "response" part of the reply envelope. Nothing reads its fields yet.
 */
class Response
