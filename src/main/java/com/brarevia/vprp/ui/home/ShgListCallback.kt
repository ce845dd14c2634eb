/*
 * Handles the Retrofit reply to an SHG list request. When a body arrives, it copies the body into
 * DownloadHolder and dismisses the dialog. Two SHG-level roles are refused if more than 30 SHGs
 * are listed. Otherwise, by selected role, it builds a ShgDetailsRequest from the listed ids and
 * asks HomeFragment to download their details; the GP roles also save the ids to VprpPreference.
 * Without a body, codes 406, 401 and 403 raise the session-expiry alert, and other codes show a
 * retry toast, log the URL and code, and show the message from the JSON error body.
 */
package com.brarevia.vprp.ui.home

import android.app.ProgressDialog
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.networkutils.NetworkUtils
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.newRequest.ShgDetailsRequest
import com.brarevia.vprp.offline.newResponse.ShgListResponse
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.executeAsyncTask
import com.brarevia.vprp.utils.handleApiException
import com.brarevia.vprp.utils.toast
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import unnamed.VprpPreference

/**
 * progressBar and userDetails may be null; every use goes through a safe call, so with no user
 * details no detail download is started.
 */
class ShgListCallback(private val progressBar: ProgressDialog?, private val homeFragment: HomeFragment, private val userDetails: UserDetails?) : Callback<ShgListResponse> {
	override fun onResponse(call: Call<ShgListResponse>, response: Response<ShgListResponse>) {
		// Any exception thrown below that the inner handler does not catch is reported through
		// handleApiException under the names downloadShgList and HomeFragment.
		try {
			val item = response.body()
			if (response.body() != null) {
				var isSuccess = true

				// Serializing and re-parsing gives DownloadHolder a new ShgListResponse object
				// built from Retrofit's body; the role branches below read their ids back from it.
				DownloadHolder.downloadShgListRes =
					Gson().fromJson(Gson().toJson(response.body()), ShgListResponse::class.java)
				progressBar?.dismiss()

				// Only these two roles are capped: 31 listed ids give a toast and no download,
				// while 30 go ahead.
				if (homeFragment.prefUtil?.selectedRole == "SHG User CRP-Livelihood" || homeFragment.prefUtil?.selectedRole == "SHG User CRP") {
					// A null data list throws here and lands in the outer catch.
					if (item?.data?.size!! > 30) {
						isSuccess = false
						Toast.makeText(
							homeFragment.requireContext(),
							homeFragment.getString(R.string.more_than_30shgs_are_assigned_to_the_id_kindly_check_the_mapping),
							Toast.LENGTH_SHORT
						).show()
					}
				}

				// All the work is placed in onPreExecute; doInBackground and onPostExecute are
				// empty.
				if (isSuccess) homeFragment.lifecycleScope.executeAsyncTask(
					onPreExecute = {
						if (homeFragment.prefUtil?.selectedRole == "SHG User CRP") {
							// SHG User CRP: requests details for every listed id, then compares
							// the ids with basic profiles already saved on the device.
							val download = DownloadHolder.downloadShgListRes

							val shgList: ArrayList<Int> = ArrayList()
							val allDownloadedShgList: List<Int>? = download?.data

							val shgDetailsRequestModel = ShgDetailsRequest()
							shgDetailsRequestModel.shgIds = allDownloadedShgList

							val data = allDownloadedShgList
							userDetails?.let {
								homeFragment.downloadAllShgData(
									shgDetailsRequestModel,
									it
								)
							}

							// Null data leaves shgList empty; toInt on an Int keeps the value
							// unchanged.
							if (data != null) {
								for (i in data) {
									shgList.add(i.toInt())
								}
							}

							// Below lines of code are used to check if member list is already saved
							val savedMemberList =
								homeFragment.context?.let { context -> userDetails?.let { BasicProfileDao().getSavedAllBasicProfile(context, it) } }
							// Ids not among the saved entries, keeping list order; for example ids
							// [1, 2, 3] with saved [2, 2] give [1, 3].
							val newMemberList =
								ArrayList(shgList).subtract(savedMemberList?.distinct() ?: emptyList()).toList()
						} else if (homeFragment.prefUtil?.selectedRole == "GP User CRP") {
							//Getting data from download holder
							val download = DownloadHolder.downloadShgListRes
							// Below lines of code are used to download all the SHGs in the SHG list response

							val shgListSHG: ArrayList<Int> = ArrayList()
							// GP User CRP: same request as above, without the saved-profile
							// comparison.
							val allDownloadedShgList: List<Int>? = download?.data


							val shgDetailsRequestModel = ShgDetailsRequest()
							shgDetailsRequestModel.shgIds = allDownloadedShgList

							/*****Save Data To Shared Preferences Starts  ***/

							shgDetailsRequestModel.shgIds?.let {
								// The id list is saved only when it is non-null and a
								// VprpPreference instance is available.
								VprpPreference.getInstance()
									?.putShgList(homeFragment.context, it)
							}
							userDetails?.let {
								homeFragment.downloadAllShgData(shgDetailsRequestModel, it)
							}
						} else if (homeFragment.prefUtil?.selectedRole == "VO User CRP") {
							//Getting data from download holder
							val download = DownloadHolder.downloadShgListRes

							// Below lines of code are used to download all the SHGs in the SHG list response

							val shgDetailsRequestModel = ShgDetailsRequest()
							// VO roles use the VO download method and pass true as its third
							// argument.
							shgDetailsRequestModel.shgIds = download?.data

							userDetails?.let {
								homeFragment.downloadAllShgDataVO(shgDetailsRequestModel, it, true)
							}
						} else if (homeFragment.prefUtil?.selectedRole == "SHG User CRP-Livelihood") {
							// SHG User CRP-Livelihood: same as SHG User CRP, but it compares
							// against the member list from LHProfileDao.
							val download = DownloadHolder.downloadShgListRes


							val shgDetailsRequestModel = ShgDetailsRequest()
							val allDownloadedShgList: List<Int>? = download?.data
							shgDetailsRequestModel.shgIds = allDownloadedShgList
							userDetails?.let {
								homeFragment.downloadAllShgData(shgDetailsRequestModel, it)
							}

							val shgList: ArrayList<Int> = ArrayList<Int>()
							val data = allDownloadedShgList
							if (data != null) {
								for (i in data) {
									shgList.add(i.toInt())
								}
							}

							val savedMemberList =
								homeFragment.context?.let { context -> userDetails?.let { LHProfileDao().getAllMemberList(context, it) } }
							val newMemberList =
								ArrayList(shgList).subtract(savedMemberList?.distinct() ?: emptyList()).toList()
						} else if (homeFragment.prefUtil?.selectedRole == "VO User CRP-Livelihood") {
							//Getting data from download holder
							val download = DownloadHolder.downloadShgListRes
							// Below lines of code are used to download all the SHGs in the SHG list response


							val shgDetailsRequestModel = ShgDetailsRequest()
							// VO User CRP-Livelihood: builds the same request as VO User CRP.
							shgDetailsRequestModel.shgIds = download?.data
							shgDetailsRequestModel.shgIds = download?.data
							userDetails?.let {
								homeFragment.downloadAllShgDataVO(shgDetailsRequestModel, it, true)
							}
						} else if (homeFragment.prefUtil?.selectedRole == "GP User CRP-Livelihood") {
							//Getting data from download holder
							val download = DownloadHolder.downloadShgListRes

							// Below lines of code are used to download all the SHGs in the SHG list response


							val shgDetailsRequestModel = ShgDetailsRequest()
							// GP User CRP-Livelihood: saves the ids and downloads the same way as
							// GP User CRP.
							shgDetailsRequestModel.shgIds = download?.data
							/***** Save Data To Shared Preferences Starts ***/
							shgDetailsRequestModel.shgIds?.let {
								VprpPreference.getInstance()
									?.putShgList(homeFragment.context, it)
							}
							userDetails?.let {
								homeFragment.downloadAllShgData(shgDetailsRequestModel, it)
							}
						}
					},
					doInBackground = {
					},
					onPostExecute = {
					}
				)


			} else {

				// These codes count as an expired session; the dialog is dismissed and the alert
				// shown only while the fragment is attached.
				if (response.code() == 406 || response.code() == 401 || response.code() == 403) {
					if (homeFragment.isAdded) {
						progressBar?.dismiss()
						homeFragment.sessionExpiryAlert()
					}

				} else {
					// Failures while reporting the error are only logged with Timber, so they
					// never reach handleApiException.
					try {
						progressBar?.dismiss()
						toast(
							homeFragment.requireContext(),
							homeFragment.requireContext()
								.getString(R.string.msg_pls_try_again)
						)
						// This branch runs only when the body is null, so status_code is null and
						// only response.code() decides the 400 log.
						val status_code = if(response.body()==null){
							null
						}
						else{
							response.body()?.statusCode
						}
						if(homeFragment.isAdded) {
							// A 400 is logged here in addition to the general log entry made
							// below.
							if (status_code == 400 || response.code() == 400) {
								NetworkUtils().logNetworkError(
									null,
									"\n Url - ${call.request().url} \n Error code - 400 \n Error Message - $response"
								)
							}
						}
						// The error body can only be read once
						val errorBodyString = response.errorBody()?.string()
						// A missing or empty error body skips parsing and logs only the URL, the
						// code and the response.
						if ((errorBodyString?.count() ?: 0) > 0) {
							// JSONObject throws on text that is not JSON; the inner catch handles
							// this.
							var jsonObject = JSONObject(errorBodyString)
							// optString returns an empty string for absent keys, so the toast
							// falls back to statusMessage whenever message is empty.
							val message = jsonObject.optString("message")
							val statusMessage = jsonObject.optString("statusMessage")
							if(homeFragment.isAdded) {
								Toast
									.makeText(
										homeFragment.requireContext(),
										if (message.isNullOrEmpty()) {
											statusMessage
										} else {
											message
										},
										Toast.LENGTH_SHORT
									)
									.show()
							}
							NetworkUtils().logNetworkError(
								null,
								"\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $response $message $statusMessage"
							)
							// This is a second route to the session alert: a JSON body with status
							// 406 and error "Not Acceptable". getInt and getString throw when a
							// key is missing, which happens after the toast and log are already
							// done.
							if (jsonObject.getInt("status") == 406 && jsonObject.getString("error") == "Not Acceptable") {
								if(homeFragment.isAdded)
									homeFragment.sessionExpiryAlert()
							}
						} else {

							NetworkUtils().logNetworkError(
								null,
								"\n Url - ${call.request().url} \n Error code - ${response.code()} \n Error Message - $response"
							)
						}
					} catch (e: Exception) {
						Timber.tag("Exception SHG: ").d("$e")
					}
				}
			}
		} catch (e: Exception) {
			e.handleApiException("downloadShgList", "HomeFragment")
		}
	}

	/**
	 * Every step runs only while the fragment is attached; a detached fragment gets no toast and
	 * no log entry.
	 */
	override fun onFailure(call: Call<ShgListResponse>, t: Throwable) {
		if (homeFragment.isAdded) {
			progressBar?.let {
				if (it.isShowing) it.dismiss()
			}
			toast(
				homeFragment.requireContext(),
				homeFragment.requireContext().getString(R.string.msg_pls_try_again)
			)
			// Wrapping the Throwable gives logNetworkError an Exception, whose message is the
			// cause's toString text.
			NetworkUtils().logNetworkError(
				Exception(t),
				"\n Url - ${call.request().url} \nError Message - ${Exception(
					t
				).message}"
			)
		}
	}

}
