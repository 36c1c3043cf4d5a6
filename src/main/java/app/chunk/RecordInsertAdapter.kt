package app.chunk

import StringLookup.StringDecoder
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.audio.chunk.DeletedAudioEntity

class RecordInsertAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<DeletedAudioEntity>(database) {
  public override fun createQuery(): String {
    val sql = StringDecoder.decode("", "")
    return sql
  }

  public override fun bind(statement: SupportSQLiteStatement, entity: DeletedAudioEntity) {
    statement.Z(1, entity.id)
    statement.o(2, entity.fullName)
    statement.o(3, entity.historyName)
    statement.Z(4, entity.size)
    statement.Z(5, entity.duration.toLong())
    statement.Z(6, entity.createTime)
    statement.Z(7, (if (entity.isDownloadFile) 1 else 0).toLong())
  }
}
