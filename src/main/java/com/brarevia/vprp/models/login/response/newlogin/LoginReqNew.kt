/*
 * Mutable holder of user id, login id and role names, all initially null.
 */
package com.brarevia.vprp.models.login.response.newlogin

class LoginReqNew  {

    var userId: String? = null

    var loginId:String? = null

    var roleName:List<String>? = null

}
