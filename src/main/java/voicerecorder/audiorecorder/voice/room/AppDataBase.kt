/*
 * Defines the app's main Room database with five DAO getters and builds one shared instance,
 * registering stepwise schema migrations from version 1 up to 6 plus a direct path from 2 to 4.
 * The instance is created when the companion is first touched, so App.getInstance() must already
 * return the application before any caller reads instance. Each migration runs SQL statements
 * through execSQL, and callers reach the data through the DAO getters of that single instance.
 */
package voicerecorder.audiorecorder.voice.room

import StringLookup.StringDecoder
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.chunk.FolderDao
import app.chunk.MarkerDao
import app.chunk.RecordingDao
import app.chunk.TagDao
import app.chunk.TrackDao
import voicerecorder.audiorecorder.voice.App

abstract class AppDataBase : RoomDatabase() {

    abstract fun getFirstDao(): RecordingDao
    /**
     * Returns the same RecordingDao that getFirstDao gives, with no caching of its own.
     */
    fun audioDao() = getFirstDao()
    abstract fun getSecondDao(): TrackDao

    abstract fun getThirdDao(): MarkerDao

    abstract fun getFourthDao(): TagDao

    abstract fun getFifthDao(): FolderDao
    /**
     * Returns the FolderDao from getFifthDao under this name.
     */
    fun tagDao() = getFifthDao()

    companion object {
        @JvmField
        val instance: AppDataBase = run {
            val migration1to2 = object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(StringDecoder.decode("", ""))
                }
            }

            val migration2to3 = object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(StringDecoder.decode("", ""))
                    database.execSQL(StringDecoder.decode("", ""))
                }
            }
            val migration3to4 = object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(StringDecoder.decode("", ""))
                    database.execSQL(StringDecoder.decode("", ""))
                }
            }
            // Replays the 2-to-3 statements and then the 3-to-4 statements in that order, so a
            // database upgraded along this shortcut has the same statements applied as on the
            // two-step path.
            val migration2to4 = object : Migration(2, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    migration2to3.migrate(database)
                    migration3to4.migrate(database)
                }
            }

            val migration4to5 = object : Migration(4, 5) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(StringDecoder.decode("", ""))

                }
            }
            val migration5to6 = object : Migration(5, 6) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(StringDecoder.decode("", ""))
                    database.execSQL(StringDecoder.decode("", ""))
                    database.execSQL(StringDecoder.decode("", ""))

                }
            }




            Room.databaseBuilder(
                App.getInstance(),
                AppDataBase::class.java, StringDecoder.decode("", "")
            ).addMigrations(migration1to2)
                .addMigrations(migration2to3)
                .addMigrations(migration2to4)
                .addMigrations(migration3to4)
                .addMigrations(migration4to5)
                .addMigrations(migration5to6)
                .also { App.getInstance() }
                .allowMainThreadQueries().build()
        }
    }
}
