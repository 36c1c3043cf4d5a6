/*
 * Supplies the delete statement that TaskDao runs through handle; only the entity's id reaches the
 * statement.
 */
package app.chunk

import StringLookup.StringDecoder
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.audio.chunk.RecognizeEntity

class TaskDeleteAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<RecognizeEntity>(database) {
  public override fun createQuery(): String {
    val sql = StringDecoder.decode("", "")
    return sql
  }

  /**
   * The decoded SQL must hold exactly one placeholder, which gets the id.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: RecognizeEntity) {
    statement.bindLong(1, entity.id)
  }
}
