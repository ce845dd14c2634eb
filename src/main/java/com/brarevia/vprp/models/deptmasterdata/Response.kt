package com.brarevia.vprp.models.deptmasterdata

/**
 * The "response" part of the reply envelope. Nothing reads its fields yet.
 */
class Response
