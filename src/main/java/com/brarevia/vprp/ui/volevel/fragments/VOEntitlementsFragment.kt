/*
 * Shows the plan rows for one VO in one of two modes, entitlements or livelihoods. The mode comes
 * from the companion's from value. Rows come from VOEntMediator, working on DownloadHolder's
 * downloaded response, and are kept or dropped by planType. While the list is built, the request
 * total is shown and a gp_count preference is written. onCreateView works out a submit flag and
 * message from validated application counts, choosing the entitlement or the livelihood counts by
 * the user's currentRole. The options bottom sheet's submit action reads that flag and either
 * explains why submission is blocked or asks for confirmation. After confirmation the VO is marked
 * submitted_to_gp locally; when online, Retrofit uploads the data, and a SUCCESS or "Data Already
 * Present" reply marks it uploaded. Upload errors offer to save the request JSON to a file, and
 * 401, 403 or 406 replies offer logout.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.VOEntMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.network.RequestGenerator
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.shgupload.UploadResponse
import com.brarevia.vprp.offline.voupload.VoLhUploadRequest
import com.brarevia.vprp.offline.voupload.VoUploadEntRequest
import com.brarevia.vprp.ui.volevel.adapters.VOEntitlementsAdapter
import com.brarevia.vprp.ui.volevel.adapters.VOLivelihoodAdapter
import com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOMNJCRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOOPRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOWithoutRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementAOSFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementDPFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementHCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementMGJCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementOPFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMAYGFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMJJBYFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMSBYFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementRCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSBMFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementWPFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOGFRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOLHPlansFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodAHGFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodAHIFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGFFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGMEFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGNTFPFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGOtherFarmFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodIFFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodIMEFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodNRMragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodNTFPFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodOtherFarmFragment
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getToken
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import com.brarevia.vprp.utils.logout
import com.brarevia.vprp.utils.saveDataToFile

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Implements OnListItemSelectListener so the list adapters can report row taps back here.
 * Implements View.OnClickListener for the options button, whose click opens the view and submit
 * bottom sheet.
 */
@Suppress("UNCHECKED_CAST")
class VOEntitlementsFragment : BaseFragment(), OnListItemSelectListener, View.OnClickListener {
    /**
     * Shared by both upload paths. submitToGp and submitToGpLh create it on the main thread before
     * the upload starts. The Retrofit callbacks in uploadVoEntData and uploadVoLivelihoodsData
     * dismiss it, and those callbacks are the only place that happens.
     */
    var progressBar: ProgressDialog? = null

    /**
     * Set in onCreateView before anything else reads it. Its currentRole picks the submit rules:
     * "VO User CRP" uses the entitlement counts and "VO User CRP-Livelihood" uses the livelihood
     * counts.
     */
    lateinit var userDetails: UserDetails

    /**
     * Held as a String. Most DAO and mediator calls first check toIntOrNull, so a non-numeric id
     * skips the database work instead of throwing.
     */
    lateinit var voId: String

    /**
     * Contract the host activity must implement. onStart drives the toolbar through it.
     */
    interface FIListener : FragmentInteractionListener


    /**
     * Assigned in onAttach. onStart uses it, so reaching onStart without a successful onAttach
     * would hit an uninitialised lateinit.
     */
    lateinit var mListener: FIListener

    /**
     * Fails fast when the host does not implement FIListener, which keeps the later toolbar calls
     * in onStart valid.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context

        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * from lives in the companion, not in the instance. It is therefore shared by all instances,
     * and the latest newInstance call decides the mode.
     */
    companion object {
        /**
         * Only the exact string "Entitlements" selects entitlement mode. Any other value,
         * including null, is treated as livelihood mode by onStart, onListItemSelected and
         * getEntitlementsList.
         */
        var from: String? = null



        /**
         * Records the mode in the shared companion field and then returns a plain instance, with
         * no arguments bundle attached.
         */
        fun newInstance(fromWhere: String): VOEntitlementsFragment {
            from = fromWhere
            return VOEntitlementsFragment()
        }
    }

    /**
     * Runs on every start, so the toolbar is set up again each time the user returns from a pushed
     * screen.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        // Same mode test as the list code, so the title always matches the rows on screen.
        if (from == "Entitlements") {
            mListener.setToolbarTitle(getString(R.string.lbl_entitlements))
        } else {
            mListener.setToolbarTitle(getString(R.string.lbl_livelihoods))
        }
    }

    var list: List<String>? = null
    var entitlementsAdapter: VOEntitlementsAdapter? = null

    var recycler_vo_entitlements: RecyclerView? = null
    var btn_options: AppCompatButton? = null
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Holds the adapter for livelihood mode. setVOAdapter replaces it on each list build, just as
     * setAdapter replaces entitlementsAdapter.
     */
    var voLivelihoodAdapter: VOLivelihoodAdapter? = null
    var totalCount: TextView? = null
    /**
     * flagEnt and flagLh start false and are computed once in onCreateView. They are not
     * recomputed when the submit button is tapped.
     */
    var flagEnt: Boolean = false
    var flagLh: Boolean = false
    /**
     * Message shown instead of the confirmation when the matching flag is false. If either count
     * could not be read, the message keeps its initial value.
     */
    var msgEnt: String = ""
    var msgLh: String = ""
    /**
     * Order matters here. userDetails and voId must be set first, because initTopViewsAndValues
     * and getEntitlementsList read them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_vo_entitlements, container, false)
        userDetails = getUserDetails(this)
        voId = getVoId(this)
        initTopViewsAndValues(v)
        recycler_vo_entitlements = v.findViewById(R.id.recycler_vo_entitlements)
        btn_options = v.findViewById(R.id.btn_options)
        btn_options?.setOnClickListener(this)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_vo_entitlements?.hasFixedSize()
        recycler_vo_entitlements?.setLayoutManager(mlayoutManager)
        recycler_vo_entitlements?.setItemAnimator(DefaultItemAnimator())
        // totalCount has to be found before getEntitlementsList runs, because that method writes
        // the row total into it.
        totalCount = v.findViewById(R.id.total_count) as TextView?
        getEntitlementsList()
        // Only the livelihood CRP role gets the livelihood flag computed. Every other role gets
        // the entitlement flag, which is the one the submit action reads for "VO User CRP".
        if (userDetails.currentRole == "VO User CRP-Livelihood") {
            enableDisableLhSubmitButton()
        } else {
            enableDisableSubmitButton()
        }
        return v

    }

    /**
     * Fills the header with the stored vo_name followed by the id in brackets. Kotlin string
     * concatenation turns a missing preference into the text "null".
     */
    private fun initTopViewsAndValues(root: View) {

        root.findViewById<TextView>(R.id.txt_voName).text =
            VprpPreference.getInstance()?.getString(
                requireActivity(),
                "vo_name"
            ) + " (" + voId + ")"
        // Back navigation goes through the activity, so the host's own back handling runs.
        root.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * The cast assumes that both adapters pass an Entitlements as data; any other type throws
     * ClassCastException.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val entitlements: Entitlements = data as Entitlements
        when (itemId) {
            // The add icon opens the tabbed entry screen in entitlement mode and the per-plan
            // livelihood screen otherwise.
            R.id.img_add -> {
                if (from == "Entitlements") {
                    getNavigationManager()?.open(TabFragmentVo.newInstance(entitlements), true)
                } else {
                    goToLivelihoodViews(entitlements)
                }
            }

            // The preview icon always passes "Entitlements" as the source label. goToRankings
            // picks the ranking screen from the row's planType, not from the mode.
            R.id.img_preview -> {
                goToRankings("Entitlements", entitlements)

            }

        }
    }

    /**
     * Splits on planType first, then on sno. For example, sno "9" opens VOMNJCRankingFragment for
     * an entitlement row but VOLHPlansFragment for a livelihood row.
     */
    private fun goToRankings(fromWhere: String, entitlements: Entitlements?) {
        if (entitlements != null && entitlements.planType == "entitlement") {
            // Entitlement rows with sno 2, 4, 6, 9 or 22 open the MNJC ranking screen. Rows with
            // 10, 11, 12 or 24 open the OP ranking screen. Any other sno opens the screen without
            // ranking.
            when (entitlements.sno) {
                "2", "4", "6", "9", "22" -> {
                    getNavigationManager()?.open(
                        VOMNJCRankingFragment.newInstance(fromWhere, entitlements),
                        true
                    )

                }
                "10", "11", "12", "24" -> {
                    getNavigationManager()?.open(
                        VOOPRankingFragment.newInstance(fromWhere, entitlements),
                        true
                    )
                }
                else -> {
                    getNavigationManager()?.open(
                        VOWithoutRankingFragment.newInstance(fromWhere, entitlements),
                        true
                    )
                }
            }
        } else {
            // Reached for a null row or any planType other than "entitlement". Odd sno 1 to 11
            // open the plans screen and even sno 2 to 10 open the GF ranking. An unlisted sno, or
            // a null row, opens nothing.
            when (entitlements?.sno) {
                "1", "3", "5", "7", "9", "11" -> {
                    getNavigationManager()?.open(
                        VOLHPlansFragment.newInstance(fromWhere, entitlements, id),
                        true
                    )
                }
                "2", "4", "6", "8", "10" -> {
                    getNavigationManager()?.open(
                        VOGFRankingFragment.newInstance(fromWhere, entitlements),
                        true
                    )
                }
            }
        }
    }


    /**
     * Fetches all rows for the VO, keeps those whose planType matches the mode, binds them, and
     * shows the sum of their request counts. It also stores a gp_count preference taken from the
     * rows.
     */
    private fun getEntitlementsList() {
        var entitlements: List<Entitlements>? = null
        var entitlementsData = ArrayList<Entitlements>()
        var livelihoodData = ArrayList<Entitlements>()
        var miscAfterDue = 0
        val mediator = VOEntMediator()
        // A non-numeric voId leaves entitlements null. The result is an empty list, a total of 0,
        // and gp_count "0" unless the data was already submitted.
        if (voId.toIntOrNull() != null) {
            entitlements =
                mediator.getEntitlementsList(
                    requireActivity(),
                    userDetails,
                    voId.toInt(),
                    DownloadHolder.downloadResponse
                )
        }
        if (!entitlements.isNullOrEmpty()) {
            for (i in entitlements.indices) {

                if (from == "Entitlements") {
                    if (entitlements[i].planType == "entitlement") {
                        entitlementsData.add(entitlements[i])
                    }
                } else {
                    if (entitlements[i].planType == "livelihood") {
                        livelihoodData.add(entitlements[i])
                    }
                }
                // Checked on every row in both modes, including rows the filter drops. Each
                // positive gpCount overwrites the last one, so the last positive value wins:
                // gpCount 5, 0, 3 gives 3, not 5.
                if ((entitlements[i].gpCount ?: 0) > 0) {
                    miscAfterDue = entitlements[i].gpCount ?: 0

                }
            }

        }
        // Null request counts add 0. For example, rows with noOfRequestsInVo 2, null and 4 show a
        // total of 6.
        if (from == "Entitlements") {
            setAdapter(entitlementsData)
            var count = 0
            for (j in entitlementsData.indices) {
                count += entitlementsData[j].noOfRequestsInVo ?: 0
            }
            totalCount?.text = count.toString()
        } else {

            setVOAdapter(livelihoodData)
            var lhCount = 0
            for (j in livelihoodData.indices) {
                lhCount += livelihoodData[j].noOfRequestsInVo ?: 0
            }
            totalCount?.text = lhCount.toString()

        }



        // Once vo_data_status reads "submitted", gp_count is pinned to "1" whatever the rows say.
        // A missing preference compares unequal, so it falls through to the row-derived value.
        if (VprpPreference.getInstance()
                ?.getString(requireActivity(), "vo_data_status")
                .equals("submitted")
        ) {
            VprpPreference.getInstance()
                ?.putString(requireActivity(), "gp_count", "1")
        } else {
            VprpPreference.getInstance()
                ?.putString(requireActivity(), "gp_count", "$miscAfterDue")
        }
    }

    /**
     * Builds a new adapter on each call and registers this fragment for row callbacks.
     */
    private fun setAdapter(list: List<Entitlements>) {
        entitlementsAdapter = VOEntitlementsAdapter(requireActivity(), list)
        entitlementsAdapter?.setListener(this)
        recycler_vo_entitlements?.adapter = entitlementsAdapter
    }

    /**
     * Livelihood counterpart of setAdapter. Both adapters share the same RecyclerView, and the
     * last one set is shown.
     */
    private fun setVOAdapter(list: List<Entitlements>) {
        voLivelihoodAdapter = VOLivelihoodAdapter(requireActivity(), list)
        voLivelihoodAdapter?.setListener(this)
        recycler_vo_entitlements?.adapter = voLivelihoodAdapter
    }

    /**
     * Long presses on rows are deliberately ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Maps entitlement sno "1" to "12" to their entry screens. Any other sno, including null,
     * opens the AOS screen, each with the "Entitlements" label and an empty third argument.
     */
    private fun goToEntitlementViews(entitlements: Entitlements) {
        when (entitlements.sno) {
            "1" -> getNavigationManager()?.open(
                VOEntitlementMGJCFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "2" -> getNavigationManager()?.open(
                VOEntitlementSBMFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "3" -> getNavigationManager()?.open(
                VOEntitlementHCFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "4" -> getNavigationManager()?.open(
                VOEntitlementUJJWALAFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "5" -> getNavigationManager()?.open(
                VOEntitlementRCFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "6" -> getNavigationManager()?.open(
                VOEntitlementSaubhagyaFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "7" -> getNavigationManager()?.open(
                VOEntitlementPMSBYFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "8" -> getNavigationManager()?.open(
                VOEntitlementPMJJBYFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "9" -> getNavigationManager()?.open(
                VOEntitlementPMAYGFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "10" -> getNavigationManager()?.open(
                VOEntitlementOPFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "11" -> getNavigationManager()?.open(
                VOEntitlementWPFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            "12" -> getNavigationManager()?.open(
                VOEntitlementDPFragment.newInstance("Entitlements", entitlements, ""),
                true
            )
            else -> {
                //aos
                getNavigationManager()?.open(
                    VOEntitlementAOSFragment.newInstance("Entitlements", entitlements, ""),
                    true
                )
            }
        }
    }

    /**
     * Maps livelihood sno "1" to "11" to their entry screens with the "Livelihood" label. There is
     * no else branch, so any other sno opens nothing.
     */
    private fun goToLivelihoodViews(entitlements: Entitlements) {
        when (entitlements.sno) {
            "1" -> getNavigationManager()?.open(
                VOLivelihoodIFFragment.newInstance("Livelihood", entitlements, ""),
                true
            )
            "2" -> getNavigationManager()?.open(
                VOLivelihoodGFFragment.newInstance("Livelihood", entitlements, ""),
                true
            )
            "3" -> getNavigationManager()?.open(
                VOLivelihoodOtherFarmFragment.newInstance("Livelihood", entitlements, ""),
                true
            )
            "4" -> getNavigationManager()?.open(
                VOLivelihoodGOtherFarmFragment.newInstance("Livelihood", entitlements, ""),
                true
            )
            "5" -> getNavigationManager()?.open(
                VOLivelihoodAHIFragment.newInstance("Livelihood", entitlements, ""),
                true
            )
            "6" -> getNavigationManager()?.open(
                VOLivelihoodAHGFragment.newInstance("Livelihood", entitlements, ""),
                true
            )
            "7" -> getNavigationManager()?.open(
                VOLivelihoodNTFPFragment.newInstance("Livelihood", entitlements, ""),
                true
            )
            "8" -> getNavigationManager()?.open(
                VOLivelihoodGNTFPFragment.newInstance("Livelihood", entitlements, ""),
                true
            )
            "9" -> getNavigationManager()?.open(
                VOLivelihoodIMEFragment.newInstance("Livelihood", entitlements, ""),
                true
            )
            "10" -> getNavigationManager()?.open(
                VOLivelihoodGMEFragment.newInstance("Livelihood", entitlements, ""),
                true
            )
            "11" -> getNavigationManager()?.open(
                VOLivelihoodNRMragment.newInstance("Livelihood", entitlements, ""),
                true
            )

        }
    }

    /**
     * Builds a new bottom sheet on each tap. The view action opens the summary tabs for either CRP
     * role; for any other role it only closes the sheet.
     */
    override fun onClick(p0: View?) {
        if (p0?.id == R.id.btn_options) {
            val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
            val view = layoutInflater.inflate(R.layout.custom_options_dialogue_vo, null)
            dialog.setContentView(view)

            val tv_view = view.findViewById(R.id.tv_view) as TextView?
            val tv_Submit = view.findViewById(R.id.tv_Submit) as TextView?
            tv_view?.setOnClickListener {
                if (userDetails.currentRole == "VO User CRP") {
                    getNavigationManager()?.open(
                        TabFragmentVoSummary.newInstance(userDetails.currentRole),
                        true
                    )
                } else if (userDetails.currentRole == "VO User CRP-Livelihood") {
                    getNavigationManager()?.open(
                        TabFragmentVoSummary.newInstance(userDetails.currentRole),
                        true
                    )
                }
                dialog.dismiss()
            }

            tv_Submit?.setOnClickListener {
                if (userDetails.currentRole == "VO User CRP") {
                    // The flag was fixed in onCreateView, but the counts are read again here. When
                    // both counts are 0, the extra zero-data warning is shown before the normal
                    // confirmation.
                    if (flagEnt) {
                        val dao = EntitlementApplicationRankingDao()
                        var applCount: Int? = null
                        var applTotalCount: Int? = null
                        if (voId.toIntOrNull() != null) {
                            applCount =
                                dao.getValidatedVoApplCount(
                                    requireActivity(),
                                    userDetails,
                                    voId.toInt()
                                )
                        }
                        if (voId.toIntOrNull() != null) {
                            applTotalCount = dao.getValidatedVoAllApplTotalCount(
                                requireActivity(),
                                userDetails,
                                voId.toInt()
                            )
                        }

                        if (applCount != null && applCount == 0 && applTotalCount != null && applTotalCount == 0) {
                            zeroSubmitAlert()
                        } else {
                            submitAlert(false)
                        }
                    } else {
                        // Blocked submission shows the reason that enableDisableSubmitButton
                        // chose, such as not validated or already submitted.
                        showDialog(msgEnt)
                    }
                } else if (userDetails.currentRole == "VO User CRP-Livelihood") {
                    // The livelihood path has no zero-data warning. A true flag goes straight to
                    // the confirmation.
                    if (flagLh) {
                        submitAlertLh()
                    } else {
                        showDialog(msgLh)
                    }
                }
                // The sheet closes after either outcome, and the dialogs it opened stay on screen.
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Decision table for the entitlement submit flag. 0 of 0 with status "submitted" means already
     * submitted. 5 of 5 enables. 3 of 5 is blocked as not validated, or as already submitted if
     * the status is "submitted". 0 of 0 without that status falls to the final else and enables.
     */
    private fun enableDisableSubmitButton() {
        var applCount: Int? = null
        var applTotalCount: Int? = null
        val dao = EntitlementApplicationRankingDao()
        if (voId.toIntOrNull() != null) {
            applCount =
                dao.getValidatedVoApplCount(
                    requireActivity(),
                    userDetails,
                    voId.toInt()
                )
        }
        if (voId.toIntOrNull() != null) {
            applTotalCount = dao.getValidatedVoAllApplTotalCount(
                requireActivity(),
                userDetails,
                voId.toInt()
            )
        }
        val submitStatus =
            VprpPreference.getInstance()
                ?.getString(requireActivity(), "vo_data_status")

        // This outer test only catches the case of both counts 0 while the status is "submitted".
        // Every other combination goes through the detailed checks below.
        if (!(applCount != null && applCount == 0 && applTotalCount != null && applTotalCount == 0 && submitStatus == "submitted")) {
            // If either count is null, because voId did not parse, no branch runs and flagEnt
            // keeps its previous value.
            if (applCount != null && applTotalCount != null) {

                // More validated applications than the total also enables. For example, 6 of 5
                // passes this first branch.
                if (applCount > 0 && applTotalCount >= 0 && applCount >= applTotalCount) {
                    flagEnt = true

                } else if (applCount < applTotalCount && submitStatus == "submitted") {
                    msgEnt = getString(R.string.voalreadySubmiitted)
                    flagEnt = false

                } else if (applCount < applTotalCount) {
                    msgEnt = getString(R.string.plans_not_validated)
                    flagEnt = false

                } else {
                    flagEnt = true

                }
            }
        } else {
            msgEnt = getString(R.string.voalreadySubmiitted)
            flagEnt = false

        }

    }

    /**
     * Same decision table as enableDisableSubmitButton, but it uses the livelihood application
     * counts and writes flagLh and msgLh.
     */
    private fun enableDisableLhSubmitButton() {
        var applCount: Int? = null
        var applTotalCount: Int? = null
        val dao = EntitlementApplicationRankingDao()
        if (voId.toIntOrNull() != null) {
            applCount =
                dao.getValidatedVoLhApplCount(
                    requireActivity(),
                    userDetails,
                    voId.toInt()
                )
        }
        if (voId.toIntOrNull() != null) {
            applTotalCount = dao.getValidatedVoLhApplTotalCount(
                requireActivity(),
                userDetails,
                voId.toInt()
            )
        }
        Log.e("vo count", "" + applCount)
        val submitStatus =
            VprpPreference.getInstance()
                ?.getString(requireActivity(), "vo_data_status")
        if (!(applCount != null && applCount == 0 && applTotalCount != null && applTotalCount == 0 && submitStatus == "submitted")) {
            if (applCount != null && applTotalCount != null) {

                if (applCount > 0 && applTotalCount >= 0 && applCount >= applTotalCount) {
                    flagLh = true

                } else if (applCount < applTotalCount && submitStatus == "submitted") {
                    msgLh = getString(R.string.voalreadySubmiitted)
                    flagLh = false

                } else if (applCount < applTotalCount) {
                    msgLh = getString(R.string.plans_not_validated)
                    flagLh = false

                } else {
                    flagLh = true

                }
            }
        } else {
            msgLh = getString(R.string.voalreadySubmiitted)
            flagLh = false

        }

    }

    /**
     * Yes leads to a second confirmation through submitAlert(true), so a zero-data submission
     * needs two approvals.
     */
    private fun zeroSubmitAlert() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_submit_warning_no_data_vo))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            submitAlert(true)
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Skipped when the activity is finishing or the fragment is detached, because building the
     * dialog needs a live activity.
     */
    private fun submitAlert(isZeroSubmit: Boolean) {
        if (!requireActivity().isFinishing && isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_submit_warning_vo))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                    if (voId.toIntOrNull() != null) {
                        submitToGp(voId.toInt(), userDetails, isZeroSubmit)
                    }
                } else {
                    // Offline, the data is only marked locally: status submitted_to_gp, the DAO's
                    // submitToGp, and the shared preference set to "submitted". No upload is
                    // attempted, so the status never reaches "uploaded" on this path.
                    val dao = EntitlementApplicationRankingDao()
                    if (voId.toIntOrNull() != null) {
                        dao.setVoDataStatus(
                            requireActivity(),
                            userDetails,
                            voId.toInt(),
                            "submitted_to_gp"
                        )
                    }
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_submit_to_gp_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                    if (voId.toIntOrNull() != null) {
                        dao.submitToGp(requireActivity(), userDetails, voId.toInt())
                    }
                    // Writing "submitted" makes the next list build pin gp_count to "1". It also
                    // makes the next flag computation report already submitted when counts allow.
                    VprpPreference.getInstance()
                        ?.putString(context, "vo_data_status", "submitted")
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * The livelihood upload data is read and logged as pretty JSON before the confirmation
     * appears. submitToGpLh reads it again once the user confirms.
     */
    private fun submitAlertLh() {
        if (!requireActivity().isFinishing && isAdded) {
            val dao = ShgDao()
            val uploadData = dao.getVOLivelihoodsUploadData(requireActivity(), userDetails)
            val gson = GsonBuilder().setPrettyPrinting().create()
            val prettyJson = gson.toJson(uploadData)
            Log.d("checkingUploadRequest", prettyJson.toString())
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_submit_warning_vo))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                    if (voId.toIntOrNull() != null) {
                        submitToGpLh(voId.toInt(), userDetails)
                    }
                } else {
                    // This dao shadows the ShgDao above and refers to the ranking DAO. The offline
                    // steps are the same as in submitAlert.
                    val dao = EntitlementApplicationRankingDao()
                    if (voId.toIntOrNull() != null) {
                        dao.setVoDataStatus(
                            requireActivity(),
                            userDetails,
                            voId.toInt(),
                            "submitted_to_gp"
                        )
                    }
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_submit_to_gp_no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                    if (voId.toIntOrNull() != null) {
                        dao.submitToGp(requireActivity(), userDetails, voId.toInt())
                    }
                    VprpPreference.getInstance()
                        ?.putString(context, "vo_data_status", "submitted")
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Shows progress on the main thread, does the local status and DAO work plus the data read on
     * the IO dispatcher, then returns to the main thread to enqueue the upload. The local marking
     * happens before the network call, so the VO stays marked submitted_to_gp even if the upload
     * fails.
     */
    private fun submitToGp(
        orgId: Int,
        userDetails: UserDetails,
        isZeroSubmit: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // progress dialog dismissed by the upload callbacks
                progressBar = ProgressDialog(requireContext())
                progressBar?.show()
            }
            val dao = EntitlementApplicationRankingDao()
            dao.setVoDataStatus(requireActivity(), userDetails, orgId, "submitted_to_gp")
            dao.submitToGp(requireActivity(), userDetails, orgId)
            val daoShg = ShgDao()
            val uploadData = daoShg.getUploadVoData(requireActivity(), userDetails)
            // request wraps the list only for the log line. The upload itself sends uploadData
            // directly.
            val request = VoUploadEntRequest()
            request.list = uploadData
            Log.d("checkingRequest", request.list.toString())
            withContext(Dispatchers.Main) {
                uploadVoEntData(uploadData, orgId, userDetails, isZeroSubmit)
            }
        }
    }

    /**
     * Same structure as submitToGp. The difference is that upload data is read before the status
     * changes, and plans are marked through LHPlanningRankingDao's submitLhToGp.
     */
    private fun submitToGpLh(
        orgId: Int,
        userDetails: UserDetails) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // progress dialog dismissed by the upload callbacks
                progressBar = ProgressDialog(requireContext())
                progressBar?.show()
            }
            val daoShg = ShgDao()
            val uploadData = daoShg.getVOLivelihoodsUploadData(requireActivity(), userDetails)
            val dao = EntitlementApplicationRankingDao()
            if (voId.toIntOrNull() != null) {
                dao.setVoDataStatus(
                    requireActivity(),
                    userDetails,
                    voId.toInt(),
                    "submitted_to_gp"
                )
            }

            val daoLhPlans = LHPlanningRankingDao()
            if (voId.toIntOrNull() != null) {
                daoLhPlans.submitLhToGp(requireActivity(), userDetails, voId.toInt())
            }
            Log.d("checkingVOLHREQ", uploadData.toString())
            withContext(Dispatchers.Main) {
                // The caller only gets here after voId parsed, so toInt does not throw at this
                // point.
                uploadVoLivelihoodsData(uploadData, voId.toInt(), userDetails)
            }
        }
    }

    /**
     * Sends the VO data list and handles the reply. The catch blocks only cover building and
     * enqueuing the call, because Retrofit runs the callbacks later.
     */
    fun uploadVoEntData(req: List<ShgDataUpload>, orgId: Int, userDetails: UserDetails, isZeroSubmit: Boolean) {
        try {
            // Connectivity is checked again here. If the network has dropped since confirmation,
            // only a toast is shown and no call is made.
            if (!NetworkUtils().isNetworkAvailable(requireContext())) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.msg_no_internet),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }
            val api = RequestGenerator.create()

            val call = api.uploadVoEntData(getToken(this), req, "https://api.example")
            call?.enqueue(object : Callback<UploadResponse> {
                override fun onResponse(
                    call: Call<UploadResponse>,
                    response: Response<UploadResponse>
                ) {
                    // Dismissed before any branch, so every response outcome closes the progress
                    // dialog.
                    if (isAdded) {
                        progressBar?.dismiss()
                    }
                    if (response.body() != null) {
                        if (isAdded) {
                            // Only the first element of the body is checked, and its voId must
                            // equal orgId. Success repeats the DAO submit, sets status "uploaded"
                            // and writes "submitted" to the preference.
                            if (response.body()?.get(0)?.voId == orgId && response.body()?.get(0)?.status == "SUCCESS"
                            ) {
                                val dao = EntitlementApplicationRankingDao()
                                dao.submitToGp(requireActivity(), userDetails, orgId)
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_submitted_to_gp),
                                    Toast.LENGTH_SHORT
                                ).show()
                                dao.setVoDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                                if (isAdded) {
                                    VprpPreference.getInstance()?.putString(
                                        context,
                                        "vo_data_status",
                                        "submitted"
                                    )
                                }
                            } else if (response.body()?.get(0)?.voId == orgId && response.body()
                                    ?.get(0)?.status == "FAILED"
                            ) {
                                // Any FAILED reply other than "Data Already Present" takes no
                                // action and shows no message. That duplicate case updates the DAO
                                // the same way as success but does not write the preference.
                                val msg = response.body()?.get(0)?.error
                                if (msg == "Data Already Present") {
                                    Log.d("checkingVoUpload", "InsideUpload121")
                                    val dao = EntitlementApplicationRankingDao()
                                    dao.submitToGp(requireActivity(), userDetails, orgId)
                                    dao.setVoDataStatus(
                                        requireActivity(),
                                        userDetails,
                                        orgId,
                                        "uploaded"
                                    )
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.msg_vo_already_uploaded),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                        // Auth-type codes offer logout, but only when the fragment is attached and
                        // the activity is alive.
                        if (isAdded) {
                            if (activity != null && !requireActivity().isFinishing) {
                                sessionExpiryAlert()
                            }
                        }
                    } else if (response.code() == 400) {
                        // A 400 offers to save the request to a file and logs the server's message
                        // field. A body that cannot be parsed is caught and only printed.
                        alertEnt(getString(R.string.msg_internal_error), req)
                        try {
                            val jObjError = response.errorBody()?.string()?.let { JSONObject(it) }
                            val message = jObjError?.optString("message")
                            NetworkUtils().logNetworkError(
                                null,
                                "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response + " " + message + " RequestBody = " + Gson().toJson(req)
                            )

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            Log.i("VOEntitlementsFragment", "onResponse: " + Unit)
                        }

                    } else {
                        // Any other status with no body gets the same save offer, and the log
                        // omits the error body.
                        alertEnt(getString(R.string.msg_internal_error), req)
                        NetworkUtils().logNetworkError(
                            null,
                            "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response
                        )
                    }
                }

                override fun onFailure(
                    call: Call<UploadResponse>,
                    t: Throwable
                ) {
                    // Transport failures, such as no route or a timeout, close the progress dialog
                    // if it is showing and offer the same save to file.
                    if (isAdded) {
                        if (progressBar != null && progressBar!!.isShowing) {
                            progressBar!!.dismiss()
                        }
                        alertEnt(getString(R.string.msg_internal_error), req)
                        NetworkUtils().logNetworkError(
                            Exception(t),
                            "\n Url - " + call.request().url + " \nError Message - " + Exception(t).message + "RequestBody = " + Gson().toJson(req)
                        )
                    }
                }
            })
        } catch (e: UnknownHostException) {
            Log.e("Network Error", "Unable to resolve host: ${e.message}")
        } catch (e: ConnectException) {
            Log.e("Network Error", "ConnectException: ${e.message}")
        } catch (e: SocketTimeoutException) {
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")
        } catch (e: HttpException) {
            Log.e("Network Error", "HttpException: ${e.message}")
        } catch (e: IOException) {
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: Exception) {
            Log.e("Network Error", "IOException: ${e.message}")
        }
    }


    /**
     * Livelihood counterpart of uploadVoEntData, with the same reply handling. Success and
     * duplicate replies mark plans through submitLhToGp and set status "uploaded".
     */
    fun uploadVoLivelihoodsData(req: VoLhUploadRequest, orgId: Int, userDetails: UserDetails) {
        try {
            if (!NetworkUtils().isNetworkAvailable(requireContext())) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.msg_no_internet),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }
            val api = RequestGenerator.create()

            val call = api.uploadVoLivelihoodsData(getToken(this), req, "https://api.example")
            call?.enqueue(object : Callback<UploadResponse> {
                override fun onResponse(
                    call: Call<UploadResponse>,
                    response: Response<UploadResponse>
                ) {
                    if (isAdded) {
                        progressBar?.dismiss()
                    }
                    if (response.body() != null) {
                        if (isAdded) {
                            if (response.body()?.get(0)?.voId == orgId && response.body()?.get(0)?.status == "SUCCESS"
                            ) {
                                val dao = LHPlanningRankingDao()
                                dao.submitLhToGp(requireActivity(), userDetails, orgId)
                                val dao1 = EntitlementApplicationRankingDao()
                                dao1.setVoDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_submitted_to_gp),
                                    Toast.LENGTH_SHORT
                                ).show()
                                VprpPreference.getInstance()?.putString(
                                    context,
                                    "vo_data_status",
                                    "submitted"
                                )
                            } else if (response.body()?.get(0)?.voId == orgId && response.body()
                                    ?.get(0)?.status == "FAILED"
                            ) {
                                val msg = response.body()?.get(0)?.error
                                if (msg == "Data Already Present") {
                                    val dao = LHPlanningRankingDao()
                                    dao.submitLhToGp(requireActivity(), userDetails, orgId)
                                    val dao1 = EntitlementApplicationRankingDao()
                                    dao1.setVoDataStatus(requireActivity(), userDetails, orgId, "uploaded")
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.msg_vo_already_uploaded),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    } else if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
                        // Unlike the entitlement path, this branch also dismisses progress again
                        // and does not check whether the activity is finishing.
                        if (isAdded) {
                            progressBar?.dismiss()
                            sessionExpiryAlert()
                        }
                    } else if (response.code() == 400) {
                        alert(getString(R.string.msg_internal_error), req)
                        try {
                            // A null error body makes the JSONObject constructor throw. The catch
                            // below absorbs that, and the error is then only printed instead of
                            // logged.
                            val jObjError = JSONObject(response.errorBody()?.string())
                            val message = jObjError.optString("message")
                            NetworkUtils().logNetworkError(
                                null,
                                "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response + " " + message + " RequestBody = " + Gson().toJson(req)
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            Log.i("VoEntitlementsFragmentEx2", "onResponse: " + Unit)
                        }
                    } else {
                        alert(getString(R.string.msg_internal_error), req)
                        NetworkUtils().logNetworkError(
                            null,
                            "\n Url - " + call.request().url + " \n Error code - " + response.code() + " \n Error Message - " + response + " RequestBody = " + Gson().toJson(req)
                        )

                    }
                }

                override fun onFailure(
                    call: Call<UploadResponse>,
                    t: Throwable
                ) {
                    if (isAdded) {
                        if (progressBar != null && progressBar!!.isShowing) {
                            progressBar!!.dismiss()
                        }
                        alert(getString(R.string.msg_internal_error), req)
                        NetworkUtils().logNetworkError(
                            Exception(t),
                            "\n Url - " + call.request().url + " \nError Message - " + Exception(t).message + "RequestBody = " + Gson().toJson(req)
                        )

                    }
                }
            })
        } catch (e: UnknownHostException) {
            Log.e("Network Error", "Unable to resolve host: ${e.message}")
        } catch (e: ConnectException) {
            Log.e("Network Error", "ConnectException: ${e.message}")
        } catch (e: SocketTimeoutException) {
            Log.e("Network Error", "SocketTimeoutException: ${e.message}")
        } catch (e: HttpException) {
            Log.e("Network Error", "HttpException: ${e.message}")
        } catch (e: IOException) {
            Log.e("Network Error", "IOException: ${e.message}")
        } catch (e: Exception) {
            Log.e("Network Error", "IOException: ${e.message}")
        }

    }
    /**
     * Yes logs out only when online, because logout needs the network. Offline, a toast explains
     * why and the user stays signed in.
     */
    private fun sessionExpiryAlert() {
        if (!requireActivity().isFinishing && isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_session_expiry))
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                if (NetworkUtils().isNetworkAvailable(requireActivity())) {
                    logout()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        requireActivity().getString(R.string.msg_no_internet_logout),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * The two-argument call resolves to the imported top-level logout, not to this no-argument
     * member. This tag is passed as the caller name.
     */
    private fun logout() {
        logout(requireActivity(), "VOEntitlementFragment")
    }

    /**
     * Runs the same local steps as a successful entitlement upload (DAO submit, toast, status
     * "uploaded") without any network call or preference write.
     */
    private fun dummySubmit(orgId: Int, userDetails: UserDetails) {
        val dao = EntitlementApplicationRankingDao()
        dao.submitToGp(requireActivity(), userDetails, orgId)
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_to_gp),
            Toast.LENGTH_SHORT
        ).show()
        dao.setVoDataStatus(requireActivity(), userDetails, orgId, "uploaded")

    }

    /**
     * Livelihood form of dummySubmit: marks plans through submitLhToGp and sets status "uploaded"
     * without uploading.
     */
    private fun dummyLhSubmit(orgId: Int, userDetails: UserDetails) {
        val dao = LHPlanningRankingDao()
        dao.submitLhToGp(requireActivity(), userDetails, orgId)
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_to_gp),
            Toast.LENGTH_SHORT
        ).show()
        val dao1 = EntitlementApplicationRankingDao()
        dao1.setVoDataStatus(requireActivity(), userDetails, orgId, "uploaded")

    }

    /**
     * Yes saves the failed request as JSON using the vo_name, voId and role. The save is skipped
     * without a message if vo_name or the role is null.
     */
    private fun alertEnt(msg: String, req: List<ShgDataUpload>) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
                dialog.dismiss()
                val voName =
                    VprpPreference.getInstance()
                        ?.getString(requireActivity(), "vo_name")
                val currentRole = userDetails.currentRole
                when {
                    currentRole != null && voName != null -> {
                        saveDataToFile(
                            requireActivity(),
                            Gson().toJson(req),
                            voName,
                            voId,
                            currentRole
                        )
                    }

                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Same save offer as alertEnt, for the livelihood request object.
     */
    private fun alert(msg: String, req: VoLhUploadRequest) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, _ ->
                dialog.dismiss()
                val voName =
                    VprpPreference.getInstance()
                        ?.getString(requireActivity(), "vo_name")
                val currentRole = userDetails.currentRole
                when {
                    currentRole != null && voName != null -> {
                        saveDataToFile(
                            requireActivity(),
                            Gson().toJson(req),
                            voName,
                            voId,
                            currentRole
                        )
                    }

                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Single OK dialog used to explain a blocked submit. It is skipped when the fragment is
     * detached.
     */
    private fun showDialog(msg: String) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            val alert = builder.create()
            alert.show()
        }
    }
}
