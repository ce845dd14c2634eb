package com.brarevia.vprp.models.login.response

/**
 * The "response" part of the reply envelope. Nothing reads its fields yet.
 */
class Response
