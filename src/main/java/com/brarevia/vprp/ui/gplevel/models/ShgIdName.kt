/*
 * Nullable shgName and shgId pair; as a data class, equality compares both fields.
 */
package com.brarevia.vprp.ui.gplevel.models

data class ShgIdName(var shgName: String? = null, var shgId: Int? = null)
