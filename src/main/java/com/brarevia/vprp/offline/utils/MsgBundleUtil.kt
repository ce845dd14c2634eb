/*
 * Reads language message bundles from a master SQLite database and looks up single messages by
 * dotted key. loadMsgBundle builds a query against the database and table names that DbUtil
 * derives from the user and language, then passes it to getMsgData, which maps each row into a
 * MsgBundleData. getMsgFromBundle works separately: it parses a bundle stored as JSON under the
 * "msg_bundle" preference and walks its message JSON. Neither throws on failure; they return null,
 * an empty list or an empty string instead.
 */
package com.brarevia.vprp.offline.utils

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.google.gson.GsonBuilder
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.MsgBundleData
import com.brarevia.vprp.preferences.PrefUtil
import org.json.JSONObject
import java.lang.ref.WeakReference

class MsgBundleUtil {
    fun loadMsgBundle(
        context: Context,
        langCode: String,
        userDetails: UserDetails
    ): MsgBundleData? {
        val dbUtil = DbUtil()
        val dbName = "masterData"
        val tableName = "msgBundle"
        // The column aliases must match the names that getMsgData reads with getColumnIndex, and
        // the language code is bound as a parameter.
        val query =
            "SELECT id as id, lang_code as langCode, msg_bundle_data as msgBundleData, created_on as createdOn, " +
                    "last_updated_on as lastUpdatedOn FROM " +
                    dbUtil.getTableName(
                        tableName,
                        userDetails,
                        langCode
                    ) + " WHERE lang_code = ?"
        val data = getMsgData(context, dbUtil.getDatabaseName(dbName, userDetails), query, arrayOf(langCode))
        // Only the first matching row is used, so no rows, including after a caught SQL error,
        // gives null.
        return if (data.size > 0) data[0] else null
    }

    private fun getMsgData(
        context: Context,
        masterDbName: String,
        query: String,
        selectionArgs: Array<String>?
    ): ArrayList<MsgBundleData> {
        val dataRows = ArrayList<MsgBundleData>()
        var database: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            // openOrCreateDatabase creates an empty file if none exists, and the query on the
            // missing table then raises an SQLException, which is caught below and leaves the list
            // empty.
            database = context.openOrCreateDatabase(
                masterDbName,
                Context.MODE_PRIVATE,
                null
            )
            cursor = database.rawQuery(query, selectionArgs)
            Log.e("queryMsgData", query + "")
            if (cursor.moveToFirst()) {
                do {
                    val msgBundleData = MsgBundleData()
                    msgBundleData.id = cursor.getInt(cursor.getColumnIndex("id"))
                    msgBundleData.langCode = cursor.getString(cursor.getColumnIndex("langCode"))
                    msgBundleData.messageBundleJSON = cursor.getString(cursor.getColumnIndex("msgBundleData"))
                    msgBundleData.createdOn = cursor.getString(cursor.getColumnIndex("createdOn"))
                    msgBundleData.lastUpdatedOn = cursor.getString(cursor.getColumnIndex("lastUpdatedOn"))
                    dataRows.add(msgBundleData)
                } while (cursor.moveToNext())
            }
        } catch (exception: SQLException) {
            Log.e("SQLException", exception.message + "")
        } finally {
            // Runs on success and failure alike, and closes the cursor before the database it
            // reads from.
            cursor?.close()
            database?.close()
        }
        return dataRows
    }

    fun getMsgFromBundle(context: Context, key: String): String {
        var msg = ""
        try {
            val contextWeakReference = WeakReference(context)
            val sharedPref = PrefUtil(contextWeakReference).sharedPref
            // If the preference is missing, fromJson returns null, so the !! below throws and the
            // method returns an empty string.
            val msgBundleDataJson = sharedPref!!.getString("msg_bundle", null)
            val gson = GsonBuilder().create()
            val msgBundleData = gson.fromJson(
                msgBundleDataJson,
                MsgBundleData::class.java
            )
            val messageBundleJSON = msgBundleData!!.messageBundleJSON
            // Dot-separated key: leading parts select nested objects, the last part selects the string
            val arr = key.split(".").toTypedArray()
            var jObject = JSONObject(messageBundleJSON!!)
            // For the key "home.title", the first pass replaces jObject with the "home" object and
            // the second pass reads "title" from it. Any missing part throws JSONException, which
            // leaves msg empty.
            for (i in arr.indices) {
                if (i < arr.size - 1) {
                    jObject = jObject.getJSONObject(arr[i])
                } else {
                    msg = jObject.getString(arr[i])
                }
            }
        } catch (exception: Exception) {
            Log.e("MsgExp: ", exception.toString() + "")
        }
        return msg
    }
}
