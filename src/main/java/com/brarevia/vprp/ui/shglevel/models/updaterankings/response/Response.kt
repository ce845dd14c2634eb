package com.brarevia.vprp.ui.shglevel.models.updaterankings.response

/**
 * The "response" part of the reply envelope. Nothing reads its fields yet.
 */
class Response
