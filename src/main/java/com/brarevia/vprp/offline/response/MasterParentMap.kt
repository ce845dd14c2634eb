/*
 * Models one entry of MasterListNew.parentMaps, and Gson fills each @Expose property from the JSON
 * key named in its @SerializedName.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MasterParentMap {

	/**
	 * Typed Any?, unlike the String createdBy in MasterListNew, so Gson keeps whatever JSON value
	 * arrives.
	 */
	@Expose
	@SerializedName("createdBy") var createdBy: Any? = null

	@Expose
	@SerializedName("createdDate") var createdDate: String? = null

	@Expose
	@SerializedName("id") var id: String? = null

	@Expose
	@SerializedName("mstId") var mstId: String? = null

	@Expose
	@SerializedName("mstParentId") var mstParentId: String? = null

	@Expose
	@SerializedName("revisionNumber") var revisionNumber: Int? = null

	@Expose
	@SerializedName("updateDate") var updateDate: String? = null

	@Expose
	@SerializedName("updatedBy") var updatedBy: Any? = null

}
