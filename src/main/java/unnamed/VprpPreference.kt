/*
 * Stores app settings in one private SharedPreferences file through a process-wide singleton that
 * implements IpreferenceHelper. Each put method opens the file, gets an editor, writes one key and
 * calls apply, which updates the in-memory values at once and writes to disk in the background.
 * Each get returns a fixed default (empty string, 0 or false) when the key is absent. Integer
 * lists are stored as JSON text under fixed keys and read back with Gson, which gives null when
 * nothing was saved. Every method needs a non-null Context, since context!! throws
 * NullPointerException otherwise.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class VprpPreference : IpreferenceHelper {
    /**
     * Every read and write goes to this one file name, so all keys share a single namespace, and
     * removeAll clears all of them.
     */
    private val PREFS_FILE_NAME = "PREF_VPRP"
    val DEFAULT_STRING = ""
    val DEFAULT_BOOLEAN_VALUE = false
    val DEFAULT_INT = 0

    /**
     * All callers pass MODE_PRIVATE, which makes the file readable only by this app.
     */
    private fun getPreferences(context: Context, mode: Int): SharedPreferences? {
        return context.getSharedPreferences(PREFS_FILE_NAME, mode)
    }

    companion object {
        /**
         * Lock object for the double-checked creation in getInstance.
         */
        val lock = Any()
        private var

                mInstance: VprpPreference? = null

        fun getInstance(): VprpPreference {
            if (mInstance == null) {
                // The check is repeated inside the lock so two threads that both pass the first
                // null check still create only one instance.
                synchronized(lock) { if (mInstance == null) mInstance = VprpPreference() }
            }
            return mInstance!!
        }

        /**
         * Exposes the same singleton as a property; on the JVM its getter is named instance, which
         * avoids a clash with the getInstance function above.
         */
        @get:JvmName("instance")
        val instance: VprpPreference
            get() = getInstance()
    }

    override fun getInt(context: Context?, key: String?): Int? {
        val mPreferences: SharedPreferences? = getPreferences(context!!, Context.MODE_PRIVATE)
        if (mPreferences != null) {
            // A missing key reads as DEFAULT_INT, so a stored 0 and an absent key look the same.
            return mPreferences.getInt(key, DEFAULT_INT)
        } else {
            throw PreferenceException(PreferenceException.PREFERENCE_NOT_FOUND)
        }
    }

    @Throws(PreferenceException::class)
    override fun putInt(context: Context?, key: String?, value: Int?) {

        val mPreferences: SharedPreferences? = getPreferences(context!!, Context.MODE_PRIVATE)
        if (mPreferences != null) {
            val editor: SharedPreferences.Editor? = mPreferences.edit()
            if (editor != null) {
                // value!! throws NullPointerException for a null value before anything is written.
                editor.putInt(key, value!!)
                editor.apply()
            } else throw PreferenceException(PreferenceException.PREFERENCE_EDIT_PROHIBITED)
        } else
            throw PreferenceException(PreferenceException.PREFERENCE_NOT_FOUND)

    }

    override fun getString(context: Context?, key: String?): String? {

        val mPreferences: SharedPreferences? = getPreferences(context!!, Context.MODE_PRIVATE)
        if (mPreferences != null)
            // A missing key gives DEFAULT_STRING, an empty string, rather than null.
            return mPreferences.getString(key, DEFAULT_STRING)
        else
            throw PreferenceException(PreferenceException.PREFERENCE_NOT_FOUND)

    }


    @Throws(PreferenceException::class)
    override fun putString(context: Context?, key: String?, value: String?) {

        val mPreferences: SharedPreferences? = getPreferences(context!!, Context.MODE_PRIVATE)

        if (mPreferences != null) {
            val editor: SharedPreferences.Editor? = mPreferences.edit()
            if (editor != null) {
                // Android treats putString with a null value as removing the key, so a later
                // getString returns DEFAULT_STRING.
                editor.putString(key, value)
                editor.apply()

            } else
                throw PreferenceException(PreferenceException.PREFERENCE_EDIT_PROHIBITED)
        } else
            throw  PreferenceException(PreferenceException.PREFERENCE_NOT_FOUND)

    }

    @Throws(PreferenceException::class)
    fun putBoolean(context: Context?, key: String?, value: Boolean) {
        //Getting Preference object
        //now getting Editor object to edit the values
        val mPreferences: SharedPreferences? = getPreferences(context!!, Context.MODE_PRIVATE)
        if (mPreferences != null) {
            val editor: SharedPreferences.Editor? = mPreferences.edit()
            if (editor != null) {
                editor.putBoolean(key, value)
                editor.apply()
            } else
                throw PreferenceException(PreferenceException.PREFERENCE_EDIT_PROHIBITED)
        } else
            throw PreferenceException(PreferenceException.PREFERENCE_NOT_FOUND)

    }

    @Throws(PreferenceException::class)
    fun getBoolean(context: Context?, key: String?): Boolean {
        val mPreferences: SharedPreferences? = getPreferences(context!!, Context.MODE_PRIVATE)
        if (mPreferences != null) {
            return mPreferences.getBoolean(key, DEFAULT_BOOLEAN_VALUE)
        } else {
            throw PreferenceException(PreferenceException.PREFERENCE_NOT_FOUND)
        }

    }


    override fun removeAll(context: Context?) {
        // Unlike the other methods, this one throws no PreferenceException; clear drops every key
        // in PREF_VPRP, including the JSON lists.
        val mPreferences = getPreferences(context!!, Context.MODE_PRIVATE)!!
        val editor = mPreferences.edit()
        editor.clear()
        editor.apply()

    }

    @Throws(PreferenceException::class)
    override fun remove(context: Context?, key: String?) {

        val mPreferences: SharedPreferences? = getPreferences(context!!, Context.MODE_PRIVATE)
        if (mPreferences != null) {
            val editor: SharedPreferences.Editor? = mPreferences.edit()
            if (editor != null) {
                editor.remove(key)
                editor.apply()
            } else
                throw PreferenceException(PreferenceException.PREFERENCE_EDIT_PROHIBITED)
        } else
            throw PreferenceException(PreferenceException.PREFERENCE_NOT_FOUND)

    }

    @Throws(PreferenceException::class)
    override fun putActiveMembers(context: Context?, activeMembers: List<Int>) {
        // For example, listOf(3, 7) becomes the text [3,7], which is stored under active_members.
        val listAsJson = Gson().toJson(activeMembers)

        val mPreferences: SharedPreferences? = getPreferences(context!!, Context.MODE_PRIVATE)
        if (mPreferences != null) {
            val editor: SharedPreferences.Editor? = mPreferences.edit()
            if (editor != null) {
                // The JSON is written through putString, which opens and applies its own editor.
                putString(context, "active_members", listAsJson)
                editor.apply()
            } else
                throw PreferenceException(PreferenceException.PREFERENCE_EDIT_PROHIBITED)
        } else
            throw PreferenceException(PreferenceException.PREFERENCE_NOT_FOUND)
    }

    override fun getActiveMembers(context: Context): List<Int>? {
        val mPreferences: SharedPreferences? = getPreferences(context, Context.MODE_PRIVATE)
        // Reads with a null default, so an absent key gives null rather than an empty list.
        val json = mPreferences?.getString("active_members", null)

        // Check if the JSON string is not null
        return json?.let {
            // The anonymous TypeToken passes the full List<Int> type to Gson so the elements come
            // back as Int.
            Gson().fromJson(
                it,
                object : TypeToken<List<Int>>() {}.type
            )
        }

    }

    override fun putShgList(context: Context?, list: List<Int>) {
        val listAsJson = Gson().toJson(list)

        val mPreferences: SharedPreferences? = getPreferences(context!!, Context.MODE_PRIVATE)
        if (mPreferences != null) {
            val editor: SharedPreferences.Editor? = mPreferences.edit()
            if (editor != null) {
                // Follows the same pattern as putActiveMembers but uses the shg_list key, which
                // getShgList reads back.
                putString(context, "shg_list", listAsJson)
                editor.apply()
            } else
                throw PreferenceException(PreferenceException.PREFERENCE_EDIT_PROHIBITED)
        } else
            throw PreferenceException(PreferenceException.PREFERENCE_NOT_FOUND)
    }

    override fun getShgList(context: Context): List<Int>? {

        val mPreferences: SharedPreferences? = getPreferences(context, Context.MODE_PRIVATE)
        val json = mPreferences?.getString("shg_list", null)

        // Check if the JSON string is not null
        return json?.let {
            Gson().fromJson(
                it,
                object : TypeToken<List<Int>>() {}.type
            )
        }

    }

}
