package com.brarevia.vprp.ui.shglevel.models.submitranking

/**
 * The "response" part of the reply envelope. Nothing reads its fields yet.
 */
class Response
