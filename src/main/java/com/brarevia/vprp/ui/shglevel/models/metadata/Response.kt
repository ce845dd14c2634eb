package com.brarevia.vprp.ui.shglevel.models.metadata

/**
 * The "response" part of the reply envelope. Nothing reads its fields yet.
 */
class Response
