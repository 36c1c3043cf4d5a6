package app.chunk

import StringLookup.StringDecoder
import V1.RoomDatabase
import V1.SharedSQLiteStatement

class TaskClearStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String {
    val sql = StringDecoder.decode("", "")
    return sql
  }
}
