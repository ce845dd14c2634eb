package com.brarevia.vprp.ui.volevel.models.volist

/**
 * The "response" part of the reply envelope. Nothing reads its fields yet.
 */
class Response
