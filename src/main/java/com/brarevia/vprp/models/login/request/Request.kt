package com.brarevia.vprp.models.login.request

/**
 * The body that LoginRequest wraps under "request". Nothing builds it yet.
 */
class Request
