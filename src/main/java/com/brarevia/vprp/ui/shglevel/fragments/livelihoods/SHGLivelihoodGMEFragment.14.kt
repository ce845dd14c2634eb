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

class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    /**
     * State lives in the companion, so every instance shares it and it outlives the fragment; a
     * later newInstance call overwrites it for all.
     */
    companion object {
        private var livelihoods: Entitlements? = null
        fun getLivelihoods(): Entitlements? {
            return livelihoods
        }

        fun setLivelihoods(value: Entitlements?) {
            livelihoods = value
        }

        private var memberData: Members? = null
        fun getMemberData(): Members? {
            return memberData
        }

        fun setMemberData(value: Members?) {
            memberData = value
        }

        private var applications: EntitlementApplication? = null
        fun getApplications(): EntitlementApplication? {
            return applications
        }

        fun setApplications(value: EntitlementApplication?) {
            applications = value
        }

        private var from: String? = null
        fun getFrom(): String? {
            return from
        }

        fun setFrom(value: String?) {
            from = value
        }

        // Stores the passed data in the shared state, depending on where the fragment is opened from.
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any
        ): SHGLivelihoodGMEFragment {
            setFrom(fromWhere)
            // Only "Scheme" and "Ranking" store data; any other value records the origin but
            // leaves the earlier livelihoods, member or application data in place.
            if (getFrom() == "Scheme") {
                // The unchecked casts throw ClassCastException when data is null or of another
                // type, and on a null data2 as well.
                setLivelihoods(data as Entitlements)
                setMemberData(data2 as Members)
            } else if (getFrom() == "Ranking") {
                setLivelihoods(data as Entitlements)
                setApplications(data2 as EntitlementApplication)
            }
            // Nothing goes into arguments, so the values are lost if the process is recreated.
            return SHGLivelihoodGMEFragment()
        }
    }

}
