/*
 * Stores and reads a household member's livelihood profile in a per-user SQLite database opened
 * with Context.openOrCreateDatabase, with the database and table names resolved by DbUtil. Public
 * save, get and delete methods resolve those names and hand them to private helpers, which open
 * the database, run one statement or query, and close it again; no connection or cursor is stored
 * in a field. The memLhProfile table holds a row per member that several sections share: each
 * section's save writes only its own columns plus member_id, updating the row when one exists and
 * inserting otherwise, so the sections can be saved in any order. Activity details and support
 * types sit in separate tables as many rows per member, added by plain inserts and removed by the
 * delete methods. Readers fill default-constructed model objects, and every SQLException is logged
 * and swallowed, so callers see defaults or shorter lists when a query fails.
 */
package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.util.Log

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.livelihoodprofile.models.AnimalHusbandry
import com.brarevia.vprp.ui.livelihoodprofile.models.BusinessOrganization
import com.brarevia.vprp.ui.livelihoodprofile.models.Farming
import com.brarevia.vprp.ui.livelihoodprofile.models.GetProfileDetail
import com.brarevia.vprp.ui.livelihoodprofile.models.GetProfileDetailSupport
import com.brarevia.vprp.ui.livelihoodprofile.models.HhInvolved
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetail
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetailSupport
import com.brarevia.vprp.ui.livelihoodprofile.models.SaveCreditProfile
import com.brarevia.vprp.ui.livelihoodprofile.models.SaveLivelihoodProfile
import com.brarevia.vprp.ui.livelihoodprofile.models.SkillsMapping

import java.util.ArrayList

import timber.log.Timber

/**
 * Has no fields, so any instance behaves the same as any other. Each public method builds a new
 * DbUtil to resolve names, and each helper opens and closes the database within the one call.
 */
class LHProfileDao {
    /**
     * Resolves the user's database and the memLhProfile table and passes execute through
     * unchanged. With execute false only the identity and location columns of the member's row are
     * written, so credit answers already stored in that row stay as they are.
     */
    fun saveCreditProfile(
        context: Context,
        userDetails: UserDetails,
        hhProfile: SaveCreditProfile,
        execute: Boolean
    ) {
        val util = DbUtil()
        insertCreditProfile(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"),
            hhProfile, execute
        )
    }

    /**
     * Bulk form of saveCreditProfile: every entry is written with its credit fields, as if execute
     * were true, through a single database opening. An empty list opens and closes the database
     * without writing anything.
     */
    fun saveAllCreditProfile(
        context: Context,
        userDetails: UserDetails,
        hhProfile: ArrayList<SaveCreditProfile>
    ) {
        val util = DbUtil()
        insertAllCreditProfile(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"),
            hhProfile
        )
    }

    /**
     * Writes the business-organization columns into the member's shared memLhProfile row, keyed by
     * memID and not by any id held inside businessOrg.
     */
    fun saveBusinessOrg(
        context: Context,
        userDetails: UserDetails,
        memID: String,
        businessOrg: BusinessOrganization
    ) {
        val util = DbUtil()
        insertBusinessOrg(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"),
            memID,
            businessOrg
        )
    }

    /**
     * Writes the household-involvement flags and amounts into the member's memLhProfile row;
     * getHhInvolved and getAllSavedLHProfileList read them back from there.
     */
    fun saveHhInvolved(
        context: Context,
        userDetails: UserDetails,
        memID: String,
        hhInvolved: HhInvolved
    ) {
        val util = DbUtil()
        insertHhInvolved(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"),
            memID,
            hhInvolved
        )
    }
    /**
     * Every entry is written to the same memID row, so with a list of three the first may insert
     * and the next two overwrite it; the row ends up holding the last entry's values.
     */
    fun saveAllHhInvolved(
        context: Context,
        userDetails: UserDetails,
        memID: String,
        hhInvolved: ArrayList<HhInvolved>,
    ) {
        val util = DbUtil()
        insertAllHhInvolved(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"),
            memID,
            hhInvolved
        )
    }

    /**
     * Writes the crop-cycle, cultivated-area, irrigation-source and soil-test columns into the
     * member's memLhProfile row, leaving the other sections' columns of that row untouched.
     */
    fun saveCropsHousehold(
        context: Context,
        userDetails: UserDetails, memID: String,
        cropsHousehold: Farming
    ) {
        val util = DbUtil()
        insertCropsHousehold(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"),
            memID, cropsHousehold
        )
    }

    /**
     * Writes the four animal-husbandry answers into the member's memLhProfile row;
     * getAnimalHusbandry reads them back as text.
     */
    fun saveAnimalHusbandry(
        context: Context,
        userDetails: UserDetails, memID: String,
        animalHusbandry: AnimalHusbandry
    ) {
        val util = DbUtil()
        insertAnimalHusbandry(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"),
            memID,
            animalHusbandry
        )
    }

    /**
     * Besides the skill fields this also writes is_saved, the flag that getLhProfileIsSaved,
     * getLhProfileIsAllProfileSaved, getLhProfileIsExistCount and getSkillsMappingIsSave report on
     * or filter by.
     */
    fun saveSkillsMapping(
        context: Context,
        userDetails: UserDetails, memID: String,
        skillsMapping: SkillsMapping
    ) {
        val util = DbUtil()
        insertSkillsMapping(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"),
            memID,
            skillsMapping
        )
    }

    /**
     * Adds one activity row to memLhProfileDetail. Because this is a plain insert, saving the same
     * activity twice leaves two rows, so replacing an activity needs deleteCropsADA with its
     * activity_id, activity_type_id and member_id first.
     */
    fun saveCropsADA(
        context: Context,
        userDetails: UserDetails, memID: String,
        cropsADA: ProfileDetail
    ) {
        val util = DbUtil()
        insertCropsADA(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfileDetail", userDetails, "en"),
            memID, cropsADA
        )
    }
    /**
     * Inserts every entry, taking member_id from each entry, so one list can carry rows for
     * several members. Nothing here updates or removes existing rows, so running it twice on the
     * same list doubles them.
     */
    fun saveAllCropsADA(
        context: Context,
        userDetails: UserDetails,
        cropsADA: ArrayList<ProfileDetail>
    ) {
        val util = DbUtil()
        insertAllCropsADA(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfileDetail", userDetails, "en"),
            cropsADA
        )
    }
    /**
     * Uses the same database and memLhProfileDetail table names as saveCropsADA, so rows written
     * there are the ones matched here. The three ids are passed as bound arguments rather than
     * placed in the SQL text.
     */
    fun deleteCropsADA(
        context: Context,
        userDetails: UserDetails,
        activity_id: String?,
        activity_type_id: String?,
        member_id: String?
    ) {
        val util = DbUtil()
        val dbName: String = util.getDatabaseName("userData", userDetails)
        val tableName: String = util.getTableName("memLhProfileDetail", userDetails, "en")
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // Only this member's rows matching both ids are removed; other members' rows with the
            // same activity stay.
            db.delete(tableName, "activity_id = ? and activity_type_id = ? and member_id = ?", arrayOf(activity_id, activity_type_id, member_id))
            // A SQLException is logged and swallowed, so a failed delete looks the same to the
            // caller as one that matched no rows.
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException12").d("" + e)
        }
    }

    /**
     * Clears memLhProfileDetail for the whole user database, not for one member.
     */
    fun deleteCropsADAAll(
        context: Context,
        userDetails: UserDetails
    ) {
        val util = DbUtil()
        val dbName: String = util.getDatabaseName("userData", userDetails)
        val tableName: String = util.getTableName("memLhProfileDetail", userDetails, "en")
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // A null where clause matches every row, so all members' activity rows are removed.
            db.delete(tableName,  null, null)
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException12").d("" + e)
        }
    }
    /**
     * Adds one support row to memLhProfileDetailSupport. Like saveCropsADA it never updates, so a
     * repeated save adds a duplicate unless deleteCropsCST first removes the row with the same
     * category_type_id, support_type_id and member_id.
     */
    fun saveCropsCST(
        context: Context,
        userDetails: UserDetails, memID: String,
        cropsCST: ProfileDetailSupport
    ) {
        val util = DbUtil()
        insertCropsCST(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfileDetailSupport", userDetails, "en"),
            memID, cropsCST
        )
    }
    /**
     * Inserts every support entry with the member_id held by each entry; existing rows are neither
     * updated nor removed.
     */
    fun saveCropsCSTAll(
        context: Context,
        userDetails: UserDetails,
        cropsCST: ArrayList<ProfileDetailSupport>
    ) {
        val util = DbUtil()
        insertAllCropsCST(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfileDetailSupport", userDetails, "en"),
            cropsCST
        )
    }
    /**
     * Only rows matching all three values are removed: category 2, support 5 and member 12 leaves
     * member 12's other support rows and other members' category 2, support 5 rows in place.
     */
    fun deleteCropsCST(
        context: Context,
        userDetails: UserDetails,
        category_type_id: String,
        support_type_id: String,
        member_id: String?
    ) {
        val util = DbUtil()
        val dbName: String = util.getDatabaseName("userData", userDetails)
        val tableName: String = util.getTableName("memLhProfileDetailSupport", userDetails, "en")
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            db.delete(tableName, "category_type_id = ? and support_type_id = ? and member_id = ?", arrayOf(category_type_id, support_type_id, member_id))
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException12").d("" + e)
        }
    }
    /**
     * Clears memLhProfileDetailSupport for the whole user database, for every member.
     */
    fun deleteCropsCSTAll(
        context: Context,
        userDetails: UserDetails
    ) {
        val util = DbUtil()
        val dbName: String = util.getDatabaseName("userData", userDetails)
        val tableName: String = util.getTableName("memLhProfileDetailSupport", userDetails, "en")
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            db.delete(tableName,  null, null)
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException12").d("" + e)
        }
    }

    // Writes the member's row: updates it if present, inserts it otherwise.
    // The credit fields are only written when execute is true.
    private fun insertCreditProfile(
        mContext: Context, dbName: String, tblName: String,
        hhProfile: SaveCreditProfile,
        execute: Boolean
    ) {
        // All values go into one ContentValues, so the update and the fallback insert write
        // exactly the same set of columns. When execute is false and no row exists yet, the
        // inserted row's credit columns are left to the table's default.
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cv = ContentValues()
            cv.put("vprp_month_year", hhProfile.hhLivelihoodProfile.vprpMonthYear)

            cv.put("shg_id", hhProfile.hhLivelihoodProfile.shgId)
            cv.put("shg_code", hhProfile.hhLivelihoodProfile.shgCode)
            cv.put("member_id", hhProfile.hhLivelihoodProfile.memberId)
            cv.put("member_code", hhProfile.hhLivelihoodProfile.memberCode)
            cv.put("vo_id", hhProfile.hhLivelihoodProfile.voId)
            cv.put("vo_code", hhProfile.hhLivelihoodProfile.voCode)
            cv.put("clf_id", hhProfile.hhLivelihoodProfile.clfId)
            cv.put("clf_code", hhProfile.hhLivelihoodProfile.clfCode)
            cv.put("gp_id", hhProfile.hhLivelihoodProfile.gpId)
            cv.put("gp_code", hhProfile.hhLivelihoodProfile.gpCode)
            cv.put("village_id", hhProfile.hhLivelihoodProfile.villageId)
            cv.put("village_code", hhProfile.hhLivelihoodProfile.villageCode)
            // When execute is false none of these are put, so the update below leaves whatever
            // credit values the row already holds.
            if (execute) {
                cv.put("loans_availed", hhProfile.creditProfile.loansAvailed)
                cv.put("num_loans_availed", hhProfile.creditProfile.loansAvailed)

                // typeOfActivity is read with ?., so a null group puts SQL NULL into each of its
                // columns rather than throwing; sourceOfCredit below is handled the same way.
                cv.put("loans_availed_for_lh_activity_1",  hhProfile.creditProfile.typeOfActivity?.loansAvailedForLhActivity1)
                cv.put("loans_availed_for_lh_activity_2",  hhProfile.creditProfile.typeOfActivity?.loansAvailedForLhActivity2)
                cv.put("loans_availed_for_lh_activity_3",  hhProfile.creditProfile.typeOfActivity?.loansAvailedForLhActivity3)
                cv.put("loans_availed_for_lh_activity_4",  hhProfile.creditProfile.typeOfActivity?.loansAvailedForLhActivity4)
                cv.put("loans_availed_for_lh_activity_5",  hhProfile.creditProfile.typeOfActivity?.loansAvailedForLhActivity5)
                cv.put("loans_availed_for_lh_activity_others",  hhProfile.creditProfile.typeOfActivity?.loansAvailedForLhActivityOther)
                cv.put("loans_availed_for_lh_activity_others_edit",  hhProfile.creditProfile.typeOfActivity?.loansAvailedForLhActivityOtherEdit)

                cv.put("source_of_credit_shg",  hhProfile.creditProfile.sourceOfCredit?.sourceOfCreditShg)
                cv.put("source_of_credit_shg_bank_linkage",  hhProfile.creditProfile.sourceOfCredit?.sourceOfCreditShgBankLinkage)
                cv.put("source_of_credit_fi",  hhProfile.creditProfile.sourceOfCredit?.sourceOfCreditFi)
                cv.put("source_of_credit_pacs",  hhProfile.creditProfile.sourceOfCredit?.sourceOfCreditPacs)
                cv.put("source_of_credit_informal_sources",  hhProfile.creditProfile.sourceOfCredit?.sourceOfCreditInformalSources)

                cv.put("availed_credit_range", hhProfile.creditProfile.availedCreditRange)
                cv.put("avg_annual_int_rate", hhProfile.creditProfile.avgAnnualIntRate)
                cv.put("soc_shg", hhProfile.creditProfile.socShg)
                cv.put("soc_shg_banking_linkage",  hhProfile.creditProfile.socShgBankingLinkage)
                cv.put("soc_other_nbfc_micro",  hhProfile.creditProfile.socOtherNbfcMicro)
                cv.put("soc_agri_pacs",  hhProfile.creditProfile.socAgriPacs)
                cv.put("soc_informal_sources",  hhProfile.creditProfile.socInformalSources)

            }
            // The where clause appends memberId to the SQL text, so memberId 12 gives member_id =
            // 12. update returns how many rows it changed.
            val updatedCount = db.update(
                tblName, cv,
                "member_id = " + hhProfile.hhLivelihoodProfile.memberId,
                null
            )
            Timber.tag("TAG")
                .i("insertCreditProfile: 222 = " + hhProfile.hhLivelihoodProfile.memberId)
            // Zero changed rows means the member has no row yet, so the same values are inserted.
            // When a row exists no insert happens, so this path never adds a second row for a
            // member that already has one.
            if (updatedCount == 0) {
                db.insert(tblName, null, cv)
            }
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException1").d(e.message + "")
        }
    }

    private fun insertAllCreditProfile(
        mContext: Context, dbName: String, tblName: String,
        hhProfile: ArrayList<SaveCreditProfile>
    ) {
        // One connection serves the whole list. Each entry is matched by its own memberId, so
        // entries for different members each get a row, and a later entry for the same member
        // overwrites an earlier one. Entries are written one at a time with no transaction, so a
        // SQLException part way through keeps the entries already written.
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for (getData in hhProfile) {
                val cv = ContentValues()
                cv.put("vprp_month_year", getData.hhLivelihoodProfile.vprpMonthYear)

                cv.put("shg_id", getData.hhLivelihoodProfile.shgId)
                cv.put("shg_code", getData.hhLivelihoodProfile.shgCode)
                cv.put("member_id", getData.hhLivelihoodProfile.memberId)
                cv.put("member_code", getData.hhLivelihoodProfile.memberCode)
                cv.put("vo_id", getData.hhLivelihoodProfile.voId)
                cv.put("vo_code", getData.hhLivelihoodProfile.voCode)
                cv.put("clf_id", getData.hhLivelihoodProfile.clfId)
                cv.put("clf_code", getData.hhLivelihoodProfile.clfCode)
                cv.put("gp_id", getData.hhLivelihoodProfile.gpId)
                cv.put("gp_code", getData.hhLivelihoodProfile.gpCode)
                cv.put("village_id", getData.hhLivelihoodProfile.villageId)
                cv.put("village_code", getData.hhLivelihoodProfile.villageCode)
                cv.put("loans_availed", getData.creditProfile.loansAvailed)
                cv.put("num_loans_availed", getData.creditProfile.loansAvailed)

                cv.put("loans_availed_for_lh_activity_1",  getData.creditProfile.typeOfActivity?.loansAvailedForLhActivity1)
                cv.put("loans_availed_for_lh_activity_2",  getData.creditProfile.typeOfActivity?.loansAvailedForLhActivity2)
                cv.put("loans_availed_for_lh_activity_3",  getData.creditProfile.typeOfActivity?.loansAvailedForLhActivity3)
                cv.put("loans_availed_for_lh_activity_4",  getData.creditProfile.typeOfActivity?.loansAvailedForLhActivity4)
                cv.put("loans_availed_for_lh_activity_5",  getData.creditProfile.typeOfActivity?.loansAvailedForLhActivity5)
                cv.put("loans_availed_for_lh_activity_others",  getData.creditProfile.typeOfActivity?.loansAvailedForLhActivityOther)
                cv.put("loans_availed_for_lh_activity_others_edit",  getData.creditProfile.typeOfActivity?.loansAvailedForLhActivityOtherEdit)

                cv.put("source_of_credit_shg",  getData.creditProfile.sourceOfCredit?.sourceOfCreditShg)
                cv.put("source_of_credit_shg_bank_linkage",  getData.creditProfile.sourceOfCredit?.sourceOfCreditShgBankLinkage)
                cv.put("source_of_credit_fi",  getData.creditProfile.sourceOfCredit?.sourceOfCreditFi)
                cv.put("source_of_credit_pacs",  getData.creditProfile.sourceOfCredit?.sourceOfCreditPacs)
                cv.put("source_of_credit_informal_sources",  getData.creditProfile.sourceOfCredit?.sourceOfCreditInformalSources)

                cv.put("availed_credit_range", getData.creditProfile.availedCreditRange)
                cv.put("avg_annual_int_rate", getData.creditProfile.avgAnnualIntRate)
                cv.put("soc_shg", getData.creditProfile.socShg)
                cv.put("soc_shg_banking_linkage",  getData.creditProfile.socShgBankingLinkage)
                cv.put("soc_other_nbfc_micro",  getData.creditProfile.socOtherNbfcMicro)
                cv.put("soc_agri_pacs",  getData.creditProfile.socAgriPacs)
                cv.put("soc_informal_sources",  getData.creditProfile.socInformalSources)

                val updatedCount = db.update(
                    tblName, cv,
                    "member_id = " + getData.hhLivelihoodProfile.memberId,
                    null
                )
                if (updatedCount == 0) {
                    db.insert(tblName, null, cv)
                }
            }
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException1").d(e.message + "")
        }
    }

    private fun insertBusinessOrg(
        mContext: Context, dbName: String, tblName: String, memId: String,
        businessOrganization: BusinessOrganization
    ) {
        // The three nested groups map to the mem_of_*, act_type_* and need_mem_of_* columns.
        // getBusinessOrgData reads the two mixed-case need_Mem_Of_Others names with the same
        // spelling, and SQLite matches column names without regard to case.
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cv = ContentValues()
            cv.put("member_id", memId)

            cv.put("mem_of_bus_org", businessOrganization.memOfBusOrg)
            cv.put("mem_of_pg", businessOrganization.memInTypeOfBusOrg.memOfPg)
            cv.put("mem_of_pe_fpo", businessOrganization.memInTypeOfBusOrg.memOfPeFpo)
            cv.put("mem_of_local_grp", businessOrganization.memInTypeOfBusOrg.memOfLocalGrp)
            cv.put("mem_of_fig", businessOrganization.memInTypeOfBusOrg.memOfFig)
            cv.put("mem_of_agri_coop", businessOrganization.memInTypeOfBusOrg.memOfAgriCoOp)
            cv.put("mem_of_others", businessOrganization.memInTypeOfBusOrg.memOfOthers)
            cv.put("mem_of_others_edit", businessOrganization.memInTypeOfBusOrg.memOfOthersEdit)

            cv.put("act_type_marketing", businessOrganization.memAvailedActivityOfBusOrg.actTypeMarketing)
            cv.put("act_type_inputs", businessOrganization.memAvailedActivityOfBusOrg.actTypeInputs)
            cv.put("act_type_credit", businessOrganization.memAvailedActivityOfBusOrg.actTypeCredit)
            cv.put("act_type_others", businessOrganization.memAvailedActivityOfBusOrg.actTypeOthers)
            cv.put("act_type_others_edit", businessOrganization.memAvailedActivityOfBusOrg.actTypeOthersEdit)

            cv.put("need_mem_of_pg", businessOrganization.membershipNeeedInBusOrg.needMemOfPg)
            cv.put("need_mem_of_pe_fpo", businessOrganization.membershipNeeedInBusOrg.needMemOfPeFpo)
            cv.put("need_mem_of_local_grp", businessOrganization.membershipNeeedInBusOrg.needMemOfLocalGrp)
            cv.put("need_mem_of_fig", businessOrganization.membershipNeeedInBusOrg.needMemOfFig)
            cv.put("need_mem_of_agri_coop", businessOrganization.membershipNeeedInBusOrg.needMemOfAgriCoOp)
            cv.put("need_Mem_Of_Others", businessOrganization.membershipNeeedInBusOrg.needMemOfOthers)
            cv.put("need_Mem_Of_Others_Edit", businessOrganization.membershipNeeedInBusOrg.needMemOfOthersEdit)


            // Same update-then-insert as insertCreditProfile, keyed on memId: memId "12" gives
            // member_id = 12, and when no row matches, the inserted row carries only member_id and
            // these business-organization columns.
            val updatedCount = db.update(
                tblName, cv,
                "member_id = " + memId,
                null
            )
            if (updatedCount == 0) {
                db.insert(tblName, null, cv)
            }
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException2").d(e.message + "")
        }
    }

    private fun insertHhInvolved(
        mContext: Context, dbName: String, tblName: String, memId: String,
        hhInvolved: HhInvolved
    ) {
        // Writes five involvement flags and six amounts. hh_existing_total_income is stored
        // exactly as passed in; nothing here adds up the other amounts to derive it.
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cv = ContentValues()
            cv.put("member_id", memId)
            cv.put("hh_into_farming", hhInvolved.hhDoesFarming)
            cv.put("hh_into_other_farm_activities", hhInvolved.hhDoesOther)
            cv.put("hh_into_animal_husbandry", hhInvolved.hhDoesAH)
            cv.put("hh_into_ntfp", hhInvolved.hhDoesNTFP)
            cv.put("hh_into_me", hhInvolved.hhDoesMENonFarm)

            cv.put("hh_amt_crops_farming", hhInvolved.hhAmtFarming)
            cv.put(
                "hh_amt_other_farm_activities",
                hhInvolved.hhAmtOther
            )
            cv.put("hh_amt_animal_husbandry", hhInvolved.hhAmtAH)
            cv.put("hh_amt_ntfp", hhInvolved.hhAmtNTFP)
            cv.put("hh_amt_me", hhInvolved.hhAmtMENonFarm)
            cv.put(
                "hh_existing_total_income",
                hhInvolved.hhExistingTotalIncome
            )
            // The where clause places memId into the SQL text; a zero count from update leads to
            // the insert below.
            val updatedCount = db.update(
                tblName, cv,
                "member_id = " + memId,
                null
            )
            if (updatedCount == 0) {
                db.insert(tblName, null, cv)
            }
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException3").d(e.message + "")
        }
    }

    private fun insertAllHhInvolved(
        mContext: Context, dbName: String, tblName: String, memId: String,
        hhInvolved: ArrayList<HhInvolved>
    ) {
        // The first pass inserts when the member has no row; every later pass finds that row by
        // the same memId and updates it.
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for (getData in hhInvolved){
                val cv = ContentValues()
                cv.put("member_id", memId)
                cv.put("hh_into_farming", getData.hhDoesFarming)
                cv.put("hh_into_other_farm_activities", getData.hhDoesOther)
                cv.put("hh_into_animal_husbandry", getData.hhDoesAH)
                cv.put("hh_into_ntfp", getData.hhDoesNTFP)
                cv.put("hh_into_me", getData.hhDoesMENonFarm)

                cv.put("hh_amt_crops_farming", getData.hhAmtFarming)
                cv.put(
                    "hh_amt_other_farm_activities",
                    getData.hhAmtOther
                )
                cv.put("hh_amt_animal_husbandry", getData.hhAmtAH)
                cv.put("hh_amt_ntfp", getData.hhAmtNTFP)
                cv.put("hh_amt_me", getData.hhAmtMENonFarm)
                cv.put(
                    "hh_existing_total_income",
                    getData.hhExistingTotalIncome
                )
                val updatedCount = db.update(
                    tblName, cv,
                    "member_id = " + memId,
                    null
                )
                if (updatedCount == 0) {
                    db.insert(tblName, null, cv)
                }
            }
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException3").d(e.message + "")
        }
    }

    private fun insertCropsHousehold(
        mContext: Context, dbName: String, tblName: String, memId: String,
        farming: Farming
    ) {
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // Writes nine crop columns; crop_irr_src_others_edit holds the free text that goes
            // with the others choice, and getCropsHouseholdData reads it back with getString.
            val cv = ContentValues()
            cv.put("member_id", memId)
            cv.put("crop_num_cycles", farming.cropNumCycles)
            cv.put("crop_area_under_cultivation", farming.cropAreaUnderCultivation)

            cv.put("crop_irr_src_pond", farming.cropIrrSrcPond)
            cv.put("crop_irr_src_well", farming.cropIrrSrcWell)
            cv.put("crop_irr_src_canal", farming.cropIrrSrcCanal)
            cv.put("crop_irr_src_rainfed", farming.cropIrrSrcRainfed)
            cv.put("crop_irr_src_others", farming.cropIrrSrcOthers)
            cv.put("crop_irr_src_others_edit", farming.cropIrrSrcOthersEdit)
            cv.put(
                "crop_soil_test_done_recently",
                farming.cropSoilTestDoneRecent
            )
            // Same update-then-insert keyed on memId as the other section saves, so the member
            // keeps a single memLhProfile row.
            val updatedCount = db.update(
                tblName, cv,
                "member_id = " + memId,
                null
            )
            if (updatedCount == 0) {
                db.insert(tblName, null, cv)
            }
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException4").d(e.message + "")
        }
    }

    private fun insertAnimalHusbandry(
        mContext: Context, dbName: String, tblName: String, memId: String,
        animalHusbandry: AnimalHusbandry
    ) {
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // getAnimalHusbandryData reads all four of these columns back with getString.
            val cv = ContentValues()
            cv.put("member_id", memId)
            cv.put("ah_sup_infra_avl", animalHusbandry.ahSupInfraAvl)
            cv.put("ah_asset_condition", animalHusbandry.ahAssetCondition)
            cv.put("ah_med_sup_avl", animalHusbandry.ahMedSupAvl)
            cv.put("ah_supp_feed_avl", animalHusbandry.ahSuppFeedAvl)
            val updatedCount = db.update(
                tblName, cv,
                "member_id = " + memId,
                null
            )
            if (updatedCount == 0) {
                db.insert(tblName, null, cv)
            }
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException5").d(e.message + "")
        }
    }

    private fun insertSkillsMapping(
        mContext: Context, dbName: String, tblName: String, memId: String,
        skillsMapping: SkillsMapping
    ) {
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // typeOf, training_institute and training_year are always written here, while
            // getSkillsMappingData reads each of them only when the table has that column.
            val cv = ContentValues()
            cv.put("member_id", memId)
            cv.put("skill_pgm_undertaken", skillsMapping.skillPgmUndertaken)
            cv.put("remarks", skillsMapping.remarks)
            cv.put("typeOf", skillsMapping.typeOf)
            cv.put("training_institute", skillsMapping.training_institute)
            cv.put("training_year", skillsMapping.training_year)

            // No other section writes is_saved, so a row created by another section has no
            // is_saved value until this runs, and the is_saved = 1 and is_saved > 0 queries skip
            // such a row.
            cv.put("is_saved", skillsMapping.isSave)
            val updatedCount = db.update(
                tblName, cv,
                "member_id = " + memId,
                null
            )
            if (updatedCount == 0) {
                db.insert(tblName, null, cv)
            }
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException6").d(e.message + "")
        }
    }

    private fun insertCropsADA(
        mContext: Context, dbName: String, tblName: String, memId: String,
        profileDetail: ProfileDetail
    ) {
        // Builds one detail row from the domain, activity and activity-type ids and names plus the
        // per-domain answers; member_id comes from the memId argument, not from profileDetail.
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cv = ContentValues()
            cv.put("lh_domain", profileDetail.domainId)
            cv.put("activity_id", profileDetail.activityId)
            cv.put("activity", profileDetail.activity)
            cv.put("activity_type_id", profileDetail.activityTypeId)
            cv.put("activity_type", profileDetail.activityType)
            cv.put(
                "oth_farm_months_engaged",
                profileDetail.othFarmMonthsEngaged
            )
            cv.put("ah_livestock_qty", profileDetail.ahLivestockQty)
            cv.put(
                "ntfp_tools_equip_infra_avl",
                profileDetail.ntfpToolsEquipInfraAvl
            )
            cv.put("me_months_engaged", profileDetail.meMonthsEngaged)
            cv.put("member_id", memId)
            // A plain insert with no lookup for an existing row of the same activity, so each call
            // adds one row.
            db.insert(tblName, null, cv)
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException7").d(e.message + "")
        }
    }

    private fun insertAllCropsADA(
        mContext: Context, dbName: String, tblName: String,
        profileDetail: ArrayList<ProfileDetail>
    ) {
        // Takes member_id from each entry's memberId, unlike insertCropsADA, which uses an
        // explicit memId argument.
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for (getData in profileDetail) {
                val cv = ContentValues()
                cv.put("lh_domain", getData.domainId)
                cv.put("activity_id", getData.activityId)
                cv.put("activity", getData.activity)
                cv.put("activity_type_id", getData.activityTypeId)
                cv.put("activity_type", getData.activityType)
                cv.put(
                    "oth_farm_months_engaged",
                    getData.othFarmMonthsEngaged
                )
                cv.put("ah_livestock_qty", getData.ahLivestockQty)
                cv.put(
                    "ntfp_tools_equip_infra_avl",
                    getData.ntfpToolsEquipInfraAvl
                )
                cv.put("me_months_engaged", getData.meMonthsEngaged)
                cv.put("member_id", getData.memberId)
                db.insert(tblName, null, cv)
            }

            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException7").d(e.message + "")
        }
    }

    private fun insertCropsCST(
        mContext: Context, dbName: String, tblName: String, memId: String,
        profileDetailSupport: ProfileDetailSupport
    ) {
        // domainId, categoryId and supportId go into lh_domain, category_type_id and
        // support_type_id, the columns that deleteCropsCST and getProfileDetailSupportData filter
        // on.
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cv = ContentValues()
            cv.put("lh_domain", profileDetailSupport.domainId)
            cv.put("category_type_id", profileDetailSupport.categoryId)
            cv.put("support_type_id", profileDetailSupport.supportId)
            cv.put("category_type", profileDetailSupport.category)
            cv.put("support_type", profileDetailSupport.support)

            cv.put("member_id", memId)
            // A plain insert, so the same category and support saved twice for one member gives
            // two rows.
            db.insert(tblName, null, cv)
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException8").d(e.message + "")
        }
    }

    private fun insertAllCropsCST(
        mContext: Context, dbName: String, tblName: String,
        profileDetailSupport: ArrayList<ProfileDetailSupport>
    ) {
        try {
            // Each entry supplies its own member_id; an empty list opens and closes the database
            // without inserting.
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for (getData in profileDetailSupport) {
                val cv = ContentValues()
                cv.put("lh_domain", getData.domainId)
                cv.put("category_type_id", getData.categoryId)
                cv.put("support_type_id", getData.supportId)
                cv.put("category_type", getData.category)
                cv.put("support_type", getData.support)

                cv.put("member_id", getData.memberId)
                db.insert(tblName, null, cv)
            }
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException8").d(e.message + "")
        }
    }

    /**
     * Declared nullable, but getCreditProfileData always returns an object: a member with no row,
     * or a failed query, yields a default-constructed SaveCreditProfile.
     */
    fun getCreditProfile(
        context: Context,
        userDetails: UserDetails,
        memID: String
    ): SaveCreditProfile? {
        val util = DbUtil()
        return getCreditProfileData(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"), memID
        )
    }


    /**
     * As with getCreditProfile, the result is never null here; a member without a row gets a
     * default-constructed BusinessOrganization.
     */
    fun getBusinessOrg(
        context: Context,
        userDetails: UserDetails,
        memID: String
    ): BusinessOrganization? {
        val util = DbUtil()
        return getBusinessOrgData(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"), memID
        )
    }

    /**
     * Returns a default-constructed HhInvolved when the member has no row or the query fails.
     */
    fun getHhInvolved(
        context: Context,
        userDetails: UserDetails,
        memID: String
    ): HhInvolved? {
        val util = DbUtil()
        return getHhInvolvedData(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"), memID
        )
    }

    /**
     * Returns a default-constructed Farming when the member has no row or the query fails.
     */
    fun getCropsHousehold(
        context: Context,
        userDetails: UserDetails,
        memID: String
    ): Farming? {
        val util = DbUtil()
        return getCropsHouseholdData(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"), memID
        )
    }

    /**
     * Returns a default-constructed AnimalHusbandry when the member has no row or the query fails.
     */
    fun getAnimalHusbandry(
        context: Context,
        userDetails: UserDetails,
        memID: String
    ): AnimalHusbandry? {
        val util = DbUtil()
        return getAnimalHusbandryData(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"), memID
        )
    }

    /**
     * Returns the SkillsMapping type from offline.response, not the ui models SkillsMapping
     * imported at the top, which getSkillsMappingIsSave returns.
     */
    fun getSkillsMapping(
        context: Context,
        userDetails: UserDetails,
        memID: String
    ): com.brarevia.vprp.offline.response.SkillsMapping? {
        val util = DbUtil()
        return getSkillsMappingData(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"), memID
        )
    }

    /**
     * Returns a count, not a list: the number of memLhProfile rows stored for memID, which is 0
     * when there are none.
     */
    fun getAllSkillsMapping(
        context: Context,
        userDetails: UserDetails,
        memID: String
    ): Int {
        val util = DbUtil()
        return getAllSkillsMappingData(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"), memID
        )
    }

    /**
     * Reads only a row whose is_saved is exactly 1, so a member whose skills were saved with
     * another flag value gets a default object.
     */
    fun getSkillsMappingIsSave(
        context: Context,
        userDetails: UserDetails,
        memID: String
    ): SkillsMapping? {
        val util = DbUtil()
        return getSkillsMappingDataIsSave(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"), memID
        )
    }



    /**
     * Passes activityTypeId 0, which matches every activity type; domainID "0" widens the query
     * further to all of the member's rows in every domain.
     */
    fun getProfileDetail(
        context: Context,
        userDetails: UserDetails,
        domainID: String,
        memID: String,
    ): List<ProfileDetail>? {
        val util = DbUtil()
        return getProfileDetailData(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfileDetail", userDetails, "en"), domainID,memID,0
        )
    }
    /**
     * With domainID "2" and activityTypeId 4 the query matches lh_domain 2, activity_type_id 4 and
     * the member; activityTypeId 0 behaves like getProfileDetail. When domainID is "0",
     * activityTypeId is ignored.
     */
    fun getProfileDetailNew(
        context: Context,
        userDetails: UserDetails,
        domainID: String,
        memID: String,
        activityTypeId: Int
    ): List<ProfileDetail>? {
        val util = DbUtil()
        return getProfileDetailData(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfileDetail", userDetails, "en"), domainID,memID,activityTypeId
        )
    }

    /**
     * Support rows have no activity-type filter: domainID "0" returns all of the member's rows,
     * and any other value restricts them to that lh_domain.
     */
    fun getProfileDetailSupport(
        context: Context,
        userDetails: UserDetails,
        domainID: String,
        memID: String,
    ): List<ProfileDetailSupport>? {
        val util = DbUtil()
        return getProfileDetailSupportData(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfileDetailSupport", userDetails, "en"), domainID,memID
        )
    }

    private fun getCreditProfileData(
        mContext: Context,
        dbName: String,
        tblName: String,
        memId: String
    ): SaveCreditProfile {
        // The member id is bound as an argument here, while the update in insertCreditProfile
        // places it in the SQL text.
        val selectQuery =
            "SELECT * FROM " + tblName + " WHERE member_id = ?"
        val saveCreditProfile = SaveCreditProfile()
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            Timber.tag("queryUser").d("" + selectQuery)
            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            if (cursor != null) {
                // Only the first matching row is read; the section saves keep memLhProfile to one
                // row per member through update-then-insert.
                if (cursor.moveToFirst()) {
                    // These reads assume each column exists in the table; only the soc_* columns
                    // below are checked before reading.
                    saveCreditProfile.hhLivelihoodProfile.lhProfileId =
                        cursor.getInt(cursor.getColumnIndex("lh_profile_id"))
                    saveCreditProfile.hhLivelihoodProfile.clfCode =
                        cursor.getString(cursor.getColumnIndex("clf_code"))
                    saveCreditProfile.hhLivelihoodProfile.clfId =
                        cursor.getInt(cursor.getColumnIndex("clf_id"))
                    saveCreditProfile.hhLivelihoodProfile.gpCode =
                        cursor.getString(cursor.getColumnIndex("gp_code"))
                    saveCreditProfile.hhLivelihoodProfile.gpId =
                        cursor.getInt(cursor.getColumnIndex("gp_id"))
                    saveCreditProfile.hhLivelihoodProfile.memberCode =
                        cursor.getString(cursor.getColumnIndex("member_code"))
                    saveCreditProfile.hhLivelihoodProfile.memberId =
                        cursor.getInt(cursor.getColumnIndex("member_id"))
                    saveCreditProfile.hhLivelihoodProfile.shgCode =
                        cursor.getString(cursor.getColumnIndex("shg_code"))
                    saveCreditProfile.hhLivelihoodProfile.shgId =
                        cursor.getInt(cursor.getColumnIndex("shg_id"))
                    saveCreditProfile.hhLivelihoodProfile.villageCode =
                        cursor.getString(cursor.getColumnIndex("village_code"))
                    saveCreditProfile.hhLivelihoodProfile.villageId =
                        cursor.getInt(cursor.getColumnIndex("village_id"))
                    saveCreditProfile.hhLivelihoodProfile.voCode =
                        cursor.getString(cursor.getColumnIndex("vo_code"))
                    saveCreditProfile.hhLivelihoodProfile.voId =
                        cursor.getInt(cursor.getColumnIndex("vo_id"))
                    saveCreditProfile.hhLivelihoodProfile.vprpMonthYear =
                        cursor.getString(cursor.getColumnIndex("vprp_month_year"))

                    saveCreditProfile.creditProfile.availedCreditRange =
                        cursor.getInt(cursor.getColumnIndex("availed_credit_range"))
                    // The average interest rate is read as a float, so a fractional rate is kept;
                    // the other credit answers are read as integers.
                    saveCreditProfile.creditProfile.avgAnnualIntRate =
                        cursor.getFloat(cursor.getColumnIndex("avg_annual_int_rate"))
                    saveCreditProfile.creditProfile.loansAvailed =
                        cursor.getInt(cursor.getColumnIndex("loans_availed"))
                    saveCreditProfile.creditProfile.numLoansAvailed =
                        cursor.getInt(cursor.getColumnIndex("num_loans_availed"))

                    saveCreditProfile.creditProfile.sourceOfCredit.sourceOfCreditFi =
                        cursor.getInt(cursor.getColumnIndex("source_of_credit_fi"))
                    saveCreditProfile.creditProfile.sourceOfCredit.sourceOfCreditInformalSources =
                        cursor.getInt(cursor.getColumnIndex("source_of_credit_informal_sources"))
                    saveCreditProfile.creditProfile.sourceOfCredit.sourceOfCreditPacs =
                        cursor.getInt(cursor.getColumnIndex("source_of_credit_pacs"))
                    saveCreditProfile.creditProfile.sourceOfCredit.sourceOfCreditShg =
                        cursor.getInt(cursor.getColumnIndex("source_of_credit_shg"))
                    saveCreditProfile.creditProfile.sourceOfCredit.sourceOfCreditShgBankLinkage =
                        cursor.getInt(cursor.getColumnIndex("source_of_credit_shg_bank_linkage"))

                    saveCreditProfile.creditProfile.typeOfActivity.loansAvailedForLhActivity1 =
                        cursor.getInt(cursor.getColumnIndex("loans_availed_for_lh_activity_1"))
                    saveCreditProfile.creditProfile.typeOfActivity.loansAvailedForLhActivity2 =
                        cursor.getInt(cursor.getColumnIndex("loans_availed_for_lh_activity_2"))
                    saveCreditProfile.creditProfile.typeOfActivity.loansAvailedForLhActivity3 =
                        cursor.getInt(cursor.getColumnIndex("loans_availed_for_lh_activity_3"))
                    saveCreditProfile.creditProfile.typeOfActivity.loansAvailedForLhActivity4 =
                        cursor.getInt(cursor.getColumnIndex("loans_availed_for_lh_activity_4"))
                    saveCreditProfile.creditProfile.typeOfActivity.loansAvailedForLhActivity5 =
                        cursor.getInt(cursor.getColumnIndex("loans_availed_for_lh_activity_5"))
                    saveCreditProfile.creditProfile.typeOfActivity.loansAvailedForLhActivityOther =
                        cursor.getInt(cursor.getColumnIndex("loans_availed_for_lh_activity_others"))
                    saveCreditProfile.creditProfile.typeOfActivity.loansAvailedForLhActivityOtherEdit =
                        cursor.getString(cursor.getColumnIndex("loans_availed_for_lh_activity_others_edit"))

                    // Missing or NULL columns read as 0.
                    val socShgIndex = cursor.getColumnIndex("soc_shg")
                    saveCreditProfile.creditProfile.socShg = if (socShgIndex != -1 && !cursor.isNull(socShgIndex)) {
                        cursor.getInt(socShgIndex)
                    } else 0

                    val socShgBankingLinkageIndex = cursor.getColumnIndex("soc_shg_banking_linkage")
                    saveCreditProfile.creditProfile.socShgBankingLinkage = if (socShgBankingLinkageIndex != -1 && !cursor.isNull(socShgBankingLinkageIndex)) {
                        cursor.getInt(socShgBankingLinkageIndex)
                    } else 0

                    val socOtherNbfcMicroIndex = cursor.getColumnIndex("soc_other_nbfc_micro")
                    saveCreditProfile.creditProfile.socOtherNbfcMicro = if (socOtherNbfcMicroIndex != -1 && !cursor.isNull(socOtherNbfcMicroIndex)) {
                        cursor.getInt(socOtherNbfcMicroIndex)
                    } else 0

                    val socAgriPacsIndex = cursor.getColumnIndex("soc_agri_pacs")
                    saveCreditProfile.creditProfile.socAgriPacs = if (socAgriPacsIndex != -1 && !cursor.isNull(socAgriPacsIndex)) {
                        cursor.getInt(socAgriPacsIndex)
                    } else 0

                    val socInformalSourcesIndex = cursor.getColumnIndex("soc_informal_sources")
                    saveCreditProfile.creditProfile.socInformalSources = if (socInformalSourcesIndex != -1 && !cursor.isNull(socInformalSourcesIndex)) {
                        cursor.getInt(socInformalSourcesIndex)
                    } else 0


                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException9").d(e.message + "")
        }

        // With no matching row, or after a SQLException, the object still holds its constructor
        // defaults.
        return saveCreditProfile
    }

    private fun getBusinessOrgData(
        mContext: Context,
        dbName: String,
        tblName: String,
        memId: String
    ): BusinessOrganization {
        val selectQuery =
            "SELECT * FROM " + tblName + " WHERE member_id = ?"
        val businessOrganization =
            BusinessOrganization()
        try {
            val db =
                mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            Timber.tag("queryUser").d("" + selectQuery)
            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            if (cursor != null) {
                // Only the first matching row is read. The free-text edit fields are read with
                // getString and every other answer with getInt.
                if (cursor.moveToFirst()) {
                    businessOrganization.memOfBusOrg =
                        cursor.getInt(cursor.getColumnIndex("mem_of_bus_org"))

                    businessOrganization.memInTypeOfBusOrg.memOfPg =
                        cursor.getInt(cursor.getColumnIndex("mem_of_pg"))
                    businessOrganization.memInTypeOfBusOrg.memOfPeFpo =
                        cursor.getInt(cursor.getColumnIndex("mem_of_pe_fpo"))
                    businessOrganization.memInTypeOfBusOrg.memOfLocalGrp =
                        cursor.getInt(cursor.getColumnIndex("mem_of_local_grp"))
                    businessOrganization.memInTypeOfBusOrg.memOfFig =
                        cursor.getInt(cursor.getColumnIndex("mem_of_fig"))
                    businessOrganization.memInTypeOfBusOrg.memOfAgriCoOp =
                        cursor.getInt(cursor.getColumnIndex("mem_of_agri_coop"))
                    businessOrganization.memInTypeOfBusOrg.memOfOthers =
                        cursor.getInt(cursor.getColumnIndex("mem_of_others"))
                    businessOrganization.memInTypeOfBusOrg.memOfOthersEdit =
                        cursor.getString(cursor.getColumnIndex("mem_of_others_edit"))

                    businessOrganization.memAvailedActivityOfBusOrg.actTypeMarketing =
                        cursor.getInt(cursor.getColumnIndex("act_type_marketing"))
                    businessOrganization.memAvailedActivityOfBusOrg.actTypeInputs =
                        cursor.getInt(cursor.getColumnIndex("act_type_inputs"))
                    businessOrganization.memAvailedActivityOfBusOrg.actTypeCredit =
                        cursor.getInt(cursor.getColumnIndex("act_type_credit"))
                    businessOrganization.memAvailedActivityOfBusOrg.actTypeOthers =
                        cursor.getInt(cursor.getColumnIndex("act_type_others"))
                    businessOrganization.memAvailedActivityOfBusOrg.actTypeOthersEdit =
                        cursor.getString(cursor.getColumnIndex("act_type_others_edit"))

                    businessOrganization.membershipNeeedInBusOrg.needMemOfPg =
                        cursor.getInt(cursor.getColumnIndex("need_mem_of_pg"))
                    businessOrganization.membershipNeeedInBusOrg.needMemOfPeFpo =
                        cursor.getInt(cursor.getColumnIndex("need_mem_of_pe_fpo"))
                    businessOrganization.membershipNeeedInBusOrg.needMemOfLocalGrp =
                        cursor.getInt(cursor.getColumnIndex("need_mem_of_local_grp"))
                    businessOrganization.membershipNeeedInBusOrg.needMemOfFig =
                        cursor.getInt(cursor.getColumnIndex("need_mem_of_fig"))
                    businessOrganization.membershipNeeedInBusOrg.needMemOfAgriCoOp =
                        cursor.getInt(cursor.getColumnIndex("need_mem_of_agri_coop"))
                    businessOrganization.membershipNeeedInBusOrg.needMemOfOthers =
                        cursor.getInt(cursor.getColumnIndex("need_Mem_Of_Others"))
                    businessOrganization.membershipNeeedInBusOrg.needMemOfOthersEdit =
                        cursor.getString(cursor.getColumnIndex("need_Mem_Of_Others_Edit"))
                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException10").d(e.message + "")
        }

        // A member without a row, or a failed query, returns the default BusinessOrganization.
        return businessOrganization
    }

    private fun getHhInvolvedData(
        mContext: Context,
        dbName: String,
        tblName: String,
        memId: String
    ): HhInvolved {
        val selectQuery =
            "SELECT * FROM " + tblName + " WHERE member_id = ?"
        val hhInvolved = HhInvolved()
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            Timber.tag("queryUser").d("" + selectQuery)
            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            if (cursor != null) {
                // The five involvement flags are read without a column check, so they must exist
                // in the table.
                if (cursor.moveToFirst()) {
                    hhInvolved.hhDoesFarming =
                        cursor.getInt(cursor.getColumnIndex("hh_into_farming"))
                    hhInvolved.hhDoesOther =
                        cursor.getInt(cursor.getColumnIndex("hh_into_other_farm_activities"))
                    hhInvolved.hhDoesAH =
                        cursor.getInt(cursor.getColumnIndex("hh_into_animal_husbandry"))
                    hhInvolved.hhDoesNTFP =
                        cursor.getInt(cursor.getColumnIndex("hh_into_ntfp"))
                    hhInvolved.hhDoesMENonFarm = cursor.getInt(cursor.getColumnIndex("hh_into_me"))

                    // Each of the six amount columns is read only when the table has it, so a
                    // table without one leaves that HhInvolved default in place. A NULL value is
                    // not checked for here, unlike in getAllLHProfileList.
                    if (cursor.getColumnIndex("hh_amt_crops_farming") != -1)
                        hhInvolved.hhAmtFarming =
                            cursor.getInt(cursor.getColumnIndex("hh_amt_crops_farming"))

                    if (cursor.getColumnIndex("hh_amt_other_farm_activities") != -1)
                        hhInvolved.hhAmtOther =
                            cursor.getInt(cursor.getColumnIndex("hh_amt_other_farm_activities"))

                    if (cursor.getColumnIndex("hh_amt_animal_husbandry") != -1)
                        hhInvolved.hhAmtAH =
                            cursor.getInt(cursor.getColumnIndex("hh_amt_animal_husbandry"))
                    if (cursor.getColumnIndex("hh_amt_ntfp") != -1)
                        hhInvolved.hhAmtNTFP = cursor.getInt(cursor.getColumnIndex("hh_amt_ntfp"))

                    if (cursor.getColumnIndex("hh_amt_me") != -1)
                        hhInvolved.hhAmtMENonFarm = cursor.getInt(cursor.getColumnIndex("hh_amt_me"))

                    if (cursor.getColumnIndex("hh_existing_total_income") != -1)
                        hhInvolved.hhExistingTotalIncome =
                            cursor.getInt(cursor.getColumnIndex("hh_existing_total_income"))

                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException11").d(e.message + "")
        }

        return hhInvolved
    }

    private fun getCropsHouseholdData(
        mContext: Context,
        dbName: String,
        tblName: String,
        memId: String
    ): Farming {
        val selectQuery =
            "SELECT * FROM " + tblName + " WHERE member_id = ?"
        val farming = Farming()
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            Timber.tag("queryUser").d("" + selectQuery)
            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            if (cursor != null) {
                // Only the first matching row is read; the crop answers are integers except the
                // cultivated area, which is read as a double.
                if (cursor.moveToFirst()) {
                    farming.cropNumCycles =
                        cursor.getInt(cursor.getColumnIndex("crop_num_cycles"))
                    farming.cropAreaUnderCultivation =
                        cursor.getDouble(cursor.getColumnIndex("crop_area_under_cultivation"))

                    farming.cropIrrSrcPond =
                        cursor.getInt(cursor.getColumnIndex("crop_irr_src_pond"))
                    farming.cropIrrSrcWell =
                        cursor.getInt(cursor.getColumnIndex("crop_irr_src_well"))
                    farming.cropIrrSrcCanal =
                        cursor.getInt(cursor.getColumnIndex("crop_irr_src_canal"))
                    farming.cropIrrSrcRainfed =
                        cursor.getInt(cursor.getColumnIndex("crop_irr_src_rainfed"))
                    farming.cropIrrSrcOthers =
                        cursor.getInt(cursor.getColumnIndex("crop_irr_src_others"))
                    farming.cropIrrSrcOthersEdit =
                        cursor.getString(cursor.getColumnIndex("crop_irr_src_others_edit"))
                    farming.cropSoilTestDoneRecent =
                        cursor.getInt(cursor.getColumnIndex("crop_soil_test_done_recently"))
                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException12").d(e.message + "")
        }

        return farming
    }

    private fun getAnimalHusbandryData(
        mContext: Context,
        dbName: String,
        tblName: String,
        memId: String
    ): AnimalHusbandry {
        val selectQuery =
            "SELECT * FROM " + tblName + " WHERE member_id = ?"
        val animalHusbandry = AnimalHusbandry()
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            Timber.tag("queryUser").d("" + selectQuery)
            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            if (cursor != null) {
                // All four answers are read as strings, matching how getAllLHProfileList passes
                // them on unchanged.
                if (cursor.moveToFirst()) {
                    animalHusbandry.ahSupInfraAvl =
                        cursor.getString(cursor.getColumnIndex("ah_sup_infra_avl"))
                    animalHusbandry.ahAssetCondition =
                        cursor.getString(cursor.getColumnIndex("ah_asset_condition"))
                    animalHusbandry.ahMedSupAvl =
                        cursor.getString(cursor.getColumnIndex("ah_med_sup_avl"))
                    animalHusbandry.ahSuppFeedAvl =
                        cursor.getString(cursor.getColumnIndex("ah_supp_feed_avl"))
                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException13").d(e.message + "")
        }

        return animalHusbandry
    }

    private fun getSkillsMappingData(
        mContext: Context,
        dbName: String,
        tblName: String,
        memId: String
    ): com.brarevia.vprp.offline.response.SkillsMapping {
        val selectQuery =
            "SELECT * FROM " + tblName + " WHERE member_id = ?"
        // Built with remarks = null, so a member without a row gets null remarks along with the
        // other defaults.
        val skillsMapping = com.brarevia.vprp.offline.response.SkillsMapping(remarks = null)
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            Timber.tag("queryUser").d("" + selectQuery)
            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    skillsMapping.skillPgmUndertaken =
                        cursor.getString(cursor.getColumnIndex("skill_pgm_undertaken"))
                    skillsMapping.remarks = cursor.getString(cursor.getColumnIndex("remarks"))

                    // typeOf, training_institute and training_year are each read only when the
                    // table has that column; otherwise the object keeps its default for that
                    // field.
                    if (cursor.getColumnIndex("typeOf") != -1)
                        skillsMapping.typeOf = cursor.getString(cursor.getColumnIndex("typeOf"))

                    if (cursor.getColumnIndex("training_institute") != -1)
                        skillsMapping.training_institute =
                            cursor.getString(cursor.getColumnIndex("training_institute"))


                    if (cursor.getColumnIndex("training_year") != -1)
                        skillsMapping.training_year =
                            cursor.getString(cursor.getColumnIndex("training_year"))

                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException14").d(e.message + "")
        }

        return skillsMapping
    }

    private fun getAllSkillsMappingData(
        mContext: Context,
        dbName: String,
        tblName: String,
        memId: String,
    ): Int {
        val selectQuery =
            "SELECT * FROM " + tblName + " WHERE member_id = ?"
        val skillsMapping = ArrayList<SkillsMapping>()
        val saveSkillsMapping = SkillsMapping()
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // The member id is bound as an argument; the cursor is walked by the loop below.
            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            Timber.tag("queryUser").d("" + selectQuery)
            // The first pass moves to the first row and each later pass reads the row reached by
            // moveToNext; the same object is added once per row, so the result is the row count
            // for the member, and 0 when no row matches.
            do {
                if (cursor != null) {
                    // position >= 0 holds on every pass after the first, so moveToFirst runs once.
                    // On an empty cursor it returns false, nothing is added, and moveToNext also
                    // returns false, so the loop ends with an empty list.
                    if (cursor.position >= 0 || cursor.moveToFirst()) {
                        saveSkillsMapping.skillPgmUndertaken =
                            cursor.getString(cursor.getColumnIndex("skill_pgm_undertaken"))
                        saveSkillsMapping.remarks = cursor.getString(cursor.getColumnIndex("remarks"))

                        skillsMapping.add(saveSkillsMapping)
                    }
                }
            } while (cursor.moveToNext())

            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException14").d(e.message + "")
        }

        // Two stored rows for the member give 2; the list contents are not returned, only their
        // count.
        return skillsMapping.size
    }

    private fun getSkillsMappingDataIsSave(
        mContext: Context,
        dbName: String,
        tblName: String,
        memId: String
    ): SkillsMapping {
        // is_saved=1 excludes rows holding 0, NULL or any other value; a row with is_saved 2
        // counts in getLhProfileIsExistCount, which tests is_saved > 0, but not here.
        val selectQuery =
            "SELECT * FROM " + tblName + " WHERE member_id = ? AND is_saved=1"
        val skillsMapping = SkillsMapping()
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            Timber.tag("queryUser").d("" + selectQuery)
            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            if (cursor != null) {
                // Only skill_pgm_undertaken and remarks are copied; typeOf and the training fields
                // are left at their defaults.
                if (cursor.moveToFirst()) {
                    skillsMapping.skillPgmUndertaken =
                        cursor.getString(cursor.getColumnIndex("skill_pgm_undertaken"))
                    skillsMapping.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException14").d(e.message + "")
        }

        return skillsMapping
    }


    // domainId "0" selects every domain of the member; activityTypeId 0 means any activity type.
    private fun getProfileDetailData(
        mContext: Context,
        dbName: String,
        tblName: String,
        domainId: String,
        memberId: String,
        activityTypeId: Int,
    ): List<ProfileDetail> {
        val profileDetails = java.util.ArrayList<ProfileDetail>()

        val selectQuery: String
        val selectionArgs: Array<String>
        // Example: domainId "3", activityTypeId 5, memberId "12" binds ["3", "5", "12"] to the
        // three-condition query, while activityTypeId 0 with domain "3" binds ["3", "12"]. The
        // query text and the argument array are chosen by the same condition, so their placeholder
        // counts always match.
        if (domainId == "0") {
            selectQuery = "SELECT * FROM " + tblName + " WHERE member_id = ?"
            selectionArgs = arrayOf(memberId)
        } else {

            selectQuery =
                if(activityTypeId!=0){
                    "SELECT * FROM " + tblName + " WHERE lh_domain = ? and activity_type_id = ? and member_id = ?"
                } else{
                    "SELECT * FROM " + tblName + " WHERE lh_domain = ? and member_id = ?"
                }
            selectionArgs =
                if (activityTypeId != 0) arrayOf(domainId, activityTypeId.toString(), memberId)
                else arrayOf(domainId, memberId)
        }


        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            Timber.tag("queryMaster").d("" + selectQuery)
            val cursor = db.rawQuery(selectQuery, selectionArgs)
            if (cursor != null) {
                // A fresh ProfileDetail is built per row, so the list holds one separate object
                // per matching row in cursor order; no match gives an empty list, never null.
                if ((cursor.getCount() > 0)) {
                    if (cursor.moveToFirst()) {
                        do {
                            val profileDetail = ProfileDetail()
                            profileDetail.domainId =
                                cursor.getInt(cursor.getColumnIndex("lh_domain"))
                            profileDetail.activityId =
                                cursor.getInt(cursor.getColumnIndex("activity_id"))
                            profileDetail.activity =
                                cursor.getString(cursor.getColumnIndex("activity"))
                            profileDetail.activityTypeId =
                                cursor.getInt(cursor.getColumnIndex("activity_type_id"))
                            profileDetail.activityType =
                                cursor.getString(cursor.getColumnIndex("activity_type"))
                            profileDetail.othFarmMonthsEngaged =
                                cursor.getString(cursor.getColumnIndex("oth_farm_months_engaged"))
                            profileDetail.ahLivestockQty =
                                cursor.getInt(cursor.getColumnIndex("ah_livestock_qty"))
                            profileDetail.ntfpToolsEquipInfraAvl =
                                cursor.getString(
                                    cursor.getColumnIndex("ntfp_tools_equip_infra_avl"))
                            profileDetail.meMonthsEngaged =
                                cursor.getString(cursor.getColumnIndex("me_months_engaged"))
                            profileDetails.add(profileDetail)
                        } while (cursor.moveToNext())
                    }
                }
            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException15").d(e.message + "")
        }

        return profileDetails
    }

    /**
     * Unlike the private overload, this one takes its table name from the caller, filters by
     * member only, and also returns the lh_profile_detail_id and lh_profile_id columns.
     * getAllLHProfileList calls it with the literal table name mem_lh_profile_detail.
     */
    fun getProfileDetailData(
        context: Context,
        dbName: String,
        tblName: String,
        memId: String
    ): List<GetProfileDetail> {
        val profileDetails = java.util.ArrayList<GetProfileDetail>()


        val selectQuery: String = "SELECT * FROM " + tblName + " WHERE member_id = ?"

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cursor = db.rawQuery(selectQuery, arrayOf(memId))
            if (cursor != null) {
                if ((cursor.getCount() > 0)) {
                    if (cursor.moveToFirst()) {
                        do {
                            // One GetProfileDetail per row; a member with no rows, or a failed
                            // query, gives an empty list.
                            val profileDetail = GetProfileDetail()
                            profileDetail.lhProfileDetailId =
                                cursor.getInt(cursor.getColumnIndex("lh_profile_detail_id"))
                            profileDetail.lhProfileId =
                                cursor.getInt(cursor.getColumnIndex("lh_profile_id"))
                            profileDetail.domainId =
                                cursor.getInt(cursor.getColumnIndex("lh_domain"))
                            profileDetail.activityId =
                                cursor.getInt(cursor.getColumnIndex("activity_id"))
                            profileDetail.activity =
                                cursor.getString(cursor.getColumnIndex("activity"))
                            profileDetail.activityTypeId =
                                cursor.getInt(cursor.getColumnIndex("activity_type_id"))
                            profileDetail.activityType =
                                cursor.getString(cursor.getColumnIndex("activity_type"))
                            profileDetail.othFarmMonthsEngaged =
                                cursor.getString(cursor.getColumnIndex("oth_farm_months_engaged"))
                            profileDetail.ahLivestockQty =
                                cursor.getInt(cursor.getColumnIndex("ah_livestock_qty"))
                            profileDetail.ntfpToolsEquipInfraAvl =
                                cursor.getString(
                                    cursor.getColumnIndex("ntfp_tools_equip_infra_avl"))
                            profileDetail.meMonthsEngaged =
                                cursor.getString(cursor.getColumnIndex("me_months_engaged"))
                            profileDetails.add(profileDetail)
                        } while (cursor.moveToNext())
                    }
                }
            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException16").d(e.message + "")
        }

        return profileDetails
    }




    private fun getProfileDetailSupportData(
        mContext: Context,
        dbName: String,
        tblName: String,
        domainId: String,
        memberId: String,
    ): List<ProfileDetailSupport> {
        val profileDetailSupports = java.util.ArrayList<ProfileDetailSupport>()

        val selectQuery: String
        val selectionArgs: Array<String>
        // domainId "0" returns every support row of the member; otherwise domain "3" and member
        // "12" bind ["3", "12"] to the two-condition query.
        if (domainId == "0") {
            selectQuery = "SELECT * FROM " + tblName + " WHERE member_id = ?"
            selectionArgs = arrayOf(memberId)
        } else {
            selectQuery =
                "SELECT * FROM " + tblName + " WHERE lh_domain = ? and member_id = ?"
            selectionArgs = arrayOf(domainId, memberId)
        }
        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            Timber.tag("queryMaster").d("" + selectQuery)
            val cursor = db.rawQuery(selectQuery, selectionArgs)
            if (cursor != null) {
                if ((cursor.getCount() > 0)) {
                    if (cursor.moveToFirst()) {
                        do {
                            // A new ProfileDetailSupport per row, holding the domain, category and
                            // support ids and their names; the table's own id columns are not
                            // read.
                            val profileDetailSupport = ProfileDetailSupport()
                            profileDetailSupport.domainId =
                                cursor.getInt(cursor.getColumnIndex("lh_domain"))
                            profileDetailSupport.categoryId =
                                cursor.getInt(cursor.getColumnIndex("category_type_id"))
                            profileDetailSupport.supportId =
                                cursor.getInt(cursor.getColumnIndex("support_type_id"))
                            profileDetailSupport.category =
                                cursor.getString(cursor.getColumnIndex("category_type"))
                            profileDetailSupport.support =
                                cursor.getString(cursor.getColumnIndex("support_type"))
                            profileDetailSupports.add(profileDetailSupport)
                        } while (cursor.moveToNext())
                    }
                }
            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException17").d(e.message + "")
        }

        return profileDetailSupports
    }

    private fun getProfileDetailSupportData(
        mContext: Context,
        dbName: String,
        tblName: String,
        memberId: String
    ): List<GetProfileDetailSupport> {
        // Member-only overload returning GetProfileDetailSupport, which also carries
        // lh_profile_detail_support_id, lh_profile_id and lh_profile_detail_id;
        // getAllLHProfileList calls it with the literal table name.
        val profileDetailSupports = java.util.ArrayList<GetProfileDetailSupport>()

        val selectQuery: String =
            "SELECT * FROM " + tblName + " WHERE member_id = ?"

        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cursor = db.rawQuery(selectQuery, arrayOf(memberId))
            if (cursor != null) {
                if ((cursor.getCount() > 0)) {
                    if (cursor.moveToFirst()) {
                        do {
                            val profileDetailSupport = GetProfileDetailSupport()
                            profileDetailSupport.lhProfileDetailSupportId =
                                cursor.getInt(
                                    cursor.getColumnIndex("lh_profile_detail_support_id")
                                )
                            profileDetailSupport.lhProfileId =
                                cursor.getInt(cursor.getColumnIndex("lh_profile_id"))
                            profileDetailSupport.lhProfileDetailId =
                                cursor.getInt(cursor.getColumnIndex("lh_profile_detail_id"))
                            profileDetailSupport.domainId =
                                cursor.getInt(cursor.getColumnIndex("lh_domain"))
                            profileDetailSupport.categoryId =
                                cursor.getInt(cursor.getColumnIndex("category_type_id"))
                            profileDetailSupport.supportId =
                                cursor.getInt(cursor.getColumnIndex("support_type_id"))
                            profileDetailSupport.category =
                                cursor.getString(cursor.getColumnIndex("category_type"))
                            profileDetailSupport.support =
                                cursor.getString(cursor.getColumnIndex("support_type"))
                            profileDetailSupports.add(profileDetailSupport)
                        } while (cursor.moveToNext())
                    }
                }
            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException18").d(e.message + "")
        }

        return profileDetailSupports
    }

    fun getLhProfileIsSaved(
        context: Context,
        userDetails: UserDetails,
        memId: Int
    ): Int {

        val util = DbUtil()
        val dbName: String = util.getDatabaseName(
            "userData",
            userDetails
        )
        val tblName = util.getTableName(
            "memLhProfile",
            userDetails,
            "en"
        )

        // memId is an Int placed straight into the SQL, so 12 gives WHERE member_id = 12. The
        // result is is_saved from the first matching row, or 0 when no row matches or the query
        // fails.
        val selectQuery = "SELECT is_saved FROM " + tblName + " WHERE " +
                "member_id = " + memId
        var is_saved = 0
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(selectQuery, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    is_saved = cursor.getInt(cursor.getColumnIndex("is_saved"))
                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException19").d(e.message + "")
        }

        return is_saved
    }

    // memId is a comma-separated list of member ids.
    fun getLhProfileIsAllProfileSaved(context: Context, userDetails: UserDetails, memId: String): List<Int> {
        // Resolves the same database and memLhProfile table as getLhProfileIsSaved, but reads the
        // flag for several members at once.
        val util = DbUtil()
        val dbName: String = util.getDatabaseName(
            "userData",
            userDetails
        )
        val tblName = util.getTableName(
            "memLhProfile",
            userDetails,
            "en"
        )

        // memId "4,7,9" gives member_id IN (4,7,9). The result has one entry per matching row, so
        // members without a row add nothing and the list can be shorter than the number of ids;
        // the entries are not tagged with their member.
        val selectQuery = "SELECT is_saved FROM " + tblName + " WHERE " +
                "member_id IN " + "($memId)"
        val detailIsSaveList = arrayListOf<Int>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(selectQuery, null)
            if (cursor != null) {
                // A fresh cursor sits before the first row, so the first moveToNext lands on row 0
                // and an empty cursor gives an empty list.
                while (cursor.moveToNext()){
                    detailIsSaveList.add(cursor.getInt(cursor.getColumnIndex("is_saved")))
                }
                cursor.close()
            }
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException19").d(e.message + "")
        }

        return detailIsSaveList
    }

    /**
     * Queries every row of memLhProfile, with no SHG or member condition, and maps each row to a
     * Members object.
     */
    fun getAllMemberList(

        context: Context,
        userDetails: UserDetails
    ): List<Members> {

        val util = DbUtil()
        return getAllMemberData(
            context,
            util.getDatabaseName("userData", userDetails),
            "SELECT * FROM " + util.getTableName("memLhProfile", userDetails, "en") + " ", userDetails
        )
    }

    private fun getAllMemberData(
        mContext: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails?
    ): List<Members> {
        val dt: MutableList<Members> = java.util.ArrayList<Members>()
        var cursor: Cursor? = null

        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val saveLivelihoodProfileDao: LHProfileDao = LHProfileDao()
            // The query string is run exactly as given, with no bound arguments.
            cursor = db.rawQuery(query, null)

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val detail = Members()
                        // Only the id and the SHG id are copied; a column the table lacks leaves
                        // its field at the default, but one entry is still added per row.
                        if (cursor.getColumnIndex("id") != -1){
                            detail.id = cursor.getString(cursor.getColumnIndex("id"))
                        }
                        if (cursor.getColumnIndex("shg_id") != -1){
                            detail.memOrgId = cursor.getString(cursor.getColumnIndex("shg_id"))
                        }
                        dt.add(detail)
                    } while (cursor.moveToNext())
                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLExpMemberData").d(e.message + "")
        }

        return dt
    }


    fun getLhProfileIsExist(
        context: Context,
        userDetails: UserDetails,
        memId: Int
    ): Int {

        val util = DbUtil()
        val dbName: String = util.getDatabaseName(
            "userData",
            userDetails
        )
        val tblName = util.getTableName(
            "memLhProfile",
            userDetails,
            "en"
        )

        // shg_code is written only by the credit-profile saves, so a row first created by another
        // section, such as saveBusinessOrg, does not count until the credit profile is saved.
        // memId 12 gives member_id = 12 in the SQL text.
        val selectQuery =
            "SELECT * FROM $tblName WHERE member_id = ${memId} AND shg_code IS NOT NULL"
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(selectQuery, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Returns 1 as soon as a matching row exists; without one the method falls
                    // through to return 0.
                    return 1
                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException19").d(e.message + "")
        }
        return 0;
    }


    fun getLhProfileIsExistCount(
        context: Context,
        userDetails: UserDetails,
        shgId: String
    ): Int {

        val util = DbUtil()
        val dbName: String = util.getDatabaseName(
            "userData",
            userDetails
        )
        val tblName = util.getTableName(
            "memLhProfile",
            userDetails,
            "en"
        )

        // shgId is placed into the SQL as given, so "5" gives shg_id = 5. The result is the number
        // of that SHG's rows whose is_saved is above 0; rows with NULL or 0 are not counted.
        val selectQuery =
            "SELECT * FROM $tblName WHERE shg_id = ${shgId} AND is_saved > 0"
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(selectQuery, null)
            if (cursor != null) {
                // moveToFirst fails on an empty result, so no match reaches the final return of 0
                // instead of a count.
                if (cursor.moveToFirst()) {
                    return cursor.count
                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException19").d(e.message + "")
        }
        return 0;
    }

    /**
     * Returns a profile for every memLhProfile row of the SHG; the query applies no is_saved
     * condition.
     */
    fun getAllSavedLHProfileList(
        context: Context,
        userDetails: UserDetails,
        shgId: String
    ): List<SaveLivelihoodProfile> {
        val util = DbUtil()
        return getAllLHProfileList(
            context,
            util.getDatabaseName("userData", userDetails),
            util.getTableName("memLhProfile", userDetails, "en"),
            shgId
        )
    }

    // Builds one full livelihood profile per member row of the SHG.
    private fun getAllLHProfileList(
        mContext: Context,
        dbName: String,
        tblName: String,
        shgId: String
    ): List<SaveLivelihoodProfile> {
        // shgId is bound as an argument here, while getLhProfileIsExistCount places it in the SQL
        // text.
        val selectQuery =
            "SELECT * FROM " + tblName + " WHERE shg_id = ? "
        val allLHProfileList = java.util.ArrayList<SaveLivelihoodProfile>()

        try {
            val db = mContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            Timber.tag("queryUser").d("" + selectQuery)
            val cursor = db.rawQuery(selectQuery, arrayOf(shgId))
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val saveLivelihoodProfile = SaveLivelihoodProfile()

                        // Each involvement value falls back to 0 when its column is missing or
                        // NULL, so a row saved only by other sections still yields numbers.
                        saveLivelihoodProfile.hhDoesFarming =
                            cursor.getColumnIndex("hh_into_farming").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0
                        saveLivelihoodProfile.hhDoesOther =
                            cursor.getColumnIndex("hh_into_other_farm_activities").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0
                        saveLivelihoodProfile.hhDoesAH =
                            cursor.getColumnIndex("hh_into_animal_husbandry").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0
                        saveLivelihoodProfile.hhDoesNTFP =
                            cursor.getColumnIndex("hh_into_ntfp").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0
                        saveLivelihoodProfile.hhDoesMENonFarm =
                            cursor.getColumnIndex("hh_into_me").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0
                        saveLivelihoodProfile.hhAmtFarming =
                            cursor.getColumnIndex("hh_amt_crops_farming").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0
                        saveLivelihoodProfile.hhAmtOther =
                            cursor.getColumnIndex("hh_amt_other_farm_activities").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0
                        saveLivelihoodProfile.hhAmtAH =
                            cursor.getColumnIndex("hh_amt_animal_husbandry").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0
                        saveLivelihoodProfile.hhAmtNTFP =
                            cursor.getColumnIndex("hh_amt_ntfp").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0
                        saveLivelihoodProfile.hhAmtMENonFarm =
                            cursor.getColumnIndex("hh_amt_me").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0
                        saveLivelihoodProfile.hhExistingTotalIncome =
                            cursor.getColumnIndex("hh_existing_total_income").takeIf { it != -1 && !cursor.isNull(it) }?.let { cursor.getInt(it) } ?: 0

                        // This row's member_id drives the section readers below. Each opens the
                        // database again and runs its own query while this cursor is still open,
                        // so every profile costs several extra queries.
                        val memId = cursor.getInt(cursor.getColumnIndex("member_id"))

                        // getCreditProfileData reads the first row for this member, so
                        // hhLivelihoodProfile and creditProfile come from that row, which is this
                        // same row whenever the member has only one.
                        val saveCreditProfile =
                            getCreditProfileData(mContext, dbName, tblName, memId.toString())
                        saveLivelihoodProfile.hhLivelihoodProfile =
                            saveCreditProfile.hhLivelihoodProfile
                        saveLivelihoodProfile.creditProfile = saveCreditProfile.creditProfile
                        saveLivelihoodProfile.businessOrganization =
                            getBusinessOrgData(mContext, dbName, tblName, memId.toString())
                        saveLivelihoodProfile.farming =
                            getCropsHouseholdData(mContext, dbName, tblName, memId.toString())
                        saveLivelihoodProfile.animalHusbandry =
                            getAnimalHusbandryData(mContext, dbName, tblName, memId.toString())
                        saveLivelihoodProfile.skillsMapping =
                            getSkillsMappingData(mContext, dbName, tblName, memId.toString())
                        // The detail and support lists use the literal table names
                        // mem_lh_profile_detail and mem_lh_profile_detail_support instead of names
                        // from DbUtil, and go through the member-only overloads that return
                        // GetProfileDetail and GetProfileDetailSupport with their id columns.
                        saveLivelihoodProfile.profileDetail =
                            getProfileDetailData(
                                mContext,
                                dbName,
                                "mem_lh_profile_detail",
                                memId.toString()
                            )
                        saveLivelihoodProfile.profileDetailSupport =
                            getProfileDetailSupportData(
                                mContext,
                                dbName,
                                "mem_lh_profile_detail_support",
                                memId.toString()
                            )
                        // The add runs inside the log call's argument, so this line both appends
                        // the profile and logs the returned true; removing the log call would also
                        // drop the append.
                        Log.d("LhProfileData", allLHProfileList.add(saveLivelihoodProfile).toString())


                    } while (cursor.moveToNext())
                }
            }
            cursor!!.close()
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException20").d(e.message + "")
        }
        // Logs the whole list, which is empty when the SHG has no rows or the outer query failed.
        Timber.tag("LhProfileData").d("lhprofile: ${allLHProfileList}")

        return allLHProfileList
    }


}
