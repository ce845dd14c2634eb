/*
 * Stores offline app data in a local SQLite database through SQLiteOpenHelper: raw JSON payloads,
 * SHG list rows, the user's details and an import flag. Each method takes a handle from the
 * helper, keeps it in the shared db field and runs one insert or query. Insert methods close the
 * handle after writing, and the next call reopens the database through readableDatabase or
 * writableDatabase. Read methods copy cursor columns by name into StubJsonData, Shglist or
 * UserDetails.
 */
package com.brarevia.vprp.offline.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.StubJsonData
import com.brarevia.vprp.offline.response.Shglist

class VprpDatabaseHelper(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Handle shared by the methods below; each one reassigns it before use, and the insert methods
     * close it when they finish.
     */
    private var db: SQLiteDatabase? = null
    /**
     * Cached helper for getInstance; because it is a field of this object, only the helper that
     * getInstance is called on keeps it.
     */
    private var instance: VprpDatabaseHelper? = null

    companion object {
        private const val LOG = "VprpDatabaseHelper"
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "VprpDatabase"
    }

    /**
     * Synchronized so two threads cannot both see instance as null and build two helpers; the
     * application context keeps the helper from holding an activity.
     */
    @Synchronized
    fun getInstance(context: Context): VprpDatabaseHelper? {
        if (instance == null) instance = VprpDatabaseHelper(context.applicationContext)
        return instance
    }

    /**
     * Runs when the database file is first created; here it only keeps the handle it is given, and
     * onUpgrade does the same.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        this.db = db
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the insert.
     */
    fun insertJson(json: String?): Long {
        this.db = this.readableDatabase

        val value = ContentValues()
        value.put("json", json)

        // Insert Row
        val id = this.db!!.insert("json_data", null, value)

        // close db connection
        this.db!!.close()
        return id
    }

    /**
     * Looks up one json_data row with the id passed as a bound argument; if no row matches,
     * moveToFirst leaves the cursor on no row and reading a column throws.
     */
    fun getJson(id: Long): StubJsonData {
        this.db = this.readableDatabase

        val cursor: Cursor? =
                this.db!!.query(
                        "json_data",
                        arrayOf("id", "json", "timestamp"),
                        "id=?",
                        arrayOf(id.toString()), null, null, null, null)
        cursor?.moveToFirst()

        val data = StubJsonData(cursor!!.getInt(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("json")),
                cursor.getString(cursor.getColumnIndex("timestamp")))

        cursor.close()

        return data
    }

    /**
     * The state id comes from the argument, not from shglist, and the insert result is discarded.
     */
    fun saveShgList(shglist: Shglist, stateId: Int) {
        this.db = this.writableDatabase

        val value = ContentValues()
        value.put("state_id", stateId)
        value.put("shg_id", shglist.shgId)
        value.put("shg_name", shglist.shgName)
        value.put("gp_id", shglist.gpId)

        // Insert Row
        this.db!!.insert("shg_list", null, value)

        // close db connection
        this.db!!.close()
    }

    /**
     * An empty table gives an empty list; otherwise there is one Shglist per row, in the order the
     * query returns them.
     */
    fun getShgList(): MutableList<Shglist> {
        val shglist: MutableList<Shglist> = mutableListOf()

        this.db = this.readableDatabase

        val selectQuery = "SELECT  * FROM shg_list"

        val cursor = this.db!!.rawQuery(selectQuery, null)

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                val data = Shglist().apply {
                    this.stateId = cursor.getInt(cursor.getColumnIndex("state_id"))
                    this.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    this.shgName = cursor.getString(cursor.getColumnIndex("shg_name"))
                    this.gpId = cursor.getInt(cursor.getColumnIndex("gp_id"))
                }
                shglist.add(data)
            } while (cursor.moveToNext())
        }

        return shglist
    }

    /**
     * queryNumEntries runs a COUNT(*) on the table, and the Long result is narrowed to Int.
     */
    fun getCount(tableName: String): Int {
        this.db = this.readableDatabase
        return DatabaseUtils.queryNumEntries(this.db, tableName).toInt()
    }

    /**
     * The table, column and quoted id are pasted into the SQL, so id 7 on shg_list.shg_id gives
     * Select * from shg_list where shg_id = '7'; any matching row gives true.
     */
    fun checkIfExists(id: Int, tableName: String, columnName: String): Boolean {
        val db = this.readableDatabase
        val cursor = db.rawQuery("Select * from $tableName where $columnName = '$id'", null)
        return if (cursor.count <= 0) {
            cursor.close()
            false
        } else {
            cursor.close()
            true
        }
    }

    fun saveUserData(data: UserDetails) {
        this.db = this.writableDatabase

        val value = ContentValues()

        value.put("username", data.userName)
        value.put("pin", data.pin)
        value.put("block_id", data.blockId)
        value.put("category_id", data.categoryId)
        value.put("district_id", data.districtId)
        value.put("designation", data.designation)
        value.put("mobile", data.mobileNo)
        value.put("panchayat_id", data.panchayatId)
        value.put("state_id", data.stateId)
        value.put("user_id", data.userId)


        // Insert Row
        this.db!!.insert("user_details", null, value)

        // close db connection
        this.db!!.close()
    }

    /**
     * Only the first user_details row is read; with no rows the result keeps UserDetails' default
     * values.
     */
    fun getUserData(): UserDetails {
        val user: UserDetails = UserDetails()
        this.db = this.writableDatabase
        val selectQuery = "SELECT  * FROM user_details"

        val cursor = this.db!!.rawQuery(selectQuery, null)

        if (cursor.moveToFirst()) {
            user.userName = cursor.getString(cursor.getColumnIndex("username"))
            user.pin = cursor.getString(cursor.getColumnIndex("pin"))
            user.blockId = cursor.getString(cursor.getColumnIndex("block_id"))
            user.categoryId = cursor.getString(cursor.getColumnIndex("category_id"))
            user.districtId = cursor.getString(cursor.getColumnIndex("district_id"))
            user.designation = cursor.getString(cursor.getColumnIndex("designation"))
            user.mobileNo = cursor.getString(cursor.getColumnIndex("mobile"))
            user.panchayatId = cursor.getString(cursor.getColumnIndex("panchayat_id"))
            user.stateId = cursor.getInt(cursor.getColumnIndex("state_id"))
            user.userId = cursor.getString(cursor.getColumnIndex("user_id"))
        }
        return user
    }

    /**
     * Each call adds a new row instead of updating one; the Boolean is bound as 1 or 0.
     */
    fun saveImported(isImport: Boolean) {
        this.db = this.writableDatabase

        val value = ContentValues()

        value.put("is_import", isImport)


        // Insert Row
        this.db!!.insert("data_import", null, value)

        // close db connection
        this.db!!.close()
    }
}
