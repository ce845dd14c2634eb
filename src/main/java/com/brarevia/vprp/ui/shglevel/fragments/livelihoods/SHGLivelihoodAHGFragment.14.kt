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

class SHGLivelihoodAHGFragment : BaseFragment(), OnListItemSelectListener,
    OnGroupListItemSelectListener, View.OnClickListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    /**
     * State lives in the companion object, so it is shared by every instance and outlives any
     * single fragment; a new call overwrites what an earlier one stored.
     */
    companion object {
        var from: String? = null
        var livelihoods: Entitlements? = null
        var applications: EntitlementApplication? = null
        var memberData: Members? = null

        // Stores the arguments in the shared state according to the caller, then creates the fragment.
        fun newInstance(fromWhere: String, data: Any?, data2: Any): SHGLivelihoodAHGFragment {
            from = fromWhere
            // Matching is case-sensitive; any other caller tag stores only the tag and leaves the
            // earlier data fields unchanged.
            if (from.equals("Scheme")) {
                // An unchecked cast: a null or wrong-typed argument throws here rather than
                // storing null.
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication

            }

            // The fragment gets no arguments Bundle; its data comes only from the shared fields
            // above.
            return SHGLivelihoodAHGFragment()
        }
    }


}
