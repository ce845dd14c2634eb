/*
 * Nullable memberName and memberId pair; here memberId is a String, not an Int.
 */
package com.brarevia.vprp.ui.gplevel.models

data class MemberIdName(var memberName: String? = null, var memberId: String? = null)
