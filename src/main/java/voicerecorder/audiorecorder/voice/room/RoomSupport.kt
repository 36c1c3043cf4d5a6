/*
 * Room helpers: a Column factory that takes its arguments in another order, and deleteAllRows,
 * which empties every app table in one transaction while keeping the tables.
 */
package voicerecorder.audiorecorder.voice.room

import androidx.room.RoomDatabase
import androidx.room.util.TableInfo

/**
 * The primary-key position comes first here and is passed on in the order the Column constructor
 * expects.
 */
internal operator fun TableInfo.Column.Companion.invoke(primaryKeyPosition: Int, name: String, type: String, defaultValue: String?, notNull: Boolean, createdFrom: Int) =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

internal fun RoomDatabase.deleteAllRows() {
    val db = openHelper.writableDatabase
    val tables = ArrayList<String>()
    // Room's own table, android_metadata and SQLite's internal tables are left out, so only the
    // app's data is deleted.
    db.query("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name NOT IN (?, ?)", arrayOf("table", "sqlite_%", "room_master_table", "android_metadata")).use {
        while (it.moveToNext()) tables.add(it.getString(0))
    }
    runInTransaction { for (table in tables) db.delete(table, null, null) }
}
