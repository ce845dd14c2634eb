/*
 * Declares one callback, onItemDataChanged, which hands a single String to whoever implements it.
 */
package com.brarevia.vprp.ui.gplevel.adapters

interface AdapterListener {
    fun onItemDataChanged(txt_noOfReq: String)
}
