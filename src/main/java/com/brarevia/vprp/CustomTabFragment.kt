/*
 * Shows a household member's livelihood profile as a row of five category tabs above a child
 * container whose screen is swapped per tab. A caller builds it through newInstance, which stores
 * the member in a companion field shared by every instance and attaches a bundle of integer flags
 * where 1 means on. onViewCreated reads those flags to decide which tabs are visible and which
 * screen loads first. Tab clicks restyle the tabs and replace the child screen, while child
 * screens report back through onNextButtonClicked, which only moves the highlight. The host
 * activity must implement FIListener, because onStart calls its toolbar methods.
 */
package com.brarevia.vprp

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.livelihoodprofile.fragments.CropsForHouseholdFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.LivestocksFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.NTFPFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.NonFarmingFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.OnNextButtonClickListener
import com.brarevia.vprp.ui.livelihoodprofile.fragments.OtherFarmFragment
import com.brarevia.vprp.ui.livelihoodprofile.fragments.SkillMappingFragment
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import unnamed.FragmentInteractionListener

/**
 * Acts as its own click listener for all five tabs and as the OnNextButtonClickListener handed to
 * the child screens, so those callbacks land back in this instance.
 */
class CustomTabFragment : BaseFragment(),View.OnClickListener, OnNextButtonClickListener {



    companion object {
        /**
         * Lives in the companion, so it is shared by all instances and overwritten by each
         * newInstance call. It stays null until newInstance runs, and then every display and click
         * path skips loading a screen.
         */
        var memberData:Members?=null
        /**
         * The cast throws ClassCastException when data is not a Members, before any fragment is
         * created. The bundle becomes the arguments that onViewCreated later reads for the tab
         * flags.
         */
        fun newInstance(data:Any,bundle: Bundle): CustomTabFragment {
            memberData = data as Members
            val fragment = CustomTabFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Declares no members of its own; onAttach requires the host context to implement it, and
     * onStart uses it for the toolbar.
     */
    interface FIListener:FragmentInteractionListener{

    }
    /**
     * The five tab views are null until initViews runs in onCreateView, so each later use goes
     * through a safe call.
     */
    var tabCropsFarming: TextView? = null
    var tabOtherFarm: TextView? = null
    var tabAnimalHusbandry: TextView? = null
    var tabNonfarmActivities: TextView? = null
    var tabNtpfActivities: TextView? = null
    /**
     * Assigned only in onAttach, so onStart can rely on it being set, since attach always comes
     * before start.
     */
    lateinit var mListener:FIListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FIListener makes attach fail with a RuntimeException
        // rather than failing later in onStart.
        if(context is FIListener){
            mListener = context

        }else{
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, so the toolbar state is set again each time this screen comes back
        // into view, for example after returning from another screen.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_custom_tab, container, false)
        // initViews must run first, because onViewCreated reads the tab fields right after this
        // method returns.
        initViews(view)
        initTopViewsAndValues(view)
        // Passes the shared memberData, which may still be null if newInstance was never called.
        setNewTopDetails(requireContext(),view,memberData)
        return view
    }


    private fun initTopViewsAndValues(view: View) {
        val tvVoName: TextView = view.findViewById(R.id.txt_voName)
        val backButton: ImageView = view.findViewById(R.id.backButton)
        // The title is a fixed string and does not depend on the member or the selected tab.
        tvVoName.text = "Household Livelihood Profile List"

        backButton.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            // The safe call does nothing if the fragment is no longer attached to an activity.
            activity?.onBackPressed()
        }
    }

    /**
     * Looks up the five tabs and registers this fragment as their click listener, so onClick tells
     * them apart only by view id.
     */
    private fun initViews(view: View) {
        tabCropsFarming = view.findViewById(R.id.tab_crops_farming)
        tabOtherFarm = view.findViewById(R.id.tab_other_farm)
        tabAnimalHusbandry = view.findViewById(R.id.tab_animal_husbandary)
        tabNtpfActivities = view.findViewById(R.id.tab_ntfp_activities)
        tabNonfarmActivities = view.findViewById(R.id.tab_nonfarm_activities)

        tabCropsFarming?.setOnClickListener(this)
        tabOtherFarm?.setOnClickListener(this)
        tabAnimalHusbandry?.setOnClickListener(this)
        tabNtpfActivities?.setOnClickListener(this)
        tabNonfarmActivities?.setOnClickListener(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize visibility based on passed IDs

         val isCropsFarming = arguments?.getInt("isCropsFarming", 0) // Default to 0 (false)
         val isOtherFarm = arguments?.getInt("isOtherFarm", 0)
         val isAnimalHusbandry = arguments?.getInt("isAnimalHusbandry", 0)
         // The value read from the key "isNtpf" drives the NTFP screen and the NTFP tab below, and
         // the value from "isMeNonFarm" drives the non-farm ones.
         val isNonfarmActivities = arguments?.getInt("isNtpf", 0)
         val isNtpfActivities = arguments?.getInt("isMeNonFarm", 0)

        // Only the first flag equal to 1, in this order, picks the starting screen. Example: with
        // isOtherFarm=1 and isAnimalHusbandry=1, the other-farm screen loads and its tab is
        // highlighted, while both tabs are shown.
        if(isCropsFarming==1){
            displayCropsFarmingScreen()
        }
        else  if(isOtherFarm==1){
            displayOtherFarmScreen()
        }
        else if(isAnimalHusbandry==1){
            displayAnimalHusbandryScreen()
        }
        else if(isNonfarmActivities==1){
            displayNtpfScreen()
        }
        else if(isNtpfActivities==1){
            displayMeNonFarmScreen()
        }else{
            // When no flag is 1, SkillMappingFragment loads, and the visibility lines below then
            // hide all five tabs.
            displayDefaultScreen()
        }

        // Each tab is visible only when its own flag is 1, independent of which screen was chosen
        // above.
        tabCropsFarming?.visibility = if(isCropsFarming==1) View.VISIBLE else View.GONE
        tabOtherFarm?.visibility = if(isOtherFarm==1) View.VISIBLE else View.GONE
        tabAnimalHusbandry?.visibility = if(isAnimalHusbandry==1) View.VISIBLE else View.GONE
        tabNtpfActivities?.visibility = if(isNonfarmActivities==1) View.VISIBLE else View.GONE
        tabNonfarmActivities?.visibility = if(isNtpfActivities==1) View.VISIBLE else View.GONE

    }

    /**
     * Unlike the other display methods, this one highlights no tab and passes no next-button
     * listener.
     */
    private fun displayDefaultScreen() {
        memberData?.let {
            replaceContentFragment(SkillMappingFragment.newInstance(it))
        }
    }

    /**
     * Each display method highlights only its own tab and leaves the other tabs styled as the
     * layout defines them, unlike onClick, which resets the rest.
     */
    private fun displayMeNonFarmScreen() {
        memberData?.let {
            replaceContentFragment(NonFarmingFragment.newInstance(it,this))
            tabNonfarmActivities?.setBackgroundResource(R.drawable.round_button_blue_20)
            tabNonfarmActivities?.setTextColor(Color.WHITE)
        }
    }

    private fun displayNtpfScreen() {
        memberData?.let {
            replaceContentFragment(NTFPFragment.newInstance(it,this))
            tabNtpfActivities?.setBackgroundResource(R.drawable.round_button_blue_20)
            tabNtpfActivities?.setTextColor(Color.WHITE)
        }
    }

    private fun displayAnimalHusbandryScreen() {
        memberData?.let {
            replaceContentFragment(LivestocksFragment.newInstance(it,this))
            tabAnimalHusbandry?.setBackgroundResource(R.drawable.round_button_blue_20)
            tabAnimalHusbandry?.setTextColor(Color.WHITE)
        }
    }

    private fun displayOtherFarmScreen() {
        memberData?.let {
            replaceContentFragment(OtherFarmFragment.newInstance(it,this))
            tabOtherFarm?.setBackgroundResource(R.drawable.round_button_blue_20)
            tabOtherFarm?.setTextColor(Color.WHITE)
        }
    }

    private fun displayCropsFarmingScreen() {
        memberData?.let {
            replaceContentFragment(CropsForHouseholdFragment.newInstance(it,this))
            tabCropsFarming?.setBackgroundResource(R.drawable.round_button_blue_20)
            tabCropsFarming?.setTextColor(Color.WHITE)
        }
    }

    /**
     * Uses the child fragment manager, so screens live inside content_container of this fragment.
     * Each replacement, including the first one from onViewCreated, is added to the child back
     * stack.
     */
    private fun replaceContentFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.content_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Each branch follows the same three steps: fill the clicked tab in blue with white text,
     * reset the other four to the bordered style and button_color, then load the matching screen
     * if memberData is set.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tab_crops_farming -> {
                tabCropsFarming?.setBackgroundResource(R.drawable.round_button_blue_20)
                tabCropsFarming?.setTextColor(Color.WHITE)

                tabOtherFarm?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabAnimalHusbandry?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabNtpfActivities?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabNonfarmActivities?.setBackgroundResource(R.drawable.round_button_border_blue)

                tabOtherFarm?.setTextColor(resources.getColor(R.color.button_color))
                tabAnimalHusbandry?.setTextColor(resources.getColor(R.color.button_color))
                tabNtpfActivities?.setTextColor(resources.getColor(R.color.button_color))
                tabNonfarmActivities?.setTextColor(resources.getColor(R.color.button_color))

                    memberData?.let {
                        val cropsForHouseholdFragment = CropsForHouseholdFragment.newInstance(it, this)
                        // Only the crops branch also sets this static listener on
                        // CropsForHouseholdFragment, in addition to passing this to newInstance.
                        CropsForHouseholdFragment.onNextButtonClickListener = this
                        replaceContentFragment(cropsForHouseholdFragment)
                    }

            }
            R.id.tab_other_farm -> {
                tabOtherFarm?.setBackgroundResource(R.drawable.round_button_blue_20)
                tabOtherFarm?.setTextColor(Color.WHITE)

                tabCropsFarming?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabAnimalHusbandry?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabNtpfActivities?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabNonfarmActivities?.setBackgroundResource(R.drawable.round_button_border_blue)

                tabCropsFarming?.setTextColor(resources.getColor(R.color.button_color))
                tabAnimalHusbandry?.setTextColor(resources.getColor(R.color.button_color))
                tabNtpfActivities?.setTextColor(resources.getColor(R.color.button_color))
                tabNonfarmActivities?.setTextColor(resources.getColor(R.color.button_color))

                memberData?.let {
                    replaceContentFragment(OtherFarmFragment.newInstance(it,this))
                }

            }
            R.id.tab_animal_husbandary -> {
                tabAnimalHusbandry?.setBackgroundResource(R.drawable.round_button_blue_20)
                tabAnimalHusbandry?.setTextColor(Color.WHITE)

                tabCropsFarming?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabOtherFarm?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabNtpfActivities?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabNonfarmActivities?.setBackgroundResource(R.drawable.round_button_border_blue)

                tabCropsFarming?.setTextColor(resources.getColor(R.color.button_color))
                tabOtherFarm?.setTextColor(resources.getColor(R.color.button_color))
                tabNtpfActivities?.setTextColor(resources.getColor(R.color.button_color))
                tabNonfarmActivities?.setTextColor(resources.getColor(R.color.button_color))

                memberData?.let {
                    replaceContentFragment(LivestocksFragment.newInstance(it,this))
                }

            }
            R.id.tab_ntfp_activities -> {
                tabNtpfActivities?.setBackgroundResource(R.drawable.round_button_blue_20)
                tabNtpfActivities?.setTextColor(Color.WHITE)
                tabCropsFarming?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabOtherFarm?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabAnimalHusbandry?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabNonfarmActivities?.setBackgroundResource(R.drawable.round_button_border_blue)

                tabCropsFarming?.setTextColor(resources.getColor(R.color.button_color))
                tabOtherFarm?.setTextColor(resources.getColor(R.color.button_color))
                tabAnimalHusbandry?.setTextColor(resources.getColor(R.color.button_color))
                tabNonfarmActivities?.setTextColor(resources.getColor(R.color.button_color))

                memberData?.let {
                    replaceContentFragment(NTFPFragment.newInstance(it,this))
                }

            }
            R.id.tab_nonfarm_activities -> {
                tabNonfarmActivities?.setBackgroundResource(R.drawable.round_button_blue_20)
                tabNonfarmActivities?.setTextColor(Color.WHITE)

                tabCropsFarming?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabOtherFarm?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabAnimalHusbandry?.setBackgroundResource(R.drawable.round_button_border_blue)
                tabNtpfActivities?.setBackgroundResource(R.drawable.round_button_border_blue)

                tabCropsFarming?.setTextColor(resources.getColor(R.color.button_color))
                tabOtherFarm?.setTextColor(resources.getColor(R.color.button_color))
                tabAnimalHusbandry?.setTextColor(resources.getColor(R.color.button_color))
                tabNtpfActivities?.setTextColor(resources.getColor(R.color.button_color))


                memberData?.let {
                    replaceContentFragment(NonFarmingFragment.newInstance(it,this))
                }

            }
        }
    }


    /**
     * Only restyles the tabs and never swaps the child screen. The map pairs each TabType with its
     * view so that one loop can apply the selected style to one tab and the bordered style to the
     * other four.
     */
    private fun updateTabs(selectedTab: TabType) {
        val tabMap = mapOf(
            TabType.CROPS_FARMING to tabCropsFarming,
            TabType.OTHER_FARM to tabOtherFarm,
            TabType.ANIMAL_HUSBANDRY to tabAnimalHusbandry,
            TabType.NTPF_ACTIVITIES to tabNtpfActivities,
            TabType.NONFARM_ACTIVITIES to tabNonfarmActivities
        )

        tabMap.forEach { (tab, view) ->
            if (tab == selectedTab) {
                view?.setBackgroundResource(R.drawable.round_button_blue_20)
                view?.setTextColor(Color.WHITE)
            } else {
                view?.setBackgroundResource(R.drawable.round_button_border_blue)
                // A tab whose view is null is skipped by the safe calls, so this works even before
                // initViews has run.
                view?.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_color))
            }
        }
    }

    /**
     * Used only as a key for updateTabs. Its names match the fromWhere strings that
     * onNextButtonClicked compares against.
     */
    enum class TabType {
        CROPS_FARMING,
        OTHER_FARM,
        ANIMAL_HUSBANDRY,
        NTPF_ACTIVITIES,
        NONFARM_ACTIVITIES
    }

    /**
     * Child screens call this with their own tab name and an id, and the pair picks which tab to
     * highlight next through updateTabs. Example: fromWhere "OTHER_FARM" with fragmentId 7
     * highlights NTPF_ACTIVITIES. Empty branches and an unknown fromWhere leave the tabs as they
     * are.
     */
    override fun onNextButtonClicked(fromWhere: String,fragmentId:Int?) {
        when(fromWhere){
            "CROPS_FARMING" -> {
                // A null fragmentId, or any id not listed, falls to else, which here highlights
                // OTHER_FARM.
                when(fragmentId){
                    1 -> {

                    }
                    2 -> updateTabs(TabType.OTHER_FARM)
                    3 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    4 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    5 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    6 -> updateTabs(TabType.OTHER_FARM)
                    7 -> updateTabs(TabType.OTHER_FARM)
                    8 -> updateTabs(TabType.OTHER_FARM)
                    9 -> updateTabs(TabType.OTHER_FARM)
                    10 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    11 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    12 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    13 -> updateTabs(TabType.OTHER_FARM)
                    14 -> updateTabs(TabType.OTHER_FARM)
                    15 -> updateTabs(TabType.OTHER_FARM)
                    16 -> updateTabs(TabType.OTHER_FARM)
                    else -> updateTabs(TabType.OTHER_FARM)
                }
            }
            "OTHER_FARM" -> {
                // Ids 2 and 17 change nothing here, and any other unlisted or null id highlights
                // ANIMAL_HUSBANDRY.
                when(fragmentId){
                    2 -> {

                    }
                    6 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    7 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    8 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    9 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    13 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    14 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    15 -> updateTabs(TabType.ANIMAL_HUSBANDRY)

                    16 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    17 -> {

                    }
                    18 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    19 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    20 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    21 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    22 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    23 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    24 -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                    else -> updateTabs(TabType.ANIMAL_HUSBANDRY)
                }
            }
            "ANIMAL_HUSBANDRY" -> {
                // Ids 3, 6, 9, 18 and 25 change nothing here, and unlisted or null ids highlight
                // NTPF_ACTIVITIES.
                when(fragmentId){
                    3 -> {

                    }
                    6 -> {

                    }
                    9 -> {

                    }
                    10 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    11 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    13 -> updateTabs(TabType.NTPF_ACTIVITIES)

                    15 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    16 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    18 -> {

                    }
                    21 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    22 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    24 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    25 -> {

                    }
                    26 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    27 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    28 -> updateTabs(TabType.NTPF_ACTIVITIES)
                    else -> updateTabs(TabType.NTPF_ACTIVITIES)
                }
            }
            "NTPF_ACTIVITIES" -> {
                // Ids 4, 7, 13, 19, 21, 26 and 29 change nothing here, and all other ids,
                // including null, highlight NONFARM_ACTIVITIES.
                when(fragmentId){
                    4 -> {

                    }
                    7 -> {

                    }
                    12 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    13 -> {

                    }
                    14 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    16 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    19 -> {

                    }
                    21 -> {

                    }
                    23 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    24 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    26 -> {

                    }
                    28 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    29 -> {

                    }
                    30 -> updateTabs(TabType.NONFARM_ACTIVITIES)
                    else -> updateTabs(TabType.NONFARM_ACTIVITIES)
                }
            }
            "NONFARM_ACTIVITIES" -> {
                // The tab selection is left unchanged for the non-farm activities flow
            }
        }
    }

}
