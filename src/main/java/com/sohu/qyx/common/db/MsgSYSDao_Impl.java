/*
 * Stores, changes and reads rows of the msgSys table, mapping each row to and from a MsgSysBody.
 * The constructor builds an insert adapter, a delete adapter, an update adapter and one shared
 * delete-everything statement, all on the given database. The write methods pass their arguments
 * to these adapters and that statement. The three readers run SQL through pooled query objects and
 * copy each cursor row field by field. Columns are bound and read in the fixed order id, title,
 * content, readStatus, publishTime, so the SQL text, the bind indexes and the constructor argument
 * order must change together.
 */
package com.sohu.qyx.common.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sohu.qyx.common.data.MsgSysBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the msgSys table, written in the shape room-compiler 2.6.1 gives. Every write runs in
 * its own transaction; reads build fresh MsgSysBody objects through its constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgSYSDao_Impl implements MsgSYSDao {
  // Shared by every adapter and statement built in the constructor, and the target of every
  // transaction call below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MsgSysBody> __insertionAdapterOfMsgSysBody;

  private final EntityDeletionOrUpdateAdapter<MsgSysBody> __deletionAdapterOfMsgSysBody;

  private final EntityDeletionOrUpdateAdapter<MsgSysBody> __updateAdapterOfMsgSysBody;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMsgSysBody;

  public MsgSYSDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgSysBody = new EntityInsertionAdapter<MsgSysBody>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row whose id already exists instead of failing, so
        // inserting the same message twice leaves one row holding the latest values.
        return "INSERT OR REPLACE INTO `msgSys` (`id`,`title`,`content`,`readStatus`,`publishTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgSysBody value) {
        // Placeholders 1 to 5 follow the column order named in the SQL above; a null string is
        // bound as SQL NULL and numbers are bound as long.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getReadStatus());
        stmt.bindLong(5, value.getPublishTime());
      }
    };
    this.__deletionAdapterOfMsgSysBody = new EntityDeletionOrUpdateAdapter<MsgSysBody>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by primary key only; a body whose id is not in the table deletes
        // nothing and raises no error.
        return "DELETE FROM `msgSys` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgSysBody value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMsgSysBody = new EntityDeletionOrUpdateAdapter<MsgSysBody>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder is the WHERE key, so the row is found by id and every column, id
        // included, is rewritten; OR ABORT makes a constraint conflict stop the statement with an
        // exception.
        return "UPDATE OR ABORT `msgSys` SET `id` = ?,`title` = ?,`content` = ?,`readStatus` = ?,`publishTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgSysBody value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getReadStatus());
        stmt.bindLong(5, value.getPublishTime());
        // The id is bound twice: at index 1 as the new value and at index 6 as the key of the row
        // to change.
        stmt.bindLong(6, value.getId());
      }
    };
    // One compiled statement reused across calls; deleteAllMsgSysBody must acquire it before use
    // and release it afterwards.
    this.__preparedStmtOfDeleteAllMsgSysBody = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM msgSys";
        return _query;
      }
    };
  }

  @Override
  public void addMsgSysBody(final MsgSysBody... msgSys) {
    // Room's check that this blocking call is not made from inside a suspending transaction; each
    // method below starts with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each body is bound and executed in turn; if one throws, setTransactionSuccessful is
      // skipped, so endTransaction rolls back the rows already written in this call.
      __insertionAdapterOfMsgSysBody.insert(msgSys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addBatchMsgSysBody(final List<MsgSysBody> msgSysBodies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same path as addMsgSysBody but takes a List; an empty list writes nothing and commits an
      // empty transaction.
      __insertionAdapterOfMsgSysBody.insert(msgSysBodies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingle(final MsgSysBody... msgSys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows removed; that count is dropped here.
      __deletionAdapterOfMsgSysBody.handleMultiple(msgSys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMsgSysBody(final MsgSysBody... msgSys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A body whose id matches no row changes nothing, and the affected-row count from
      // handleMultiple is not passed back.
      __updateAdapterOfMsgSysBody.handleMultiple(msgSys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMsgSysBody() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction begins and handed back in the finally block, so the shared
    // statement is freed even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMsgSysBody.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMsgSysBody.release(_stmt);
    }
  }

  @Override
  public List<MsgSysBody> queryAllEntity() {
    // Newest first: rows with publishTime 300 and 100 come back as 300, then 100.
    final String _sql = "SELECT * FROM msgSys ORDER BY publishTime DESC";
    // Pooled query with zero bind arguments; the release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws,
      // so SELECT * works whatever order the table's columns are in.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      // The list is pre-sized to the row count; an empty table gives an empty list, never null.
      final List<MsgSysBody> _result = new ArrayList<MsgSysBody>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MsgSysBody _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpReadStatus;
        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        // Arguments go in the order id, title, content, readStatus, publishTime, the same order
        // the insert adapter binds.
        _item = new MsgSysBody(_tmpId,_tmpTitle,_tmpContent,_tmpReadStatus,_tmpPublishTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgSysBody queryFindMsgSysById(final int id) {
    final String _sql = "SELECT * FROM msgSys WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id fills placeholder 1; for example, id 7 runs the query with WHERE id = 7.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final MsgSysBody _result;
      // id is the primary key, so at most one row matches and only the first is read.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpReadStatus;
        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        _result = new MsgSysBody(_tmpId,_tmpTitle,_tmpContent,_tmpReadStatus,_tmpPublishTime);
      } else {
        // No row with that id gives null, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MsgSysBody> queryFindMsgSysByReadStatus(final int readStatus) {
    // Filters on an exact readStatus and sorts like queryAllEntity; for example, readStatus 0
    // returns only rows stored with 0, newest first, or an empty list if there are none.
    final String _sql = "SELECT * FROM msgSys WHERE readStatus = ? ORDER BY publishTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, readStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final List<MsgSysBody> _result = new ArrayList<MsgSysBody>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MsgSysBody _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpReadStatus;
        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        final long _tmpPublishTime;
        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        _item = new MsgSysBody(_tmpId,_tmpTitle,_tmpContent,_tmpReadStatus,_tmpPublishTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: every column is an int, a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
