/*
 * Stores TagEntity rows in a RoomDatabase and reads them back, either once or as a Flow that
 * re-queries when the table changes. Writes go through a shared insertion adapter or a shared
 * delete statement and each runs inside its own transaction; reads acquire a RoomSQLiteQuery, bind
 * arguments from index 1, and close the cursor and release the query in a finally block. The
 * column order bound by EntryInsertAdapter (32 placeholders) and the columns read by listAll and
 * QueryCallable describe the same row layout, so a schema change has to touch all three. Every
 * blocking method asserts it is not running inside a suspending transaction before it touches the
 * database.
 */
package app.chunk

import StringLookup.StringDecoder

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

import androidx.room.util.getColumnIndexOrThrow

import androidx.sqlite.db.SupportSQLiteStatement

import android.database.Cursor

import app.audio.chunk.TagEntity
import app.base.ConfigState


import androidx.room.CoroutinesRoom
import kotlinx.coroutines.flow.Flow

/**
 * Implements FolderDao over the given RoomDatabase; the database is public because QueryCallable
 * reads it to run flow queries.
 */
class TagEntryDao(val database: RoomDatabase) : FolderDao {
    /**
     * Created once per DAO so its prepared insert statement is reused across calls.
     */
    val insertAdapter: EntryInsertAdapter = EntryInsertAdapter(database)
    /**
     * Shared statement that deleteByName acquires and must release after each use.
     */
    val deleteStatement: DeleteByTagStatement = DeleteByTagStatement(database)

     /**
      * Inserts one entity and returns the row id that insertAndReturnId reports for it.
      */
     override fun insert(tag: TagEntity): Long {
        // Room throws here if the call is made while a suspending transaction is active, since
        // this blocking write would not join it.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result = this.insertAdapter.insertAndReturnId(tag)
            // Marking the transaction successful before endTransaction commits it; if the insert
            // throws, this line is skipped and endTransaction rolls the insert back.
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

     /**
      * Builds a Room Flow, not run inside a transaction, that runs a MODE_AUTOINC QueryCallable on
      * collection and again whenever the single listed table is invalidated.
      */
     override fun getDatabase(): Flow<Any?> {
        // The query takes no arguments; ownership passes to the QueryCallable, which releases it
        // in finalize rather than here.
        val _statement = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 0)
        return CoroutinesRoom.createFlow(
                this.database, false,
                arrayOf<String>(StringDecoder.decode("", "")),
                QueryCallable(QueryCallable.MODE_AUTOINC, this, _statement)
        )
    }

     /**
      * Inserts every entity in the list within one transaction and returns their row ids in list
      * order; one failure rolls back the whole batch, and an empty list yields an empty result.
      */
     override fun queryAll(list: ArrayList<TagEntity>): List<Long> {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result = this.insertAdapter.insertAndReturnIdsList(list)
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

     /**
      * Binds id as the only argument and returns the long in column 0 of the first result row, or
      * 0 when the query returns no rows.
      */
     override fun getSizeById(id: Long): Long {
        val _cursorIndexOfId = 0
        val statement = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 1)
        var _argIndex = 1
        // Room query arguments are 1-based, so the id goes into placeholder 1.
        statement.bindLong(_argIndex, id)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(statement)
        try {
            // Only the first row is read; any further rows are ignored.
            val _result = if (_cursor.moveToFirst()) {
                val _tmp = _cursor.getLong(0)
                _tmp
            } else {
                _cursorIndexOfId.toLong()
            }
            return _result
        } finally {
            _cursor.close()
            // The query is released only after the cursor is closed, on both the normal and the
            // exception path.
            statement.release()
        }
    }

    /**
     * Reads all rows once and maps each into a TagEntity typed as ConfigState, using the same
     * column set as QueryCallable's MODE_AUTOINC branch.
     */
    public override fun listAll(): ArrayList<ConfigState> {
        val _statement = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 0)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement)
        try {
            // Each column index is looked up by name, and a missing column throws before any row
            // is mapped.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val nameI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val statusCodeI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val retryCountI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val pageIndexI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val pageSizeI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val timeoutSecondsI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val maxRetriesI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val colorIndexI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val priorityI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val levelI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val counterI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val enabledAI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val enabledBI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val enabledCI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val enabledDI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val enabledEI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val enabledFI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val enabledGI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val enabledHI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val enabledII = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val enabledJI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val titleI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val subtitleI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val messageI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val cancelTextI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val confirmTextI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val hintTextI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val placeholderI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val labelBI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val labelCI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            val labelDI = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
            // The row count is only the initial capacity; an empty result returns an empty list.
            val _result: ArrayList<ConfigState> = ArrayList<ConfigState>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: ConfigState
                val _tmpId: Long = _cursor.getLong(_cursorIndexOfId)
                val _tmpName: String = _cursor.getString(nameI)
                _item = TagEntity(_tmpId, _tmpName)
                _item.statusCode = _cursor.getInt(statusCodeI)
                _item.retryCount = _cursor.getInt(retryCountI)
                _item.pageIndex = _cursor.getInt(pageIndexI)
                _item.pageSize = _cursor.getInt(pageSizeI)
                _item.timeoutSeconds = _cursor.getInt(timeoutSecondsI)
                _item.maxRetries = _cursor.getInt(maxRetriesI)
                _item.colorIndex = _cursor.getInt(colorIndexI)
                _item.priority = _cursor.getInt(priorityI)
                _item.level = _cursor.getInt(levelI)
                _item.counter = _cursor.getInt(counterI)
                // Any nonzero integer reads as true, matching the 1/0 values EntryInsertAdapter
                // writes.
                _item.enabledA = _cursor.getInt(enabledAI) != 0
                _item.enabledB = _cursor.getInt(enabledBI) != 0
                _item.enabledC = _cursor.getInt(enabledCI) != 0
                _item.enabledD = _cursor.getInt(enabledDI) != 0
                _item.enabledE = _cursor.getInt(enabledEI) != 0
                _item.enabledF = _cursor.getInt(enabledFI) != 0
                _item.enabledG = _cursor.getInt(enabledGI) != 0
                _item.enabledH = _cursor.getInt(enabledHI) != 0
                _item.enabledI = _cursor.getInt(enabledII) != 0
                _item.enabledJ = _cursor.getInt(enabledJI) != 0
                val _tmpTitle: String = _cursor.getString(titleI)
                _item.title = _tmpTitle
                val _tmpSubtitle: String = _cursor.getString(subtitleI)
                _item.subtitle = _tmpSubtitle
                val _tmpMessage: String = _cursor.getString(messageI)
                _item.message = _tmpMessage
                val _tmpCancelText: String = _cursor.getString(cancelTextI)
                _item.cancelText = _tmpCancelText
                val _tmpConfirmText: String = _cursor.getString(confirmTextI)
                _item.confirmText = _tmpConfirmText
                val _tmpHintText: String = _cursor.getString(hintTextI)
                _item.hintText = _tmpHintText
                val _tmpPlaceholder: String = _cursor.getString(placeholderI)
                _item.placeholder = _tmpPlaceholder
                val _tmpLabelB: String = _cursor.getString(labelBI)
                _item.labelB = _tmpLabelB
                val _tmpLabelC: String = _cursor.getString(labelCI)
                _item.labelC = _tmpLabelC
                val _tmpLabelD: String = _cursor.getString(labelDI)
                _item.labelD = _tmpLabelD
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            // Unlike the flow path, this one-shot query is released as soon as the cursor is
            // closed.
            _statement.release()
        }
    }


     /**
      * Deletes the rows matching tagName inside a transaction using the shared delete statement.
      */
     override fun deleteByName(tagName: String) {
        database.assertNotSuspendingTransaction()
        // The acquired statement must be handed back through release; the outer finally does so
        // even when the transaction throws.
        val _stmt = deleteStatement.acquire()
        var _argIndex = 1
        // The name fills placeholder 1 before the transaction starts.
        _stmt.bindString(_argIndex, tagName)
        try {
            database.beginTransaction()
            try {
                // executeUpdateDelete returns the affected row count, but the count is discarded
                // here.
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(_stmt)
        }
    }

    /**
     * Binds tagName as the only argument and returns column 0 of every result row as a long, in
     * cursor order; no match gives an empty list.
     */
    override fun findByName(tagName: String): ArrayList<Long> {
        val _cursorIndexOfId = 0
        val _sql = StringDecoder.decode("", "")
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindString(_argIndex, tagName)
        this.database.assertNotSuspendingTransaction()
        val _cursor: Cursor = this.database.query(_statement)
        try {
            val _result: ArrayList<Long> =
                ArrayList<Long>(
                    _cursor.getCount()
                )
            while (_cursor.moveToNext()) {
                val _item: Long
                // Column 0 is read by position, not by name, so the query's first selected column
                // must be the long value wanted.
                _item = _cursor.getLong(_cursorIndexOfId)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Insertion adapter for TagEntity; Room calls bind once per entity, so a list insert reuses
     * one compiled statement.
     */
    class EntryInsertAdapter(database: RoomDatabase) :
        EntityInsertionAdapter<TagEntity>(database) {
         override fun createQuery(): String {
            return StringDecoder.decode("", "")
        }

         override fun bind(
            statement: SupportSQLiteStatement,
            entity: TagEntity,
        ) {
            // Parameters are bound in positions 1 to 32 and must match the placeholder order in
            // createQuery: id, name, ten integers, ten flags, then ten strings.
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.name)
            // Integer fields are widened to long because SQLite binding takes a long.
            statement.bindLong(
                3,
                entity.statusCode
                    .toLong()
            )
            statement.bindLong(
                4,
                entity.retryCount.toLong()
            )
            statement.bindLong(
                5,
                entity.pageIndex.toLong()
            )
            statement.bindLong(
                6,
                entity.pageSize.toLong()
            )
            statement.bindLong(
                7,
                entity.timeoutSeconds.toLong()
            )
            statement.bindLong(
                8,
                entity.maxRetries.toLong()
            )
            statement.bindLong(
                9,
                entity.colorIndex.toLong()
            )
            statement.bindLong(
                10,
                entity.priority.toLong()
            )
            statement.bindLong(
                11,
                entity.level.toLong()
            )
            statement.bindLong(
                12,
                entity.counter.toLong()
            )
            // Each flag is written as 1 for true or 0 for false in positions 13 to 22.
            val tmp: Int = if (entity.enabledA) 1 else 0
            statement.bindLong(13, tmp.toLong())
            val tmp_4: Int = if (entity.enabledB) 1 else 0
            statement.bindLong(14, tmp_4.toLong())
            val tmp_5: Int = if (entity.enabledC) 1 else 0
            statement.bindLong(15, tmp_5.toLong())
            val tmp_6: Int = if (entity.enabledD) 1 else 0
            statement.bindLong(16, tmp_6.toLong())
            val tmp_7: Int = if (entity.enabledE) 1 else 0
            statement.bindLong(17, tmp_7.toLong())
            val tmp_8: Int = if (entity.enabledF) 1 else 0
            statement.bindLong(18, tmp_8.toLong())
            val tmp_9: Int = if (entity.enabledG) 1 else 0
            statement.bindLong(19, tmp_9.toLong())
            val tmp_10: Int = if (entity.enabledH) 1 else 0
            statement.bindLong(20, tmp_10.toLong())
            val tmp_11: Int = if (entity.enabledI) 1 else 0
            statement.bindLong(21, tmp_11.toLong())
            val tmp_12: Int = if (entity.enabledJ) 1 else 0
            statement.bindLong(22, tmp_12.toLong())
            // The ten text fields fill positions 23 to 32 in the same order listAll reads them
            // back.
            statement.bindString(23, entity.title)
            statement.bindString(24, entity.subtitle)
            statement.bindString(25, entity.message)
            statement.bindString(26, entity.cancelText)
            statement.bindString(27, entity.confirmText)
            statement.bindString(28, entity.hintText)
            statement.bindString(29, entity.placeholder)
            statement.bindString(30, entity.labelB)
            statement.bindString(31, entity.labelC)
            statement.bindString(32, entity.labelD)
        }
    }

    /**
     * Shared SQL statement for deletes; its single placeholder is bound by deleteByName.
     */
    class DeleteByTagStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
         override fun createQuery(): String {
            return StringDecoder.decode("", "")
        }
    }
}
