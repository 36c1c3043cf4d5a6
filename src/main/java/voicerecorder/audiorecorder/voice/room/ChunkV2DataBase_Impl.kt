/*
 * Implements ChunkV2DataBase on Room's RoomOpenHelper: it creates, drops, opens and validates the
 * three tables named in the validation messages, and hands out one lazily built DAO. Room calls
 * createOpenHelper with the builder's configuration, and the returned helper opens the file and
 * routes create, open, migrate and validate events into the delegate below. onOpen stores the
 * database and starts the invalidation tracker before user callbacks run, and the tracker watches
 * the tables listed in createInvalidationTracker. Schema checks compare each expected TableInfo
 * with what read finds on disk and stop at the first mismatch.
 */
package voicerecorder.audiorecorder.voice.room

import StringLookup.StringDecoder
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.chunk.BookmarkDao
import app.chunk.ChunkDaoImpl as BookmarkDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ChunkV2DataBase_Impl : ChunkV2DataBase() {
  /**
   * Built on first use and then reused; Kotlin's default lazy is synchronized, so concurrent first
   * calls to getChunkDao still get one instance bound to this database.
   */
  private val daoLazy: Lazy<BookmarkDao> = lazy {
    BookmarkDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(2) gives the schema version this code expects, and the two strings after the
    // delegate are the identity hashes RoomOpenHelper compares with the one stored in the database
    // when it opens.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      // Runs when the file has no schema yet; all six statements execute in order before onCreate
      // notifies callbacks.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(StringDecoder.decode("", ""))
        db.execSQL(StringDecoder.decode("", ""))
        db.execSQL(StringDecoder.decode("", ""))
        db.execSQL(StringDecoder.decode("", ""))
        db.execSQL(StringDecoder.decode("", ""))
        db.execSQL(StringDecoder.decode("", ""))
      }

      // Used when Room rebuilds the schema instead of migrating: the three drop statements run
      // first, then each registered callback learns of the destructive migration, and mCallbacks
      // is null when the builder added none.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(StringDecoder.decode("", ""))
        db.execSQL(StringDecoder.decode("", ""))
        db.execSQL(StringDecoder.decode("", ""))
        val _callbacks = this@ChunkV2DataBase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Forwards creation to the builder's callbacks after createAllTables has run.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@ChunkV2DataBase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Set before the invalidation tracker and callbacks, so anything they query through this
        // database uses the open connection.
        this@ChunkV2DataBase_Impl.mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = this@ChunkV2DataBase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes full-text-search sync triggers before any migration runs; the invalidation
        // tracker gets no shadow tables, and onPostMigrate is empty.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks each table in turn against its expected columns, foreign keys and indices using
      // TableInfo.equals; the first mismatch returns false with an Expected/Found message, so
      // later tables are not examined.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsChunkV2: HashMap<String, TableInfo.Column> = HashMap(5)
        // primaryKeyPosition 1 and 2 mark the two columns of a composite primary key in that
        // order, while 0 means a column is outside the key, so two of these five columns form the
        // key.
        _columnsChunkV2.put(StringDecoder.decode("", ""), TableInfo.Column(name = StringDecoder.decode("", ""), type = StringDecoder.decode("", ""), notNull =
            true, primaryKeyPosition = 1, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChunkV2.put(StringDecoder.decode("", ""), TableInfo.Column(name = StringDecoder.decode("", ""), type =
            StringDecoder.decode("", ""), notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChunkV2.put(StringDecoder.decode("", ""), TableInfo.Column(name = StringDecoder.decode("", ""), type = StringDecoder.decode("", ""),
            notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChunkV2.put(StringDecoder.decode("", ""), TableInfo.Column(name = StringDecoder.decode("", ""), type =
            StringDecoder.decode("", ""), notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChunkV2.put(StringDecoder.decode("", ""), TableInfo.Column(name = StringDecoder.decode("", ""), type = StringDecoder.decode("", ""),
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChunkV2: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesChunkV2: HashSet<TableInfo.Index> = HashSet(1)
        // A unique index over two columns, each with its own sort order, so any pair of values in
        // those columns can occur at most once.
        _indicesChunkV2.add(TableInfo.Index(name =
            StringDecoder.decode("", ""), unique = true, columns = listOf(StringDecoder.decode("", ""),
            StringDecoder.decode("", "")), orders = listOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""))))
        val _infoChunkV2: TableInfo = TableInfo(StringDecoder.decode("", ""), _columnsChunkV2, _foreignKeysChunkV2,
            _indicesChunkV2)
        // read queries the live database for the table's actual structure, which equals then
        // compares with the expectation.
        val _existingChunkV2: TableInfo = read(db, StringDecoder.decode("", ""))
        if (!_infoChunkV2.equals(_existingChunkV2)) {
          return RoomOpenHelper.ValidationResult(false, """
              |chunk_v2(voicerecorder.audiorecorder.voice.room.entity.ChunkEntityV2).
              | Expected:
              |""".trimMargin() + _infoChunkV2 + """
              |
              | Found:
              |""".trimMargin() + _existingChunkV2)
        }
        // The second table has three non-null columns, again with a two-column key at positions 1
        // and 2, and no foreign keys or indices.
        val _columnsChunkV2RestoredLegacy: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsChunkV2RestoredLegacy.put(StringDecoder.decode("", ""), TableInfo.Column(name =
            StringDecoder.decode("", ""), type = StringDecoder.decode("", ""), notNull = true, primaryKeyPosition = 1,
            defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsChunkV2RestoredLegacy.put(StringDecoder.decode("", ""), TableInfo.Column(name = StringDecoder.decode("", ""), type =
            StringDecoder.decode("", ""), notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChunkV2RestoredLegacy.put(StringDecoder.decode("", ""), TableInfo.Column(name = StringDecoder.decode("", ""), type =
            StringDecoder.decode("", ""), notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChunkV2RestoredLegacy: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesChunkV2RestoredLegacy: HashSet<TableInfo.Index> = HashSet(0)
        val _infoChunkV2RestoredLegacy: TableInfo =
            TableInfo(StringDecoder.decode("", ""), _columnsChunkV2RestoredLegacy,
            _foreignKeysChunkV2RestoredLegacy, _indicesChunkV2RestoredLegacy)
        val _existingChunkV2RestoredLegacy: TableInfo = read(db,
            StringDecoder.decode("", ""))
        if (!_infoChunkV2RestoredLegacy.equals(_existingChunkV2RestoredLegacy)) {
          return RoomOpenHelper.ValidationResult(false, """
              |chunk_v2_restored_legacy(voicerecorder.audiorecorder.voice.room.entity.ChunkEntityV2Legacy).
              | Expected:
              |""".trimMargin() + _infoChunkV2RestoredLegacy + """
              |
              | Found:
              |""".trimMargin() + _existingChunkV2RestoredLegacy)
        }
        // The third table has the same shape as the second: three columns, a two-column key and no
        // indices, and any difference on disk fails validation here.
        val _columnsChunkV2RestoredRnn: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsChunkV2RestoredRnn.put(StringDecoder.decode("", ""), TableInfo.Column(name = StringDecoder.decode("", ""),
            type = StringDecoder.decode("", ""), notNull = true, primaryKeyPosition = 1, defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsChunkV2RestoredRnn.put(StringDecoder.decode("", ""), TableInfo.Column(name = StringDecoder.decode("", ""), type = StringDecoder.decode("", ""),
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChunkV2RestoredRnn.put(StringDecoder.decode("", ""), TableInfo.Column(name = StringDecoder.decode("", ""), type =
            StringDecoder.decode("", ""), notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom =
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChunkV2RestoredRnn: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesChunkV2RestoredRnn: HashSet<TableInfo.Index> = HashSet(0)
        val _infoChunkV2RestoredRnn: TableInfo =
            TableInfo(StringDecoder.decode("", ""), _columnsChunkV2RestoredRnn,
            _foreignKeysChunkV2RestoredRnn, _indicesChunkV2RestoredRnn)
        val _existingChunkV2RestoredRnn: TableInfo = read(db, StringDecoder.decode("", ""))
        if (!_infoChunkV2RestoredRnn.equals(_existingChunkV2RestoredRnn)) {
          return RoomOpenHelper.ValidationResult(false, """
              |chunk_v2_restored_rnn(voicerecorder.audiorecorder.voice.room.entity.ChunkEntityV2RNN).
              | Expected:
              |""".trimMargin() + _infoChunkV2RestoredRnn + """
              |
              | Found:
              |""".trimMargin() + _existingChunkV2RestoredRnn)
        }
        // Reached only when all three tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    // The helper is built from the builder's context and database name, with _openCallback
    // receiving every lifecycle event, while the configured factory supplies the SQLite
    // implementation.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because the tracker is given no shadow tables or views; the three
    // strings are the table names whose writes notify observers.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""))
  }

  /**
   * BookmarkDao is registered with an empty list, so it needs no type converters supplied through
   * the builder.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(BookmarkDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet()
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return mutableListOf()
  }

  public override fun clearAllTables() = deleteAllRows()

  /**
   * Every call returns the same DAO instance held by daoLazy.
   */
  public override fun getChunkDao(): BookmarkDao = daoLazy.value

  public companion object {
    const val version: Int = 0
  }
}
