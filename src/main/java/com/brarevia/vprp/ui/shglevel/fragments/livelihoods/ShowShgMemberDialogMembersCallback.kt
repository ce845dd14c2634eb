/*
 * Callable that holds the fragment and, when invoked, hands the fetched members list unchanged to
 * updateEditMemberListInDialog.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.Members

internal class ShowShgMemberDialogMembersCallback(
    private val fragment: SHGLivelihoodGFFragment
) : (List<Members>) -> Unit {
    override fun invoke(fetchedMembersList: List<Members>) {
        fragment.updateEditMemberListInDialog(fetchedMembersList)
    }
}
