/*
 * Mutable filter of GP, SHG and VO id lists; each stays null until assigned.
 */
package com.brarevia.vprp.offline.newRequest

class ShgDetailsRequest {
    var gpIds: List<Int>? = null
    var shgIds: List<Int>? = null
    var voIds: List<Int>? = null
}
