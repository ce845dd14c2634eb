/*
 * Callback object that hands each fetched member list to the fragment's updateMemberListInDialog;
 * it keeps a fragment reference while alive.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.Members

internal class ShowShgDialogListItemSelectedNewLambda(private val fragment: SHGLivelihoodGMEFragment) :
    (List<Members>) -> Unit {
    override fun invoke(fetchedMembersList: List<Members>) {
        fragment.updateMemberListInDialog(fetchedMembersList)
    }
}
