/*
 * Provides VO and member SHG lists for the livelihood flow, mixing database reads with a
 * DownloadResponse. getVoList prefers the database and falls back to the response, while
 * getMemberShgList does the reverse. When it reads the database, it rebuilds UserDetails from the
 * "user_details" JSON preference so it can query ShgDao.
 */
package com.brarevia.vprp.mediator

import android.content.Context
import com.google.gson.GsonBuilder
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.Volist
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference

class VOLHListMediator {
    fun getVoList(context: Context, userDetails: UserDetails?,downloadResponse: DownloadResponse?): List<Volist>? {
        // A null userDetails skips the DAO, so the list comes from the response.
        var voList: List<Volist>? = userDetails?.let { ShgDao().getVoList(context, it) }
        if (voList != null) return voList
        else voList = downloadResponse?.voVprpCRPWorkPacket?.voList?.toList()
        return voList
    }

    fun getMemberShgList(voId: Int, context: Context,downloadResponse: DownloadResponse?): List<Shglist>? {
        return if (downloadResponse != null) {
            // With a response present, every SHG in it is returned; voId is not used on this path.
            downloadResponse.shgVprpCRPWorkPacket?.allSHGs
        }else {
            val shgDao = ShgDao()
            val prefUtil = PrefUtil(WeakReference(context))
            // The !! throws if PrefUtil exposes no SharedPreferences.
            val sharedPref = prefUtil.sharedPref!!
            val gson = GsonBuilder().create()
            val jsonUserDetails = sharedPref.getString("user_details", null)
            // A missing preference makes Gson return null, so the method returns null instead of
            // querying.
            val userDetails: UserDetails? = gson.fromJson(jsonUserDetails, UserDetails::class.java)
            val shgList = userDetails?.let { shgDao.getShgListByVoId(context, it, voId) }
            shgList
        }
    }




    private fun getPendingList(voId: Int, context: Context): List<Shglist>? {
        val shgDao = ShgDao()
        val prefUtil = PrefUtil(WeakReference(context))
        val sharedPref = prefUtil.sharedPref!!
        val gson = GsonBuilder().create()
        val jsonUserDetails = sharedPref.getString("user_details", null)
        val userDetails: UserDetails? = gson.fromJson(jsonUserDetails, UserDetails::class.java)

        // Returns null when no stored user details can be parsed.
        return userDetails?.let { shgDao.getPendingShgList(context, it, voId) }
    }

}
