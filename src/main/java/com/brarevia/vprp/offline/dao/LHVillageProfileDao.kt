/*
 * Stores and reads a village profile in a per-user SQLite database on the device, and builds the
 * upload request for it. Every public method asks DbUtil for a database name and a table name
 * derived from userDetails, then hands them to a private helper that opens the database, does one
 * read or write, and closes it. The profile sections (village resources, forest, land, water,
 * area) share one row of the "lhVillageProfile" table keyed by village_id, and each save writes
 * only its own columns. The two commodity lists live in their own tables with one row per item
 * keyed by id. Writes update a matching row first and insert only when nothing matched.
 */
package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.util.Log

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.offline.voupload.VoLhVillageProfileUploadRequest
import com.brarevia.vprp.ui.volevel.models.voprofile.CollectedCommodities
import com.brarevia.vprp.ui.volevel.models.voprofile.ForestResources
import com.brarevia.vprp.ui.volevel.models.voprofile.LandResourcesNew
import com.brarevia.vprp.ui.volevel.models.voprofile.NotCollectedCommodities
import com.brarevia.vprp.ui.volevel.models.voprofile.SaveVillageProfile
import com.brarevia.vprp.ui.volevel.models.voprofile.VillageArea
import com.brarevia.vprp.ui.volevel.models.voprofile.VillageResources
import com.brarevia.vprp.ui.volevel.models.voprofile.WaterResources

import unnamed.AppConstants
import unnamed.VprpPreference

/**
 * Declares no fields. Each call builds its own DbUtil and opens its own database handle, so an
 * instance carries no state from one call to the next.
 */
class LHVillageProfileDao {

    /**
     * Writes the core village resource columns. Unlike the other section saves it takes no
     * villageId, because the key comes from villageResource.villageId.
     */
    fun saveVillageResources(
        context: Context,
        userDetails: UserDetails,
        villageResource: VillageResources
    ) {
        val util = DbUtil()
        // The same "userData" name and userDetails go to DbUtil in every method here, so all
        // sections of one user land in the same database file.
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        // The row is created or updated by the first save that runs for a village; later section
        // saves only fill in their own columns.
        insertVillageResource(context, dbName, tblName, villageResource)

    }

    /**
     * Writes the forest columns into the profile row for villageId. Other columns of an existing
     * row are left as they are.
     */
    fun saveForestResources(
        context: Context,
        userDetails: UserDetails,
        forestResources: ForestResources,
        villageId: Int
    ) {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        insertForestResources(context, dbName, tblName, forestResources, villageId)

    }

    /**
     * Writes the land columns into the profile row for villageId. The table and database names are
     * resolved exactly as in saveForestResources.
     */
    fun saveLandResources(
        context: Context,
        userDetails: UserDetails,
        landResources: LandResourcesNew,
        villageId: Int
    ) {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        insertLandResources(context, dbName, tblName, landResources, villageId)

    }

    /**
     * Writes the water columns into the profile row for villageId, using the same
     * update-then-insert helper pattern as the other sections.
     */
    fun saveWaterResources(
        context: Context,
        userDetails: UserDetails,
        waterResources: WaterResources,
        villageId: Int
    ) {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        insertWaterResources(context, dbName, tblName, waterResources, villageId)

    }

    /**
     * Writes total_area, conversion_area and status for villageId. saveVillageResources also
     * writes the first two columns, so whichever save runs last decides their stored values.
     */
    fun saveVillageArea(
        context: Context,
        userDetails: UserDetails,
        villageArea: VillageArea,
        villageId: Int
    ) {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        insertVillageArea(context, dbName, tblName, villageArea,villageId)

    }

    /**
     * Stores each item of the list as its own row in the collected-commodities table rather than
     * in the profile row.
     */
    fun saveCollectedCommodities(
        context: Context,
        userDetails: UserDetails,
        collectedCommodities: MutableList<CollectedCommodities>,
        villageId: Int
    ) {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageCollectedCommodities",
            userDetails,
            "en"
        )
        // The villageId argument is passed on, but each row's village_id column is taken from the
        // item itself (see insertCollectedCommodities).
        insertCollectedCommodities(context, dbName, tblName, collectedCommodities, villageId)
    }

    /**
     * Same flow as saveCollectedCommodities, against the not-collected-commodities table.
     */
    fun saveNotCollectedCommodities(
        context: Context,
        userDetails: UserDetails,
        notCollectedCommodities: MutableList<NotCollectedCommodities>,
        villageId: Int
    ) {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageNotCollectedCommodities",
            userDetails,
            "en"
        )
        insertNotCollectedCommodities(
            context,
            dbName,
            tblName,
            notCollectedCommodities,
            villageId
        )
    }

    /**
     * Reads back the core village resource columns for one village. The id is a String because it
     * is bound as a query argument.
     */
    fun getVillageResources(
        context: Context,
        userDetails: UserDetails,
        villageId: String
    ): VillageResources {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        return getVillageResources(context, dbName, tblName, villageId)
    }

    /**
     * Upserts the core resource columns. The key in the update's where clause is
     * villageResource.villageId, and the same value is written to the village_id column, so a
     * later update finds the inserted row.
     */
    private fun insertVillageResource(
        context: Context,
        dbName: String,
        tblName: String,
        villageResource: VillageResources
    ) {
        try {
            // MODE_PRIVATE creates the database file if it does not exist yet. The table itself
            // must already exist, or the update throws an SQLException, which the catch below
            // logs.
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val values = ContentValues()
            values.put("village_id", villageResource.villageId)
            values.put("village_name", villageResource.villageName)
            values.put("vo_id", villageResource.voId)
            values.put("gp_id", villageResource.gpId)
            values.put(
                "storage_facility",
                villageResource.storageFacility
            )
            values.put("cleaning", villageResource.cleaning)
            values.put("sorting", villageResource.sorting)
            values.put("grading", villageResource.grading)
            values.put("packaging", villageResource.packaging)
            values.put("milling", villageResource.milling)
            values.put("threshing", villageResource.threshing)
            values.put(
                "agriculture_apmc",
                villageResource.agricultureApmc
            )
            values.put("weekly_market", villageResource.weeklyMarket)
            values.put("chc_tool_bank", villageResource.chcToolBank)
            values.put("forest", villageResource.forest)
            values.put("land", villageResource.land)
            values.put("water", villageResource.water)
            // These two columns are shared with insertVillageArea, so a save here overwrites an
            // area saved earlier, and the reverse is also true.
            values.put("total_area", villageResource.totalArea)
            values.put(
                "conversion_area",
                villageResource.conversionArea
            )
            // update returns the number of rows it changed. Example: if a row with village_id 57
            // exists it returns 1 and nothing is inserted; if none exists it returns 0.
            val id: Int =
                db.update(tblName, values, "village_id = " + villageResource.villageId, null)?: 0
            // Only the 0 case inserts, so repeated saves for one village keep a single row instead
            // of adding duplicates.
            if (id == 0) {
                db.insert(tblName, null, values)
                Log.e("saved", "village profile")
            } else Log.e("updated", "village profile")
            db.close() // Closing database connection

        } catch (e: android.database.SQLException) {
            Log.e("SQLExpInsert", "" + e.message)
        }
    }

    /**
     * Upserts the forest columns for villageId. The key in the where clause comes from the
     * argument, not from the forestResources object.
     */
    private fun insertForestResources(
        context: Context,
        dbName: String,
        tblName: String,
        forestResources: ForestResources,
        villageId: Int
    ) {
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val values = ContentValues()
            values.put("area_of_forest", forestResources.areaOfForest)
            values.put("reason", forestResources.reason)
            values.put(
                "livestocks_involved",
                forestResources.livestocksInvolved
            )
            values.put(
                "committee_exists",
                forestResources.committeeExists
            )
            values.put("vandhan_kendra", forestResources.vandhanKendra)
            // Writing village_id into the values keeps the row reachable by village_id when the
            // insert branch runs.
            values.put("village_id", villageId)

            // Same update-then-insert pattern, keyed on the villageId argument. values here also
            // holds the village_id column, so an insert on the 0 branch stores a row with village_id.
            // The getters filter on village_id and find that row.
            val id: Int =
                db.update(tblName, values, "village_id = " + villageId, null) ?: 0
            if (id == 0) {
                db.insert(tblName, null, values)
                Log.e("saved", "village profile")
            } else Log.e("updated", "village profile")
            db.close() // Closing database connection

        } catch (e: android.database.SQLException) {
            Log.e("SQLExpInsert", "" + e.message)
        }
    }

    /**
     * Upserts the land columns and the area unit columns for villageId.
     */
    private fun insertLandResources(
        context: Context,
        dbName: String,
        tblName: String,
        landResources: LandResourcesNew,
        villageId: Int
    ) {
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val values = ContentValues()
            values.put(
                "total_irrigated_land",
                landResources.totalIrrigatedLand
            )
            values.put(
                "total_unirrigated_land",
                landResources.totalUnIrrigatedLand
            )
            values.put(
                "total_waste_land",
                landResources.totalWasteLand
            )
            values.put("total_govt_land", landResources.totalGovtLand)
            values.put(
                "area_irrigated_unit",
                landResources.areaIrrigatedUnit
            )
            values.put(
                "area_unirrigated_unit",
                landResources.areaUnIrrigatedUnit
            )
            values.put("area_waste_unit", landResources.areaWasteUnit)
            values.put("area_govt_unit", landResources.areaGovtUnit)
            // Each total is stored next to its own unit column, and getLandResources reads the
            // same pairs back.
            values.put("village_id", villageId)

            // Only the land columns and village_id are written. An update leaves the row's other
            // columns untouched, while the insert branch writes a row with village_id, just as in
            // insertForestResources.
            val id: Int =
                db.update(tblName, values, "village_id = " + villageId, null) ?: 0
            if (id == 0) {
                db.insert(tblName, null, values)
                Log.e("saved", "village profile")
            } else Log.e("updated", "village profile")
            db.close() // Closing database connection

        } catch (e: android.database.SQLException) {
            Log.e("SQLExpInsert", "" + e.message)
        }
    }

    /**
     * Upserts the water columns for villageId.
     */
    private fun insertWaterResources(
        context: Context,
        dbName: String,
        tblName: String,
        waterResources: WaterResources,
        villageId: Int
    ) {
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val values = ContentValues()
            values.put("water_resource", waterResources.waterResource)
            values.put(
                "meeting_frequency",
                waterResources.meetingFrequency
            )
            values.put("monthly_fee", waterResources.monthlyFee)
            values.put(
                "irrigation_area",
                waterResources.irrigationArea
            )
            values.put("surface_water", waterResources.surfaceWater)
            values.put("ground_water", waterResources.groundWater)
            values.put("ponds", waterResources.ponds)
            // The column is spelled "water_troughts" while the property is waterThroughts.
            // getWaterResources reads the same column name, so both places must change together.
            values.put(
                "water_troughts",
                waterResources.waterThroughts
            )
            values.put("handpump", waterResources.handpump)
            values.put("others", waterResources.others)
            values.put(
                "water_availability",
                waterResources.waterAvailability
            )
            // As with the other sections, the key is also written as a column so that a first
            // insert creates a row the getters can find.
            values.put("village_id", villageId)

            val id: Int =
                db.update(tblName, values, "village_id = " + villageId, null) ?: 0
            if (id == 0) {
                db.insert(tblName, null, values)
                Log.e("saved", "village profile")
            } else Log.e("updated", "village profile")
            db.close() // Closing database connection

        } catch (e: android.database.SQLException) {
            Log.e("SQLExpInsert", "" + e.message)
        }
    }

    /**
     * Upserts the area columns for villageId, including status.
     */
    private fun insertVillageArea(
        context: Context,
        dbName: String,
        tblName: String,
        villageArea: VillageArea,
        villageId: Int
    ) {
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val values = ContentValues()
            values.put("total_area", villageArea.totalArea)
            values.put("conversion_area", villageArea.conversionArea)
            // Of the saves in this class, only this one writes status into a profile row.
            // getVillageResources and getVillageProfileData read status back, and
            // setVillageProfileDataStatus changes it later.
            values.put("status", villageArea.status)
            values.put("village_id", villageId)

            val id: Int =
                db.update(tblName, values, "village_id = " + villageId, null) ?: 0
            if (id == 0) {
                db.insert(tblName, null, values)
                Log.e("saved", "village profile")
            } else Log.e("updated", "village profile")
            db.close() // Closing database connection

        } catch (e: android.database.SQLException) {
            Log.e("SQLExpInsert", "" + e.message)
        }
    }

    /**
     * Upserts each commodity in list order, one row per item, using a single open database handle
     * for the whole loop.
     */
    private fun insertCollectedCommodities(
        context: Context,
        dbName: String,
        tblName: String,
        collectedCommodities: MutableList<CollectedCommodities>,
        villageId: Int
    ) {
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // An empty list runs no iterations, so the database is only opened and closed.
            for (i in collectedCommodities.indices) {
                val values = ContentValues()
                values.put("lh_domain", collectedCommodities[i].domainId)
                values.put("activity_id", collectedCommodities[i].activityId)
                values.put("activity", collectedCommodities[i].activity)
                // The village_id for each row comes from the item, so items in one call may end up
                // under different villages.
                values.put("village_id", collectedCommodities[i].villageId)
                // The match is on the row's own id. The values carry no id column, so when update
                // returns 0 the insert leaves the new row's id for the table to assign.
                val recId: Int =
                    db.update(tblName, values, "id = " + collectedCommodities[i].collectedCMDId, null)?: 0
                // When an item's id matches an existing row, that row is overwritten in place;
                // otherwise the item is added as a new row.
                if (recId == 0) {
                    db.insert(tblName, null, values)
                    Log.e("saved", "Save collected_commodities")
                } else Log.e("updated", "Update collected_commodities")
            }
            // One close after the loop. An SQLException during the loop skips the remaining items
            // and this close.
            db.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLExp", "" + e.message)
        }
    }

    /**
     * Same per-item upsert as insertCollectedCommodities, keyed on notCollectedCMDId against the
     * not-collected table.
     */
    private fun insertNotCollectedCommodities(
        context: Context,
        dbName: String,
        tblName: String,
        notCollectedCommodities: MutableList<NotCollectedCommodities>,
        villageId: Int
    ) {
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for (i in notCollectedCommodities.indices) {
                val values = ContentValues()
                values.put(
                    "lh_domain",
                    notCollectedCommodities[i].domainId
                )
                values.put(
                    "activity_id",
                    notCollectedCommodities[i].activityId
                )
                values.put(
                    "activity",
                    notCollectedCommodities[i].activity
                )
                values.put(
                    "village_id",
                    notCollectedCommodities[i].villageId
                )

                // If notCollectedCMDId matches no row, update returns 0 and the item is inserted
                // as a new row.
                val recId: Int =
                    db.update(tblName, values, "id = " + notCollectedCommodities[i].notCollectedCMDId, null) ?: 0
                if (recId == 0) {
                    db.insert(tblName, null, values)
                    Log.e("saved", "Save not_collected_commodities")
                } else Log.e("updated", "Update not_collected_commodities")
            }
            db.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLExp", "" + e.message)
        }
    }

    /**
     * Returns the whole profile for one village, meaning the profile row together with both
     * commodity lists.
     */
    fun getVillageProfile(
        context: Context,
        userDetails: UserDetails,
        villageId: String
    ): SaveVillageProfile {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        return getVillageProfileData(context, dbName, tblName, villageId,userDetails)
    }

    /**
     * Fills a fresh SaveVillageProfile from the first matching profile row. If no row matches, the
     * object comes back as constructed by SaveVillageProfile().
     */
    private fun getVillageProfileData(
        context: Context,
        dbName: String,
        tblName: String,
        villageId: String,
        userDetails: UserDetails
    ): SaveVillageProfile {
        // The village id is passed as a bound "?" argument rather than concatenated into the SQL,
        // unlike the where clauses in the insert helpers.
        var selectQuery = ("SELECT * FROM " + tblName + " WHERE "
                + "village_id" + " = ?")
        var villageProfile = SaveVillageProfile()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // rawQuery returns every column of every matching row; only the first row is read
            // below.
            val cursor: Cursor? = db.rawQuery(selectQuery, arrayOf(villageId))
            // Moving Cursor to first position
            if (cursor != null && cursor.moveToFirst()) {
                // No save method in this class writes village_profile_id; it is only read here.
                villageProfile.villageProfileId = cursor.getInt(cursor.getColumnIndex("village_profile_id"))
                villageProfile.villageId = cursor.getInt(cursor.getColumnIndex("village_id"))
                villageProfile.villageName = cursor.getString(cursor.getColumnIndex("village_name"))
                villageProfile.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                villageProfile.gpId = cursor.getInt(cursor.getColumnIndex("gp_id"))
                villageProfile.storageFacility = cursor.getInt(cursor.getColumnIndex("storage_facility"))
                villageProfile.cleaning = cursor.getInt(cursor.getColumnIndex("cleaning"))
                villageProfile.sorting = cursor.getInt(cursor.getColumnIndex("sorting"))
                villageProfile.grading = cursor.getInt(cursor.getColumnIndex("grading"))
                villageProfile.packaging = cursor.getInt(cursor.getColumnIndex("packaging"))
                villageProfile.milling = cursor.getInt(cursor.getColumnIndex("milling"))
                villageProfile.threshing = cursor.getInt(cursor.getColumnIndex("threshing"))
                villageProfile.agricultureApmc = cursor.getInt(cursor.getColumnIndex("agriculture_apmc"))
                villageProfile.weeklyMarket = cursor.getInt(cursor.getColumnIndex("weekly_market"))
                villageProfile.chcToolBank = cursor.getInt(cursor.getColumnIndex("chc_tool_bank"))
                villageProfile.forest = cursor.getInt(cursor.getColumnIndex("forest"))
                villageProfile.land = cursor.getInt(cursor.getColumnIndex("land"))
                villageProfile.water = cursor.getInt(cursor.getColumnIndex("water"))
                // total_area and conversion_area are read as doubles, matching the Double fields
                // of SaveVillageProfile.
                villageProfile.totalArea = cursor.getDouble(cursor.getColumnIndex("total_area"))
                villageProfile.conversionArea = cursor.getDouble(cursor.getColumnIndex("conversion_area"))
                villageProfile.status = cursor.getInt(cursor.getColumnIndex("status"))

                // Both lists are fetched by their own public methods, which resolve their own
                // table names from userDetails and open the database again. They load only when a
                // profile row exists.
                villageProfile.collectedCommodities = getCollectedCommoditiesOfVillage(context,userDetails,villageId)
                villageProfile.notCollectedCommodities = getNotCollectedCommoditiesOfVillage(context,userDetails,villageId)

            }
            cursor!!.close()
            db.close()

        } catch (e: android.database.SQLException) {
            Log.e("SQLExpGet", "" + e.message)
        }
        // Callers always get an object back, because a failed or empty query returns the defaults
        // instead of null.
        return villageProfile
    }

    /**
     * Same single-row read as getVillageProfileData, but into VillageResources and without the
     * commodity lists.
     */
    private fun getVillageResources(
        context: Context,
        dbName: String,
        tblName: String,
        villageID: String
    ): VillageResources {
        var selectQuery = ("SELECT * FROM " + tblName + " WHERE "
                + "village_id" + " = ?")
        // With no matching row, these defaults are returned unchanged.
        var tempRes = VillageResources()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(selectQuery, arrayOf(villageID))
            // Moving Cursor to first position
            if (cursor != null && cursor.moveToFirst()) {
                tempRes.villageId = cursor.getInt(cursor.getColumnIndex("village_id"))
                tempRes.villageName = cursor.getString(cursor.getColumnIndex("village_name"))
                tempRes.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                tempRes.gpId = cursor.getInt(cursor.getColumnIndex("gp_id"))
                tempRes.storageFacility = cursor.getInt(cursor.getColumnIndex("storage_facility"))
                tempRes.cleaning = cursor.getInt(cursor.getColumnIndex("cleaning"))
                tempRes.sorting = cursor.getInt(cursor.getColumnIndex("sorting"))
                tempRes.grading = cursor.getInt(cursor.getColumnIndex("grading"))
                tempRes.packaging = cursor.getInt(cursor.getColumnIndex("packaging"))
                tempRes.milling = cursor.getInt(cursor.getColumnIndex("milling"))
                tempRes.threshing = cursor.getInt(cursor.getColumnIndex("threshing"))
                tempRes.agricultureApmc = cursor.getInt(cursor.getColumnIndex("agriculture_apmc"))
                tempRes.weeklyMarket = cursor.getInt(cursor.getColumnIndex("weekly_market"))
                tempRes.chcToolBank = cursor.getInt(cursor.getColumnIndex("chc_tool_bank"))
                tempRes.forest = cursor.getInt(cursor.getColumnIndex("forest"))
                tempRes.land = cursor.getInt(cursor.getColumnIndex("land"))
                tempRes.water = cursor.getInt(cursor.getColumnIndex("water"))
                tempRes.totalArea = cursor.getDouble(cursor.getColumnIndex("total_area"))
                tempRes.conversionArea = cursor.getDouble(cursor.getColumnIndex("conversion_area"))
                // status is read from the shared profile row, so the value set by
                // insertVillageArea or setVillageProfileDataStatus shows up here as well.
                tempRes.status = cursor.getInt(cursor.getColumnIndex("status"))

            }
            cursor!!.close()
            db.close()

        } catch (e: android.database.SQLException) {
            Log.e("SQLException11", "" + e.message)
        }
        return tempRes
    }

    /**
     * Public entry for the water section. The table name is resolved the same way
     * saveWaterResources resolves it, so the read hits the row that save wrote.
     */
    fun getWaterResourcesOfVillage(context: Context,userDetails: UserDetails,villageId:String) : WaterResources{
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        return getWaterResources(context,dbName,tblName,villageId)
    }

    /**
     * Reads the water columns of the first profile row for the village into a fresh
     * WaterResources. On no match it returns the defaults.
     */
    private fun getWaterResources(
        context: Context,
        dbName: String,
        tblName: String,
        villageID: String
    ): WaterResources {
        var selectQuery = ("SELECT * FROM " + tblName + " WHERE "
                + "village_id" + " = ?")
        var tempRes = WaterResources()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(selectQuery, arrayOf(villageID))
            // Moving Cursor to first position
            if (cursor != null && cursor.moveToFirst()) {
                // The string and number column types here mirror the values written by
                // insertWaterResources.
                tempRes.waterResource = cursor.getString(cursor.getColumnIndex("water_resource"))
                tempRes.meetingFrequency = cursor.getString(cursor.getColumnIndex("meeting_frequency"))
                tempRes.monthlyFee = cursor.getInt(cursor.getColumnIndex("monthly_fee"))
                tempRes.irrigationArea = cursor.getDouble(cursor.getColumnIndex("irrigation_area"))
                tempRes.surfaceWater = cursor.getInt(cursor.getColumnIndex("surface_water"))
                tempRes.groundWater = cursor.getInt(cursor.getColumnIndex("ground_water"))
                tempRes.ponds = cursor.getInt(cursor.getColumnIndex("ponds"))
                // The column is spelled "water_troughts" to match insertWaterResources.
                tempRes.waterThroughts = cursor.getInt(cursor.getColumnIndex("water_troughts"))
                tempRes.handpump = cursor.getInt(cursor.getColumnIndex("handpump"))
                tempRes.others = cursor.getInt(cursor.getColumnIndex("others"))
                tempRes.waterAvailability = cursor.getString(cursor.getColumnIndex("water_availability"))
            }
            cursor!!.close()
            db.close()

        } catch (e: android.database.SQLException) {
            Log.e("SQLException11", "" + e.message)
        }
        return tempRes
    }

    /**
     * Public entry for the forest section, resolving the same database and profile table as
     * saveForestResources.
     */
    fun getForestResourcesOfVillage(context: Context,userDetails: UserDetails,villageId:String) : ForestResources{
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        return getForestResources(context,dbName,tblName,villageId)
    }

    /**
     * Reads the forest columns of the first matching profile row. On no row it returns
     * ForestResources() unchanged.
     */
    private fun getForestResources(
        context: Context,
        dbName: String,
        tblName: String,
        villageID: String
    ): ForestResources {
        var selectQuery = ("SELECT * FROM " + tblName + " WHERE "
                + "village_id" + " = ?")
        var tempRes = ForestResources()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(selectQuery, arrayOf(villageID))
            // Moving Cursor to first position
            if (cursor != null && cursor.moveToFirst()) {
                tempRes.areaOfForest = cursor.getDouble(cursor.getColumnIndex("area_of_forest"))
                tempRes.reason = cursor.getString(cursor.getColumnIndex("reason"))
                tempRes.livestocksInvolved = cursor.getInt(cursor.getColumnIndex("livestocks_involved"))
                tempRes.committeeExists = cursor.getString(cursor.getColumnIndex("committee_exists"))
                tempRes.vandhanKendra = cursor.getString(cursor.getColumnIndex("vandhan_kendra"))
            }
            cursor!!.close()
            db.close()

        } catch (e: android.database.SQLException) {
            Log.e("SQLException11", "" + e.message)
        }
        return tempRes
    }

    /**
     * Public entry for the land section, resolving the same database and profile table as
     * saveLandResources.
     */
    fun getLandResourcesOfVillage(context: Context,userDetails: UserDetails,villageId:String): LandResourcesNew {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        return getLandResources(context,dbName,tblName,villageId)
    }

    /**
     * Reads the four land totals as doubles and their unit columns as ints from the first matching
     * row.
     */
    private fun getLandResources(
        context: Context,
        dbName: String,
        tblName: String,
        villageID: String
    ): LandResourcesNew {
        var selectQuery = ("SELECT * FROM " + tblName + " WHERE "
                + "village_id" + " = ?")
        var tempRes = LandResourcesNew()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(selectQuery, arrayOf(villageID))
            // Moving Cursor to first position
            if (cursor != null && cursor.moveToFirst()) {
                tempRes.totalIrrigatedLand = cursor.getDouble(cursor.getColumnIndex("total_irrigated_land"))
                tempRes.totalUnIrrigatedLand = cursor.getDouble(cursor.getColumnIndex("total_unirrigated_land"))
                tempRes.totalWasteLand = cursor.getDouble(cursor.getColumnIndex("total_waste_land"))
                tempRes.totalGovtLand = cursor.getDouble(cursor.getColumnIndex("total_govt_land"))
                tempRes.areaIrrigatedUnit = cursor.getInt(cursor.getColumnIndex("area_irrigated_unit"))
                tempRes.areaUnIrrigatedUnit = cursor.getInt(cursor.getColumnIndex("area_unirrigated_unit"))
                tempRes.areaWasteUnit = cursor.getInt(cursor.getColumnIndex("area_waste_unit"))
                tempRes.areaGovtUnit = cursor.getInt(cursor.getColumnIndex("area_govt_unit"))
            }
            cursor!!.close()
            db.close()

        } catch (e: android.database.SQLException) {
            Log.e("SQLException11", "" + e.message)
        }
        return tempRes
    }

    /**
     * Public entry for the area section, using the same profile table as saveVillageArea.
     */
    fun getVillageAreaOfVillage(context: Context,userDetails: UserDetails,villageId:String): VillageArea {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        return getVillageArea(context,dbName,tblName,villageId)
    }

    /**
     * Reads total_area, conversion_area and status from the first matching profile row.
     */
    private fun getVillageArea(
        context: Context,
        dbName: String,
        tblName: String,
        villageID: String
    ): VillageArea {
        var selectQuery = ("SELECT * FROM " + tblName + " WHERE "
                + "village_id" + " = ?")
        var tempRes = VillageArea()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(selectQuery, arrayOf(villageID))
            // Moving Cursor to first position
            if (cursor != null && cursor.moveToFirst()) {
                tempRes.totalArea = cursor.getDouble(cursor.getColumnIndex("total_area"))
                tempRes.conversionArea = cursor.getDouble(cursor.getColumnIndex("conversion_area"))
                tempRes.status = cursor.getInt(cursor.getColumnIndex("status"))
            }
            cursor!!.close()
            db.close()

        } catch (e: android.database.SQLException) {
            Log.e("SQLException11", "" + e.message)
        }
        return tempRes
    }

    /**
     * Returns every collected-commodity row for the village. getVillageProfileData also calls it
     * to fill the profile.
     */
    fun getCollectedCommoditiesOfVillage(
        context: Context,
        userDetails: UserDetails,
        villageID: String
    ): MutableList<CollectedCommodities> {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageCollectedCommodities",
            userDetails,
            "en"
        )
        return getCollectedCommodities(context, dbName, tblName, villageID)
    }

    /**
     * Collects all matching rows in cursor order. The list is empty when none match.
     */
    private fun getCollectedCommodities(
        context: Context,
        dbName: String,
        tblName: String,
        villageID: String
    ): MutableList<CollectedCommodities> {
        // The filter is only on village_id, so any row inserted under another village id is not
        // returned here.
        var selectQuery = ("SELECT * FROM " + tblName + " WHERE "
                + "village_id" + " = ?")
        var tempList = mutableListOf<CollectedCommodities>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(selectQuery, arrayOf(villageID))
            // Moving Cursor to first position
            if (cursor != null && cursor.moveToFirst()) {
                // A do-while loop is used because moveToFirst has already placed the cursor on the
                // first row; moveToNext returns false after the last row.
                do {
                    var tempObj = CollectedCommodities()
                    // The row's own id goes into collectedCMDId, so passing this object back to
                    // saveCollectedCommodities updates this row instead of inserting a new one.
                    tempObj.collectedCMDId = cursor.getInt(cursor.getColumnIndex("id"))
                    tempObj.domainId = cursor.getInt(cursor.getColumnIndex("lh_domain"))
                    tempObj.activityId = cursor.getInt(cursor.getColumnIndex("activity_id"))
                    tempObj.activity = cursor.getString(cursor.getColumnIndex("activity"))
                    tempObj.villageId = cursor.getInt(cursor.getColumnIndex("village_id"))

                    tempList.add(tempObj)

                } while (cursor.moveToNext())
            }
            cursor!!.close()
            db.close()

        } catch (e: android.database.SQLException) {
            Log.e("SQLException11", "" + e.message)
        }
        return tempList
    }

    /**
     * Removes one collected-commodity row by its id. An id with no row deletes nothing and raises
     * no error.
     */
    fun deleteCollectedCommodities(context: Context, userDetails: UserDetails, id: Int) {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageCollectedCommodities",
            userDetails,
            "en"
        )
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // The id is bound as a string argument; SQLite compares it with the stored id.
            db.delete(tblName, "id = ?",
                arrayOf(id.toString())
            )
            db.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException", "" + e)
        }
    }

    /**
     * Returns every not-collected-commodity row for the village, and feeds getVillageProfileData
     * as well.
     */
    fun getNotCollectedCommoditiesOfVillage(
        context: Context,
        userDetails: UserDetails,
        villageID: String
    ): MutableList<NotCollectedCommodities> {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageNotCollectedCommodities",
            userDetails,
            "en"
        )
        return getNotCollectedCommodities(context, dbName, tblName, villageID)
    }

    /**
     * Same cursor loop as getCollectedCommodities. The row id goes into notCollectedCMDId for
     * later updates or deletes.
     */
    private fun getNotCollectedCommodities(
        context: Context,
        dbName: String,
        tblName: String,
        villageID: String
    ): MutableList<NotCollectedCommodities> {
        var selectQuery = ("SELECT * FROM " + tblName + " WHERE "
                + "village_id" + " = ?")
        var tempList = mutableListOf<NotCollectedCommodities>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(selectQuery, arrayOf(villageID))
            // Moving Cursor to first position
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    var tempObj = NotCollectedCommodities()
                    tempObj.notCollectedCMDId = cursor.getInt(cursor.getColumnIndex("id"))
                    tempObj.domainId = cursor.getInt(cursor.getColumnIndex("lh_domain"))
                    tempObj.activityId = cursor.getInt(cursor.getColumnIndex("activity_id"))
                    tempObj.activity = cursor.getString(cursor.getColumnIndex("activity"))
                    tempObj.villageId = cursor.getInt(cursor.getColumnIndex("village_id"))

                    tempList.add(tempObj)

                } while (cursor.moveToNext())
            }
            cursor!!.close()
            db.close()

        } catch (e: android.database.SQLException) {
            Log.e("SQLException11", "" + e.message)
        }
        return tempList
    }

    /**
     * Removes one not-collected-commodity row by id. A missing id deletes nothing.
     */
    fun deleteNotCollectedCommodities(context: Context, userDetails: UserDetails, id: Int) {
        val util = DbUtil()
        val dbName = util.getDatabaseName("userData", userDetails)
        val tblName = util.getTableName(
            "lhVillageNotCollectedCommodities",
            userDetails,
            "en"
        )
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            db.delete(tblName, "id = ?",
                arrayOf(id.toString())
            )
            db.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException", "" + e)
        }
    }

    /**
     * Builds the upload request from the stored profile for village orgId plus values read from
     * VprpPreference and userDetails. Nothing is written to the database.
     */
    fun getVOVillageProfileUploadData(context: Context,userDetails: UserDetails,orgId: Int): VoLhVillageProfileUploadRequest {
        // voNum is null when getInstance() returns null or no value is stored.
        val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")
        // orgId is used as the village id both for this lookup and for villageId below.
        val saveVillageProfile = this.getVillageProfile(context,userDetails,orgId.toString())
        // finYear is string concatenation, not arithmetic. It only becomes a number through
        // toIntOrNull further down.
        val finYear = "12" + AppConstants.FY_YEAR
        val voVillageProfileUpload = VoLhVillageProfileUploadRequest()
        // A null voNum leaves voId null. A stored value that is not a valid number makes toLong
        // throw NumberFormatException.
        voVillageProfileUpload.voId = voNum?.toLong()
        voVillageProfileUpload.voLhVillageProfile = saveVillageProfile
        voVillageProfileUpload.surveyYear = AppConstants.FY_YEAR
        voVillageProfileUpload.userId = VprpPreference.getInstance()?.getString(context, "crp_name")
        voVillageProfileUpload.status = "SYNC"
        // parentCboid and panchayatId both come from the same "gp_num" preference, so they always
        // hold the same value.
        voVillageProfileUpload.parentCboid = VprpPreference.getInstance()?.getString(context, "gp_num")
            ?.toLong()
        voVillageProfileUpload.parentCbotype = 2
        voVillageProfileUpload.stateId = userDetails.stateId?.toLong()
        voVillageProfileUpload.districtId = userDetails.districtId?.toLong()
        voVillageProfileUpload.blockId = userDetails.blockId?.toLong()
        // The let block gives null when getInstance() returns null, and toLong gives null when the
        // preference is missing.
        voVillageProfileUpload.panchayatId = VprpPreference.getInstance()?.let {
            it.getString(context, "gp_num")?.toLong()
        }
        voVillageProfileUpload.villageId = orgId.toLong()
        // monthYear is null whenever the concatenated string is not a valid Int, for example when
        // it exceeds Int range.
        voVillageProfileUpload.monthYear = finYear.toIntOrNull()
        // revisionNumber and submissionStatus are fixed at 0 for every request built here.
        voVillageProfileUpload.revisionNumber = 0
        voVillageProfileUpload.submissionStatus = 0
        return voVillageProfileUpload
    }

    /**
     * Sets the status column on the profile rows whose village_id equals voId. This is update
     * only, so a village with no row stays without one.
     */
    fun setVillageProfileDataStatus(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
        status: Int
    ) {
        val util = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        val dbName = util.getDatabaseName("userData", userDetails)
        val tableName: String = util.getTableName(
            "lhVillageProfile",
            userDetails,
            "en"
        )
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val values = ContentValues()
            // Only status is in the values, so the rest of the row keeps the values written by the
            // section saves.
            values.put("status", status)
            // updating row
            db.update(
                tableName,
                values,
                "village_id" + " = " + voId,
                null
            )
            // The number of rows changed is ignored, so callers cannot tell whether any row
            // matched.
            db.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException25", "" + e)
        }
    }


}
