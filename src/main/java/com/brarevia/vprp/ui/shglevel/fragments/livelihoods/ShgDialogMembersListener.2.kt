package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.Members

/**
 * Callback that hands the fetched member list to the fragment's dialog via
 * updateMemberListInDialog.
 */
class ShgDialogMembersListener(private val fragment: SHGLivelihoodGOtherFarmFragment) :
    Function1<List<Members>, Unit> {
    override fun invoke(fetchedMembersList: List<Members>) {
        fragment.updateMemberListInDialog(fetchedMembersList)
    }

}
