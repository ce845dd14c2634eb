/*
 * Records whether data was imported and defines the SQLite table, its column names and its create
 * statement. The fields are private with no accessors, so constructor values cannot be read from
 * outside.
 */
package com.brarevia.vprp.offline.models

class DataImportChecker {
    private var id:Int = 0
    private var isImported: Boolean? = java.lang.Boolean.valueOf(false)

    constructor()
    constructor(id: Int, imported: Boolean?) {
        this.id = id
        this.isImported = imported
    }

    companion object {
        const val TABLE_NAME = "data_import";

        const val COLUMN_ID = "id";
        const val COLUMN_IS_IMPORT = "is_import";

        // Create table SQL query
        const val CREATE_TABLE =
            ("CREATE TABLE " + TABLE_NAME + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_IS_IMPORT + " BOOLEAN"
                    + ")")
    }
}
