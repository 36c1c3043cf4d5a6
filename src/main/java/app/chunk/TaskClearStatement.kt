/*
 * Holds one reusable compiled statement, which TaskDao.deleteByAudioId acquires, binds an audio id
 * to, executes and releases.
 */
package app.chunk

import StringLookup.StringDecoder
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class TaskClearStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String {
    val sql = StringDecoder.decode("", "")
    return sql
  }
}
