package com.brarevia.vprp.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets SQLite assign a new key on insert, while an existing id makes the REPLACE insert
 * overwrite that row. Fields with defaults (submission flag, uploaded id, the category flags at 0,
 * ent_map null) can be left out when constructing. The properties otherCategory and tribalCategory
 * map to the columns other_caste and tribal_caste.
 */
@Entity(tableName = "BasicProfile")
data class BasicProfile(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    @ColumnInfo(name = "vprp_month_year") val vprpMonthYear: String?,
    @ColumnInfo(name = "shg_id") val shgId: Int?,
    @ColumnInfo(name = "shg_code") val shgCode: String?,
    @ColumnInfo(name = "member_id") val memberId: Int?,
    @ColumnInfo(name = "member_code") val memberCode: String?,
    @ColumnInfo(name = "vo_id") val voId: Int?,
    @ColumnInfo(name = "vo_code") val voCode: String?,
    @ColumnInfo(name = "gp_id") val gpId: Int?,
    @ColumnInfo(name = "gp_code") val gpCode: String?,
    @ColumnInfo(name = "village_id") val villageId: Int?,
    @ColumnInfo(name = "village_code") val villageCode: String?,
    @ColumnInfo(name = "age") val age: Int?,
    @ColumnInfo(name = "head_of_household") val headOfHousehold: String?,
    @ColumnInfo(name = "ward_number") val wardNumber: String?,
    @ColumnInfo(name = "ward_name") val wardName: String?,
    @ColumnInfo(name = "profile_submitted") val profileSubmitted: Int? = 0,
    @ColumnInfo(name = "uploaded_basic_profile_id") val basicProfileId: Int?  = 0,
    @ColumnInfo(name = "ent_map") val entMap: String? = null,
    @ColumnInfo(name = "forest_rights_act") val forestRightsAct: Int? = 0,
    @ColumnInfo(name = "other_caste") val otherCategory: Int? = 0,
    @ColumnInfo(name = "social_category") val socialCategory: Int? = 0,
    @ColumnInfo(name = "tribal_caste") val tribalCategory: Int? = 0,
)
