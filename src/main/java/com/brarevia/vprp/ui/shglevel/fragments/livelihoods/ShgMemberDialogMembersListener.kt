/*
 * Callback taking a fetched member list and handing it to the fragment's
 * updateEditMemberListInDialog to refresh the edit dialog's members.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.Members

private class ShgMemberDialogMembersListener(private val fragment: SHGLivelihoodGNTFPFragment) : (List<Members>) -> Unit {
    override fun invoke(fetchedMembersList: List<Members>) {
        fragment.updateEditMemberListInDialog(fetchedMembersList)
    }


}
