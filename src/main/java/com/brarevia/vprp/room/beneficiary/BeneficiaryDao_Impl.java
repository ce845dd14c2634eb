/*
 * Writes beneficiary records and their checklist rows into a Room-managed SQLite database. The
 * constructor builds two insertion adapters on the shared RoomDatabase. Each adapter pairs an
 * INSERT OR REPLACE statement with a bind method that copies the entity's getters into numbered
 * parameters. Each of the two public insert methods opens its own transaction, runs one adapter,
 * and marks success before ending the transaction, so a bind or insert that throws leaves nothing
 * committed. Each value is bound as a long, a string or NULL, with Booleans written as 1 or 0, so
 * no converter classes are listed.
 */
package com.brarevia.vprp.room.beneficiary;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BeneficiaryDao_Impl implements BeneficiaryDao {
  // The database handle shared by both adapters, which build their statements from it, and by the
  // insert methods, which use it to control transactions.
  private final RoomDatabase __db;

  // Created once in the constructor and reused on every call to insertBeneficiaries.
  private final EntityInsertionAdapter<BeneficiaryEntity> __insertionAdapterOfBeneficiaryEntity;

  private final EntityInsertionAdapter<BeneficiaryChecklist> __insertionAdapterOfBeneficiaryChecklist;

  public BeneficiaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeneficiaryEntity = new EntityInsertionAdapter<BeneficiaryEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a key or unique constraint
        // replaces that row instead of failing. The column list fixes the parameter positions, so
        // the 32 columns here must stay in step with indexes 1 to 32 in bind below.
        return "INSERT OR REPLACE INTO `beneficiary` (`id`,`vprp_month_year`,`bfy_is_a_member`,`bfy_is_refering_member`,`per_title`,`per_first_name`,`per_last_name`,`per_address1`,`per_address2`,`per_city`,`per_state`,`per_pincode`,`per_fullname`,`per_gender`,`bfy_name`,`member_name`,`bfy_hh_head`,`bfy_ward_name`,`bfy_ward_no`,`bfy_age`,`shg_id`,`shg_name`,`is_for_self`,`is_existing`,`state_scheme`,`is_edit`,`appl_id`,`created_date`,`mem_id`,`per_id`,`revision_number`,`update_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficiaryEntity value) {
        // SQLite parameters count from 1. Each getter is checked for null first because passing a
        // null boxed number to bindLong would unbox it and throw NullPointerException, whereas
        // bindNull stores SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVprpMonthYear() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVprpMonthYear());
        }
        if (value.getBfyIsAMember() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBfyIsAMember());
        }
        if (value.getBfyIsReferingMember() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBfyIsReferingMember());
        }
        if (value.getPerTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPerTitle());
        }
        if (value.getPerFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPerFirstName());
        }
        if (value.getPerLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPerLastName());
        }
        if (value.getPerAddress1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPerAddress1());
        }
        if (value.getPerAddress2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPerAddress2());
        }
        if (value.getPerCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPerCity());
        }
        if (value.getPerState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPerState());
        }
        if (value.getPerPincode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPerPincode());
        }
        if (value.getPerFullname() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPerFullname());
        }
        if (value.getPerGender() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPerGender());
        }
        if (value.getBfyName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBfyName());
        }
        if (value.getMemberName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMemberName());
        }
        if (value.getBfyHhHead() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBfyHhHead());
        }
        if (value.getBfyWardName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBfyWardName());
        }
        if (value.getBfyWardNo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBfyWardNo());
        }
        if (value.getBfyAge() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getBfyAge());
        }
        if (value.getShgId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getShgId());
        }
        if (value.getShgName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShgName());
        }
        // A nullable Boolean is stored as an integer column. True becomes 1, false becomes 0, and
        // null stays NULL. For example, isForSelf() returning Boolean.FALSE binds 0 at position
        // 23, and returning null binds NULL there.
        final Integer _tmp;
        if (value.isForSelf() == null) {
          _tmp = null;
        } else {
          _tmp = value.isForSelf() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp);
        }
        final Integer _tmp_1;
        if (value.isExisting() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isExisting() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_1);
        }
        // The same three-way mapping applies to the state scheme flag at position 25. The edit
        // flag at position 26 follows the same pattern.
        final Integer _tmp_2;
        if (value.getStateScheme() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getStateScheme() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isEdit() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isEdit() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_3);
        }
        // Positions 27 to 32 continue after the four flag columns. Adding or removing a column in
        // the query above shifts every later index, and each must then be renumbered to match.
        if (value.getApplId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getApplId());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreatedDate());
        }
        if (value.getMemId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getMemId());
        }
        if (value.getPerId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPerId());
        }
        if (value.getRevisionNumber() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getRevisionNumber());
        }
        if (value.getUpdateDate() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getUpdateDate());
        }
      }
    };
    this.__insertionAdapterOfBeneficiaryChecklist = new EntityInsertionAdapter<BeneficiaryChecklist>(__db) {
      @Override
      public String createQuery() {
        // The column order here does not follow the entity's field order. The bind indexes follow
        // this list, so id is parameter 6 and not parameter 1.
        return "INSERT OR REPLACE INTO `beneficiary_checklist` (`ck_check_status`,`ck_id`,`ck_is_verified`,`appl_md_value`,`is_verified`,`id`,`appl_md_key_id`,`appl_md_ref_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeneficiaryChecklist value) {
        if (value.getCkCheckStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCkCheckStatus());
        }
        if (value.getCkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCkId());
        }
        if (value.getCkIsVerified() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCkIsVerified());
        }
        if (value.getApplMdValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApplMdValue());
        }
        // isVerified goes through the same Boolean-to-integer mapping, so true binds 1 at position
        // 5 and null binds NULL.
        final Integer _tmp;
        if (value.isVerified() == null) {
          _tmp = null;
        } else {
          _tmp = value.isVerified() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
        if (value.getApplMdKeyId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getApplMdKeyId());
        }
        if (value.getApplMdRefId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getApplMdRefId());
        }
      }
    };
  }

  @Override
  public void insertBeneficiaries(final BeneficiaryEntity beneficiary) {
    // Room's check that this blocking call is not running inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Each call wraps its single insert in its own transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeneficiaryEntity.insert(beneficiary);
      // Marking success only after the insert returns means an exception skips this line.
      // endTransaction then rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void insertBeneficiariesCheckList(final BeneficiaryChecklist benCheckList) {
    // Follows the same transaction pattern as insertBeneficiaries, but writes one checklist row
    // through the second adapter.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeneficiaryChecklist.insert(benCheckList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because neither adapter needs a TypeConverter class. The only
  // conversion, Boolean to 1 or 0, is done inline in the bind methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
