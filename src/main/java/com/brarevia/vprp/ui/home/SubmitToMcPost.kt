/*
 * Forwards the collected SHG upload rows, GP id and user to the fragment's postData for sending.
 */
package com.brarevia.vprp.ui.home

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.shgupload.ShgDataUpload

fun HomeFragment.submitToMcPost(
	shgDataUpload: List<ShgDataUpload?>,
	orgId: Int, userDetails: UserDetails,
) {
	postData(shgDataUpload, orgId, userDetails)
}
