/*
 * Implements AppDatabase for Room with one table, example_table, at schema version 1.
 * createOpenHelper wraps a delegate that creates, drops, opens and validates that table inside a
 * RoomOpenHelper, which the configured SQLite factory then drives. createInvalidationTracker
 * watches the same table so observers hear about writes to it. clearAllTables empties the table
 * and compacts the file, and the last methods report that no type converters or auto-migrations
 * are needed.
 */
package com.torreza.flashlightled.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.ExampleDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 1 is the schema version; RoomOpenHelper compares it with the stored database version to
    // choose between create, migrate and validate.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `example_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `date` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table records the identity hash, the same string passed at the end
        // of this constructor call. RoomOpenHelper checks it on every open to detect a schema that
        // no longer matches.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '613516521fcec0c2b2a921d6b61a28c2')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only reached during destructive migration; callbacks are told after the table is dropped
        // so they can react to the lost data.
        db.execSQL("DROP TABLE IF EXISTS `example_table`");
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker is initialised, and both before
        // user callbacks run, so callbacks can already query through this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room removes full-text sync triggers before migrating so that they cannot fire on
        // half-migrated tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsExampleTable = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, not-null flag, primary key position (1 for id, 0 for
        // the others) and default value; they must match what createAllTables produced.
        _columnsExampleTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleTable.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExampleTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExampleTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExampleTable = new TableInfo("example_table", _columnsExampleTable, _foreignKeysExampleTable, _indicesExampleTable);
        final TableInfo _existingExampleTable = TableInfo.read(db, "example_table");
        // Any difference in columns, foreign keys or indices returns an invalid result whose
        // message shows the expected and found schemas. RoomOpenHelper then fails the open instead
        // of using the mismatched table.
        if (!_infoExampleTable.equals(_existingExampleTable)) {
          return new RoomOpenHelper.ValidationResult(false, "example_table(com.torreza.flashlightled.data.model.ExampleModel).\n"
                  + " Expected:\n" + _infoExampleTable + "\n"
                  + " Found:\n" + _existingExampleTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "613516521fcec0c2b2a921d6b61a28c2", "6a3d103961cc4adacc4e89c54602cf62");
    // The helper opens the file named in the configuration and hands lifecycle events to
    // _openHelper, which runs the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only example_table is tracked; there are no views or full-text shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "example_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through Room's transaction methods rather than the raw database, so Room's own
      // bookkeeping, such as invalidation, sees the change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `example_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes pending pages into the main file, and VACUUM then shrinks
      // it. VACUUM is skipped while an outer transaction is still open, because SQLite refuses it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ExampleDao maps to an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(ExampleDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }
}
