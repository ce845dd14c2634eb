/*
 * Stores a raw JSON string in a local table with an autoincrement id and a creation time.
 */
package com.brarevia.vprp.offline.models

class StubJsonData(
    var id: Int = 0,
    var json: String? = null,
    var timestamp: String? = null
) {
    companion object {
        const val TABLE_NAME = "json_data"
        const val COLUMN_ID = "id"
        const val COLUMN_JSON = "json"
        const val COLUMN_TIMESTAMP = "timestamp"

        /**
         * When an insert omits the timestamp, SQLite fills in the current UTC time as 'YYYY-MM-DD
         * HH:MM:SS' text.
         */
        const val CREATE_TABLE = "CREATE TABLE $TABLE_NAME(" +
                "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "$COLUMN_JSON TEXT," +
                "$COLUMN_TIMESTAMP DATETIME DEFAULT CURRENT_TIMESTAMP)"
    }
}
