package com.brarevia.vprp.models.language.response

/**
 * The "response" part of the reply envelope. Nothing reads its fields yet.
 */
class Response
