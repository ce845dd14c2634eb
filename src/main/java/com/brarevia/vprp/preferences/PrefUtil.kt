/*
 * Stores and reads the app's user settings and import flags in one SharedPreferences file,
 * "PREF_VPRP_USER". The init block opens that file from the weak context reference. Every save
 * method opens a fresh editor, writes one key and applies it. Most flags and lists are stored per
 * login by appending the login id to a fixed key prefix. Lists, the selected role and other
 * objects go through Gson, which turns them into JSON strings on save and parses them back on
 * read.
 */
package com.brarevia.vprp.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.models.profile.UserDetails
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

class PrefUtil constructor(mContext: WeakReference<out Context?>?) {
    var instance: PrefUtil? = null
    /**
     * Shared by most save methods: each one replaces it with a new editor from sharedPref before
     * writing, so it never carries pending edits from one call to the next.
     */
    var editor: SharedPreferences.Editor? = null
    /**
     * Null until the init block runs, and stays null if the context reference or its referent is
     * null; the methods that use !! then throw NullPointerException, while saveMap and loadMap
     * skip their work instead. It is public, and a public inline function may only touch public
     * members, which lets the inline get functions read it.
     */
    @JvmField
    var sharedPref: SharedPreferences? = null

    /**
     * Declared above the init block, so it is already assigned when init reads it.
     */
    var context: WeakReference<out Context?>? = mContext

    fun getSharedPref(): SharedPreferences? {
        return sharedPref
    }

    /**
     * A single flag for the whole file, not tied to a login id; apply updates the in-memory value
     * at once and writes to disk in the background.
     */
    fun downloadData(isSaved: Boolean) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("OFFLINE_DATA", isSaved)
        editor!!.apply()
    }

    fun isDataDownloaded(): Boolean {
        return sharedPref!!.getBoolean("OFFLINE_DATA", false)
    }


    fun lhdownloadData(isSaved: Boolean) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("LH_DATA", isSaved)
        editor!!.apply()
    }

    fun isLHDownloaded(): Boolean {
        return sharedPref!!.getBoolean("LH_DATA", false)
    }



    /**
     * Stored under the bare key "APP_LANG", separate from the per-login keys that saveLangFromId
     * writes.
     */
    fun saveLang(lang: String) {
        editor = sharedPref!!.edit()
        editor!!.putString("APP_LANG", lang)
        editor!!.apply()
    }

    fun getLang(): String {
        return sharedPref!!.getString("APP_LANG", "en")!!
    }


    /**
     * The key prefix here must match getEmptyComment exactly, or saved comments cannot be read
     * back.
     */
    fun saveEmptyComments(id: String, comment: String) {
        Log.d("checkingInsidePref", id + " " + comment)
        editor = sharedPref!!.edit()
        editor!!.putString("EmptyCommet$id", comment)
        editor!!.apply()
    }

    fun getEmptyComment(id: String): String? {
        Log.d("checkingInsidePref", id)
        return sharedPref!!.getString("EmptyCommet$id", null)
    }

    /**
     * The id itself is the key, with no prefix, so it shares one namespace with every other key in
     * this file.
     */
    fun saveIsZeroSubmit(id: String, isZeroSubmit: Boolean) {
        Log.d("checkingInsidePref", id + " " + isZeroSubmit)
        editor = sharedPref!!.edit()
        editor!!.putBoolean(id, isZeroSubmit)
        editor!!.apply()
    }

    fun getZeroSubmit(id: String): Boolean {
        Log.d("checkingInsidePref", id)
        return sharedPref!!.getBoolean(id, false)
    }

    fun saveSecondaryLang(lang: String, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putString("SECONDARY_LANG$loginId", lang)
        editor!!.apply()
    }

    /**
     * When nothing is saved, the default is the four-letter text "null", not a Kotlin null, so
     * callers must compare against that string.
     */
    fun getSecondaryLang(loginId: String): String {
        return sharedPref!!.getString("SECONDARY_LANG$loginId", "null")!!
    }

    fun saveDoneIds(doneids : Int) {
        editor = sharedPref!!.edit()
        editor!!.putInt("doneIds", doneids)
        editor!!.apply()
    }

    fun getDoneIds(): Int {
        return sharedPref!!.getInt("doneIds", 0)
    }

    fun saveSecondaryLangCode(lang: String, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putString("SECONDARY_LANG_CODE$loginId", lang)
        editor!!.apply()
    }
    fun getSecondaryLangCode(loginId: String): String {
        return sharedPref!!.getString("SECONDARY_LANG_CODE$loginId", "null")!!
    }

    /**
     * The key is "APP_LANG" followed directly by the login id, for example "APP_LANG42"; with an
     * empty login id it is the same key that saveLang writes.
     */
    fun saveLangFromId(loginId: String, lang: String) {
        editor = sharedPref!!.edit()
        editor!!.putString("APP_LANG" + loginId, lang)
        editor!!.apply()
    }


    /**
     * A null login id returns null without reading the preferences.
     */
    fun getLangFromId(loginId: String?): String? {
        return if (loginId == null) {
            null
        } else {
            sharedPref!!.getString("APP_LANG" + loginId, "")!!
        }
    }
    fun getStateData(): String? {
        return sharedPref!!.getString("StateData", "")
    }
    fun savePostLoginSetup(isDone: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("POST_LOGIN_SETUP_$loginId", isDone)
        editor!!.apply()
    }

    fun isPostLoginSetupComplete(loginId: String): Boolean {
        return sharedPref!!.getBoolean("POST_LOGIN_SETUP_$loginId", false)
    }


    /**
     * After removal, isPostLoginSetupComplete falls back to its default of false for this login.
     */
    fun removePostLogin(loginId: String) {
        editor = sharedPref!!.edit()
         editor!!.remove("POST_LOGIN_SETUP_$loginId")
        editor!!.apply()
    }

    fun saveOfflineDataImport(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("OFFLINE_DATA_IMPORT_" + loginId, isSaved)
        editor!!.apply()
    }
    fun saveMasterData(isSaved: Boolean) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("MasterDataImport", isSaved)
        editor!!.apply()
    }  fun saveSateData(state: String) {
        Log.d("fromPre",state)
        editor = sharedPref!!.edit()
        editor!!.putString("StateData", state)
        editor!!.apply()
    }

    /**
     * Reads the key that saveOfflineDataImport builds by concatenation; both give
     * "OFFLINE_DATA_IMPORT_7" for login id "7".
     */
    fun isOfflineDataImported(loginId: String): Boolean {
        return sharedPref!!.getBoolean("OFFLINE_DATA_IMPORT_$loginId", false)
    }


    fun isMasterDataImport(): Boolean {
        return sharedPref!!.getBoolean("MasterDataImport", false)
    }



    fun saveShgDataImport(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("SHG_DATA_IMPORT_$loginId", isSaved)
        editor!!.apply()
    }

    fun isShgDataImported(loginId: String): Boolean {
        return sharedPref!!.getBoolean("SHG_DATA_IMPORT_$loginId", false)
    }

    fun saveShgDataImportEnt(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("SHG_DATA_IMPORT_ENT_$loginId", isSaved)
        editor!!.apply()
    }
    fun isShgDataImportedEnt(loginId: String): Boolean {
        return sharedPref!!.getBoolean("SHG_DATA_IMPORT_ENT_$loginId", false)
    }

    fun saveShgDataImportLh(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("SHG_DATA_IMPORT_LH_$loginId", isSaved)
        editor!!.apply()
    }
    fun isShgDataImportedLh(loginId: String): Boolean {
        return sharedPref!!.getBoolean("SHG_DATA_IMPORT_LH_$loginId", false)
    }


    fun saveVoDataImport(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("VO_DATA_IMPORT_$loginId", isSaved)
        editor!!.apply()
    }

    fun isVoDataImported(loginId: String): Boolean {
        return sharedPref!!.getBoolean("VO_DATA_IMPORT_$loginId", false)
    }
    fun saveVoDataImportEnt(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("VO_DATA_IMPORT_ENT_$loginId", isSaved)
        editor!!.apply()
    }

    fun isVoDataImportedEnt(loginId: String): Boolean {
        return sharedPref!!.getBoolean("VO_DATA_IMPORT_ENT_$loginId", false)
    }


    fun saveVoDataImportLh(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("VO_DATA_IMPORT_LH_$loginId", isSaved)
        editor!!.apply()
    }

    fun isVoDataImportedLh(loginId: String): Boolean {
        return sharedPref!!.getBoolean("VO_DATA_IMPORT_LH_$loginId", false)
    }



    fun saveGpDataImport(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("GP_DATA_IMPORT_$loginId", isSaved)
        editor!!.apply()
    }

    fun isGpDataImported(loginId: String): Boolean {
        return sharedPref!!.getBoolean("GP_DATA_IMPORT_$loginId", false)
    }

    fun saveGpDataImportEnt(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("GP_DATA_IMPORT_ENT_$loginId", isSaved)
        editor!!.apply()
    }


    fun saveGpDataImportLh(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("GP_DATA_IMPORT_LH_$loginId", isSaved)
        editor!!.apply()
    }

    fun isGpDataImportedLh(loginId: String): Boolean {
        return sharedPref!!.getBoolean("GP_DATA_IMPORT_LH_$loginId", false)
    }

    fun isGpDataImportedEnt(loginId: String): Boolean {
        return sharedPref!!.getBoolean("GP_DATA_IMPORT_ENT_$loginId", false)
    }

    fun saveUserShgsDataImport(isSaved: Boolean, loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("USER_SHG_DATA_IMPORT_$loginId", isSaved)
        editor!!.apply()
    }

    fun isUserShgsDataImported(loginId: String): Boolean {
        return sharedPref!!.getBoolean("USER_SHG_DATA_IMPORT_$loginId", false)
    }

    /**
     * Deletes only this login's offline import flag; isOfflineDataImported then returns false.
     */
    fun removeOfflineData(loginId: String) {
        editor = sharedPref!!.edit()
        editor!!.remove("OFFLINE_DATA_IMPORT_$loginId")
        editor!!.apply()
    }


    fun saveUserData(isSaved: Boolean) {
        editor = sharedPref!!.edit()
        editor!!.putBoolean("USER_DATA", isSaved)
        editor!!.apply()
    }

    fun isUserDataSaved(): Boolean {

        return sharedPref!!.getBoolean("USER_DATA", false)
    }

    /**
     * The list becomes a JSON array, for example ["en","hi"], under "LANG_CODES" plus the login id
     * with no separator.
     */
    fun saveLangCodes(list: ArrayList<String>, loginId: String) {
        editor = sharedPref!!.edit()
        val json = Gson().toJson(list)
        editor!!.putString("LANG_CODES$loginId", json)
        editor!!.apply()
    }

    /**
     * Returns a new empty list when nothing was saved for this login, so callers never get null.
     */
    fun getLangCodes(loginId: String): ArrayList<String> {
        val gson = Gson()
        val json = sharedPref!!.getString("LANG_CODES$loginId", null)
        val type = object : TypeToken<ArrayList<String?>?>() {}.type
        return if (json != null) {
            gson.fromJson(json, type)
        } else
            ArrayList()
    }



    fun saveNonActiveSHGMembers(list: ArrayList<Int>, loginId: String) {
        editor = sharedPref!!.edit()
        val json = Gson().toJson(list)
        editor!!.putString("NON_ACTIVE$loginId", json)
        editor!!.apply()
    }

    fun getNonActiveSHGMembers(loginId: String): ArrayList<Int> {
        val gson = Gson()
        val json = sharedPref!!.getString("NON_ACTIVE$loginId", null)
        val type = object : TypeToken<ArrayList<Int>>() {}.type
        return if (json != null) {
            gson.fromJson(json, type)
        } else
            ArrayList()
    }


    fun saveRole(key: String?, value: String?) {
        editor = sharedPref!!.edit()
        editor!!.putString(key, value)
        editor!!.apply()
    }

    /**
     * Takes any key, so it reads whatever string saveRole or another writer stored under it.
     */
    fun getRole(key: String?): String {
        return sharedPref!!.getString(key, "")!!
    }

    /**
     * Writes to a preferences file named after the package, not to sharedPref, so clearPref and
     * removeSavedID do not remove this entry.
     */
    fun setSharedOBJECT(context: Context, key: String?, value: UserDetails?) {
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val prefsEditor = prefs.edit()
        val gson = Gson()
        val json = gson.toJson(value)
        prefsEditor.putString(key, json)
        prefsEditor.apply()
    }

    fun getSharedOBJECT(context: Context, key: String?): Any? {

        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val gson = Gson()
        val json = prefs.getString(key, "")
        Log.e("json", "" + json)
        val obj = gson.fromJson(json, UserDetails::class.java)
        Log.e("obj", "" + obj)
        // The JSON is parsed twice: the second fromJson reads obj.toString(), so the result
        // depends on UserDetails.toString() producing JSON. An empty or missing key makes the
        // first fromJson return null, and the result is then null.
        return Gson().fromJson(obj?.toString(), UserDetails::class.java)
    }



    /**
     * sharedPref is assigned here rather than at its declaration, so it is null during the
     * property initializers above.
     */
    init {
        sharedPref = context?.get()?.getSharedPreferences("PREF_VPRP_USER", Context.MODE_PRIVATE)
    }
    //Sava any object to sharedpreference
    //Save and Retrieve Objects to SharedPreferences
    fun <T> put(`object`: T, key: String) {
        //Convert object to JSON String.
        val jsonString = GsonBuilder().create().toJson(`object`)
        //Save that String in SharedPreferences
        sharedPref!!.edit().putString(key, jsonString).apply()
    }

    //Get object from sharedpreference
    inline operator fun <reified T> get(key: String): T? {
        // Reified T gives only the raw class to Gson, so generic type arguments are lost; a
        // missing key yields a null string, which Gson turns into a null result.
        val sharedPref = sharedPref
        val value = sharedPref!!.getString(key,null)

        //Convert to Object of Type <T> using a Gson
        val gson = GsonBuilder().create()
        return gson.fromJson(value, T::class.java)
    }

    //Sava any object to sharedpreference
    //Save and Retrieve Objects to SharedPreferences
    fun <T> put(`object`: T, key: String,loginId:String) {
        //Convert object to JSON String.
        val jsonString = GsonBuilder().create().toJson(`object`)
        //Save that String in SharedPreferences
        sharedPref!!.edit().putString(key+"_"+loginId, jsonString).apply()
    }

    //Get object from sharedpreference
    inline operator fun <reified T> get(key: String,loginId:String): T? {
        // The key must be built the same way as in the three-argument put: key "profile" and login
        // id "42" give "profile_42".
        val sharedPref = sharedPref
        val value = sharedPref!!.getString(key+"_"+loginId,null)

        //Convert to Object of Type <T> using a Gson
        val gson = GsonBuilder().create()
        return gson.fromJson(value, T::class.java)
    }

    /**
     * Removes the old entry and commits, then puts the new JSON and commits again on the same
     * editor; both commits write synchronously. A map {"a":1} is stored as the text {"a":1}.
     */
    fun saveMap(inputMap: HashMap<String, Int>) {
        if (sharedPref != null) {
            val jsonString = JSONObject(inputMap).toString()
            editor = sharedPref!!.edit()
            editor!!.remove("SHG_SURVEY_MAP").commit()
            editor!!.putString("SHG_SURVEY_MAP", jsonString)
            editor!!.commit()
        }
    }

    /**
     * When the key is missing, the default "{}" parses to an empty map. Each value is cast to Int,
     * and any exception is caught after printing, so the map then holds only the entries copied
     * before the failure.
     */
    fun loadMap(): Map<String, Int> {
        val outputMap: MutableMap<String, Int> = HashMap()
        try {
            if (sharedPref != null) {
                val jsonString =
                    sharedPref!!.getString("SHG_SURVEY_MAP", JSONObject().toString())!!
                val jsonObject = JSONObject(jsonString)
                val keysItr: Iterator<String> = jsonObject.keys()
                while (keysItr.hasNext()) {
                    val key: String = keysItr.next().toString()
                    val value = jsonObject[key] as Int
                    outputMap[key] = value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outputMap
    }

    /**
     * Reads the stored JSON list, appends the id and writes the whole list back, so duplicates are
     * kept: stored ["a"] plus "b" becomes ["a","b"]. Two calls running at once can each read the
     * old list and lose one id.
     */
    fun saveListOfID(id: String) {

        val gson = Gson()
        val type = object : TypeToken<List<String?>?>() {}.type
        val json: String = sharedPref!!.getString("ID_LIST", "")!!
        var saved: ArrayList<String?> = ArrayList()
        if (json.isNotEmpty()) {
            saved = gson.fromJson(json, type);
        }
        saved.add(id)
        val listOfIds = gson.toJson(saved)
        editor = sharedPref!!.edit()

        editor!!.putString("ID_LIST",listOfIds)

        editor!!.apply()
    }
    /**
     * Returns an empty list when "ID_LIST" was never written.
     */
    fun getListOfID():List<String?> {

        val gson = Gson()
        val type: Type = object : TypeToken<List<String?>?>() {}.type
        val json: String = sharedPref!!.getString("ID_LIST", "")!!
        var saved: ArrayList<String?> = ArrayList()
        if (json.isNotEmpty()) {
            saved = gson.fromJson(json, type);
        }
        return saved
    }



    /**
     * Clears every key in the file, not just "ID_LIST", so it has the same effect as clearPref.
     */
    fun removeSavedID() {
        editor = sharedPref!!.edit()
        editor!!.clear()

        editor!!.apply()
    }
    fun clearPref() {
        editor = sharedPref!!.edit()
        editor!!.clear()
        editor!!.apply()
    }


    // Stores the list as JSON under "cdn_response"
    fun saveArrayList(list : List<String?>) {
        val sharedPref = this.sharedPref!!
        val editor = sharedPref.edit()
        val gson = Gson()
        val json = gson.toJson(list)
        editor.putString("cdn_response", json)
        editor.apply()
    }

    /**
     * Returns null when "cdn_response" has not been saved, because Gson returns null for null
     * input.
     */
    fun getArrayList(): List<String>? {
        val gson = Gson()
        val sharedPref = this.sharedPref
        val json = sharedPref!!.getString("cdn_response", null)
        val type: Type = object : TypeToken<List<String?>?>() {}.type
        return gson.fromJson(json, type)
    }

    /**
     * Stored as a JSON array, for example [3,5], under "roleid".
     */
    fun saveRoleId(roleId : List<Int>) {
        val sharedPref = this.sharedPref!!
        val editor = sharedPref.edit()
        val gson = Gson()
        val json = gson.toJson(roleId)
        editor.putString("roleid", json)
        editor.apply()
        Log.d("API Response saveRoleId", roleId.toString())
    }

    fun getRoleId(): List<Int>? {
        val gson = Gson()
        val sharedPref = this.sharedPref
        val json = sharedPref!!.getString("roleid", null)
        val type: Type = object : TypeToken<List<Int?>?>() {}.type
        // Returns null when "roleid" was never saved, because Gson returns null for null input.
        return gson.fromJson(json, type)
    }

    /**
     * Gson wraps the string in quotes, so "admin" is stored as "\"admin\""; a null role is stored
     * as the text null, which getSelectedRole parses back to null.
     */
    fun saveSelectedRole(selectedRole : String?) {
        val sharedPref = this.sharedPref!!
        val editor = sharedPref.edit()
        val gson = Gson()
        val json = gson.toJson(selectedRole)
        Log.d("API Response SELECTEDROLE", selectedRole.toString())
        editor.putString("selected_role", json)
        editor.apply()
    }

    /**
     * Without this JVM name, the property getter and getSelectedRole would both compile to
     * getSelectedRole() and clash; Java callers see selectedRole() instead.
     */
    @get:JvmName("selectedRole")
    val selectedRole: String?
        get() = getSelectedRole()

    /**
     * Returns null both when the key is missing and when a null role was saved.
     */
    fun getSelectedRole(): String? {
        val gson = Gson()
        val sharedPref = this.sharedPref
        val json = sharedPref!!.getString("selected_role", null)
        val type: Type = object : TypeToken<String?>() {}.type
        return gson.fromJson(json, type)
    }

}
