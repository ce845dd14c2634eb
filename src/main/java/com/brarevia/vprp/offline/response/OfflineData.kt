/*
 * Offline payload sections; JSON key scehemeData fills masterData and hierarchyMasterData fills
 * hierarchyData, so renaming these properties does not change parsing.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfflineData {
    @SerializedName("scehemeData")
    @Expose
    var masterData: MasterData? = null

    @SerializedName("hierarchyMasterData")
    @Expose
    var hierarchyData: HierarchyData? = null

    @SerializedName("msgBundleData")
    @Expose
    var msgBundleData: MsgBundleData? = null
}
