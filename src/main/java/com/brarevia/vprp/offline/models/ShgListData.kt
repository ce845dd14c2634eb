/*
 * Pairs a mutable record for one SHG row with the table name, column names and CREATE TABLE text
 * that store it locally.
 */
package com.brarevia.vprp.offline.models

/**
 * The id of 0 matches the autoincrement key until a stored row supplies its own value.
 */
class ShgListData(
    var stateId: Int? = null,
    var id: Int = 0,
    var shgId: Int? = null,
    var shgName: String? = null,
    var gpId: Int? = null
) {
    companion object {
        const val TABLE_NAME = "shg_list"
        const val COLUMN_ID = "id"
        const val COLUMN_STATE_ID = "state_id"
        const val COLUMN_SHG_ID = "shg_id"
        const val COLUMN_SHG_NAME = "shg_name"
        const val COLUMN_GP_ID = "gp_id"

        /**
         * The DDL is built from the column constants, so a renamed constant changes the table and
         * every query using it together.
         */
        const val CREATE_TABLE = "CREATE TABLE $TABLE_NAME(" +
                "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "$COLUMN_STATE_ID INTEGER," +
                "$COLUMN_SHG_ID INTEGER," +
                "$COLUMN_SHG_NAME TEXT," +
                "$COLUMN_GP_ID TEXT)"
    }
}
