/*
 * Defines the database holding the four tables giftEntity, msgChat, msgSys and propEntity at
 * schema version 8. createOpenHelper builds an open helper whose delegate creates the tables in a
 * new file and drops them on destructive migration. On open, the delegate checks the live schema
 * against the expected columns, then stores the opened database and starts the invalidation
 * tracker before user callbacks run. The DAO getters each build their implementation lazily on
 * this database and return that same instance afterwards. clearAllTables empties all four tables
 * in one transaction, then checkpoints the log and compacts the file.
 */
package com.sohu.qyx.common.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class Room instantiates for QyxRoomDB (version 8), written in the shape
 * room-compiler 2.6.1 gives for its entities. The identity hash is the one room-compiler computes for
 * this schema; DbManager's migrations must leave the tables exactly as createAllTables makes them,
 * or onValidateSchema fails the open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QyxRoomDB_Impl extends QyxRoomDB {
  // volatile so that the unlocked null check in giftEntityDao sees a fully built DAO once another
  // thread has set it; the same holds for the three fields below.
  private volatile GiftEntityDao _giftEntityDao;

  private volatile MsgChatDao _msgChatDao;

  private volatile MsgSYSDao _msgSYSDao;

  private volatile PropPreDao _propPreDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 8 is the schema version; RoomOpenHelper compares it with the file's version to choose
    // between creating the tables, running a migration, or opening the file as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types, NOT NULL flags and DEFAULT clauses here must stay in step with
        // onValidateSchema, because a file reached by migration is checked against the same
        // expectations.
        db.execSQL("CREATE TABLE IF NOT EXISTS `giftEntity` (`id` INTEGER NOT NULL, `animate` TEXT NOT NULL, `icon` TEXT NOT NULL, `labelImg` TEXT NOT NULL, `previewImg` TEXT NOT NULL, `localAnimatePath` TEXT NOT NULL DEFAULT '', `localWebpPath` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `msgChat` (`msgId` INTEGER NOT NULL, `offlineId` INTEGER NOT NULL, `uid` TEXT, `toUid` TEXT, `seq` INTEGER NOT NULL, `nickname` TEXT, `avatar` TEXT, `msgType` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `content` TEXT, `sendTime` INTEGER NOT NULL, `avatarBorder` INTEGER NOT NULL, `auditStatus` INTEGER NOT NULL, PRIMARY KEY(`msgId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `msgSys` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `readStatus` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `propEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `img` TEXT, `upperLeft` TEXT, `upperRight` TEXT, `bottomLeft` TEXT, `bottomRight` TEXT, `background` TEXT, `outerFrame` TEXT, `fontColor` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds this schema's identity hash in a single row; on later opens
        // RoomOpenHelper reads it back and compares it with the hashes passed to its constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b78478f2b104bfdc697ca166c99cd23d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used when a destructive migration is allowed: the four entity tables are dropped and
        // then each registered callback is notified through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `giftEntity`");
        db.execSQL("DROP TABLE IF EXISTS `msgChat`");
        db.execSQL("DROP TABLE IF EXISTS `msgSys`");
        db.execSQL("DROP TABLE IF EXISTS `propEntity`");
        // mCallbacks is read once into a local and is null when no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Called for a newly created database so that each registered callback can act on it.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set before user callbacks run,
        // so callbacks see an initialized database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives the name, SQL type, NOT NULL flag, position in the primary key (1 for
        // the key column, 0 otherwise), default value text and source; the map is sized for seven
        // columns.
        final HashMap<String, TableInfo.Column> _columnsGiftEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsGiftEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("animate", new TableInfo.Column("animate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("labelImg", new TableInfo.Column("labelImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("previewImg", new TableInfo.Column("previewImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default '' corresponds to DEFAULT '' in createAllTables, so a migration
        // must create these two columns with that default as well.
        _columnsGiftEntity.put("localAnimatePath", new TableInfo.Column("localAnimatePath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGiftEntity.put("localWebpPath", new TableInfo.Column("localWebpPath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGiftEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGiftEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGiftEntity = new TableInfo("giftEntity", _columnsGiftEntity, _foreignKeysGiftEntity, _indicesGiftEntity);
        // TableInfo.read builds the same kind of description from the live file, and the two are
        // compared with equals.
        final TableInfo _existingGiftEntity = TableInfo.read(db, "giftEntity");
        if (!_infoGiftEntity.equals(_existingGiftEntity)) {
          // Tables are checked in the order giftEntity, msgChat, msgSys, propEntity, and the first
          // mismatch ends the check with a message showing the expected and found layouts, which
          // fails the open.
          return new RoomOpenHelper.ValidationResult(false, "giftEntity(com.sohu.qyx.common.data.GiftEntity).\n"
                  + " Expected:\n" + _infoGiftEntity + "\n"
                  + " Found:\n" + _existingGiftEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMsgChat = new HashMap<String, TableInfo.Column>(14);
        _columnsMsgChat.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("offlineId", new TableInfo.Column("offlineId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // In msgChat the text columns are nullable (false) while the integer columns are NOT NULL,
        // matching the CREATE statement.
        _columnsMsgChat.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("toUid", new TableInfo.Column("toUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("avatarBorder", new TableInfo.Column("avatarBorder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChat.put("auditStatus", new TableInfo.Column("auditStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsgChat = new TableInfo("msgChat", _columnsMsgChat, _foreignKeysMsgChat, _indicesMsgChat);
        final TableInfo _existingMsgChat = TableInfo.read(db, "msgChat");
        if (!_infoMsgChat.equals(_existingMsgChat)) {
          return new RoomOpenHelper.ValidationResult(false, "msgChat(com.sohu.qyx.common.data.MsgChatBody).\n"
                  + " Expected:\n" + _infoMsgChat + "\n"
                  + " Found:\n" + _existingMsgChat);
        }
        final HashMap<String, TableInfo.Column> _columnsMsgSys = new HashMap<String, TableInfo.Column>(5);
        // msgSys expects title and content as NOT NULL text, so rows written through
        // MsgSYSDao_Impl need both strings set.
        _columnsMsgSys.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSys.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSys.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSys.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSys.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgSys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgSys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsgSys = new TableInfo("msgSys", _columnsMsgSys, _foreignKeysMsgSys, _indicesMsgSys);
        final TableInfo _existingMsgSys = TableInfo.read(db, "msgSys");
        if (!_infoMsgSys.equals(_existingMsgSys)) {
          return new RoomOpenHelper.ValidationResult(false, "msgSys(com.sohu.qyx.common.data.MsgSysBody).\n"
                  + " Expected:\n" + _infoMsgSys + "\n"
                  + " Found:\n" + _existingMsgSys);
        }
        final HashMap<String, TableInfo.Column> _columnsPropEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsPropEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropEntity.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropEntity.put("upperLeft", new TableInfo.Column("upperLeft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropEntity.put("upperRight", new TableInfo.Column("upperRight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropEntity.put("bottomLeft", new TableInfo.Column("bottomLeft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropEntity.put("bottomRight", new TableInfo.Column("bottomRight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropEntity.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropEntity.put("outerFrame", new TableInfo.Column("outerFrame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropEntity.put("fontColor", new TableInfo.Column("fontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPropEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPropEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPropEntity = new TableInfo("propEntity", _columnsPropEntity, _foreignKeysPropEntity, _indicesPropEntity);
        final TableInfo _existingPropEntity = TableInfo.read(db, "propEntity");
        if (!_infoPropEntity.equals(_existingPropEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "propEntity(com.sohu.qyx.common.data.PropEntity).\n"
                  + " Expected:\n" + _infoPropEntity + "\n"
                  + " Found:\n" + _existingPropEntity);
        }
        // All four tables matched, so the open continues with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b78478f2b104bfdc697ca166c99cd23d", "0fe171a1f90c8866fd913b02b2e78f91");
    // The helper is built with Room's file name and the callback above, so every open passes
    // through table creation, migration or onValidateSchema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names every table so that writes to any of them notify observers; there are no full-text
    // shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "giftEntity","msgChat","msgSys","propEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    // Opens the writable database, or reuses it if already open, through the helper built in
    // createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The four deletes commit together; room_master_table is not touched, so the identity hash
      // survives.
      _db.execSQL("DELETE FROM `giftEntity`");
      _db.execSQL("DELETE FROM `msgChat`");
      _db.execSQL("DELETE FROM `msgSys`");
      _db.execSQL("DELETE FROM `propEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends; the checkpoint query is run only for its side effect, and
      // its cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while the caller still
      // holds an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports; the msgSys
    // entry is the empty list from MsgSYSDao_Impl.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GiftEntityDao.class, GiftEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgChatDao.class, MsgChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgSYSDao.class, MsgSYSDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PropPreDao.class, PropPreDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public GiftEntityDao giftEntityDao() {
    // Double-checked locking: the fast path skips the lock once the field is set, and the second
    // null check inside the lock stops two threads from each building a DAO.
    if (_giftEntityDao != null) {
      return _giftEntityDao;
    } else {
      synchronized(this) {
        if(_giftEntityDao == null) {
          _giftEntityDao = new GiftEntityDao_Impl(this);
        }
        return _giftEntityDao;
      }
    }
  }

  @Override
  public MsgChatDao msgChatDao() {
    if (_msgChatDao != null) {
      return _msgChatDao;
    } else {
      synchronized(this) {
        if(_msgChatDao == null) {
          _msgChatDao = new MsgChatDao_Impl(this);
        }
        return _msgChatDao;
      }
    }
  }

  @Override
  public MsgSYSDao msgSysDao() {
    // Same lazy pattern: the first call builds a MsgSYSDao_Impl on this database, and later calls
    // return that one.
    if (_msgSYSDao != null) {
      return _msgSYSDao;
    } else {
      synchronized(this) {
        if(_msgSYSDao == null) {
          _msgSYSDao = new MsgSYSDao_Impl(this);
        }
        return _msgSYSDao;
      }
    }
  }

  @Override
  public PropPreDao propPreDao() {
    // All four getters lock on this database object, so their first calls wait on each other.
    if (_propPreDao != null) {
      return _propPreDao;
    } else {
      synchronized(this) {
        if(_propPreDao == null) {
          _propPreDao = new PropPreDao_Impl(this);
        }
        return _propPreDao;
      }
    }
  }
}
