/*
 * Defines the Room database holding the LH profile, basic profile and beneficiary tables, and
 * hands out one shared instance. getInstance reads the stored user name, builds a database file
 * named after it, and caches the result in the volatile Instance field so later calls reuse it.
 */
package com.brarevia.vprp.room

import android.annotation.SuppressLint
import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.brarevia.vprp.room.beneficiary.BeneficiaryEntity
import com.brarevia.vprp.room.beneficiary.BeneficiaryDao

import unnamed.AppConstants
import unnamed.VprpPreference

@Database(
    entities = [
        LHProfileEntity::class,
        BasicProfile::class,
        BeneficiaryEntity::class
   ], version = AppConstants.dbVersion, exportSchema = false
)


abstract class AppDatabase : RoomDatabase() {

    abstract val lhProfileDao: LHProfileDao
    abstract val basicProfileDao: BasicProfileDao
    abstract val beneficiaryDao: BeneficiaryDao

    companion object {
        @Volatile
        private var Instance: AppDatabase? = null

        @SuppressLint("SuspiciousIndentation")
        fun getInstance(context: Context): AppDatabase {
            // The !! throws a NullPointerException if the preference holder is not available.
            val sharedPreference = VprpPreference.getInstance()!!
            val username = sharedPreference.getString(context, "user_name")
               // Once Instance is set, it is returned without reading the user name again, so the
               // first user name decides the file. For example, user name u1 gives dbName_u1.
               return Instance ?: synchronized(this) {
                Room.databaseBuilder(context, AppDatabase::class.java, AppConstants.dbName+"_"+username).build()
                    .also { Instance = it }
            }
        }
    }
}
