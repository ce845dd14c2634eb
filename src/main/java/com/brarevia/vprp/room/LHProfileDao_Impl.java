/*
 * Writes member livelihood profile rows into the mem_lh_profile table through Room, by two paths.
 * insertLhProfile hands a whole LHProfileEntity to an insertion adapter, which binds its fields to
 * the 71 placeholders of an INSERT OR REPLACE statement and runs it. updateLhProfile binds four
 * values to a shared UPDATE statement and rewrites a few columns of the rows that match a member
 * id. Both paths hold one RoomDatabase, check that no suspending transaction is active, and run
 * the write inside a transaction that commits only when the write returns normally.
 */
package com.brarevia.vprp.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Implements LHProfileDao by wrapping two prepared statements. Each statement is compiled against
 * the database passed to the constructor and is reused across calls.
 */
public final class LHProfileDao_Impl implements LHProfileDao {
    /**
     * Database used to build both statements and to open, mark and end the transaction around each
     * write.
     */
    private final RoomDatabase __db;

    /**
     * Adapter that turns one LHProfileEntity into one executed INSERT OR REPLACE. Its bind method
     * fixes the mapping from each entity getter to a column.
     */
    private final EntityInsertionAdapter<LHProfileEntity> __insertionAdapterOfLHProfileEntity;

    /**
     * Holds the UPDATE statement. As a SharedSQLiteStatement it hands out a cached compiled
     * statement when that one is free, so callers must release what they acquire.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateLhProfile;

    /**
     * Builds the adapter and the shared statement only. Room asks each one for its SQL through
     * createQuery when the statement is first acquired, not here.
     */
    public LHProfileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLHProfileEntity = new EntityInsertionAdapter<LHProfileEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on the primary key or a unique constraint is
                // deleted and the new row is written in its place. Every column then takes the
                // entity's value, including NULLs. The column list and the placeholder list must
                // stay the same length and in the same order as the bind indexes below.
                return "INSERT OR REPLACE INTO `mem_lh_profile` (`lh_profile_id`,`vprp_month_year`,`shg_id`,`shg_code`,`member_id`,`member_code`,`vo_id`,`vo_code`,`clf_id`,`clf_code`,`gp_id`,`gp_code`,`village_id`,`village_code`,`loans_availed_for_lh_activity1`,`loans_availed_for_lh_activity2`,`loans_availed_for_lh_activity3`,`loans_availed_for_lh_activity4`,`loans_availed_for_lh_activity5`,`loans_availed_for_lh_activity_other`,`loans_availed_for_lh_activity_other_edit`,`source_of_credit_fi`,`source_of_credit_informal_sources`,`source_of_credit_pacs`,`source_of_credit_shg`,`source_of_credit_shg_bank_linkage`,`availed_credit_range`,`avgAnnual_int_rate`,`loans_availed`,`num_loans_availed`,`mem_of_bus_org`,`mem_of_pg`,`mem_of_pe_fpo`,`mem_of_local_grp`,`mem_of_fig`,`mem_of_agri_coop`,`mem_of_others`,`mem_of_others_edit`,`actTypeMarketing`,`act_type_inputs`,`act_type_credit`,`act_type_others`,`act_type_others_edit`,`need_mem_of_pg`,`need_mem_of_pe_fpo`,`need_mem_of_local_grp`,`need_mem_of_fig`,`need_mem_of_agri_coop`,`need_mem_of_others`,`need_mem_of_others_Edit`,`hh_into_farming`,`hh_into_other_farm_activities`,`hh_into_animal_husbandry`,`hh_into_ntfp`,`hh_into_me`,`crop_num_cycles`,`crop_area_under_cultivation`,`crop_irr_src_pond`,`crop_irr_src_Well`,`crop_irr_src_canal`,`crop_irr_src_rainfed`,`crop_irr_src_others`,`crop_irr_src_others_edit`,`crop_soil_test_done_recent`,`ah_asset_condition`,`ah_med_sup_avl`,`ah_sup_infra_avl`,`ah_supp_feed_avl`,`remarks`,`skill_pgm_undertaken`,`is_saved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LHProfileEntity value) {
                // A NULL id lets SQLite pick the key when lh_profile_id is an INTEGER PRIMARY KEY.
                // A non-null id targets that row, so OR REPLACE overwrites an existing profile
                // that has the same id.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getVprpMonthYear() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getVprpMonthYear());
                }
                if (value.getShgId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getShgId());
                }
                if (value.getShgCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getShgCode());
                }
                if (value.getMemberId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getMemberId());
                }
                if (value.getMemberCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMemberCode());
                }
                if (value.getVoId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getVoId());
                }
                if (value.getVoCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getVoCode());
                }
                if (value.getClfId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getClfId());
                }
                if (value.getClfCode() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getClfCode());
                }
                if (value.getGpId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getGpId());
                }
                if (value.getGpCode() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getGpCode());
                }
                if (value.getVillageId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getVillageId());
                }
                if (value.getVillageCode() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getVillageCode());
                }
                // The activity-loan flags (15–20) and the credit fields (22–30) get no null test.
                // Whatever these getters return is written as-is.
                statement.bindLong(15, value.getLoansAvailedForLhActivity1());
                statement.bindLong(16, value.getLoansAvailedForLhActivity2());
                statement.bindLong(17, value.getLoansAvailedForLhActivity3());
                statement.bindLong(18, value.getLoansAvailedForLhActivity4());
                statement.bindLong(19, value.getLoansAvailedForLhActivity5());
                statement.bindLong(20, value.getLoansAvailedForLhActivityOther());
                if (value.getLoansAvailedForLhActivityOtherEdit() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getLoansAvailedForLhActivityOtherEdit());
                }
                // Indexes 22–26 match the five source_of_credit_* columns in their listed order:
                // fi, informal_sources, pacs, shg, shg_bank_linkage.
                statement.bindLong(22, value.getSourceOfCreditFi());
                statement.bindLong(23, value.getSourceOfCreditInformalSources());
                statement.bindLong(24, value.getSourceOfCreditPacs());
                statement.bindLong(25, value.getSourceOfCreditShg());
                statement.bindLong(26, value.getSourceOfCreditShgBankLinkage());
                statement.bindLong(27, value.getAvailedCreditRange());
                // avgAnnual_int_rate is the only value in the 15–30 block bound as a double. The
                // others go in as integers through bindLong.
                statement.bindDouble(28, value.getAvgAnnualIntRate());
                statement.bindLong(29, value.getLoansAvailed());
                statement.bindLong(30, value.getNumLoansAvailed());
                // From here through index 50, membership, activity-type and need-membership flags
                // are bound as integers. Their free-text "others" companions at 38, 43 and 50 are
                // bound as strings.
                if (value.getMemOfBusOrg() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, value.getMemOfBusOrg());
                }
                if (value.getMemOfPg() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, value.getMemOfPg());
                }
                if (value.getMemOfPeFpo() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, value.getMemOfPeFpo());
                }
                if (value.getMemOfLocalGrp() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, value.getMemOfLocalGrp());
                }
                if (value.getMemOfFig() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, value.getMemOfFig());
                }
                if (value.getMemOfAgriCoOp() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindLong(36, value.getMemOfAgriCoOp());
                }
                if (value.getMemOfOthers() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, value.getMemOfOthers());
                }
                if (value.getMemOfOthersEdit() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getMemOfOthersEdit());
                }
                if (value.getActTypeMarketing() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindLong(39, value.getActTypeMarketing());
                }
                if (value.getActTypeInputs() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, value.getActTypeInputs());
                }
                if (value.getActTypeCredit() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindLong(41, value.getActTypeCredit());
                }
                if (value.getActTypeOthers() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindLong(42, value.getActTypeOthers());
                }
                if (value.getActTypeOthersEdit() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, value.getActTypeOthersEdit());
                }
                if (value.getNeedMemOfPg() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, value.getNeedMemOfPg());
                }
                if (value.getNeedMemOfPeFpo() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindLong(45, value.getNeedMemOfPeFpo());
                }
                if (value.getNeedMemOfLocalGrp() == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindLong(46, value.getNeedMemOfLocalGrp());
                }
                if (value.getNeedMemOfFig() == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindLong(47, value.getNeedMemOfFig());
                }
                if (value.getNeedMemOfAgriCoOp() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindLong(48, value.getNeedMemOfAgriCoOp());
                }
                if (value.getNeedMemOfOthers() == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindLong(49, value.getNeedMemOfOthers());
                }
                if (value.getNeedMemOfOthersEdit() == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, value.getNeedMemOfOthersEdit());
                }
                // The getter names differ from the column names here. getHhDoesFarming feeds
                // hh_into_farming, getHhDoesOther feeds hh_into_other_farm_activities, getHhDoesAH
                // feeds hh_into_animal_husbandry, getHhDoesNTFP feeds hh_into_ntfp, and
                // getHhDoesMENonFarm feeds hh_into_me. The link is only the position.
                if (value.getHhDoesFarming() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindLong(51, value.getHhDoesFarming());
                }
                if (value.getHhDoesOther() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindLong(52, value.getHhDoesOther());
                }
                if (value.getHhDoesAH() == null) {
                    statement.bindNull(53);
                } else {
                    statement.bindLong(53, value.getHhDoesAH());
                }
                if (value.getHhDoesNTFP() == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindLong(54, value.getHhDoesNTFP());
                }
                if (value.getHhDoesMENonFarm() == null) {
                    statement.bindNull(55);
                } else {
                    statement.bindLong(55, value.getHhDoesMENonFarm());
                }
                if (value.getCropNumCycles() == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindLong(56, value.getCropNumCycles());
                }
                // Cultivated area is the only nullable value bound as a double. A null area is
                // stored as NULL, not as 0.0.
                if (value.getCropAreaUnderCultivation() == null) {
                    statement.bindNull(57);
                } else {
                    statement.bindDouble(57, value.getCropAreaUnderCultivation());
                }
                // Indexes 58–62 follow the irrigation columns in order: pond, Well, canal,
                // rainfed, others. A reorder in either list would write a source into the wrong
                // column.
                if (value.getCropIrrSrcPond() == null) {
                    statement.bindNull(58);
                } else {
                    statement.bindLong(58, value.getCropIrrSrcPond());
                }
                if (value.getCropIrrSrcWell() == null) {
                    statement.bindNull(59);
                } else {
                    statement.bindLong(59, value.getCropIrrSrcWell());
                }
                if (value.getCropIrrSrcCanal() == null) {
                    statement.bindNull(60);
                } else {
                    statement.bindLong(60, value.getCropIrrSrcCanal());
                }
                if (value.getCropIrrSrcRainfed() == null) {
                    statement.bindNull(61);
                } else {
                    statement.bindLong(61, value.getCropIrrSrcRainfed());
                }
                if (value.getCropIrrSrcOthers() == null) {
                    statement.bindNull(62);
                } else {
                    statement.bindLong(62, value.getCropIrrSrcOthers());
                }
                if (value.getCropIrrSrcOthersEdit() == null) {
                    statement.bindNull(63);
                } else {
                    statement.bindString(63, value.getCropIrrSrcOthersEdit());
                }
                if (value.getCropSoilTestDoneRecent() == null) {
                    statement.bindNull(64);
                } else {
                    statement.bindLong(64, value.getCropSoilTestDoneRecent());
                }
                // The animal-husbandry fields at 65–68 are bound as text, unlike the integer flags
                // before them.
                if (value.getAhAssetCondition() == null) {
                    statement.bindNull(65);
                } else {
                    statement.bindString(65, value.getAhAssetCondition());
                }
                if (value.getAhMedSupAvl() == null) {
                    statement.bindNull(66);
                } else {
                    statement.bindString(66, value.getAhMedSupAvl());
                }
                if (value.getAhSupInfraAvl() == null) {
                    statement.bindNull(67);
                } else {
                    statement.bindString(67, value.getAhSupInfraAvl());
                }
                if (value.getAhSuppFeedAvl() == null) {
                    statement.bindNull(68);
                } else {
                    statement.bindString(68, value.getAhSuppFeedAvl());
                }
                if (value.getRemarks() == null) {
                    statement.bindNull(69);
                } else {
                    statement.bindString(69, value.getRemarks());
                }
                if (value.getSkillPgmUndertaken() == null) {
                    statement.bindNull(70);
                } else {
                    statement.bindString(70, value.getSkillPgmUndertaken());
                }
                // The last placeholder, 71, fills is_saved. If this index or the column count
                // changes, the statement's placeholder count must change with it.
                if (value.isSave() == null) {
                    statement.bindNull(71);
                } else {
                    statement.bindLong(71, value.isSave());
                }
            }
        };
        this.__preparedStmtOfUpdateLhProfile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has five placeholders. Placeholders 4 and 5 both receive memberId, so member_id
                // is written back with the value it was matched on. With a null memberId the WHERE
                // becomes member_id = NULL, which matches no row in SQL, so nothing is updated.
                String _query = "UPDATE mem_lh_profile SET vprp_month_year=?, shg_id=?, shg_code=?,member_id=? WHERE member_id= ?";
                return _query;
            }
        };
    }

    @Override
    public void insertLhProfile(final LHProfileEntity lhProfileEntity) {
        // Room throws here when the calling thread is inside a suspending transaction, so this
        // blocking write cannot run there.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its statement, calls bind, executes the insert and releases the
            // statement. A constraint failure other than a replaced conflict surfaces here as an
            // exception.
            __insertionAdapterOfLHProfileEntity.insert(lhProfileEntity);
            // The transaction is marked successful only when the insert did not throw.
            // endTransaction in the finally block then commits. If the insert threw, the mark is
            // skipped and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateLhProfile(final Integer memberId, final String vprpMonthYear,
            final Integer shgId, final String shgCode) {
        __db.assertNotSuspendingTransaction();
        // The acquired statement must go back to the shared holder. The release in the finally
        // block ensures this happens even when binding or execution fails after this point.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLhProfile.acquire();
        if (vprpMonthYear == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, vprpMonthYear);
        }
        if (shgId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, shgId);
        }
        if (shgCode == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, shgCode);
        }
        // memberId is bound twice, once as the SET value and once as the WHERE value, because the
        // SQL names member_id in both places.
        if (memberId == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindLong(4, memberId);
        }
        if (memberId == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindLong(5, memberId);
        }
        // All values are bound before the transaction opens, so the transaction covers only the
        // execution.
        __db.beginTransaction();
        try {
            // The count of changed rows that executeUpdateDelete returns is discarded. A call that
            // matches no member finishes without any signal.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, so the cached statement is free for
            // the next acquire whether the update committed or rolled back.
            __preparedStmtOfUpdateLhProfile.release(_stmt);
        }
    }

    /**
     * Returns an empty list because every field is bound directly as a long, a double or a string,
     * and no type converter class is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
