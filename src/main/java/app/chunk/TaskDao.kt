/*
 * Counts, reads, inserts, updates and deletes RecognizeEntity rows through Room, with several
 * methods keyed by an audio id. It owns an insertion adapter, a deletion adapter, an update
 * adapter and a shared clearing statement, all built on the same database when the object is
 * created. Each write runs inside a transaction that commits only when setTransactionSuccessful is
 * reached, so an exception leaves that call's changes uncommitted. Reads close their cursor and
 * release their pooled query in finally blocks.
 */
package app.chunk

import StringLookup.StringDecoder
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import app.audio.chunk.RecognizeEntity

class TaskDao(database: RoomDatabase) : TagDao {

    val database: RoomDatabase = database
    val insertAdapter: TaskInsertAdapter = TaskInsertAdapter(database)
    val deleteAdapter: TaskDeleteAdapter = TaskDeleteAdapter(database)
    val updateAdapter: TaskUpdateAdapter = TaskUpdateAdapter(database)
    val clearStatement: TaskClearStatement = TaskClearStatement(database)

    /**
     * Binds audioId to the one placeholder and reads column 0 of the first row; a result with no
     * rows returns 0.
     */
    override fun countByFolder(audioId: Long): Int {
        val sql = StringDecoder.decode("", "")
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindLong(1, audioId)
        val db = database
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Inserts the list in one transaction, so a failure on any element leaves none of this call's
     * rows committed.
     */
    override fun insertAll(entity: List<RecognizeEntity>) {
        val db = database
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertAdapter.insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The shared statement is acquired before the transaction and released in the outer finally,
     * so it is returned even when the delete throws; the result is the number of rows the
     * statement changed, 0 when nothing matches.
     */
    override fun deleteByAudioId(audioId: Long): Int {
        val db = database
        db.assertNotSuspendingTransaction()
        val shared = clearStatement
        val statement = shared.acquire()
        statement.bindLong(1, audioId)
        try {
            db.beginTransaction()
            try {
                val rows = statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                return rows
            } finally {
                db.endTransaction()
            }
        } finally {
            shared.release(statement)
        }
    }

    /**
     * handle binds the entity through TaskUpdateAdapter and executes it inside the transaction.
     */
    override fun update(entity: RecognizeEntity) {
        val db = database
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            updateAdapter.handle(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * handleMultiple runs the update once per element within one transaction; an empty list
     * commits without executing anything.
     */
    override fun updateAll(list: List<RecognizeEntity>) {
        val db = database
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            updateAdapter.handleMultiple(list)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Passes the entity to deleteAdapter, whose bind uses only the entity's id, and runs it inside
     * a transaction.
     */
    override fun insert(entity: RecognizeEntity) {
        val db = database
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            deleteAdapter.handle(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The SQL is built at call time because the placeholder count depends on ids.size: for ids [4,
     * 9, 12], three placeholders are appended and bound at positions 1, 2 and 3.
     */
    override fun deleteByIds(ids: LongArray) {
        val db = database
        db.assertNotSuspendingTransaction()
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        // one placeholder per id
        androidx.room.util.appendPlaceholders(builder, ids.size)
        val sql = builder.append(StringDecoder.decode("", "")).toString()
        // Compiled directly instead of through a shared statement, because the text changes with
        // the length of the array.
        val statement = db.compileStatement(sql)
        var index = 1
        for (id in ids) {
            statement.bindLong(index, id)
            index++
        }
        // Binding happens before the transaction starts, and only the execution runs inside it.
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the rows matching audioId as RecognizeEntity objects in cursor order, or an empty
     * list when none match.
     */
    override fun getByAudioId(audioId: Long): ArrayList<RecognizeEntity> {
        val sql = StringDecoder.decode("", "")
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindLong(1, audioId)
        val db = database
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val textIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val startTimeIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val finalIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val jsonIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val audioIdIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val errorCodeIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val list = ArrayList<RecognizeEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                val text = cursor.getString(textIndex)
                val startTime = cursor.getInt(startTimeIndex)
                // Any nonzero integer reads as true, matching the 1 or 0 that the adapters bind.
                val isFinal = cursor.getInt(finalIndex) != 0
                val json = cursor.getString(jsonIndex)
                val entityAudioId = cursor.getLong(audioIdIndex)
                val errorCode = cursor.getInt(errorCodeIndex)
                // Arguments follow RecognizeEntity's constructor order, which is not the order the
                // columns are read above.
                list.add(RecognizeEntity(startTime, text, id, isFinal, errorCode, entityAudioId, json))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }
}
