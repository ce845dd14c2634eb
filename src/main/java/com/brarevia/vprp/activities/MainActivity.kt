/*
 * Hosts every screen fragment in one activity. onCreate binds the layout, fills the navigation
 * header from the stored CRP name, wires the toolbar buttons and creates the NavigationManager
 * that provideNavigationManager hands to fragments. Fragments then drive the toolbar through the
 * FragmentInteractionListener setters, which switch a view between VISIBLE and GONE or set the
 * title text, and they report themselves through setCurrentFragment. A back press, from the system
 * or from the toolbar back button, goes first to that reported fragment, then to the
 * NavigationManager, and only then to the platform. onCreate must run before any of this, because
 * the bindings are lateinit and the manager stays null until then.
 */
package com.brarevia.vprp.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.base.HasNavigationManager
import com.brarevia.vprp.databinding.ContentMainBinding
import com.brarevia.vprp.databinding.NavHeaderMainBinding
import com.brarevia.vprp.ui.gplevel.fragments.GPListFragment
import com.brarevia.vprp.ui.home.HomeFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGListFragment
import com.brarevia.vprp.ui.volevel.fragments.VOListFragment

import java.util.Locale

import unnamed.FragmentInteractionListener
import unnamed.NavigationManager
import unnamed.VprpPreference

/**
 * Host of every screen fragment: it owns the toolbar that the fragments drive through
 * FragmentInteractionListener and the NavigationManager over the content_main container. Each
 * fragment that requires its host to implement its own FIListener has that interface listed here.
 */
class MainActivity : AppCompatActivity(), FragmentInteractionListener, HasNavigationManager,
    com.brarevia.vprp.CustomTabFragment.FIListener,
    com.brarevia.vprp.RankingTabFragment.FIListener,
    com.brarevia.vprp.SHGRequestForResubmissionFragment.FIListener,
    com.brarevia.vprp.TabShgLhFragment.FIListener,
    com.brarevia.vprp.ui.basicprofile.fragments.BasicProfileFragment.FIListener,
    com.brarevia.vprp.ui.basicprofile.fragments.BasicProfileMembersFragment.FIListener,
    com.brarevia.vprp.ui.basicprofile.fragments.DemographyDetailsFragment.FIListener,
    com.brarevia.vprp.ui.basicprofile.fragments.SchemesEntitlementsFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.GPECREntitlementsFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.GPECRJobCardFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.GPHomeFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.GPLHEntitlementsFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.GPLHJobCardFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.GPListFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.GPPGSEntitlementsFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.GPPGSJobCardFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.GPSDPEntitlementsFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementAOSFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementDPFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementHCFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementMGCWFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementMGIWFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementMGJCFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementOPFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementPMAYGFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementPMJJBYFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementPMSBYFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementRCFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementSBMFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementSaubhagyaFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementUJJWALAFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementWPFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlements.GPEntitlementsFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPAOSRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPCWRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPHCSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPMNIWRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPMNIWSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPMNJCRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPOPRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPPMRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.entitlementsranking.GPWithoutRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodAHGFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodAHIFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodGFFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodGMEFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodGNTFPFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodGOtherFarmFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodIFFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodIMEFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodNRMragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPGFRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPGFSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPIFRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPIFSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPLHPlansFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPLHRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings.GPLHRankingSecondFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.pgs.GPPGDFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.pgs.GPPGSListFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.pgs.GPPGSFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.pgs.GPRDDFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.pgsrankings.GPPGSRankingFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.sdp.GPSDPFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.sdp.GPSDPListFragment.FIListener,
    com.brarevia.vprp.ui.gplevel.fragments.sdprankings.GPSDPRankingFragment.FIListener,
    com.brarevia.vprp.ui.home.TabFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.BusinessOrganizationFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.CreditProfileFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.CropsForHouseholdFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.CropsSaveFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.LPMembersFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.LPSelectedMemberFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.LivestocksFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.NTFPFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.NonFarmingFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.OtherFarmFragment.FIListener,
    com.brarevia.vprp.ui.livelihoodprofile.fragments.SkillMappingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.SHGEntitlementsFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.SHGHomeFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.SHGLHSummaryFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.SHGListFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.SHGLivelihoodFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.SHGLivelihoodIPlansFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.SHGLivelihoodPlanListFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.SHGMembersFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.SHGSummaryFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.SHGMembersLHFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGAOSRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGCWRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGHCSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGMNIWRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGMNIWSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGMNJCRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGOPRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGPMRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementAOSFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementDPFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementHCFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementJCIFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementMGCWFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementMGIWFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementMGJCFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementOPFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMAYGFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMAYGIFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMJJBYFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMSBYFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementRCFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementRCIFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSBMFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSBRFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSaubhagyaFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSbrNewSchemeFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementUJJWALAFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementWPFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGGFRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGGFSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGIFRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGIFSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHFRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHNRMPlansRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHOtherPlansRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHRankingFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHRankingSecondFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHGFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHIFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGFFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGMEFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGNTFPFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGOtherFarmFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIFFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIMEFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINRMragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINTFPFragment.FIListener,
    com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodOtherFarmFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.NonShgSummaryFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.ShgSummaryFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.TabFragmentPgsrdVo.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.TabFragmentSdpVo.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.TabFragmentVo.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.TabFragmentVoLh.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.TabFragmentVoSummary.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.VOEntitlementsFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.VOHomeFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.VOLHSummaryFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.VOLivelihoodPlansListFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.VOListFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.VOSummaryFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.VOSummaryTabsFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.VOSummaryTabsLhFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.VillageListFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOAOSRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOCWRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOHCSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOMNIWRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOMNIWSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOMNJCRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOOPRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOPMRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOWithoutRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementAOSFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementDPFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementHCFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementMGCWFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementMGIWFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementMGJCFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementOPFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMAYGFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMJJBYFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMSBYFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementRCFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSBMFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSBRFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSaubhagyaFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSbrNewSchemeFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementUJJWALAFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementWPFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VOPGDFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VOPGSFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VOPGSListFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VORDDFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile.VOLivelihoodForestResourceFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile.VOLivelihoodLandResourceFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile.VOLivelihoodServiceFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile.VOLivelihoodWaterResourceFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile.VOVillageAreaFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOGFRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOGFSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOIFRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOIFSecondRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOLHPlansFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOLHRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOLHRankingSecondFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodAHGFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodAHIFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGFFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGMEFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGNTFPFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGOtherFarmFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodIFFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodIMEFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodNRMragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodNTFPFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodOtherFarmFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.pgsranking.VOPGSRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.sdprankings.VOSDPRankingFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.socialdevelopment.VOSDPFragment.FIListener,
    com.brarevia.vprp.ui.volevel.fragments.socialdevelopment.VOSDPListFragment.FIListener {

    // Null until onCreate builds it. Before that, provideNavigationManager returns null and every
    // ?. call on it does nothing. The click listeners set up above its creation can only fire
    // after onCreate returns, so by then they find it set.
    private var navigationManager: NavigationManager? = null
    // Set only through setCurrentFragment and read only by onBackPressed. It holds whichever
    // fragment reported itself last. It is null on a fresh start, and after recreation, until a
    // fragment reports itself.
    private var currentFragment: BaseFragment? = null
    // lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
    // Its layoutCons view also gives the fragment container id.
    private lateinit var contentMainBinding: ContentMainBinding
    // Also lateinit. Its root view is the panel that the menu button shows and hides.
    private lateinit var navHeaderMainBinding: NavHeaderMainBinding
    // These toolbar views are looked up once in onCreate. They are nullable, and every setter
    // below reaches them through ?., so a call made before onCreate, or for a view missing from
    // the layout, has no effect.
    var toolbar: View? = null
    var txt_menu: TextView? = null
    var txt_back: TextView? = null
    var txt_title: TextView? = null
    var txt_lang: TextView? = null
    var txt_home: TextView? = null
    var img_online: ImageView? = null
    var img_offline: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Binds to the layout_cons view found in activity_main instead of inflating, so the
        // binding reuses views that setContentView already created.
        contentMainBinding = ContentMainBinding.bind(findViewById(R.id.layout_cons))
        navHeaderMainBinding = NavHeaderMainBinding.bind(findViewById(R.id.nav_header))
        // findViewById returns null for an id not present in activity_main. The nullable field
        // then makes the matching toolbar setter a no-op rather than a crash.
        toolbar = findViewById(R.id.toolbar)
        txt_menu = findViewById(R.id.txt_menu)
        txt_back = findViewById(R.id.txt_back)
        txt_title = findViewById(R.id.txt_title)
        txt_lang = findViewById(R.id.txt_lang)
        txt_home = findViewById(R.id.txt_home)
        img_online = findViewById(R.id.img_online)
        img_offline = findViewById(R.id.img_offline)

        // The navigation header shows the signed-in CRP, with the first two letters as initials.
        val crpName = VprpPreference.getInstance()?.getString(this, "crp_name").orEmpty()
        // orEmpty turns a missing preference instance or a missing "crp_name" value into "", so
        // the header shows blank rather than "null".
        navHeaderMainBinding.username.text = crpName
        // take(2) never fails on short input: "abc def" gives "AB", "a" gives "A", and "" gives
        // "". Uppercasing uses the device's default locale.
        navHeaderMainBinding.memberintial.text = crpName.take(2).uppercase(Locale.getDefault())

        // The header is toggled by hand instead of through a drawer. GONE, unlike INVISIBLE, also
        // frees the space the header took in the layout.
        txt_menu?.setOnClickListener {
            // Reads the current visibility each time. Any state other than VISIBLE, including
            // INVISIBLE, is switched to VISIBLE.
            navHeaderMainBinding.root.visibility =
                if (navHeaderMainBinding.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Routes the toolbar back button through the same onBackPressed, so it follows the same
        // fragment-first, then back-stack, then platform order as the system back key.
        txt_back?.setOnClickListener { onBackPressed() }
        // Home works whatever screen is showing, because it resets the navigation instead of
        // popping one entry.
        txt_home?.setOnClickListener {
            // Clearing runs before opening. In the reverse order, clearBackStack would act on the
            // HomeFragment that had just been opened.
            navigationManager?.clearBackStack()
            navigationManager?.open(HomeFragment.newInstance(), false)
        }
        // Starts the language screen on top without finishing this activity, so MainActivity stays
        // on the task's stack beneath it.
        txt_lang?.setOnClickListener {
            startActivity(Intent(this, LanguageChangeActivity::class.java))
        }

        // Created after the bindings exist, because it needs the container view's id, and before
        // openAsRoot below, which uses it.
        navigationManager = NavigationManager(supportFragmentManager, contentMainBinding.layoutCons.id)
        // After a recreation the fragment manager restores its own fragments into the container.
        // Opening the root only on a fresh start avoids adding HomeFragment again on top of the
        // restored screens.
        if (savedInstanceState == null) {
            navigationManager?.openAsRoot(HomeFragment.newInstance())
        }
    }

    // Fragments reach navigation through HasNavigationManager rather than their own fragment
    // manager, so all screens share this one container and back stack. The result is null if
    // called before onCreate.
    override fun provideNavigationManager(): NavigationManager? {
        return navigationManager
    }

    /**
     * The current fragment handles back first; otherwise the back stack is popped. With nothing
     * to pop, back leaves the app only from the home screen: the list screens open HomeFragment
     * themselves and report back as not handled.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Copied into a local val because Kotlin cannot smart-cast the mutable property. This also
        // makes the checks here and below use one snapshot.
        val fragment = currentFragment
        // A true result means the fragment consumed the press, so no navigation happens.
        if (fragment != null && fragment.onBackPressed()) return
        // A null manager gives null, which is not == true, so the press falls through just as it
        // does when there is nothing to pop.
        if (navigationManager?.navigateBack() == true) return
        // Example: current fragment VOListFragment, its onBackPressed returns false and
        // navigateBack returns false, so the press is swallowed. With HomeFragment, or with no
        // fragment reported yet after recreation, it goes to the platform's default back handling.
        if (fragment == null || fragment is HomeFragment) super.onBackPressed()
    }

    // Fragments call this on their own schedule. The value stays until another fragment changes
    // it, since nothing here resets it between screens.
    override fun showHamburger(show: Boolean) {
        txt_menu?.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Shows or hides only the toolbar button. The system back key goes through onBackPressed
    // whatever this is set to.
    override fun showToolbarBack(show: Boolean) {
        txt_back?.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Hides with GONE, so the other toolbar items can take the freed space.
    override fun showLangDropDown(show: Boolean) {
        txt_lang?.visibility = if (show) View.VISIBLE else View.GONE
    }

    // The title is a non-null String, so it is set as given. An empty string clears the shown
    // title.
    override fun setToolbarTitle(title: String) {
        txt_title?.text = title
    }

    override fun setBottomNavigation(show: Boolean, menuId: Int) {
        // Nothing in the app calls this; the host has no bottom navigation.
    }

    // Only show is used. menuId is ignored, and the button's click handler stays the same.
    override fun showHome(show: Boolean, menuId: Int) {
        txt_home?.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Hides the whole toolbar container, including the menu, back, home and language buttons,
    // whatever their own visibility values are.
    override fun setToolbarVisibility(show: Boolean) {
        toolbar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setPageStatus(page: Int) {
        // Nothing in the app calls this; the host shows no page status.
    }

    // The last caller wins. A fragment that never calls this leaves the previous fragment as the
    // one that onBackPressed asks first.
    override fun setCurrentFragment(fragment: BaseFragment) {
        currentFragment = fragment
    }

    override fun setFabVisibility(show: Boolean) {
        // Nothing in the app calls this; the host has no floating action button.
    }

    override fun showTotalStatus(show: Boolean) {
        // Nothing in the app calls this; the host shows no total status.
    }
}
