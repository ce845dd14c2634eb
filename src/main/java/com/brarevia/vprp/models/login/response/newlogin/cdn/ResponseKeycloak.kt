/*
 * A mutable list of ResponseKeycloakItem entries, whose removeAt only delegates to ArrayList.
 */
package com.brarevia.vprp.models.login.response.newlogin.cdn

class ResponseKeycloak : ArrayList<ResponseKeycloakItem>() {
    override fun removeAt(index: Int): ResponseKeycloakItem {
        return super.removeAt(index)
    }
}
