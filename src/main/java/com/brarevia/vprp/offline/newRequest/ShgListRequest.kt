/*
 * Mutable filter of GP and VO id lists, both null until the caller sets them.
 */
package com.brarevia.vprp.offline.newRequest

class ShgListRequest {
    var gpIds: List<Int>? = null
    var voIds: List<Int>? = null
}
