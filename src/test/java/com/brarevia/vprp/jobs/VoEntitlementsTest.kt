/*
 * Runs a VO CRP through the VO entitlement screens under Robolectric. openVo signs in as vocrp,
 * syncs and opens the Ujala VO, and each test then taps through forms, rank sheets and the options
 * dialog with the private helpers. Results are checked three ways: through toasts and dialog
 * texts, through rows read back from the local database with EntitlementApplicationDao or raw SQL,
 * and through the JSON that the StubServers backend records for the VO upload. Every tap goes
 * through click or back, which idle the main looper so that dialogs and fragment transactions are
 * in place before the next lookup, and row finds list rows by their text.
 */
package com.brarevia.vprp.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.activities.MainActivity
import com.brarevia.vprp.host.AppHost
import com.brarevia.vprp.host.SignInHost
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.volevel.fragments.NonShgSummaryFragment
import com.brarevia.vprp.ui.volevel.fragments.ShgSummaryFragment
import com.brarevia.vprp.ui.volevel.fragments.TabFragmentVo
import com.brarevia.vprp.ui.volevel.fragments.TabFragmentVoSummary
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementDPFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSBMFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementOPFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.volevel.fragments.goodsandservices.VOPGSFragment
import com.brarevia.vprp.ui.volevel.fragments.socialdevelopment.VOSDPFragment
import com.brarevia.vprp.utils.getUserDetails

import com.google.gson.JsonParser

import java.time.Duration

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.StubServers

import unnamed.AppConstants

/**
 * A VO CRP ranks the entitlement applications of the VO's SHGs, adds the VO's own requests
 * (non-SHG applicants, public services, social development) and submits the VO to the GP.
 */
@RunWith(RobolectricTestRunner::class)
class VoEntitlementsTest {

    private val stubs get() = StubServers.start()

    @Before
    fun freshStandIns() = stubs.reset()

    @After
    fun stopStandIns() = StubServers.stop()

    @Test
    fun aVoRanksItsShgsApplicationsWithANonShgBeneficiaryAndSeesThemInTheSummaries() {
        val main = openVo("Ujala VO")
        click(main.findViewById(R.id.card_entitlement))
        // The add form opens inside TabFragmentVo, so it is found among that fragment's children
        // rather than in layout_cons.
        click(row(main, UJJWALA).findViewById(R.id.img_add))
        val form = (shown(main) as TabFragmentVo).childFragmentManager.fragments.first { it is VOEntitlementUJJWALAFragment }.requireView()
        form.findViewById<EditText>(R.id.edt_member).setText("Rita Oraon")
        form.findViewById<EditText>(R.id.edt_head).setText("Budhu Oraon")
        form.findViewById<EditText>(R.id.edt_number).setText("3")
        click(form.findViewById(R.id.btn_save))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done))
        // The VO already holds Pushpa Kumari's Ujjwala request, so the added one makes the row
        // show 2 Requests.
        assertTrue(texts(row(main, UJJWALA)).contains("2 Requests"))

        // The ranking is refused while a request is unranked and while two members share a rank
        click(row(main, UJJWALA).findViewById(R.id.img_preview))
        // Submitting before any rank is typed is refused with the same message as a shared rank.
        click(main.findViewById(R.id.btn_submit))
        assertEquals(main.getString(R.string.msg_ranking_valid_duplicate), ShadowToast.getTextOfLatestToast())
        // Both members at rank 1 is refused; moving Rita Oraon to 2 gives ranks 1 and 2, which
        // passes.
        rank(main, "Pushpa Kumari", 1)
        rank(main, "Rita Oraon", 1)
        click(main.findViewById(R.id.btn_submit))
        assertEquals(main.getString(R.string.msg_ranking_valid_duplicate), ShadowToast.getTextOfLatestToast())
        rank(main, "Rita Oraon", 2)
        click(main.findViewById(R.id.btn_submit))
        assertEquals(main.getString(R.string.msg_ranking_valid_success), ShadowToast.getTextOfLatestToast())
        // Read back from the database, the ranks are stored in entApplVoRank and every application
        // has moved to VO_VALIDATED.
        val applications = EntitlementApplicationDao().getVoEntitlementApplications(main, main.getUserDetails(), 4, 2002, 0, false, false)!!
        assertEquals(listOf("Pushpa Kumari" to 1, "Rita Oraon" to 2), applications.map { it.beneficiaries?.first()?.bfyName to it.entApplVoRank })
        assertTrue(applications.all { it.entApplStatus == AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"] })

        // Each summary has a single row: the non-SHG one names the new applicant, and the SHG one
        // names Parvati SHG with 30004, the orgId the edit test reads for its member.
        val nonShg = summary(main, R.id.tv_nonshg, NonShgSummaryFragment::class.java).single()
        assertTrue("$nonShg", nonShg.containsAll(listOf("Rita Oraon", "Budhu Oraon", "3")))
        val shgs = summary(main, R.id.tv_shg, ShgSummaryFragment::class.java).single()
        assertTrue("$shgs", shgs.containsAll(listOf("Parvati SHG", "30004", "1")))

        // Two backs leave the ranking screen and the scheme list for the VO home, whose options
        // dialog opens the overall summary.
        repeat(2) { back(main) }
        click(main.findViewById(R.id.btn_options))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_view))
        assertTrue(shown(main) is TabFragmentVoSummary)
        val members = AppHost.listTexts(main).flatten()
        assertTrue("$members", members.containsAll(listOf("Rita Oraon", "Pushpa Kumari", "Kavita Devi", "Somari Kachhap", "Mangri Lohra")))
        // Five requests: the four seeded plans that the upload test lists, plus the Ujjwala
        // request added here.
        assertEquals("5", main.findViewById<TextView>(R.id.txt_total_new_req).text.toString())
    }

    @Test
    fun aVoUpdateOfADisabilityPensionRequestKeepsItsWardName() {
        val main = openVo("Ujala VO")
        click(main.findViewById(R.id.card_entitlement))
        click(row(main, "Disability pension").findViewById(R.id.img_add))
        val form = (shown(main) as TabFragmentVo).childFragmentManager.fragments.first { it is VOEntitlementDPFragment }.requireView()
        form.findViewById<EditText>(R.id.edt_member).setText("Rita Oraon")
        form.findViewById<EditText>(R.id.edt_head).setText("Budhu Oraon")
        form.findViewById<EditText>(R.id.edt_number).setText("3")
        // The ward name typed here must survive the update at the end of the test.
        form.findViewById<EditText>(R.id.edt_ward_name).setText("Bhagat tola")
        form.findViewById<EditText>(R.id.edt_age).setText("40")
        click(form.findViewById(R.id.btn_save))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done))
        click(row(main, "Disability pension").findViewById(R.id.img_preview))
        click(row(main, "Rita Oraon").findViewById(R.id.img_edit))
        // The update is saved with no field changed, so the stored ward name must stay as it was.
        click((shown(main) as VOEntitlementDPFragment).requireView().findViewById(R.id.btn_update))
        val pension = EntitlementApplicationDao().getVoEntitlementApplications(main, main.getUserDetails(), 974, 2002, 0, false, false)!!.single()
        assertEquals("Bhagat tola", pension.beneficiaries?.first()?.bfyWardName)
    }

    @Test
    fun aVoUpdateOfAnElectricityRequestKeepsItsChecklistAnswers() {
        val main = openVo("Ujala VO")
        click(main.findViewById(R.id.card_entitlement))
        click(row(main, "Saubhagya electricity connection").findViewById(R.id.img_add))
        val form = (shown(main) as TabFragmentVo).childFragmentManager.fragments.first { it is VOEntitlementSaubhagyaFragment }.requireView()
        form.findViewById<EditText>(R.id.edt_member).setText("Rita Oraon")
        form.findViewById<EditText>(R.id.edt_head).setText("Budhu Oraon")
        form.findViewById<EditText>(R.id.edt_number).setText("3")
        // Answers No on the Aadhaar card checklist row; the test expects this answer kept through
        // the update as ckCheckStatus 0.
        click(row(main, "Aadhaar card").findViewById(R.id.radio_no_rc))
        click(form.findViewById(R.id.btn_save))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done))
        click(row(main, "Saubhagya electricity connection").findViewById(R.id.img_preview))
        click(row(main, "Rita Oraon").findViewById(R.id.img_edit))
        click((shown(main) as VOEntitlementSaubhagyaFragment).requireView().findViewById(R.id.btn_update))
        val connection = EntitlementApplicationDao().getVoEntitlementApplications(main, main.getUserDetails(), 6, 2002, 0, false, false)!!.single()
        assertEquals(listOf(0), connection.docCheckList?.map { it.ckCheckStatus })
    }

    @Test
    fun aVoIsSubmittedToTheGpOnlyOnceAllItsPlansAreValidatedAndThenShowsAsSubmitted() {
        val main = openVo("Ujala VO")
        submit(main)
        // Before any plan is validated, submitting opens a dialog with plans_not_validated instead
        // of the warning.
        assertEquals(main.getString(R.string.plans_not_validated), message())
        ShadowDialog.getLatestDialog().dismiss()

        validateAll(main)
        submit(main)
        assertEquals(main.getString(R.string.msg_submit_warning_vo), message())
        answer(DialogInterface.BUTTON_POSITIVE)
        // settle lets the upload finish before the toast and the backend records are checked.
        SignInHost.settle()
        assertEquals(main.getString(R.string.msg_submitted_to_gp), ShadowToast.getTextOfLatestToast())
        // The backend recorded one upload holding an array with one VO object; its jsonString
        // field carries the plans as a string, which is parsed again below.
        val posted = stubs.backend().uploads(VO_UPLOAD).single().asJsonArray.single().asJsonObject
        assertEquals(2002, posted["voId"].asInt)
        val plans = JsonParser.parseString(posted["jsonString"].asString).asJsonArray
        assertEquals(
            setOf("Kavita Devi" to 1, "Somari Kachhap" to 1, "Pushpa Kumari" to 4, "Mangri Lohra" to 10),
            plans.map { it.asJsonObject }.map { it["beneficiaries"].asJsonArray[0].asJsonObject["bfyName"].asString to it["entId"].asInt }.toSet()
        )
        assertTrue(plans.all { it.asJsonObject["entApplStatus"].asInt == AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_GP"] })
        // The backend's stored plans for VO 2002 must equal what was posted, and the first survey
        // status value must be 1.
        assertEquals(plans, stubs.backend().plans(2002)["entitlementPlans"])
        assertEquals(1, stubs.backend().surveyStatus(2002)[0])

        // Back in the VO list, the VO shows img_complete. Submitting it again gives
        // voalreadySubmiitted with no second upload, so the upload count stays at 1.
        back(main)
        val vo = row(main, "Ujala VO")
        assertEquals(View.VISIBLE, vo.findViewById<View>(R.id.img_complete).visibility)
        click(vo.findViewById(R.id.layout))
        submit(main)
        assertEquals(main.getString(R.string.voalreadySubmiitted), message())
        assertEquals(1, stubs.backend().uploads(VO_UPLOAD).size)
    }

    @Test
    fun anyOtherPublicServiceIsSavedWithItsTextOnce() {
        val main = openVo("Ujala VO")
        click(main.findViewById(R.id.card_public))
        click(row(main, "Public services").findViewById(R.id.layout))
        page(main).let { form ->
            val services = form.findViewById<Spinner>(R.id.spinner)
            // Picking the last service must reveal edtOther; frame() lets the spinner's selection
            // callback run before the visibility check.
            services.setSelection(services.count - 1)
            frame()
            assertEquals(View.VISIBLE, form.findViewById<View>(R.id.edtOther).visibility)
            form.findViewById<EditText>(R.id.edtOther).setText("Street lights")
            click(form.findViewById(R.id.btn_save))
            // A save without a location is refused with msg_enter_loc; the second save, with a
            // location, goes through.
            assertEquals(main.getString(R.string.msg_enter_loc), ShadowToast.getTextOfLatestToast())
            form.findViewById<EditText>(R.id.edt_location).setText("Ward 5")
            click(form.findViewById(R.id.btn_save))
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done))
        val db = main.openOrCreateDatabase(DbUtil().getDatabaseName("userData", main.getUserDetails()), 0, null)
        val saved = db.rawQuery("SELECT appl_md_value, appl_md_ref_id FROM application_metadata WHERE appl_md_key_id = 391", null).use { c ->
            generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getString(1)) else null }.toList()
        }.also { db.close() }
        // Exactly one row for key 391 shows the service was saved once, with Any other and the
        // typed text joined in its value.
        assertEquals(listOf(listOf("Any other - Street lights", "15")), saved)
    }

    @Test
    fun aFailedUploadIsKeptAndSentAgainFromTheVoList() {
        val main = openVo("Ujala VO")
        validateAll(main)
        // The next upload answers 500, so the app shows msg_internal_error, and after the negative
        // answer the backend still has no plans for VO 2002.
        stubs.failNext(VO_UPLOAD, 500, "Upload not possible now")
        submit(main)
        answer(DialogInterface.BUTTON_POSITIVE)
        SignInHost.settle()
        assertEquals(main.getString(R.string.msg_internal_error), message())
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertNull(stubs.backend().plans(2002))

        back(main)
        // img_upload on the VO row sends the kept plans again; all four seeded plans arrive and
        // the row then shows img_complete.
        click(row(main, "Ujala VO").findViewById(R.id.img_upload))
        answer(DialogInterface.BUTTON_POSITIVE)
        SignInHost.settle()
        assertEquals(main.getString(R.string.msg_submitted_to_gp), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, row(main, "Ujala VO").findViewById<View>(R.id.img_complete).visibility)
        assertEquals(4, stubs.backend().plans(2002)["entitlementPlans"].asJsonArray.size())
    }

    @Test
    fun aVoCorrectsTheRanksOfItsApplications() {
        val main = openVo("Ujala VO")
        click(main.findViewById(R.id.card_entitlement))
        for (member in listOf("Jayanti Oraon", "Sushila Toppo")) {
            // Each pass opens a new form from the TOILET row, fills it and saves it.
            click(row(main, TOILET).findViewById(R.id.img_add))
            val form = (shown(main) as TabFragmentVo).childFragmentManager.fragments.first { it is VOEntitlementSBMFragment }.requireView()
            form.findViewById<EditText>(R.id.edt_member).setText(member)
            form.findViewById<EditText>(R.id.edt_head).setText("Budhu Oraon")
            form.findViewById<EditText>(R.id.edt_number).setText("3")
            click(form.findViewById(R.id.btn_save))
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done))
        }
        click(row(main, TOILET).findViewById(R.id.img_preview))
        // Ranks 1 and 2 are swapped one sheet at a time: after the third call both members are at
        // 1, and only the final ranks 1 and 2 must be stored.
        rank(main, "Jayanti Oraon", 1)
        rank(main, "Sushila Toppo", 2)
        rank(main, "Sushila Toppo", 1)
        rank(main, "Jayanti Oraon", 2)
        click(main.findViewById(R.id.btn_submit))
        assertEquals(main.getString(R.string.msg_ranking_valid_success), ShadowToast.getTextOfLatestToast())
        val applications = EntitlementApplicationDao().getVoEntitlementApplications(main, main.getUserDetails(), 2, 2002, 0, false, false)!!
        assertEquals(listOf("Sushila Toppo" to 1, "Jayanti Oraon" to 2), applications.map { it.beneficiaries?.first()?.bfyName to it.entApplVoRank })
    }

    @Test
    fun aVoEditOfAnShgMembersApplicationKeepsItHersInTheRowsAndTheUpload() {
        val main = openVo("Ujala VO")
        click(main.findViewById(R.id.card_entitlement))
        click(row(main, UJJWALA).findViewById(R.id.img_preview))
        click(row(main, "Pushpa Kumari").findViewById(R.id.img_edit))
        // Editing a seeded SHG member's request shows the form in layout_cons itself, not inside
        // TabFragmentVo.
        val form = (shown(main) as VOEntitlementUJJWALAFragment).requireView()
        form.findViewById<EditText>(R.id.edt_head).setText("Birsa Oraon")
        click(form.findViewById(R.id.btn_update))
        val pushpa = EntitlementApplicationDao().getVoEntitlementApplications(main, main.getUserDetails(), 4, 2002, 0, false, false)!!.single()
        // Only the household head is changed, so orgId, orgLevel, memId and the SHG name must keep
        // the seeded member's values.
        assertEquals(listOf(30004, 0, 400009, "Parvati SHG", "Birsa Oraon"),
            listOf(pushpa.orgId, pushpa.orgLevel, pushpa.memId, pushpa.shgName, pushpa.beneficiaries?.first()?.bfyHhHead))

        repeat(2) { back(main) }
        validateAll(main)
        submit(main)
        answer(DialogInterface.BUTTON_POSITIVE)
        SignInHost.settle()
        val posted = stubs.backend().uploads(VO_UPLOAD).single().asJsonArray.single().asJsonObject["jsonString"].asString
        // The uploaded plan with entId 4 must carry the same orgId, orgLevel and memId as the
        // database row.
        val gas = JsonParser.parseString(posted).asJsonArray.map { it.asJsonObject }.single { it["entId"].asInt == 4 }
        assertEquals(listOf(30004, 0, 400009), listOf("orgId", "orgLevel", "memId").map { gas[it].asInt })
    }

    @Test
    fun aNonShgOldAgePensionApplicantIsAddedAndReachesTheGp() {
        val main = openVo("Ujala VO")
        click(main.findViewById(R.id.card_entitlement))
        click(row(main, "Old age pension").findViewById(R.id.img_add))
        val form = (shown(main) as TabFragmentVo).childFragmentManager.fragments.first { it is VOEntitlementOPFragment }.requireView()
        form.findViewById<EditText>(R.id.edt_member).setText("Budhni Oraon")
        form.findViewById<EditText>(R.id.edt_head).setText("Etwa Oraon")
        form.findViewById<EditText>(R.id.edt_number).setText("4")
        form.findViewById<EditText>(R.id.edt_age).setText("67")
        click(form.findViewById(R.id.btn_save))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done))
        click(row(main, "Old age pension").findViewById(R.id.img_preview))
        // The new applicant gets rank 2; validateAll later ranks Mangri Lohra 1 in the same list.
        rank(main, "Budhni Oraon", 2)
        repeat(2) { back(main) }

        validateAll(main)
        submit(main)
        answer(DialogInterface.BUTTON_POSITIVE)
        SignInHost.settle()
        val posted = stubs.backend().uploads(VO_UPLOAD).single().asJsonArray.single().asJsonObject
        // Two posted plans have entId 10, Mangri Lohra's and the new one; orgLevel 1, which the
        // VO's own requests are saved with below, picks the new one.
        val pension = JsonParser.parseString(posted["jsonString"].asString).asJsonArray.map { it.asJsonObject }.single { it["entId"].asInt == 10 && it["orgLevel"].asInt == 1 }
        val applicant = pension["beneficiaries"].asJsonArray[0].asJsonObject
        // Every field is read with asString, so the age typed as 67 is compared as the string 67.
        assertEquals(listOf("Budhni Oraon", "Etwa Oraon", "67"), listOf("bfyName", "bfyHhHead", "bfyAge").map { applicant[it].asString })
    }

    @Test
    fun theVoRequestsAPublicServiceAndASocialDevelopmentPlanFromTheirLists() {
        val main = openVo("Ujala VO")
        // A public service: one is required, then it is picked from the services the master data lists
        click(main.findViewById(R.id.card_public))
        click(row(main, "Public services").findViewById(R.id.layout))
        page(main).let { form ->
            click(form.findViewById(R.id.btn_save))
            assertEquals(main.getString(R.string.msg_select_service), ShadowToast.getTextOfLatestToast())
            val services = form.findViewById<Spinner>(R.id.spinner)
            assertEquals("Anganwadi services", services.getItemAtPosition(1))
            services.setSelection(1)
            frame()
            form.findViewById<EditText>(R.id.edt_location).setText("Ward 5")
            click(form.findViewById(R.id.btn_save))
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done))
        assertTrue(texts(row(main, "Public services")).contains("1 Requests"))
        back(main)

        addSocialPlan(main)
        assertTrue(texts(row(main, "Social development plan")).contains("1 Requests"))
        // Both are the VO's own requests, with what was picked and typed
        val db = main.openOrCreateDatabase(DbUtil().getDatabaseName("userData", main.getUserDetails()), 0, null)
        // Joins each application to its metadata rows for the listed keys, ordered by metadata id.
        val saved = db.rawQuery("SELECT a.ent_id, a.org_id, a.org_level, m.appl_md_value, m.appl_md_ref_id FROM entitlement_application a " +
            "JOIN application_metadata m ON m.appl_id = a.id WHERE m.appl_md_key_id IN (391, 392, 21, 22, 23) ORDER BY m.id", null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }.also { db.close() }
        // Expected: a public service with entId 21 and a plan with entId 41, both with org_id 2002
        // and org_level 1. Picked items keep their master data ids as ref ids, while the location
        // and the 40 people affected have none.
        assertEquals(listOf(listOf("21", "2002", "1", "Anganwadi services", "7001"), listOf("21", "2002", "1", "Ward 5", null),
            listOf("41", "2002", "1", "Health", "9001"), listOf("41", "2002", "1", "Child malnutrition", "9011"), listOf("41", "2002", "1", "40", null)), saved)
    }

    @Test
    fun aVoUpdateOfASocialDevelopmentPlanKeepsItsVrfChoice() {
        val main = openVo("Ujala VO")
        // radio_yes_vrf is tapped before saving; after the update the test expects support key 1
        // with the value Yes.
        addSocialPlan(main, R.id.radio_yes_vrf)
        click(row(main, "Social development plan").findViewById(R.id.img_preview))
        click(row(main, "Child malnutrition").findViewById(R.id.img_editLayout))
        click((shown(main) as VOSDPFragment).requireView().findViewById(R.id.btn_update))
        val db = main.openOrCreateDatabase(DbUtil().getDatabaseName("userData", main.getUserDetails()), 0, null)
        // Reads only metadata of applications with status 1 that carry a support key, so a single
        // row means the choice was neither dropped nor written twice.
        val support = db.rawQuery("SELECT m.appl_support_key_id, m.appl_support_value FROM application_metadata m JOIN entitlement_application a " +
            "ON a.id = m.appl_id WHERE a.status = 1 AND m.appl_support_key_id IS NOT NULL", null).use { c ->
            generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getString(1)) else null }.toList()
        }.also { db.close() }
        assertEquals(listOf(listOf("1", "Yes")), support)
    }

    @Test
    fun aRankTypedWhenEditingAPublicServiceRequestIsSaved() {
        val main = openVo("Ujala VO")
        click(main.findViewById(R.id.card_public))
        click(row(main, "Public services").findViewById(R.id.layout))
        page(main).let { form ->
            form.findViewById<Spinner>(R.id.spinner).setSelection(1)
            frame()
            form.findViewById<EditText>(R.id.edt_location).setText("Ward 5")
            click(form.findViewById(R.id.btn_save))
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done))
        click(row(main, "Public services").findViewById(R.id.img_preview))
        click(row(main, "Ward 5").findViewById(R.id.img_edit))
        val form = (shown(main) as VOPGSFragment).requireView()
        // A rank typed in the edit form must be read back as the metadata value under key 393.
        form.findViewById<EditText>(R.id.edt_rank).setText("2")
        click(form.findViewById(R.id.btn_update))
        val db = main.openOrCreateDatabase(DbUtil().getDatabaseName("userData", main.getUserDetails()), 0, null)
        val rank = db.rawQuery("SELECT m.appl_md_value FROM application_metadata m JOIN entitlement_application a ON a.id = m.appl_id " +
            "WHERE a.status = 1 AND m.appl_md_key_id = 393", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.also { db.close() }
        assertEquals(listOf("2"), rank)
    }

    /**
     * From the VO home, saves a social development plan for Health, its first social issue and 40
     * people affected, tapping vrf (if any) first.
     */
    private fun addSocialPlan(main: MainActivity, vrf: Int? = null) {
        click(main.findViewById(R.id.card_social))
        click(row(main, "Social development plan").findViewById(R.id.layout))
        page(main).let { form ->
            form.findViewById<Spinner>(R.id.spinner_sector).setSelection(1)
            frame()
            form.findViewById<Spinner>(R.id.spinner_socialIssue).setSelection(1)
            frame()
            form.findViewById<EditText>(R.id.edt_peopleEffected).setText("40")
            // vrf is a view id on the form, and null skips the tap.
            vrf?.let { click(form.findViewById(it)) }
            click(form.findViewById(R.id.btn_save))
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done))
    }

    /** From the VO home, ranks and validates every scheme that has requests, back to the VO home. */
    private fun validateAll(main: MainActivity) {
        click(main.findViewById(R.id.card_entitlement))
        // MGNREGA job card has no member to rank and is submitted as it stands; the other two
        // schemes have one member each, ranked 1. Each submit must toast success or the test stops
        // there.
        for ((scheme, member) in listOf("MGNREGA job card" to null, UJJWALA to "Pushpa Kumari", "Old age pension" to "Mangri Lohra")) {
            click(row(main, scheme).findViewById(R.id.img_preview))
            member?.let { rank(main, it, 1) }
            click(main.findViewById(R.id.btn_submit))
            assertEquals(main.getString(R.string.msg_ranking_valid_success), ShadowToast.getTextOfLatestToast())
            back(main)
        }
        // The back inside the loop returns to the scheme list each time, and this last one leaves
        // it for the VO home.
        back(main)
    }

    private fun submit(main: MainActivity) {
        // What follows the tap, a refusal or the warning, is read by callers through message and
        // answer.
        click(main.findViewById(R.id.btn_options))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_Submit))
    }

    private fun rank(main: MainActivity, member: String, rank: Int) {
        // The rank sheet is opened from the member's row; it is the latest dialog, and its update
        // saves the typed rank.
        click(row(main, member).findViewById(R.id.txt_voRank))
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.edt_rank).setText("$rank")
        click(sheet.findViewById(R.id.btn_update))
    }

    /** The rows of the summary that the ranking screen's options open, then back to the ranking. */
    private fun summary(main: MainActivity, option: Int, screen: Class<out Fragment>): List<List<String>> {
        click(main.findViewById(R.id.btn_options))
        click(ShadowDialog.getLatestDialog().findViewById(option))
        assertEquals(screen, shown(main)?.javaClass)
        // The list texts are collected before backing out to the ranking screen.
        return AppHost.listTexts(main).also { back(main) }
    }

    /** From the start to the home screen of the VO named name: signed in as the VO CRP, synced, VO tapped. */
    private fun openVo(name: String): MainActivity {
        val main = SignInHost.signInToMain("vocrp")
        // The dialog shown after sign-in is answered with SHG_Card_Ent, then the VO sync runs, and
        // settle waits for it before the VO level list is opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.SHG_Card_Ent).performClick()
        AppHost.idle()
        main.findViewById<View>(R.id.imgSyncVoEnt).performClick()
        SignInHost.settle()
        click(main.findViewById(R.id.card_vo_ent_level))
        click(row(main, name).findViewById(R.id.layout))
        return main
    }

    /** The view of the shown tab screen's first page. */
    private fun page(main: FragmentActivity): View = shown(main)!!.childFragmentManager.fragments[0].requireView()

    /** Runs the looper over a few frames, so spinners report what is picked. */
    private fun frame() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Returns the current main fragment in layout_cons, or null when there is none.
     */
    private fun shown(main: FragmentActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.layout_cons)

    /**
     * Idling after each tap lets posted work, dialogs and fragment transactions finish before the
     * next lookup.
     */
    private fun click(v: View) {
        v.performClick()
        AppHost.idle()
    }

    /**
     * Idles after onBackPressed so the popped screen is in place before the next step.
     */
    private fun back(main: MainActivity) {
        main.onBackPressed()
        AppHost.idle()
    }

    /**
     * The cast holds only where the latest dialog is an AlertDialog; getButton takes the
     * DialogInterface button constants.
     */
    private fun answer(button: Int) = click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(button))

    /**
     * The first non-blank text of the dialog's view tree, in depth-first order, is taken as its
     * message.
     */
    private fun message() = texts(ShadowDialog.getLatestDialog().window!!.decorView).first()

    /**
     * Walks the tree depth-first and appends each non-blank TextView text. EditText and Button are
     * TextViews too, so typed text and button labels count.
     */
    private fun texts(v: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.text.isNotBlank()) into += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
        return into
    }

    /** The row of a shown list that shows text, scrolled into view as a user does before tapping it. */
    private fun row(main: FragmentActivity, text: String): View {
        // Returns the first shown RecyclerView, in depth-first order, that has an item whose bound
        // view shows text, along with that item's position.
        fun find(v: View): Pair<RecyclerView, Int>? {
            // Hidden views and their children are skipped, so rows of screens behind the current
            // one never match.
            if (!v.isShown) return null
            if (v is RecyclerView) {
                @Suppress("UNCHECKED_CAST")
                val adapter = v.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return null
                // Each position gets a new holder bound off-screen, so items not yet laid out are
                // checked too; a match needs one TextView whose whole text equals the search text.
                return (0 until adapter.itemCount).firstOrNull { i ->
                    val holder = adapter.createViewHolder(v, adapter.getItemViewType(i))
                    adapter.bindViewHolder(holder, i)
                    text in texts(holder.itemView)
                }?.let { v to it }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // When no row matches, the test fails with the texts of all shown lists.
        val (list, position) = find(main.window.decorView) ?: error("no row $text in ${AppHost.listTexts(main)}")
        // Only after scrolling and idling is the position laid out, so
        // findViewHolderForAdapterPosition returns the real row to tap.
        list.scrollToPosition(position)
        AppHost.idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }


    private companion object {
        /**
         * Row names as the lists show them; VO_UPLOAD is the backend path whose uploads are read
         * back and whose next response can be made to fail.
         */
        const val UJJWALA = "Ujjwala gas connection"
        const val TOILET = "Swachh Bharat Mission toilet"
        const val VO_UPLOAD = "vo_vprp_crp/upload/all/true"
    }
}
