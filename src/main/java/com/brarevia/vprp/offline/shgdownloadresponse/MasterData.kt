/*
 * Immutable fourteen-value record with no logic of its own.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

/**
 * Three properties are typed Any, so callers need a type check or cast to use them; equality still
 * compares all fourteen properties.
 */
data class MasterData(
    val createdBy: Int,
    val createdDate: String,
    val departmentMapping: Any,
    val id: Int,
    val mainCategory: Any,
    val mstDesc: String,
    val mstName: String,
    val mstParentId: Int,
    val mstShortName: String,
    val mstStatus: Int,
    val mstType: Int,
    val schemeMapping: Any,
    val updateDate: String,
    val updatedBy: Int
)
