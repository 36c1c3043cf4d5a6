/*
 * Binds the seven fields of a DeletedAudioEntity into Room's insert statement, which RecordDao
 * uses for both single and batch inserts.
 */
package app.chunk

import StringLookup.StringDecoder
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.audio.chunk.DeletedAudioEntity

class RecordInsertAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<DeletedAudioEntity>(database) {
  /**
   * The decoded SQL must hold seven placeholders, in the order bind fills them.
   */
  public override fun createQuery(): String {
    val sql = StringDecoder.decode("", "")
    return sql
  }

  public override fun bind(statement: SupportSQLiteStatement, entity: DeletedAudioEntity) {
    statement.bindLong(1, entity.id)
    statement.bindString(2, entity.fullName)
    statement.bindString(3, entity.historyName)
    statement.bindLong(4, entity.size)
    statement.bindLong(5, entity.duration.toLong())
    statement.bindLong(6, entity.createTime)
    // The boolean is stored as 1 or 0, which RecordDao's nonzero check reads back as the same
    // value; duration widens from Int to Long for bindLong.
    statement.bindLong(7, (if (entity.isDownloadFile) 1 else 0).toLong())
  }
}
