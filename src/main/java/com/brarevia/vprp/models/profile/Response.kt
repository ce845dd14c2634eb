package com.brarevia.vprp.models.profile

/**
 * The "response" part of the reply envelope. Nothing reads its fields yet.
 */
class Response
