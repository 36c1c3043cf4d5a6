/*
 * Declares a second Room database holding one BookmarkDao and builds a single shared instance with
 * a migration from version 1 to 2 that runs two SQL statements. The DAO can be reached as a
 * method, as a property or through the companion, and each route ends at getChunkDao.
 */
package voicerecorder.audiorecorder.voice.room

import StringLookup.StringDecoder
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.chunk.BookmarkDao
import voicerecorder.audiorecorder.voice.App

abstract class ChunkV2DataBase : RoomDatabase() {

    abstract fun getChunkDao(): BookmarkDao

    fun chunkDao() = getChunkDao()

    /**
     * JvmName is needed because this property's default getter would compile to getChunkDao(),
     * which clashes with the abstract method above.
     */
    val chunkDao: BookmarkDao @JvmName("chunkDaoValue") get() = getChunkDao()

    companion object {
        // Goes through the shared instance, so callers need no database reference of their own.
        fun chunkDao() = instance.getChunkDao()

        @JvmField
        val instance: ChunkV2DataBase = run {
            val migration1to2 = object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(StringDecoder.decode("", ""))
                    database.execSQL(StringDecoder.decode("", ""))
                }
            }
            Room.databaseBuilder(
                App.getInstance(),
                ChunkV2DataBase::class.java, StringDecoder.decode("", "")
            )
                .also { App.getInstance() }
                .allowMainThreadQueries()
                .addMigrations(migration1to2)
                .build()
        }

    }
}
