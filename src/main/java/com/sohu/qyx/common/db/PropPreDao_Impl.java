/*
 * Stores and reads PropEntity rows in the SQLite table propEntity through Room, mapping ten
 * columns to and from the entity's fields. The constructor builds four statement adapters on the
 * shared database: an insert that aborts on conflict, an insert that replaces on conflict, a
 * delete by id and an update by id. Each write method wraps its adapter call in a transaction that
 * commits only if the adapter returns normally. The two queries read a cursor column by column
 * into new PropEntity objects and close the cursor and release the statement in finally blocks.
 * Every public operation first asserts it is not inside a suspending transaction, so none of them
 * may be called from within a coroutine-based Room transaction.
 */
package com.sohu.qyx.common.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sohu.qyx.common.data.PropEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PropPreDao_Impl implements PropPreDao {
  // Database shared by all four adapters and by every method below, which begin and end their
  // transactions on it.
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT, so a row that breaks a uniqueness constraint makes the statement throw
  // instead of overwriting data; only the varargs addPropEntity uses it.
  private final EntityInsertionAdapter<PropEntity> __insertionAdapterOfPropEntity;

  // Uses INSERT OR REPLACE, so on a uniqueness conflict the existing row is removed and the new
  // one written; only the List overload of addPropEntity uses it.
  private final EntityInsertionAdapter<PropEntity> __replacementAdapterOfPropEntity;

  // Matches rows by id alone, so every other field of the entity passed in is ignored when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<PropEntity> __deletionAdapterOfPropEntity;

  // Uses UPDATE OR REPLACE, so if the new values clash with another row's uniqueness constraint,
  // that other row is removed rather than the update failing.
  private final EntityDeletionOrUpdateAdapter<PropEntity> __updateAdapterOfPropEntity;

  public PropPreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPropEntity = new EntityInsertionAdapter<PropEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the bind indices: id is 1, type is 2, and so on to
        // fontColor at 10; the bind method below must keep the same order.
        return "INSERT OR ABORT INTO `propEntity` (`id`,`type`,`img`,`upperLeft`,`upperRight`,`bottomLeft`,`bottomRight`,`background`,`outerFrame`,`fontColor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropEntity value) {
        // id and type are ints and bind as longs, so they are always written; only the eight
        // string fields can become SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        // Each string field is checked first so that a null field is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg());
        }
        if (value.getUpperLeft() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpperLeft());
        }
        if (value.getUpperRight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpperRight());
        }
        if (value.getBottomLeft() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBottomLeft());
        }
        if (value.getBottomRight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBottomRight());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBackground());
        }
        if (value.getOuterFrame() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOuterFrame());
        }
        if (value.getFontColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFontColor());
        }
      }
    };
    this.__replacementAdapterOfPropEntity = new EntityInsertionAdapter<PropEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column list and placeholder order as the abort insert above; only the conflict
        // clause differs.
        return "INSERT OR REPLACE INTO `propEntity` (`id`,`type`,`img`,`upperLeft`,`upperRight`,`bottomLeft`,`bottomRight`,`background`,`outerFrame`,`fontColor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropEntity value) {
        // Binding is identical to the abort adapter's, so both inserts store an entity in exactly
        // the same form.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg());
        }
        if (value.getUpperLeft() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpperLeft());
        }
        if (value.getUpperRight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpperRight());
        }
        if (value.getBottomLeft() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBottomLeft());
        }
        if (value.getBottomRight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBottomRight());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBackground());
        }
        if (value.getOuterFrame() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOuterFrame());
        }
        if (value.getFontColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFontColor());
        }
      }
    };
    this.__deletionAdapterOfPropEntity = new EntityDeletionOrUpdateAdapter<PropEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `propEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropEntity value) {
        // Only the id is bound, matching the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPropEntity = new EntityDeletionOrUpdateAdapter<PropEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: the first ten set every column and the eleventh selects the row.
        // For an entity with id 7 this runs SET id = 7, ... WHERE id = 7; if no row has id 7,
        // nothing changes and nothing is inserted.
        return "UPDATE OR REPLACE `propEntity` SET `id` = ?,`type` = ?,`img` = ?,`upperLeft` = ?,`upperRight` = ?,`bottomLeft` = ?,`bottomRight` = ?,`background` = ?,`outerFrame` = ?,`fontColor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg());
        }
        if (value.getUpperLeft() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpperLeft());
        }
        if (value.getUpperRight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpperRight());
        }
        if (value.getBottomLeft() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBottomLeft());
        }
        if (value.getBottomRight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBottomRight());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBackground());
        }
        if (value.getOuterFrame() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOuterFrame());
        }
        if (value.getFontColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFontColor());
        }
        // The eleventh parameter takes the entity's own id, so the id written in the SET part
        // always equals the one searched for and the row keeps its id.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public void addPropEntity(final PropEntity... propEntity) {
    // Throws when called from inside a suspending transaction, before any transaction is opened
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any entity fails, for example a duplicate among three, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch, so none of the three rows stay
      // inserted.
      __insertionAdapterOfPropEntity.insert(propEntity);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike; it commits only when setTransactionSuccessful was
      // reached.
      __db.endTransaction();
    }
  }

  @Override
  public void deletePropEntity(final PropEntity... propEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity in turn by id; an entity whose id has no row matches nothing and is
      // skipped without error. The count of deleted rows is discarded.
      __deletionAdapterOfPropEntity.handleMultiple(propEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PropEntity> queryAllProp() {
    final String _sql = "SELECT * FROM propEntity";
    // Takes a statement from Room's shared pool with zero arguments; it must be handed back by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag skips the copy-on-read cursor wrapper and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of silently reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfUpperLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "upperLeft");
      final int _cursorIndexOfUpperRight = CursorUtil.getColumnIndexOrThrow(_cursor, "upperRight");
      final int _cursorIndexOfBottomLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeft");
      final int _cursorIndexOfBottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRight");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfOuterFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "outerFrame");
      final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
      // The list is sized from the row count up front; an empty table gives an empty list, never
      // null.
      final List<PropEntity> _result = new ArrayList<PropEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PropEntity _item;
        final int _tmpId;
        // id and type are read with getInt, so values stored outside the int range would not come
        // back as written.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpImg;
        // A SQL NULL in any text column becomes a null field on the entity, mirroring how the
        // binders store null fields.
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        final String _tmpUpperLeft;
        if (_cursor.isNull(_cursorIndexOfUpperLeft)) {
          _tmpUpperLeft = null;
        } else {
          _tmpUpperLeft = _cursor.getString(_cursorIndexOfUpperLeft);
        }
        final String _tmpUpperRight;
        if (_cursor.isNull(_cursorIndexOfUpperRight)) {
          _tmpUpperRight = null;
        } else {
          _tmpUpperRight = _cursor.getString(_cursorIndexOfUpperRight);
        }
        final String _tmpBottomLeft;
        if (_cursor.isNull(_cursorIndexOfBottomLeft)) {
          _tmpBottomLeft = null;
        } else {
          _tmpBottomLeft = _cursor.getString(_cursorIndexOfBottomLeft);
        }
        final String _tmpBottomRight;
        if (_cursor.isNull(_cursorIndexOfBottomRight)) {
          _tmpBottomRight = null;
        } else {
          _tmpBottomRight = _cursor.getString(_cursorIndexOfBottomRight);
        }
        final String _tmpBackground;
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _tmpBackground = null;
        } else {
          _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        }
        final String _tmpOuterFrame;
        if (_cursor.isNull(_cursorIndexOfOuterFrame)) {
          _tmpOuterFrame = null;
        } else {
          _tmpOuterFrame = _cursor.getString(_cursorIndexOfOuterFrame);
        }
        final String _tmpFontColor;
        if (_cursor.isNull(_cursorIndexOfFontColor)) {
          _tmpFontColor = null;
        } else {
          _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
        }
        // The constructor arguments follow the table's column order, from id to fontColor.
        _item = new PropEntity(_tmpId,_tmpType,_tmpImg,_tmpUpperLeft,_tmpUpperRight,_tmpBottomLeft,_tmpBottomRight,_tmpBackground,_tmpOuterFrame,_tmpFontColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and neither may be used
      // after this block.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PropEntity queryPropEntity(final int propId) {
    final String _sql = "SELECT * FROM propEntity WHERE id = ?";
    // One argument slot, filled by binding propId at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, propId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfUpperLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "upperLeft");
      final int _cursorIndexOfUpperRight = CursorUtil.getColumnIndexOrThrow(_cursor, "upperRight");
      final int _cursorIndexOfBottomLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomLeft");
      final int _cursorIndexOfBottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomRight");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfOuterFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "outerFrame");
      final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
      final PropEntity _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        final String _tmpUpperLeft;
        if (_cursor.isNull(_cursorIndexOfUpperLeft)) {
          _tmpUpperLeft = null;
        } else {
          _tmpUpperLeft = _cursor.getString(_cursorIndexOfUpperLeft);
        }
        final String _tmpUpperRight;
        if (_cursor.isNull(_cursorIndexOfUpperRight)) {
          _tmpUpperRight = null;
        } else {
          _tmpUpperRight = _cursor.getString(_cursorIndexOfUpperRight);
        }
        final String _tmpBottomLeft;
        if (_cursor.isNull(_cursorIndexOfBottomLeft)) {
          _tmpBottomLeft = null;
        } else {
          _tmpBottomLeft = _cursor.getString(_cursorIndexOfBottomLeft);
        }
        final String _tmpBottomRight;
        if (_cursor.isNull(_cursorIndexOfBottomRight)) {
          _tmpBottomRight = null;
        } else {
          _tmpBottomRight = _cursor.getString(_cursorIndexOfBottomRight);
        }
        final String _tmpBackground;
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _tmpBackground = null;
        } else {
          _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        }
        final String _tmpOuterFrame;
        if (_cursor.isNull(_cursorIndexOfOuterFrame)) {
          _tmpOuterFrame = null;
        } else {
          _tmpOuterFrame = _cursor.getString(_cursorIndexOfOuterFrame);
        }
        final String _tmpFontColor;
        if (_cursor.isNull(_cursorIndexOfFontColor)) {
          _tmpFontColor = null;
        } else {
          _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
        }
        _result = new PropEntity(_tmpId,_tmpType,_tmpImg,_tmpUpperLeft,_tmpUpperRight,_tmpBottomLeft,_tmpBottomRight,_tmpBackground,_tmpOuterFrame,_tmpFontColor);
      } else {
        // No matching row gives null instead of an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePropEntity(final List<PropEntity> prop) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each entity in list order inside one transaction; an exception from any of them
      // rolls back the earlier updates too.
      __updateAdapterOfPropEntity.handleMultiple(prop);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addPropEntity(final List<PropEntity> propEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the varargs overload, this one replaces conflicting rows, so passing an entity
      // whose id already exists overwrites it instead of failing the batch.
      __replacementAdapterOfPropEntity.insert(propEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every column maps to an int or a String, so no type converters
  // take part in reading or writing.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
