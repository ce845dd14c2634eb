/*
 * Function object holding the fragment; when invoked with the fetched members, it passes them
 * straight to updateMemberListInDialog.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.Members

internal class ShowShgDialogMembersCallback(
    private val fragment: SHGLivelihoodGFFragment
) : (List<Members>) -> Unit {
    override fun invoke(fetchedMembersList: List<Members>) {
        fragment.updateMemberListInDialog(fetchedMembersList)
    }
}
