/*
 * Room queries for BasicProfile: insert-or-replace, lookup by member_id, and a partial update
 * keyed by member_id.
 */
package com.brarevia.vprp.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BasicProfileDao {
    /**
     * On a primary-key clash, the old row is deleted and the new one is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBasicProfile(basicProfile: BasicProfile)

    /**
     * Returns null when nothing matches. A null memberId never matches in SQL.
     */
    @Query("SELECT * from BasicProfile  WHERE member_id = :memberId")
    fun getBasicProfile(memberId: Int?): BasicProfile?

    @Query("UPDATE BasicProfile  SET vprp_month_year = :vprpMonthYear, shg_id = :shgId, shg_code = :shgCode WHERE member_id = :memberId")
    fun updateBasicProfile(
        memberId: Int?,
        vprpMonthYear: String?,
        shgId: Int?,
        shgCode: String?,

        )

}
