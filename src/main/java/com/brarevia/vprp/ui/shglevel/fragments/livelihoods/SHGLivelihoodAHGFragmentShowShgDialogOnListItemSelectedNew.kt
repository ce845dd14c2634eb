/*
 * Function object that passes a fetched member list to the fragment's updateMemberListInDialog;
 * being private, it is visible only in this file.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.Members

private class SHGLivelihoodAHGFragmentShowShgDialogOnListItemSelectedNew(
    private val fragment: SHGLivelihoodAHGFragment
) : (List<Members>) -> Unit {
    override fun invoke(fetchedMembersList: List<Members>) {
        fragment.updateMemberListInDialog(fetchedMembersList)
    }
}
