/*
 * Implements BasicProfileDao over Room for the basic_profiles table: an insert-or-replace of a
 * whole profile, an update keyed by member_id, and a lookup by member_id. The constructor builds a
 * reusable insertion adapter and a shared update statement on the same RoomDatabase. Each write
 * runs inside a transaction that commits only when setTransactionSuccessful is reached before
 * endTransaction. The read binds the member ID into a pooled query, maps the first cursor row
 * column by column into a BasicProfile, and returns null when nothing matches. Bind positions and
 * column names must agree with the table layout.
 */
package com.brarevia.vprp.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BasicProfileDao_Impl implements BasicProfileDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Builds the 23-column insert for a BasicProfile and binds its fields; it is created once and
  // reused by every insert call.
  private final EntityInsertionAdapter<BasicProfile> __insertionAdapterOfBasicProfile;

  // Compiled update statement shared between calls. Each use acquires it and must release it
  // afterwards.
  private final SharedSQLiteStatement __updateBasicProfileStatement;

  public BasicProfileDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfBasicProfile = new EntityInsertionAdapter<BasicProfile>(database) {
      @Override
      public String createQuery() {
        // On a conflict with a unique or primary key, INSERT OR REPLACE deletes the old row and
        // writes the new one. Inserting a profile with an existing key therefore overwrites it
        // instead of failing. The column order here fixes the placeholder positions that bind
        // uses.
        return "INSERT OR REPLACE INTO `basic_profiles` (`id`,`vprp_month_year`,`shg_id`,`shg_code`,`member_id`,`member_code`,`vo_id`,`vo_code`,`gp_id`,`gp_code`,`village_id`,`village_code`,`age`,`head_of_household`,`ward_no`,`ward_name`,`profile_submit`,`basic_profile_id`,`ent_map`,`forest_rights_act`,`other_category`,`social_category`,`tribal_category`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions are 1-based and follow the column list. For example, vprp_month_year is 2,
      // ward_no is 15 and tribal_category is 23.
      @Override
      public void bind(SupportSQLiteStatement statement, BasicProfile value) {
        // Each nullable field is checked first, so a null becomes SQL NULL. Unboxing a null
        // wrapper for bindLong would throw a NullPointerException.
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
        if (value.getGpId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getGpId());
        }
        if (value.getGpCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getGpCode());
        }
        if (value.getVillageId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getVillageId());
        }
        if (value.getVillageCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getVillageCode());
        }
        if (value.getAge() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getAge());
        }
        if (value.getHeadOfHousehold() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getHeadOfHousehold());
        }
        // The getter named getWardNumber feeds the ward_no column and is bound as text.
        if (value.getWardNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getWardNumber());
        }
        if (value.getWardName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getWardName());
        }
        // getProfileSubmitted feeds the profile_submit column as an integer; the read path maps
        // that column back through getInt.
        if (value.getProfileSubmitted() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, value.getProfileSubmitted());
        }
        if (value.getBasicProfileId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getBasicProfileId());
        }
        if (value.getEntMap() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getEntMap());
        }
        if (value.getForestRightsAct() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getForestRightsAct());
        }
        if (value.getOtherCategory() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, value.getOtherCategory());
        }
        if (value.getSocialCategory() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, value.getSocialCategory());
        }
        if (value.getTribalCategory() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, value.getTribalCategory());
        }
      }
    };
    this.__updateBasicProfileStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // member_id appears in both SET and WHERE. The caller's memberId fills both, so the
        // matched row keeps its member_id and only the month-year and SHG fields change.
        final String _query = "UPDATE basic_profiles SET vprp_month_year=?, shg_id=?, shg_code=?,member_id=? WHERE member_id= ?";
        return _query;
      }
    };
  }

  @Override
  public void insertBasicProfile(final BasicProfile basicProfile) {
    // Room's guard rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfBasicProfile.insert(basicProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBasicProfile(final Integer memberId, final String vprpMonthYear,
      final Integer shgId, final String shgCode) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement. The release in the finally block returns it for
    // later calls, even when execution fails.
    final SupportSQLiteStatement _stmt = __updateBasicProfileStatement.acquire();
    // Positions follow the placeholders: 1 is month-year, 2 is SHG id, 3 is SHG code, 4 is the
    // member_id being set and 5 is the member_id being matched.
    int _argIndex = 1;
    if (vprpMonthYear == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vprpMonthYear);
    }
    _argIndex = 2;
    if (shgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, shgId);
    }
    _argIndex = 3;
    if (shgCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shgCode);
    }
    _argIndex = 4;
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, memberId);
    }
    _argIndex = 5;
    // memberId is bound a second time for the WHERE clause. When it is null, member_id = NULL is
    // never true in SQL, so no row is updated.
    if (memberId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, memberId);
    }
    // Binding happens before the transaction begins; only execution runs inside it, and a failure
    // there is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so the next caller cannot
      // rebind it while it is still running.
      __updateBasicProfileStatement.release(_stmt);
    }
  }

  @Override
  public BasicProfile getBasicProfile(final Integer memberId) {
    final String _sql = "SELECT * FROM basic_profiles WHERE member_id = ?";
    // Takes a pooled query sized for one argument; the release in the finally block returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null memberId is bound as NULL, which matches no row under SQL comparison, so the method
    // then returns null.
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, memberId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null means no cancellation signal. The live
    // cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every index is resolved by name before any row is read. If the result lacks one of these
      // columns, the call throws here even when no row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVprpMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "vprp_month_year");
      final int _cursorIndexOfShgId = CursorUtil.getColumnIndexOrThrow(_cursor, "shg_id");
      final int _cursorIndexOfShgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shg_code");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfMemberCode = CursorUtil.getColumnIndexOrThrow(_cursor, "member_code");
      final int _cursorIndexOfVoId = CursorUtil.getColumnIndexOrThrow(_cursor, "vo_id");
      final int _cursorIndexOfVoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vo_code");
      final int _cursorIndexOfGpId = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_id");
      final int _cursorIndexOfGpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_code");
      final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "village_id");
      final int _cursorIndexOfVillageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "village_code");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfHeadOfHousehold = CursorUtil.getColumnIndexOrThrow(_cursor, "head_of_household");
      final int _cursorIndexOfWardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_no");
      final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_name");
      final int _cursorIndexOfProfileSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_submit");
      final int _cursorIndexOfBasicProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "basic_profile_id");
      final int _cursorIndexOfEntMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ent_map");
      final int _cursorIndexOfForestRightsAct = CursorUtil.getColumnIndexOrThrow(_cursor, "forest_rights_act");
      final int _cursorIndexOfOtherCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "other_category");
      final int _cursorIndexOfSocialCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "social_category");
      final int _cursorIndexOfTribalCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "tribal_category");
      final BasicProfile _result;
      // Only the first row is mapped. If several rows share a member_id, which one comes first is
      // not fixed, because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        // id is read into a Long, while the other numeric columns are read with getInt into
        // Integer. Each isNull check keeps SQL NULL as a Java null instead of the 0 that a getter
        // would return.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpVprpMonthYear;
        if (_cursor.isNull(_cursorIndexOfVprpMonthYear)) {
          _tmpVprpMonthYear = null;
        } else {
          _tmpVprpMonthYear = _cursor.getString(_cursorIndexOfVprpMonthYear);
        }
        final Integer _tmpShgId;
        if (_cursor.isNull(_cursorIndexOfShgId)) {
          _tmpShgId = null;
        } else {
          _tmpShgId = _cursor.getInt(_cursorIndexOfShgId);
        }
        final String _tmpShgCode;
        if (_cursor.isNull(_cursorIndexOfShgCode)) {
          _tmpShgCode = null;
        } else {
          _tmpShgCode = _cursor.getString(_cursorIndexOfShgCode);
        }
        final Integer _tmpMemberId;
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _tmpMemberId = null;
        } else {
          _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
        }
        final String _tmpMemberCode;
        if (_cursor.isNull(_cursorIndexOfMemberCode)) {
          _tmpMemberCode = null;
        } else {
          _tmpMemberCode = _cursor.getString(_cursorIndexOfMemberCode);
        }
        final Integer _tmpVoId;
        if (_cursor.isNull(_cursorIndexOfVoId)) {
          _tmpVoId = null;
        } else {
          _tmpVoId = _cursor.getInt(_cursorIndexOfVoId);
        }
        final String _tmpVoCode;
        if (_cursor.isNull(_cursorIndexOfVoCode)) {
          _tmpVoCode = null;
        } else {
          _tmpVoCode = _cursor.getString(_cursorIndexOfVoCode);
        }
        final Integer _tmpGpId;
        if (_cursor.isNull(_cursorIndexOfGpId)) {
          _tmpGpId = null;
        } else {
          _tmpGpId = _cursor.getInt(_cursorIndexOfGpId);
        }
        final String _tmpGpCode;
        if (_cursor.isNull(_cursorIndexOfGpCode)) {
          _tmpGpCode = null;
        } else {
          _tmpGpCode = _cursor.getString(_cursorIndexOfGpCode);
        }
        final Integer _tmpVillageId;
        if (_cursor.isNull(_cursorIndexOfVillageId)) {
          _tmpVillageId = null;
        } else {
          _tmpVillageId = _cursor.getInt(_cursorIndexOfVillageId);
        }
        final String _tmpVillageCode;
        if (_cursor.isNull(_cursorIndexOfVillageCode)) {
          _tmpVillageCode = null;
        } else {
          _tmpVillageCode = _cursor.getString(_cursorIndexOfVillageCode);
        }
        final Integer _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        }
        final String _tmpHeadOfHousehold;
        if (_cursor.isNull(_cursorIndexOfHeadOfHousehold)) {
          _tmpHeadOfHousehold = null;
        } else {
          _tmpHeadOfHousehold = _cursor.getString(_cursorIndexOfHeadOfHousehold);
        }
        final String _tmpWardNumber;
        if (_cursor.isNull(_cursorIndexOfWardNumber)) {
          _tmpWardNumber = null;
        } else {
          _tmpWardNumber = _cursor.getString(_cursorIndexOfWardNumber);
        }
        final String _tmpWardName;
        if (_cursor.isNull(_cursorIndexOfWardName)) {
          _tmpWardName = null;
        } else {
          _tmpWardName = _cursor.getString(_cursorIndexOfWardName);
        }
        final Integer _tmpProfileSubmitted;
        if (_cursor.isNull(_cursorIndexOfProfileSubmitted)) {
          _tmpProfileSubmitted = null;
        } else {
          _tmpProfileSubmitted = _cursor.getInt(_cursorIndexOfProfileSubmitted);
        }
        final Integer _tmpBasicProfileId;
        if (_cursor.isNull(_cursorIndexOfBasicProfileId)) {
          _tmpBasicProfileId = null;
        } else {
          _tmpBasicProfileId = _cursor.getInt(_cursorIndexOfBasicProfileId);
        }
        final String _tmpEntMap;
        if (_cursor.isNull(_cursorIndexOfEntMap)) {
          _tmpEntMap = null;
        } else {
          _tmpEntMap = _cursor.getString(_cursorIndexOfEntMap);
        }
        final Integer _tmpForestRightsAct;
        if (_cursor.isNull(_cursorIndexOfForestRightsAct)) {
          _tmpForestRightsAct = null;
        } else {
          _tmpForestRightsAct = _cursor.getInt(_cursorIndexOfForestRightsAct);
        }
        final Integer _tmpOtherCategory;
        if (_cursor.isNull(_cursorIndexOfOtherCategory)) {
          _tmpOtherCategory = null;
        } else {
          _tmpOtherCategory = _cursor.getInt(_cursorIndexOfOtherCategory);
        }
        final Integer _tmpSocialCategory;
        if (_cursor.isNull(_cursorIndexOfSocialCategory)) {
          _tmpSocialCategory = null;
        } else {
          _tmpSocialCategory = _cursor.getInt(_cursorIndexOfSocialCategory);
        }
        final Integer _tmpTribalCategory;
        if (_cursor.isNull(_cursorIndexOfTribalCategory)) {
          _tmpTribalCategory = null;
        } else {
          _tmpTribalCategory = _cursor.getInt(_cursorIndexOfTribalCategory);
        }
        // Constructor arguments follow the table's column order, which is the same order as the
        // insert placeholders.
        _result = new BasicProfile(_tmpId,_tmpVprpMonthYear,_tmpShgId,_tmpShgCode,_tmpMemberId,_tmpMemberCode,_tmpVoId,_tmpVoCode,_tmpGpId,_tmpGpCode,_tmpVillageId,_tmpVillageCode,_tmpAge,_tmpHeadOfHousehold,_tmpWardNumber,_tmpWardName,_tmpProfileSubmitted,_tmpBasicProfileId,_tmpEntMap,_tmpForestRightsAct,_tmpOtherCategory,_tmpSocialCategory,_tmpTribalCategory);
      } else {
        // No matching row yields null, so callers must handle a missing profile.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen even when mapping throws,
      // such as on a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  // Room queries this list; it is empty because every column here is bound and read directly as
  // text or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
