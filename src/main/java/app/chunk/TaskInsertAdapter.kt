/*
 * Binds the seven fields of a RecognizeEntity into the insert statement that TaskDao.insertAll
 * runs for each list element.
 */
package app.chunk

import StringLookup.StringDecoder
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.audio.chunk.RecognizeEntity

class TaskInsertAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<RecognizeEntity>(database) {
  public override fun createQuery(): String {
    val sql = StringDecoder.decode("", "")
    return sql
  }

  /**
   * The decoded SQL must list its seven placeholders in this order; isFinal is stored as 1 or 0,
   * so getByAudioId's nonzero check reads it back unchanged.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: RecognizeEntity) {
    statement.bindLong(1, entity.id)
    statement.bindString(2, entity.text)
    statement.bindLong(3, entity.startTime.toLong())
    statement.bindLong(4, (if (entity.isFinal) 1 else 0).toLong())
    statement.bindString(5, entity.json)
    statement.bindLong(6, entity.audioId)
    statement.bindLong(7, entity.errorCode.toLong())
  }
}
