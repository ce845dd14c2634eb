/*
 * Declares a preference store with typed getters and setters keyed by string, removal of one key
 * or of all keys, and two dedicated integer lists. Every method is declared to throw
 * PreferenceException, so Java callers must handle it.
 */
package unnamed

import android.content.Context

interface IpreferenceHelper {

    @Throws(PreferenceException::class)
    fun getString(context: Context?, key: String?): String?

    @Throws(PreferenceException::class)
    fun putString(context: Context?, key: String?, value: String?)

    @Throws(PreferenceException::class)
    fun getInt(context: Context?, key: String?): Int?

    @Throws(PreferenceException::class)
    fun putInt(context: Context?, key: String?, value: Int?)

    /**
     * The list methods take no key, so the implementation chooses where each list is kept.
     */
    @Throws(PreferenceException::class)
    fun putShgList(context: Context?, list: List<Int>)

    @Throws(PreferenceException::class)
    fun getShgList(context: Context): List<Int>?

    @Throws(PreferenceException::class)
    fun remove(context: Context?, key: String?)

    @Throws(PreferenceException::class)
    fun removeAll(context: Context?)

    @Throws(PreferenceException::class)
    fun putActiveMembers(context: Context?, activeMembers: List<Int>)

    @Throws(PreferenceException::class)
    fun getActiveMembers(context: Context): List<Int>?
}
