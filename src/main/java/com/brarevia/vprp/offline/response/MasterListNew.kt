/*
 * Describes one master record as Gson reads it from JSON: each @Expose field is bound to the key
 * named in its @SerializedName, and parentMaps nests a list of MasterParentMap objects. Every
 * constructor parameter has a default, so Kotlin emits a no-argument constructor, which lets Gson
 * create the object and leave absent keys null.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MasterListNew(

	@Expose
	@SerializedName("id") var id: String? = null,

	@Expose
	@SerializedName("mstName") var mstName: String? = null,

	@Expose
	@SerializedName("mstCode") var mstCode: String? = null,

	@Expose
	@SerializedName("mstExtId") var mstExtId: Any? = null,

	@Expose
	@SerializedName("mstParentId") var mstParentId: String? = null,

	@Expose
	@SerializedName("mstType") var mstType: String? = null,

	@Expose
	@SerializedName("mstStatus") var mstStatus: Int? = null,

	@Expose
	@SerializedName("mstDesc") var mstDesc: String? = null,

	@Expose
	@SerializedName("mstShortName") var mstShortName: String? = null,

	@Expose
	@SerializedName("mstAddlData") var mstAddlData: Any? = null,

	@Expose
	@SerializedName("createdBy") var createdBy: String? = null,

	@Expose
	@SerializedName("updatedBy") var updatedBy: String? = null,

	@Expose
	@SerializedName("createdDate") var createdDate: String? = null,

	@Expose
	@SerializedName("updateDate") var updateDate: String? = null,

	@Expose
	@SerializedName("revisionNumber") var revisionNumber: Int? = null,

	@Expose
	@SerializedName("stateId") var stateId: Int? = null,

	@Expose
	@SerializedName("parentMaps") var parentMaps: List<MasterParentMap>? = null,

	var langTextName: String? = null,

	@Expose
	@SerializedName("mainCategory") var mainCategory: Int? = null,

	@Expose
	@SerializedName("departmentMapping") var departmentMapping: Int? = null,

	@Expose
	@SerializedName("schemeMapping") var schemeMapping: Int? = null

)
