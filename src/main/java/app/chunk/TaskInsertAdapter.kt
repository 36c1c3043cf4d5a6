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

  public override fun bind(statement: SupportSQLiteStatement, entity: RecognizeEntity) {
    statement.Z(1, entity.id)
    statement.o(2, entity.text)
    statement.Z(3, entity.startTime.toLong())
    statement.Z(4, (if (entity.isFinal) 1 else 0).toLong())
    statement.o(5, entity.json)
    statement.Z(6, entity.audioId)
    statement.Z(7, entity.errorCode.toLong())
  }
}
