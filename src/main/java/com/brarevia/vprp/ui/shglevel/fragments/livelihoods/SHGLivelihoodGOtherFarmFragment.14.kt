package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGOtherFarmFragment : BaseFragment(),
    View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener,
    OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    // Shared state handed over by newInstance before the fragment is created.
    companion object {
        var livelihoods: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var from: String? = null

        /**
         * Stores the arguments in companion fields shared by every instance, so a later call
         * overwrites what an earlier fragment reads. Any other fromWhere value leaves all three
         * data fields as they were.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any): SHGLivelihoodGOtherFarmFragment {
            from = fromWhere
            if (from == "Scheme") {
                // The unchecked casts throw ClassCastException when the caller's objects don't
                // match the mode. A null data also throws here, since the target types are
                // non-null.
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from == "Ranking") {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }

            // Fragment carries no arguments Bundle.
            return SHGLivelihoodGOtherFarmFragment()
        }

    }
}
