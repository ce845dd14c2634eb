/*
 * Room queries for lh_profile rows: insert-or-replace by primary key, and a partial update of
 * month-year and SHG fields by member id.
 */
package com.brarevia.vprp.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LHProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLhProfile(lhProfileEntity: LHProfileEntity)

    /**
     * Updates every row with this member_id; a null memberId matches none.
     */
    @Query("UPDATE lh_profile set vprp_month_year = :vprpMonthYear, shg_id = :shgId, shg_code = :shgCode WHERE member_id = :memberId")
    fun updateLhProfile(
        memberId: Int?,
        vprpMonthYear: String?,
        shgId: Int?,
        shgCode: String?
    )

}
