/*
 * Keeps chat messages in the SQLite table msgChat through Room, writing and reading the same
 * fourteen columns in one fixed order. The constructor builds three entity adapters (insert,
 * delete, full update) and four single-statement writes once, and every method reuses them. Each
 * write binds its arguments and commits only if nothing throws, so a varargs or list batch is
 * stored or undone as a whole. Entity deletes and updates find rows by msgId, status and id
 * changes find them by seq, and the audit status change finds them by msgId. Reads borrow a pooled
 * query, map the cursor row by row and always close the cursor and hand the query back.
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

import com.sohu.qyx.common.data.MsgChatBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the msgChat table, written in the shape room-compiler 2.6.1 gives. Every write runs
 * in its own transaction; reads build fresh MsgChatBody objects through its primary constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgChatDao_Impl implements MsgChatDao {
  // The database that every statement, cursor and transaction here runs against; the adapters
  // below hold it too.
  private final RoomDatabase __db;

  // Writes whole messages with INSERT OR REPLACE, so a message that clashes with a stored row on a
  // uniqueness constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<MsgChatBody> __insertionAdapterOfMsgChatBody;

  // Deletes by msgId only; every other field of the passed message is ignored, so a message with
  // outdated fields still removes the stored row.
  private final EntityDeletionOrUpdateAdapter<MsgChatBody> __deletionAdapterOfMsgChatBody;

  // Rewrites all fourteen columns of the row whose msgId equals the passed message's own msgId.
  private final EntityDeletionOrUpdateAdapter<MsgChatBody> __updateAdapterOfMsgChatBody;

  // The four statements below take only scalar arguments; each is compiled on first acquire and
  // handed out again after release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgAuditStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMsgChatBody;

  // Only builds the adapters and shared statements; no SQL is compiled here, only when a statement
  // is first acquired.
  public MsgChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgChatBody = new EntityInsertionAdapter<MsgChatBody>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes what each ? means: parameter n in bind() must fill
        // the n-th listed column, and the same order is used when reading rows back.
        return "INSERT OR REPLACE INTO `msgChat` (`msgId`,`offlineId`,`uid`,`toUid`,`seq`,`nickname`,`avatar`,`msgType`,`itemType`,`status`,`content`,`sendTime`,`avatarBorder`,`auditStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgChatBody value) {
        // msgId and offlineId are bound as plain numbers, even when zero; only the String fields
        // can ever be stored as NULL.
        stmt.bindLong(1, value.getMsgId());
        stmt.bindLong(2, value.getOfflineId());
        // bindString rejects null, so each nullable String field is checked first and stored as
        // SQL NULL instead.
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        if (value.getToUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToUid());
        }
        stmt.bindLong(5, value.getSeq());
        if (value.getNickname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        // Int fields are widened to long for bindLong and are read back with getInt in the queries
        // below.
        stmt.bindLong(8, value.getMsgType());
        stmt.bindLong(9, value.getItemType());
        stmt.bindLong(10, value.getStatus());
        if (value.getContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContent());
        }
        stmt.bindLong(12, value.getSendTime());
        stmt.bindLong(13, value.getAvatarBorder());
        stmt.bindLong(14, value.getAuditStatus());
      }
    };
    this.__deletionAdapterOfMsgChatBody = new EntityDeletionOrUpdateAdapter<MsgChatBody>(__db) {
      @Override
      public String createQuery() {
        // Matches by msgId only; if no row has that msgId, nothing is deleted and no error is
        // raised.
        return "DELETE FROM `msgChat` WHERE `msgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgChatBody value) {
        stmt.bindLong(1, value.getMsgId());
      }
    };
    this.__updateAdapterOfMsgChatBody = new EntityDeletionOrUpdateAdapter<MsgChatBody>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which skips the commit in updateMsgChatBody
        // and rolls the whole batch back. The SET msgId = ? writes the same value the WHERE clause
        // matches, so this update cannot give a message a new msgId; updateMsgId does that by seq.
        return "UPDATE OR ABORT `msgChat` SET `msgId` = ?,`offlineId` = ?,`uid` = ?,`toUid` = ?,`seq` = ?,`nickname` = ?,`avatar` = ?,`msgType` = ?,`itemType` = ?,`status` = ?,`content` = ?,`sendTime` = ?,`avatarBorder` = ?,`auditStatus` = ? WHERE `msgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgChatBody value) {
        stmt.bindLong(1, value.getMsgId());
        stmt.bindLong(2, value.getOfflineId());
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        if (value.getToUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToUid());
        }
        stmt.bindLong(5, value.getSeq());
        if (value.getNickname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        stmt.bindLong(8, value.getMsgType());
        stmt.bindLong(9, value.getItemType());
        stmt.bindLong(10, value.getStatus());
        if (value.getContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContent());
        }
        stmt.bindLong(12, value.getSendTime());
        stmt.bindLong(13, value.getAvatarBorder());
        stmt.bindLong(14, value.getAuditStatus());
        // Parameter 15 fills the WHERE msgId; a message whose msgId is not stored changes no rows
        // and raises no error.
        stmt.bindLong(15, value.getMsgId());
      }
    };
    this.__preparedStmtOfUpdateMsgStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row sharing this seq gets the new status; with no match the statement changes
        // nothing.
        final String _query = "UPDATE msgChat set status=? WHERE seq = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one write here that changes a row's msgId, locating the row by seq rather than by
        // its current msgId.
        final String _query = "UPDATE msgChat set msgId=? WHERE seq = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMsgAuditStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Located by msgId, unlike the status write above, which is located by seq.
        final String _query = "UPDATE msgChat set auditStatus=? WHERE msgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMsgChatBody = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: empties the whole table, for every conversation at once.
        final String _query = "DELETE FROM msgChat";
        return _query;
      }
    };
  }

  // All messages in the array are inserted inside one transaction: if any insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls every earlier insert back. An
  // empty array commits an empty transaction.
  @Override
  public void addMsgChatBody(final MsgChatBody... msgChat) {
    // Room rejects this blocking call when the current thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgChatBody.insert(msgChat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as addMsgChatBody for a List. Items are inserted in list order, so under REPLACE the
  // later of two clashing items wins: for [A with msgId 5, B with msgId 5], B is what is stored.
  @Override
  public void addBatchMsgChatBody(final List<MsgChatBody> msgChatBodies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgChatBody.insert(msgChatBodies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each message is deleted by its msgId in turn inside one transaction; a failure part way undoes
  // the deletes before it.
  @Override
  public void deleteSingle(final MsgChatBody... msgChat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMsgChatBody.handleMultiple(msgChat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates run one by one in a single transaction; with OR ABORT, a constraint failure on the
  // second of three messages also undoes the first, and the exception reaches the caller.
  @Override
  public void updateMsgChatBody(final MsgChatBody... msgChat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMsgChatBody.handleMultiple(msgChat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMsgStatus(final int status, final long seq) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens; the statement is returned in finally so it
    // stays reusable even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, seq);
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so callers cannot tell whether any row had this
      // seq.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the shared statement is not handed to another
      // caller while this transaction still uses it.
      __preparedStmtOfUpdateMsgStatus.release(_stmt);
    }
  }

  @Override
  public void updateMsgId(final long msgId, final long seq) {
    // Example: updateMsgId(120, 7) sets msgId to 120 on every row whose seq is 7; if that breaks a
    // constraint, the statement throws and endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, msgId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, seq);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgId.release(_stmt);
    }
  }

  // The arguments arrive as auditStatus then msgId and are bound to the two ? in that order;
  // swapping them would update a different row or none.
  @Override
  public void updateMsgAuditStatus(final int auditStatus, final long msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgAuditStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, auditStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, msgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgAuditStatus.release(_stmt);
    }
  }

  // Takes no arguments, so the shared statement runs as compiled, without any binding.
  @Override
  public void deleteAllMsgChatBody() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMsgChatBody.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMsgChatBody.release(_stmt);
    }
  }

  // Returns every stored message in whatever order SQLite yields, since the query has no ORDER BY;
  // an empty table gives an empty list, never null.
  @Override
  public List<MsgChatBody> queryAllEntity() {
    final String _sql = "SELECT * FROM msgChat";
    // Borrowed from Room's query pool with zero arguments; it is released in finally together with
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor as is instead of copying it into memory first, so it stays open until
    // the finally closes it; null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a column missing from the
      // result throws IllegalArgumentException.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfAvatarBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarBorder");
      final int _cursorIndexOfAuditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "auditStatus");
      // Sized to the row count, so the list never has to grow while rows are added.
      final List<MsgChatBody> _result = new ArrayList<MsgChatBody>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MsgChatBody _item;
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final long _tmpOfflineId;
        _tmpOfflineId = _cursor.getLong(_cursorIndexOfOfflineId);
        final String _tmpUid;
        // SQL NULL in a text column becomes a null String; the numeric columns are read directly,
        // without a null check.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpToUid;
        if (_cursor.isNull(_cursorIndexOfToUid)) {
          _tmpToUid = null;
        } else {
          _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
        }
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        final int _tmpAvatarBorder;
        _tmpAvatarBorder = _cursor.getInt(_cursorIndexOfAvatarBorder);
        final int _tmpAuditStatus;
        _tmpAuditStatus = _cursor.getInt(_cursorIndexOfAuditStatus);
        // The constructor arguments follow the table's column order, which has to match
        // MsgChatBody's parameter order.
        _item = new MsgChatBody(_tmpMsgId,_tmpOfflineId,_tmpUid,_tmpToUid,_tmpSeq,_tmpNickname,_tmpAvatar,_tmpMsgType,_tmpItemType,_tmpStatus,_tmpContent,_tmpSendTime,_tmpAvatarBorder,_tmpAuditStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one message sent in one direction only: rows from toUid to uid are not matched. A null
  // argument finds nothing, since uid = NULL is never true in SQL.
  @Override
  public MsgChatBody queryFindMsgChatBodyByUid(final String uid, final String toUid) {
    final String _sql = "SELECT * FROM msgChat WHERE uid = ? and toUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (toUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfAvatarBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarBorder");
      final int _cursorIndexOfAuditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "auditStatus");
      final MsgChatBody _result;
      // Only the first row is read; with several messages between the same pair and no ORDER BY,
      // which one comes back is left to SQLite. No row gives null.
      if (_cursor.moveToFirst()) {
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final long _tmpOfflineId;
        _tmpOfflineId = _cursor.getLong(_cursorIndexOfOfflineId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpToUid;
        if (_cursor.isNull(_cursorIndexOfToUid)) {
          _tmpToUid = null;
        } else {
          _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
        }
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        final int _tmpAvatarBorder;
        _tmpAvatarBorder = _cursor.getInt(_cursorIndexOfAvatarBorder);
        final int _tmpAuditStatus;
        _tmpAuditStatus = _cursor.getInt(_cursorIndexOfAuditStatus);
        _result = new MsgChatBody(_tmpMsgId,_tmpOfflineId,_tmpUid,_tmpToUid,_tmpSeq,_tmpNickname,_tmpAvatar,_tmpMsgType,_tmpItemType,_tmpStatus,_tmpContent,_tmpSendTime,_tmpAvatarBorder,_tmpAuditStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Collects both directions of a conversation and sorts them oldest first. Example: with uid a
  // and toUid b, rows a→b at 30, b→a at 10 and a→b at 20 come back in the order 10, 20, 30. A null
  // argument matches nothing in either half, so the list is empty.
  @Override
  public List<MsgChatBody> queryMsgChatBodyByUidAndTUid(final String uid, final String toUid) {
    final String _sql = "SELECT * FROM (\n"
            + "\t\tSELECT * FROM (SELECT * FROM msgChat WHERE  uid = ? and toUid = ?)\n"
            + "\t\tUNION\n"
            + "\t\tSELECT * FROM (SELECT * FROM msgChat WHERE  uid = ? and toUid = ?)\n"
            + "\t) ORDER BY sendTime ASC";
    // :uid and :toUid appear twice each, swapped in the second half, so four slots are bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (toUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUid);
    }
    // Slot 3 gets toUid and slot 4 gets uid, so the second half selects the reverse direction.
    _argIndex = 3;
    if (toUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toUid);
    }
    _argIndex = 4;
    if (uid == null) {
      // UNION, not UNION ALL, drops rows identical in every column: when uid equals toUid both
      // halves select the same rows and each appears once. Rows with equal sendTime keep no fixed
      // order among themselves.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfAvatarBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarBorder");
      final int _cursorIndexOfAuditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "auditStatus");
      // No matching rows gives an empty list, not null.
      final List<MsgChatBody> _result = new ArrayList<MsgChatBody>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MsgChatBody _item;
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final long _tmpOfflineId;
        _tmpOfflineId = _cursor.getLong(_cursorIndexOfOfflineId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpToUid;
        if (_cursor.isNull(_cursorIndexOfToUid)) {
          _tmpToUid = null;
        } else {
          _tmpToUid = _cursor.getString(_cursorIndexOfToUid);
        }
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        final int _tmpAvatarBorder;
        _tmpAvatarBorder = _cursor.getInt(_cursorIndexOfAvatarBorder);
        final int _tmpAuditStatus;
        _tmpAuditStatus = _cursor.getInt(_cursorIndexOfAuditStatus);
        _item = new MsgChatBody(_tmpMsgId,_tmpOfflineId,_tmpUid,_tmpToUid,_tmpSeq,_tmpNickname,_tmpAvatar,_tmpMsgType,_tmpItemType,_tmpStatus,_tmpContent,_tmpSendTime,_tmpAvatarBorder,_tmpAuditStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on the normal path and when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: every column is an int, a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
