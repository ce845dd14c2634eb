package com.brarevia.vprp.models.login.response

/**
 * The "data" part of LoginRes. Nothing reads its fields yet.
 */
class LoginData
