/*
 * Describes one planning record that Gson maps from JSON. Each property is bound to its JSON key
 * by @SerializedName, so renaming a Kotlin property does not change the key it reads or writes.
 * Dates and applicationDataJson are kept as raw strings, and nothing here parses them.
 */
package com.brarevia.vprp.ui.shglevel.models.planning

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to null, so Kotlin also generates a no-argument
 * constructor. A JSON key that is missing leaves its property null instead of failing, and callers
 * must null-check every field. As a data class, equals and hashCode compare all of its properties.
 */
data class GetLhPlanning(


        @SerializedName("lhPlanningId")
        var lhPlanningId: Int? = null,

        @SerializedName("vprpMonthYear")
        var vprpMonthYear: String? = null,

        @SerializedName("shgId")
        var shgId: Int? = null,

        @SerializedName("shgCode")
        var shgCode: String? = null,

        @SerializedName("memberId")
        var memberId: Int? = null,

        @SerializedName("memberCode")
        var memberCode: String? = null,

        @SerializedName("voId")
        var voId: Int? = null,

        @SerializedName("voCode")
        var voCode: String? = null,

        @SerializedName("clfId")
        var clfId: Int? = null,

        @SerializedName("clfCode")
        var clfCode: String? = null,

        @SerializedName("gpId")
        var gpId: Int? = null,

        @SerializedName("gpCode")
        var gpCode: String? = null,

        @SerializedName("villageId")
        var villageId: Int? = null,

        @SerializedName("villageCode")
        var villageCode: String? = null,

        @SerializedName("startDate")
        var startDate: String? = null,

        @SerializedName("endDate")
        var endDate: String? = null,

        @SerializedName("applicationDataJson")
        var applicationDataJson: String? = null,

        @SerializedName("createdBy")
        var createdBy: String? = null,

        @SerializedName("updatedBy")
        var updatedBy: String? = null,

        @SerializedName("createdDate")
        var createdDate: String? = null,

        @SerializedName("updatedDate")
        var updatedDate: String? = null


)
