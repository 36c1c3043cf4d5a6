/*
 * Supplies the Room database behind AppDataBase: it builds the SQLite open helper, defines how the
 * version 6 schema is created, dropped and checked, sets up change tracking, and hands out five
 * DAO objects. RoomOpenHelper drives the delegate object. A new file gets createAllTables and then
 * the onCreate callbacks. An upgrade runs onPreMigrate, the migrations, onValidateSchema and
 * onPostMigrate, or else takes the destructive path through dropAllTables and createAllTables.
 * Every open ends in onOpen, which stores the database and starts invalidation tracking before
 * user callbacks run. Validation compares the expected columns of five tables with what SQLite
 * reports and stops at the first mismatch. All SQL text and table and column names come from
 * StringDecoder.decode where they are used.
 */
package voicerecorder.audiorecorder.voice.room

import StringLookup.StringDecoder
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.chunk.RecordingDao as AudioDao
import app.chunk.TrackDao as ChunkDao
import app.chunk.MarkerDao as DeletedAudioDao
import app.chunk.TagDao as RecognizeDao
import app.chunk.FolderDao as TagDao
import app.chunk.AudioDaoImpl as AudioDao_Impl
import app.chunk.TagEntryDao as TagDao_Impl
import app.chunk.RecordDao as DeletedAudioDao_Impl
import app.chunk.TaskDao as RecognizeDao_Impl
import app.chunk.ChunkDao_Impl
import androidx.room.migration.Migration
import androidx.room.migration.AutoMigrationSpec

/**
 * Concrete database class whose own state is only the five lazy DAO holders below. The delegate in
 * createOpenHelper also reads and writes mDatabase and mCallbacks from the superclass, so those
 * fields link the open-helper lifecycle to whatever the superclass and DAOs do with the open
 * database.
 */
class AppDataBase_Impl : AppDataBase() {
    /**
     * Kotlin's default lazy mode is synchronized, so the first getFirstDao call builds exactly one
     * AudioDao_Impl and every later call returns that same object. Passing this ties the DAO to
     * this database instance, so it works through whatever database mDatabase holds after onOpen.
     */
    private val audioDaoLazy = lazy { AudioDao_Impl(this) }

    /**
     * Read only by getFifthDao. Nothing is built until that getter runs, so opening the database
     * alone never constructs this TagDao_Impl.
     */
    private val tagDaoLazy = lazy { TagDao_Impl(this) }

    /**
     * Backs getThirdDao. The DeletedAudioDao_Impl is constructed on whichever thread first calls
     * that getter, and other callers wait on the lazy lock until it exists.
     */
    private val deletedAudioDaoLazy = lazy { DeletedAudioDao_Impl(this) }

    /**
     * Backs getFourthDao, following the same once-only rule. A failure thrown by the
     * RecognizeDao_Impl constructor is rethrown to the caller, and because no value was stored,
     * the next access tries to build it again.
     */
    private val recognizeDaoLazy = lazy { RecognizeDao_Impl(this) }

    /**
     * Backs getSecondDao. ChunkDao_Impl is imported without an alias, unlike the other four
     * implementation classes, but it is created and cached the same way.
     */
    private val chunkDaoLazy = lazy { ChunkDao_Impl(this) }

    /**
     * Builds the tracker that tells observers when a listed table changes. The first empty map
     * means no shadow tables are mapped to content tables. The second empty map means no views are
     * expanded into their base tables. The five decoded names after them are the tables being
     * tracked, and this matches the five tables that onValidateSchema checks.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            HashMap(0),
            HashMap(0),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        )

    /**
     * Room calls this once while the database is being set up. It wraps the delegate below in a
     * RoomOpenHelper and passes that helper, as the open callback, to the helper factory taken
     * from the configuration. The first RoomOpenHelper argument is the same config, which lets it
     * look up migrations and the destructive-fallback settings. The two trailing decoded strings
     * are the identity hash and legacy hash, which RoomOpenHelper checks against the value stored
     * in the file. The final two false arguments turn off the no-backup directory and data loss on
     * corruption recovery.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration(
                config.context,
                config.name,
                RoomOpenHelper(
                    config,
                    object : RoomOpenHelper.Delegate(6) {
                        // RoomOpenHelper calls this for a brand-new file, and the destructive path
                        // calls it again right after dropAllTables. It runs seven decoded
                        // statements strictly in the order listed. If any execSQL call throws, the
                        // statements after it never run and creation fails with that exception.
                        override fun createAllTables(db: SupportSQLiteDatabase) {
                            // This is the first of the seven statements. A statement that depends
                            // on an object made by an earlier one has to stay below it in this
                            // sequence.
                            db.execSQL(
                                StringDecoder.decode("",
                                    ""),
                            )
                            db.execSQL(
                                StringDecoder.decode("",
                                    ""),
                            )
                            db.execSQL(
                                StringDecoder.decode("",
                                    ""),
                            )
                            db.execSQL(
                                StringDecoder.decode("",
                                    ""),
                            )
                            db.execSQL(
                                StringDecoder.decode("",
                                    ""),
                            )
                            db.execSQL(
                                StringDecoder.decode("",
                                    ""),
                            )
                            // This is the seventh and last creation statement. When
                            // createAllTables returns, RoomOpenHelper goes on to the delegate's
                            // onCreate for a new file, or carries on with its destructive upgrade
                            // handling.
                            db.execSQL(
                                StringDecoder.decode("",
                                    ""),
                            )
                        }

                        // Runs only on the destructive path, when no migration covers the version
                        // change and the configuration allows data loss. It executes five decoded
                        // statements and then tells every registered callback that a destructive
                        // migration happened. RoomOpenHelper calls createAllTables straight
                        // afterwards.
                        override fun dropAllTables(db: SupportSQLiteDatabase) {
                            // This is the first of five drop statements. An exception here stops
                            // the later drops and skips the callback loop below.
                            db.execSQL(StringDecoder.decode("",
                                ""))
                            db.execSQL(StringDecoder.decode("",
                                ""))
                            db.execSQL(StringDecoder.decode("",
                                ""))
                            db.execSQL(StringDecoder.decode("",
                                ""))
                            db.execSQL(StringDecoder.decode("",
                                ""))
                            // mCallbacks is a mutable superclass property, so it is copied to a
                            // local value. The null check can then smart-cast, and the loop walks
                            // one fixed reference.
                            val _callbacks = mCallbacks
                            // A null list means no callbacks were registered, and the tables are
                            // dropped without any notification.
                            if (_callbacks != null) {
                                for (_callback in _callbacks) {
                                    // Each callback gets the same database handle, in list order.
                                    // With two callbacks, the first runs to completion before the
                                    // second starts.
                                    _callback.onDestructiveMigration(db)
                                }
                            }
                        }

                        // Called after createAllTables has built a new file, so callbacks see the
                        // finished tables. It does nothing if the callback list is null.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            val _callbacks = mCallbacks
                            if (_callbacks != null) {
                                for (_callback in _callbacks) {
                                    // Runs at creation only, not on later opens. Work placed here,
                                    // such as seeding rows, happens once per new file.
                                    _callback.onCreate(db)
                                }
                            }
                        }

                        // Runs every time the file is opened, after creation or migration has
                        // finished. The order matters. The database reference is stored first, and
                        // the invalidation tracker is set up second, so user callbacks run last
                        // against an instance whose database and change tracking are already in
                        // place.
                        override fun onOpen(db: SupportSQLiteDatabase) {
                            // Stores the opened handle in the superclass field. Other code in this
                            // class and in the DAOs that uses the database through mDatabase
                            // depends on this assignment having happened.
                            mDatabase = db
                            // Sets up change tracking on this specific connection. Without this
                            // call, observers of the five tracked tables would get no change
                            // notifications.
                            internalInitInvalidationTracker(db)
                            val _callbacks = mCallbacks
                            if (_callbacks != null) {
                                for (_callback in _callbacks) {
                                    // User onOpen callbacks run after every successful open,
                                    // including the first one after creation, which has already
                                    // gone through onCreate.
                                    _callback.onOpen(db)
                                }
                            }
                        }

                        // RoomOpenHelper calls this before running migrations on an upgrade.
                        override fun onPreMigrate(db: SupportSQLiteDatabase) {
                            // Removes the FTS sync triggers Room keeps in the file before the
                            // migration steps change any tables.
                            dropFtsSyncTriggers(db)
                        }

                        // Called after migrations have passed onValidateSchema. This delegate adds
                        // no steps of its own at that point.
                        override fun onPostMigrate(db: SupportSQLiteDatabase) {
                        }

                        // Rebuilds the expected shape of five tables and compares each one with
                        // what SQLite reports, in this order: audio, tag, chunk, recognize and
                        // deleted_audio. It returns at the first mismatch. For example, if audio
                        // has 45 stored columns against 44 expected, the first check fails, and
                        // tag, chunk, recognize and deleted_audio are never read. RoomOpenHelper
                        // uses the message to report the failure.
                        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                            // Forty-four puts follow, and the initial capacity passed here equals
                            // that count. The map keys have to match the column names SQLite
                            // reports for the table, because the map built by TableInfo.read is
                            // keyed by those names and the two maps are compared.
                            val _columnsVoiceFile = HashMap<String, TableInfo.Column>(44)
                            // The first column of each of the five tables is the only one built
                            // with a leading 1. All the others in that table use 0, so this entry
                            // is set apart from the rest.
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(1,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            // From here to the end of this table every column uses a leading 0.
                            // Across all five tables, every column shares the same trailing null,
                            // true and 1 arguments.
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            // Keys come from separate decode calls, and HashMap.put replaces an
                            // existing entry on a duplicate key. Two puts with the same decoded
                            // key would leave 43 entries, and a table with 44 real columns would
                            // then fail validation.
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            // This is the forty-fourth and last audio column. Adding a column to
                            // the stored table without adding a put here, or removing one here,
                            // makes the map sizes differ, and the check below fails.
                            _columnsVoiceFile.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            // The expected audio table has no foreign keys. TableInfo.equals
                            // compares foreign-key sets, so a stored table with any foreign-key
                            // constraint fails this check.
                            val _foreignKeysVoiceFile = HashSet<TableInfo.ForeignKey>(0)
                            // The expected audio table has no indices. TableInfo.read returns a
                            // non-null index set from the file, so the sets are compared, and any
                            // index on the stored table fails the check.
                            val _indicesVoiceFile = HashSet<TableInfo.Index>(0)
                            // Combines the decoded table name, the 44 columns and the two empty
                            // sets into the expected description. Its name must be the same table
                            // that the read below looks up.
                            val _infoVoiceFile =
                                TableInfo(StringDecoder.decode("",
                                    ""),
                                    _columnsVoiceFile,
                                    _foreignKeysVoiceFile,
                                    _indicesVoiceFile)
                            val _existingVoiceFile =
                                TableInfo.read(db, StringDecoder.decode("",
                                    ""))
                            // Value equality on name, columns, foreign keys and indices decides
                            // the result. Any single difference ends validation here.
                            if (!_infoVoiceFile.equals(_existingVoiceFile)) {
                                // The message is the entity label, then the expected description,
                                // then the one read from disk, each under its own header line.
                                // This lets a mismatch be found by comparing the two printed
                                // descriptions.
                                return RoomOpenHelper.ValidationResult(
                                    false,
                                    "audio(voicerecorder.audiorecorder.voice.room.entity.AudioEntity).\n Expected:\n" +
                                        _infoVoiceFile + "\n Found:\n" + _existingVoiceFile,
                                )
                            }
                            // The tag table gets 32 puts, and that count is also the initial
                            // capacity. The same key rule applies: each key must equal the stored
                            // column name.
                            val _columnsTag = HashMap<String, TableInfo.Column>(32)
                            // This is the tag table's only column with a leading 1. The other 31
                            // follow with 0.
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(1,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            // This is the thirty-second and last tag column. A stored tag table
                            // with 31 or 33 columns fails the check below.
                            _columnsTag.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            // Like audio, tag is expected to have no foreign keys. A stored
                            // constraint fails the comparison.
                            val _foreignKeysTag = HashSet<TableInfo.ForeignKey>(0)
                            // No indices are expected on tag either. An index on the stored table
                            // fails the comparison.
                            val _indicesTag = HashSet<TableInfo.Index>(0)
                            val _infoTag =
                                TableInfo(StringDecoder.decode("",
                                    ""),
                                    _columnsTag,
                                    _foreignKeysTag,
                                    _indicesTag)
                            // Tag is read only after audio has passed. A broken tag table is
                            // therefore reported only when audio already matches.
                            val _existingTag =
                                TableInfo.read(db, StringDecoder.decode("",
                                    ""))
                            // Any difference from the 32 expected columns or the empty sets
                            // returns a failure with the tag label.
                            if (!_infoTag.equals(_existingTag)) {
                                // Same message layout as audio, with the tag label first.
                                return RoomOpenHelper.ValidationResult(
                                    false,
                                    "tag(voicerecorder.audiorecorder.voice.room.entity.TagEntity).\n Expected:\n" +
                                        _infoTag + "\n Found:\n" + _existingTag,
                                )
                            }
                            // The chunk table gets 38 puts, and the capacity matches. The map
                            // variable carries a different word from the chunk label used in the
                            // failure message, but both refer to this one table check.
                            val _columnsChunkFullEntity = HashMap<String, TableInfo.Column>(38)
                            // This is the single chunk column with a leading 1. The remaining 37
                            // use 0.
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(1,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            // This is the thirty-eighth and last chunk column. Reaching the
                            // comparison with any other column count in the file produces a
                            // mismatch.
                            _columnsChunkFullEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            // No foreign keys are expected on chunk.
                            val _foreignKeysChunkFullEntity = HashSet<TableInfo.ForeignKey>(0)
                            val _indicesChunkFullEntity = HashSet<TableInfo.Index>(0)
                            val _infoChunkFullEntity =
                                TableInfo(StringDecoder.decode("",
                                    ""),
                                    _columnsChunkFullEntity,
                                    _foreignKeysChunkFullEntity,
                                    _indicesChunkFullEntity)
                            // Reached only after audio and tag have both matched.
                            val _existingChunkFullEntity =
                                TableInfo.read(db, StringDecoder.decode("",
                                    ""))
                            // A mismatch here returns the chunk label with both descriptions.
                            // Recognize and deleted_audio are then left unchecked.
                            if (!_infoChunkFullEntity.equals(_existingChunkFullEntity)) {
                                return RoomOpenHelper.ValidationResult(
                                    false,
                                    "chunk(voicerecorder.audiorecorder.voice.room.entity.ChunkEntity).\n Expected:\n" +
                                        _infoChunkFullEntity + "\n Found:\n" + _existingChunkFullEntity,
                                )
                            }
                            // The recognize table has 7 columns, and the map is sized for exactly
                            // those 7 puts.
                            val _columnsRecognizeEntity = HashMap<String, TableInfo.Column>(7)
                            // The first recognize column gets the leading 1, and the next six get
                            // 0.
                            _columnsRecognizeEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(1,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsRecognizeEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsRecognizeEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsRecognizeEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsRecognizeEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsRecognizeEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsRecognizeEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            // Recognize has no expected foreign keys, and the index set on the
                            // next line is empty too.
                            val _foreignKeysRecognizeEntity = HashSet<TableInfo.ForeignKey>(0)
                            val _indicesRecognizeEntity = HashSet<TableInfo.Index>(0)
                            val _infoRecognizeEntity =
                                TableInfo(StringDecoder.decode("",
                                    ""),
                                    _columnsRecognizeEntity,
                                    _foreignKeysRecognizeEntity,
                                    _indicesRecognizeEntity)
                            // Reached only when audio, tag and chunk all match the file.
                            val _existingRecognizeEntity =
                                TableInfo.read(db, StringDecoder.decode("",
                                    ""))
                            // A mismatch reports the recognize label. Only deleted_audio would
                            // still be unchecked at that point.
                            if (!_infoRecognizeEntity.equals(_existingRecognizeEntity)) {
                                return RoomOpenHelper.ValidationResult(
                                    false,
                                    "recognize(voicerecorder.audiorecorder.voice.room.entity.RecognizeEntity).\n Expected:\n" +
                                        _infoRecognizeEntity + "\n Found:\n" + _existingRecognizeEntity,
                                )
                            }
                            // Deleted_audio also has 7 columns, matching this capacity. If two
                            // keys collided, 6 entries would be left, and a 7-column table would
                            // fail.
                            val _columnsDeletedAudioEntity =
                                HashMap<String,
                                        TableInfo.Column>(7)
                            // This is the only deleted_audio column with a leading 1. The other
                            // six use 0.
                            _columnsDeletedAudioEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(1,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsDeletedAudioEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsDeletedAudioEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsDeletedAudioEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsDeletedAudioEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsDeletedAudioEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            _columnsDeletedAudioEntity.put(StringDecoder.decode("", ""),
                                TableInfo.Column(0,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    null,
                                    true,
                                    1))
                            // No foreign keys or indices are expected on deleted_audio, the last
                            // table checked.
                            val _foreignKeysDeletedAudioEntity = HashSet<TableInfo.ForeignKey>(0)
                            val _indicesDeletedAudioEntity = HashSet<TableInfo.Index>(0)
                            val _infoDeletedAudioEntity =
                                TableInfo(StringDecoder.decode("",
                                    ""),
                                    _columnsDeletedAudioEntity,
                                    _foreignKeysDeletedAudioEntity,
                                    _indicesDeletedAudioEntity)
                            // This is the final read. It runs only when the four earlier tables
                            // matched.
                            val _existingDeletedAudioEntity =
                                TableInfo.read(db, StringDecoder.decode("",
                                    ""))
                            // This is the last possible failure point. It reports the
                            // deleted_audio label with both descriptions.
                            if (!_infoDeletedAudioEntity.equals(_existingDeletedAudioEntity)) {
                                return RoomOpenHelper.ValidationResult(
                                    false,
                                    "deleted_audio(voicerecorder.audiorecorder.voice.room.entity.DeletedAudioEntity).\n Expected:\n" +
                                        _infoDeletedAudioEntity + "\n Found:\n" + _existingDeletedAudioEntity,
                                )
                            }
                            // Reached only when all five tables equal their expected descriptions.
                            // The null message means there is nothing to report.
                            return RoomOpenHelper.ValidationResult(true, null)
                        }
                    },
                    StringDecoder.decode("",
                        ""),
                    StringDecoder.decode("",
                        ""),
                ),
                false,
                false,
            ),
        )

    /**
     * No auto-migrations are supplied, whatever specs are passed in. Version changes up to 6
     * therefore depend on migrations given through the configuration, or on the destructive path
     * through dropAllTables and createAllTables.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> = ArrayList()

    /**
     * An empty set means Room requires no auto-migration spec instances from the builder.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        HashSet()

    /**
     * Lists, for each DAO class, the type converter classes it needs. Room checks these against
     * the converters supplied in the configuration.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>().apply {
            // One shared empty list is used for all five DAO classes, so none of them declares a
            // required converter.
            val noConverters = emptyList<Class<*>>()
            // Keys are the aliased DAO interface types that the getters return, not the
            // implementation classes built in the lazy holders.
            put(AudioDao::class.java, noConverters)
            put(TagDao::class.java, noConverters)
            put(DeletedAudioDao::class.java, noConverters)
            put(RecognizeDao::class.java, noConverters)
            // This is the fifth and last entry. The map ends up with one key per DAO getter.
            put(ChunkDao::class.java, noConverters)
        }

    /**
     * Delegates entirely to deleteAllRows and does nothing else here.
     */
    override fun clearAllTables() = deleteAllRows()

    /**
     * Returns the cached AudioDao_Impl from audioDaoLazy and builds it on the first call.
     */
    override fun getFirstDao(): AudioDao = audioDaoLazy.value

    /**
     * Returns the single DeletedAudioDao_Impl held by deletedAudioDaoLazy.
     */
    override fun getThirdDao(): DeletedAudioDao = deletedAudioDaoLazy.value

    /**
     * Returns the ChunkDao_Impl from chunkDaoLazy, the holder whose implementation class is
     * imported without an alias.
     */
    override fun getSecondDao(): ChunkDao = chunkDaoLazy.value

    /**
     * Returns the RecognizeDao_Impl created once by recognizeDaoLazy.
     */
    override fun getFourthDao(): RecognizeDao = recognizeDaoLazy.value

    /**
     * Returns the TagDao_Impl from tagDaoLazy. Like the other four getters, it never creates a
     * second instance for this database.
     */
    override fun getFifthDao(): TagDao = tagDaoLazy.value
}
