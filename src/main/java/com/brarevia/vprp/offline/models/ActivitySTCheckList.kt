/*
 * Holds a position and a text value, both null until assigned.
 */
package com.brarevia.vprp.offline.models

class ActivitySTCheckList {
    var position:Int? = null
    var data:String? = null
}
