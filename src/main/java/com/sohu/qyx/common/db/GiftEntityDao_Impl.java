/*
 * Stores and reads gift records in the SQLite table giftEntity through Room, mapping each
 * GiftEntity's int id and six nullable string columns to and from rows. The constructor builds one
 * adapter or shared statement per write pattern, and each write method runs on the calling thread
 * inside its own transaction, which commits only if the statement finishes without throwing.
 * Single-column updates borrow a shared statement with acquire, bind it, run it, and hand it back
 * with release in a finally block so it can be reused. Queries take a pooled RoomSQLiteQuery, read
 * through a cursor, and close the cursor and release the query before returning.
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

import com.sohu.qyx.common.data.GiftEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GiftEntityDao_Impl implements GiftEntityDao {
  // Every adapter and shared statement below is bound to this database, and every transaction in
  // this class begins and ends on it.
  private final RoomDatabase __db;

  // Uses the OR ABORT conflict rule: inserting an entity whose id already has a row fails instead
  // of overwriting it.
  private final EntityInsertionAdapter<GiftEntity> __insertionAdapterOfGiftEntity;

  // Uses the OR REPLACE conflict rule: an existing row with the same id is removed and the new
  // values are written. Only addBatchGiftEntity uses it.
  private final EntityInsertionAdapter<GiftEntity> __insertionAdapterOfGiftEntityReplace;

  // Matches rows on id alone, so the other fields of the entity passed in have no effect on which
  // row is deleted.
  private final EntityDeletionOrUpdateAdapter<GiftEntity> __deletionAdapterOfGiftEntity;

  // Rewrites all seven columns of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<GiftEntity> __updateAdapterOfGiftEntity;

  // Each shared statement is compiled from its createQuery string and reused between acquire and
  // release calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWebGiftIcon;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWebAnimatePath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWebWebpPath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalAnimatePath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalWebpPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGiftEntity;

  public GiftEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiftEntity = new EntityInsertionAdapter<GiftEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `giftEntity` (`id`,`animate`,`icon`,`labelImg`,`previewImg`,`localAnimatePath`,`localWebpPath`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiftEntity value) {
        // The int id is widened to long for bindLong.
        stmt.bindLong(1, value.getId());
        if (value.getAnimate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnimate());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getLabelImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabelImg());
        }
        if (value.getPreviewImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreviewImg());
        }
        if (value.getLocalAnimatePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalAnimatePath());
        }
        if (value.getLocalWebpPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalWebpPath());
        }
      }
    };
    this.__insertionAdapterOfGiftEntityReplace = new EntityInsertionAdapter<GiftEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `giftEntity` (`id`,`animate`,`icon`,`labelImg`,`previewImg`,`localAnimatePath`,`localWebpPath`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiftEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getAnimate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnimate());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getLabelImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabelImg());
        }
        if (value.getPreviewImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreviewImg());
        }
        if (value.getLocalAnimatePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalAnimatePath());
        }
        if (value.getLocalWebpPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalWebpPath());
        }
      }
    };
    this.__deletionAdapterOfGiftEntity = new EntityDeletionOrUpdateAdapter<GiftEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `giftEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiftEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGiftEntity = new EntityDeletionOrUpdateAdapter<GiftEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice. Position 1 writes the id column with the same value, and position
        // 8 picks the row in WHERE, so the row keeps its key.
        return "UPDATE OR ABORT `giftEntity` SET `id` = ?,`animate` = ?,`icon` = ?,`labelImg` = ?,`previewImg` = ?,`localAnimatePath` = ?,`localWebpPath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiftEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getAnimate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnimate());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getLabelImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabelImg());
        }
        if (value.getPreviewImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreviewImg());
        }
        if (value.getLocalAnimatePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalAnimatePath());
        }
        if (value.getLocalWebpPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalWebpPath());
        }
        // If no row has this id, the update changes nothing and raises no error.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfUpdateWebGiftIcon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new icon value and parameter 2 is the row id. The other single-column
        // statements below use the same order.
        final String _query = "UPDATE giftEntity set icon=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWebAnimatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE giftEntity set animate=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWebWebpPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement writes the previewImg column, and updateWebWebpPath is the method that
        // uses it.
        final String _query = "UPDATE giftEntity set previewImg=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalAnimatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE giftEntity set localAnimatePath=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalWebpPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE giftEntity set localWebpPath=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGiftEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM giftEntity";
        return _query;
      }
    };
  }

  // Inserts all given entities in one transaction. If one insert aborts on a duplicate id, the
  // exception skips setTransactionSuccessful, and endTransaction rolls back the rows already added
  // in this call. For example, passing ids 1 and 2 when 2 already exists leaves the table without
  // id 1.
  @Override
  public void addGiftEntity(final GiftEntity... giftEntity) {
    // This is Room's guard that rejects the blocking call when the thread is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGiftEntity.insert(giftEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // With replace semantics, sending the same ids again overwrites their rows instead of failing.
  // An empty list commits an empty transaction.
  @Override
  public void addBatchGiftEntity(final List<GiftEntity> giftEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGiftEntityReplace.insert(giftEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the id-based delete once per entity. Ids with no row delete nothing, and
  // that is not reported.
  @Override
  public void deleteSingle(final GiftEntity... giftEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGiftEntity.handleMultiple(giftEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each entity is updated by its id in the same transaction, so a failure in one rolls back the
  // updates before it in this call.
  @Override
  public void updateGiftEntity(final GiftEntity... giftEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGiftEntity.handleMultiple(giftEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is bound before the transaction starts. The finally block releases it even when
  // execution throws, so the shared statement is always returned.
  @Override
  public void updateWebGiftIcon(final String gitIcon, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWebGiftIcon.acquire();
    if (gitIcon == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, gitIcon);
    }
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so an id with no matching row passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWebGiftIcon.release(_stmt);
    }
  }

  // Writes only the animate column of the row with this id, following the same acquire, bind,
  // execute, release sequence as updateWebGiftIcon.
  @Override
  public void updateWebAnimatePath(final String animate, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWebAnimatePath.acquire();
    if (animate == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, animate);
    }
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWebAnimatePath.release(_stmt);
    }
  }

  // Stores the given value in the previewImg column of the row with this id. A null value clears
  // the column to NULL.
  @Override
  public void updateWebWebpPath(final String webpPath, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWebWebpPath.acquire();
    if (webpPath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, webpPath);
    }
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWebWebpPath.release(_stmt);
    }
  }

  // Writes only localAnimatePath for the row with this id. The other columns, including animate,
  // are left as they are.
  @Override
  public void updateLocalAnimatePath(final String localAnimaPath, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalAnimatePath.acquire();
    if (localAnimaPath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, localAnimaPath);
    }
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocalAnimatePath.release(_stmt);
    }
  }

  // Writes only localWebpPath for the row with this id. A null argument stores NULL.
  @Override
  public void updateLocalWebpPath(final String localWebpPath, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalWebpPath.acquire();
    if (localWebpPath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, localWebpPath);
    }
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocalWebpPath.release(_stmt);
    }
  }

  // Nothing is bound because the statement takes no parameters. All rows are removed in a single
  // transaction.
  @Override
  public void deleteAllGiftEntity() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGiftEntity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGiftEntity.release(_stmt);
    }
  }

  // The query has no ORDER BY, so the list follows SQLite's row order. An empty table gives an
  // empty list, not null.
  @Override
  public List<GiftEntity> queryAllGiftEntity() {
    final String _sql = "SELECT * FROM giftEntity";
    // The second argument is the number of bind parameters, which is zero here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory first. No cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLabelImg = CursorUtil.getColumnIndexOrThrow(_cursor, "labelImg");
      final int _cursorIndexOfPreviewImg = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImg");
      final int _cursorIndexOfLocalAnimatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localAnimatePath");
      final int _cursorIndexOfLocalWebpPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localWebpPath");
      // The list is sized up front from the cursor's row count.
      final List<GiftEntity> _result = new ArrayList<GiftEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GiftEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAnimate;
        // The isNull check turns SQL NULL into Java null, because getString is not used on a NULL
        // cell here.
        if (_cursor.isNull(_cursorIndexOfAnimate)) {
          _tmpAnimate = null;
        } else {
          _tmpAnimate = _cursor.getString(_cursorIndexOfAnimate);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpLabelImg;
        if (_cursor.isNull(_cursorIndexOfLabelImg)) {
          _tmpLabelImg = null;
        } else {
          _tmpLabelImg = _cursor.getString(_cursorIndexOfLabelImg);
        }
        final String _tmpPreviewImg;
        if (_cursor.isNull(_cursorIndexOfPreviewImg)) {
          _tmpPreviewImg = null;
        } else {
          _tmpPreviewImg = _cursor.getString(_cursorIndexOfPreviewImg);
        }
        final String _tmpLocalAnimatePath;
        if (_cursor.isNull(_cursorIndexOfLocalAnimatePath)) {
          _tmpLocalAnimatePath = null;
        } else {
          _tmpLocalAnimatePath = _cursor.getString(_cursorIndexOfLocalAnimatePath);
        }
        final String _tmpLocalWebpPath;
        if (_cursor.isNull(_cursorIndexOfLocalWebpPath)) {
          _tmpLocalWebpPath = null;
        } else {
          _tmpLocalWebpPath = _cursor.getString(_cursorIndexOfLocalWebpPath);
        }
        // The argument order must match GiftEntity's constructor: id, animate, icon, labelImg,
        // previewImg, localAnimatePath, localWebpPath.
        _item = new GiftEntity(_tmpId,_tmpAnimate,_tmpIcon,_tmpLabelImg,_tmpPreviewImg,_tmpLocalAnimatePath,_tmpLocalWebpPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Builds an entity from the first matching row only and returns null when no row has this id.
  @Override
  public GiftEntity queryFindGiftEntity(final int id) {
    final String _sql = "SELECT * FROM giftEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLabelImg = CursorUtil.getColumnIndexOrThrow(_cursor, "labelImg");
      final int _cursorIndexOfPreviewImg = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImg");
      final int _cursorIndexOfLocalAnimatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localAnimatePath");
      final int _cursorIndexOfLocalWebpPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localWebpPath");
      final GiftEntity _result;
      // moveToFirst returns false on an empty result, and that case leads to the null result
      // below.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAnimate;
        if (_cursor.isNull(_cursorIndexOfAnimate)) {
          _tmpAnimate = null;
        } else {
          _tmpAnimate = _cursor.getString(_cursorIndexOfAnimate);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpLabelImg;
        if (_cursor.isNull(_cursorIndexOfLabelImg)) {
          _tmpLabelImg = null;
        } else {
          _tmpLabelImg = _cursor.getString(_cursorIndexOfLabelImg);
        }
        final String _tmpPreviewImg;
        if (_cursor.isNull(_cursorIndexOfPreviewImg)) {
          _tmpPreviewImg = null;
        } else {
          _tmpPreviewImg = _cursor.getString(_cursorIndexOfPreviewImg);
        }
        final String _tmpLocalAnimatePath;
        if (_cursor.isNull(_cursorIndexOfLocalAnimatePath)) {
          _tmpLocalAnimatePath = null;
        } else {
          _tmpLocalAnimatePath = _cursor.getString(_cursorIndexOfLocalAnimatePath);
        }
        final String _tmpLocalWebpPath;
        if (_cursor.isNull(_cursorIndexOfLocalWebpPath)) {
          _tmpLocalWebpPath = null;
        } else {
          _tmpLocalWebpPath = _cursor.getString(_cursorIndexOfLocalWebpPath);
        }
        _result = new GiftEntity(_tmpId,_tmpAnimate,_tmpIcon,_tmpLabelImg,_tmpPreviewImg,_tmpLocalAnimatePath,_tmpLocalWebpPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the single selected column at index 0. It returns null both when no row matches and when
  // the icon column holds NULL, so a caller cannot tell the two apart.
  @Override
  public String queryGiftIconPath(final int giftId) {
    final String _sql = "SELECT icon FROM giftEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, giftId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Works like queryGiftIconPath but selects localAnimatePath, so null again means either no row
  // or an empty column.
  @Override
  public String queryLocalAnimatePath(final int id) {
    final String _sql = "SELECT localAnimatePath FROM giftEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Works like queryGiftIconPath but selects localWebpPath, with the same two meanings for a null
  // result.
  @Override
  public String queryLocalWebpPath(final int id) {
    final String _sql = "SELECT localWebpPath FROM giftEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to int or String and needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
