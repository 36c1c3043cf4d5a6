/*
 * Reads and writes DeletedAudioEntity rows through a RoomDatabase. Two query methods turn cursor
 * rows into entity lists, and two write methods pass entities to RecordInsertAdapter inside a
 * transaction. The database and the insert adapter are set once per instance and shared by the
 * read and write methods. Each method first calls assertNotSuspendingTransaction. Reads close
 * their cursor and release their pooled query in finally blocks, and writes end their transaction
 * in finally, so an exception leaves the transaction uncommitted.
 */
package app.chunk

import StringLookup.StringDecoder
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import app.audio.chunk.DeletedAudioEntity

class RecordDao(database: RoomDatabase) : MarkerDao {

    val database: RoomDatabase = database
    /**
     * Built once on the same database, so every insert binds through one adapter whose compiled
     * statement Room can reuse between calls.
     */
    val insertAdapter: RecordInsertAdapter = RecordInsertAdapter(database)

    /**
     * Runs the decoded query with no bound arguments and maps each row to a DeletedAudioEntity in
     * cursor order; a query with no rows returns an empty list, not null.
     */
    override fun loadAll(): ArrayList<DeletedAudioEntity> {
        val sql = StringDecoder.decode("", "")
        // The second argument is the number of bind arguments, zero because nothing is bound; the
        // query comes from Room's pool and goes back through release in the finally block.
        val query = RoomSQLiteQuery.acquire(sql, 0)
        val db = database
        // Room's guard against a blocking query made from inside a suspending transaction on a
        // thread that does not own it; it throws instead of running the query.
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query)
        try {
            // Column indexes are looked up once before the loop; a missing column throws here
            // before any row is read, and the finally block still closes the cursor.
            val idIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val fullNameIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val historyNameIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val sizeIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val durationIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val createTimeIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val downloadFileIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            // Pre-sizing to cursor.count avoids regrowth: for 3 rows the list starts with capacity
            // 3.
            val list = ArrayList<DeletedAudioEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                val fullName = cursor.getString(fullNameIndex)
                val historyName = cursor.getString(historyNameIndex)
                val size = cursor.getLong(sizeIndex)
                val duration = cursor.getInt(durationIndex)
                val createTime = cursor.getLong(createTimeIndex)
                // The flag is stored as an integer, so 0 reads as false and any other value, such
                // as 1, reads as true.
                val isDownloadFile = cursor.getInt(downloadFileIndex) != 0
                list.add(DeletedAudioEntity(id, fullName, historyName, size, duration, createTime, isDownloadFile))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Uses its own decoded query, but the column lookups and row mapping repeat loadAll's, so both
     * return the same entity shape.
     */
    override fun loadPending(): ArrayList<DeletedAudioEntity> {
        val sql = StringDecoder.decode("", "")
        val query = RoomSQLiteQuery.acquire(sql, 0)
        val db = database
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val fullNameIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val historyNameIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val sizeIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val durationIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val createTimeIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val downloadFileIndex = getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""))
            val list = ArrayList<DeletedAudioEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                val fullName = cursor.getString(fullNameIndex)
                val historyName = cursor.getString(historyNameIndex)
                val size = cursor.getLong(sizeIndex)
                val duration = cursor.getInt(durationIndex)
                val createTime = cursor.getLong(createTimeIndex)
                val isDownloadFile = cursor.getInt(downloadFileIndex) != 0
                list.add(DeletedAudioEntity(id, fullName, historyName, size, duration, createTime, isDownloadFile))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Inserts one entity in its own transaction and returns the row id from insertAndReturnId; if
     * the insert throws, setTransactionSuccessful is skipped and endTransaction does not commit.
     */
    override fun insert(bean: DeletedAudioEntity): Long {
        val db = database
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val id = insertAdapter.insertAndReturnId(bean)
            db.setTransactionSuccessful()
            return id
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Inserts the whole list in one transaction, so an exception on any element leaves none of
     * this call's rows committed; an empty list commits an empty transaction.
     */
    override fun saveAll(entity: ArrayList<DeletedAudioEntity>) {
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

}
