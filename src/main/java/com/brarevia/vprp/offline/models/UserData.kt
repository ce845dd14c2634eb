/*
 * Defines the local user_details table, one row per signed-in user with login, location
 * identifiers and contact data, and a record with one property per column. The companion gives the
 * table and column names plus the CREATE TABLE text built from them.
 */
package com.brarevia.vprp.offline.models

/**
 * All properties are private and the class declares no accessors, so values passed to the
 * constructor are readable only inside this class.
 */
class UserData(
    private var id: Int = 0,
    private var userName: String? = null,
    private var pin: String? = null,
    private var blockId: String? = null,
    private var categoryId: String? = null,
    private var designation: String? = null,
    private var districtId: String? = null,
    private var mobileNo: String? = null,
    private var panchayatId: String? = null,
    private var stateId: Int? = null,
    private var userId: String? = null
) {
    /**
     * The names are shared by the DDL below and any code that reads or writes the table, keeping
     * both in step.
     */
    companion object {
        const val TABLE_NAME = "user_details"
        const val COLUMN_ID = "id"
        const val COLUMN_USERNAME = "username"
        const val COLUMN_PIN = "pin"
        const val COLUMN_BLOCK_ID = "block_id"
        const val COLUMN_CATEGORY_ID = "category_id"
        const val COLUMN_DISTRICT_ID = "district_id"
        const val COLUMN_DESIGNATION = "designation"
        const val COLUMN_MOBILE = "mobile"
        const val COLUMN_PANCHAYAT_ID = "panchayat_id"
        const val COLUMN_STATE_ID = "state_id"
        const val COLUMN_USER_ID = "user_id"

        /**
         * Column order follows this text, not the constructor: district_id comes before
         * designation, so code that reads cursor columns by position must use this order; only
         * state_id is INTEGER.
         */
        const val CREATE_TABLE = "CREATE TABLE $TABLE_NAME(" +
                "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "$COLUMN_USERNAME TEXT," +
                "$COLUMN_PIN TEXT," +
                "$COLUMN_BLOCK_ID TEXT," +
                "$COLUMN_CATEGORY_ID TEXT," +
                "$COLUMN_DISTRICT_ID TEXT," +
                "$COLUMN_DESIGNATION TEXT," +
                "$COLUMN_MOBILE TEXT," +
                "$COLUMN_PANCHAYAT_ID TEXT," +
                "$COLUMN_STATE_ID INTEGER," +
                "$COLUMN_USER_ID TEXT)"

    }
}
