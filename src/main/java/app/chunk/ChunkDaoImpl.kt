/*
 * Implements BookmarkDao on top of a Room database. Each read takes a pooled RoomSQLiteQuery,
 * binds its arguments by position, copies the Cursor rows into a presized ArrayList, and in
 * finally closes the cursor and releases the query. Each write runs between beginTransaction and
 * endTransaction, using either an entity adapter or a SharedSQLiteStatement built once in init.
 * All SQL text and column names come from StringDecoder.decode when they are used. Every method
 * first calls assertNotSuspendingTransaction, so these blocking calls must not run inside a
 * suspending Room transaction.
 */
package app.chunk

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import app.audio.chunk.ChunkEntity2
import app.audio.chunk.ChunkEntityV2Legacy
import app.audio.chunk.ChunkEntityV2RNN
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.play.SparseChunkEntityManagerV2

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class ChunkDaoImpl(private val `__db`: RoomDatabase) : BookmarkDao {
  /**
   * Used by updateAll. Its statement receives five positional parameters per ChunkEntity2.
   */
  private val `__insertAdapterOfChunkEntity2`: EntityInsertionAdapter<ChunkEntity2>

  /**
   * Used by deleteAll. It binds three fields per ChunkEntityV2Legacy.
   */
  private val `__insertAdapterOfBookmarkDao`: EntityInsertionAdapter<ChunkEntityV2Legacy>

  /**
   * Used by upsertAll. It binds three fields per ChunkEntityV2RNN.
   */
  private val `__insertAdapterOfChunkEntityV2`: EntityInsertionAdapter<ChunkEntityV2RNN>

  /**
   * Used by insertAll through handleMultiple. Only audioId and index of each entity reach its
   * statement.
   */
  private val `__updateAdapterOfChunkEntity2`: EntityDeletionOrUpdateAdapter<ChunkEntity2>

  /**
   * Acquired and released by getPosition, which binds one id into it.
   */
  private val __preparedStmtOfDeleteById: SharedSQLiteStatement

  /**
   * Acquired and released by moveItem, which binds two parameters into it.
   */
  private val __preparedStmtOfUpdateById: SharedSQLiteStatement

  /**
   * Run by close with no bound parameters.
   */
  private val __preparedStmtOfClearChunks: SharedSQLiteStatement

  /**
   * Run by clearAll with no bound parameters.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
/**
 * Every adapter and shared statement is built here, before any method can use it. The decoded SQL
 * of each one must declare exactly the placeholder slots that its bind method or caller fills.
 */
init {
    this.__insertAdapterOfChunkEntity2 = object : EntityInsertionAdapter<ChunkEntity2>(__db) {
      override fun createQuery(): String = StringDecoder.decode("","")

      override fun bind(statement: SupportSQLiteStatement, value: ChunkEntity2) {
        // Binds positions 1 to 5 in the order audioId, amplitude, index, extVer, extJson, so the
        // insert SQL must list its columns in that same order. Int fields are widened with toLong
        // so they can go through bindLong.
        statement.bindLong(1, value.audioId)
        statement.bindLong(2, value.amplitude.toLong())
        statement.bindLong(3, value.index.toLong())
        statement.bindLong(4, value.extVer.toLong())
        statement.bindString(5, value.extJson)
      }
    }
    this.__insertAdapterOfBookmarkDao = object : EntityInsertionAdapter<ChunkEntityV2Legacy>(__db) {
      override fun createQuery(): String = StringDecoder.decode("","")

      override fun bind(statement: SupportSQLiteStatement, value: ChunkEntityV2Legacy) {
        // Only the first three slots are bound here, so the decoded SQL for this adapter must have
        // exactly three placeholders.
        statement.bindLong(1, value.audioId)
        statement.bindLong(2, value.amplitude.toLong())
        statement.bindLong(3, value.index.toLong())
      }
    }
    this.__insertAdapterOfChunkEntityV2 = object : EntityInsertionAdapter<ChunkEntityV2RNN>(__db) {
      override fun createQuery(): String = StringDecoder.decode("","")

      override fun bind(statement: SupportSQLiteStatement, value: ChunkEntityV2RNN) {
        // Same three-slot layout as the legacy adapter, applied to ChunkEntityV2RNN values.
        statement.bindLong(1, value.audioId)
        statement.bindLong(2, value.amplitude.toLong())
        statement.bindLong(3, value.index.toLong())
      }
    }
    this.__updateAdapterOfChunkEntity2 = object : EntityDeletionOrUpdateAdapter<ChunkEntity2>(__db) {
      override fun createQuery(): String = StringDecoder.decode("","")

      override fun bind(statement: SupportSQLiteStatement, value: ChunkEntity2) {
        // Slot 1 takes audioId and slot 2 takes index. The amplitude, extVer and extJson fields of
        // the entity are never passed to this statement.
        statement.bindLong(1, value.audioId)
        statement.bindLong(2, value.index.toLong())
      }
    }
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = StringDecoder.decode("","")
    }
    this.__preparedStmtOfUpdateById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = StringDecoder.decode("eCBtIHRJAVMJUmMgDVJESStOLVITICJOYk8YY111Vmstdn8oNXUraSNJUyxiYQlwAGkWdTJlR2BfblxlTWAUZQp0G2UmLCp4OEpEbywpbiBMIEJTE0wuQ2IgBywVYVVwHmk5dTBlY2AlblNlOmBIZRR0NGUkLA54QkpLb1sKGCBSIAtSG01vYyR1WWsddlYKTCBCIAFILlJzIFl1UWlXSRYgcCBrCg==","68586esK")
    }
    this.__preparedStmtOfClearChunks = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = StringDecoder.decode("","")
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = StringDecoder.decode("","")
    }
  }

  override fun queryPage(
    offset: Int,
    limit: Int,
    parentId: Long,
  ): ArrayList<SparseChunkEntityManagerV2.ChunkRenderEntityV2> {
    val _sql: String = StringDecoder.decode("","")
    // The pool slot is sized for three arguments, bound as parentId, offset and limit. For
    // example, offset 20 and limit 10 put 20 in slot 2 and 10 in slot 3, so the SQL placeholders
    // must appear in that order.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, parentId)
    _argIndex = 2
    _statement.bindLong(_argIndex, offset.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, limit.toLong())
    __db.assertNotSuspendingTransaction()
    // Runs outside any transaction. Rows reflect the database state at the moment the query
    // executes.
    val _cursor: Cursor = __db.query(_statement)
    try {
      // Presized to the cursor's row count, so adding every row never grows the list.
      val _result: ArrayList<SparseChunkEntityManagerV2.ChunkRenderEntityV2> = ArrayList(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _tmpAudioId: Long
        // Only column 0 is read, as a Long, and wrapped in ChunkRenderEntityV2. Any other columns
        // the query returns are ignored.
        _tmpAudioId = _cursor.getLong(0)
        _result.add(SparseChunkEntityManagerV2.ChunkRenderEntityV2(_tmpAudioId))
      }
      return _result
    } finally {
      // The cursor is closed first and the query is then returned to Room's pool. Both happen even
      // if reading a row throws.
      _cursor.close()
      _statement.release()
    }
  }

  override fun findByParent(parentId: Long): ArrayList<ChunkEntity2> {
    val _sql: String = StringDecoder.decode("","")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, parentId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks any of the five columns.
      val _cursorIndexOfAudioId: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""))
      val _cursorIndexOfAmplitude: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""))
      val _cursorIndexOfIndex: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""))
      val _cursorIndexOfExtVer: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""))
      val _cursorIndexOfExtJson: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""))
      val _result: ArrayList<ChunkEntity2> = ArrayList(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ChunkEntity2
        val _tmpAudioId: Long
        _tmpAudioId = _cursor.getLong(_cursorIndexOfAudioId)
        val _tmpAmplitude: Int
        _tmpAmplitude = _cursor.getInt(_cursorIndexOfAmplitude)
        val _tmpIndex: Int
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex)
        val _tmpExtVer: Int
        _tmpExtVer = _cursor.getInt(_cursorIndexOfExtVer)
        val _tmpExtJson: String
        _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson)
        // The constructor takes extJson first and then audioId, amplitude, index and extVer. This
        // differs from the column lookup order above, so keep the arguments in this order.
        _item = ChunkEntity2(_tmpExtJson,_tmpAudioId,_tmpAmplitude,_tmpIndex,_tmpExtVer)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun findOne(parentId: Long): ArrayList<Int> {
    val _sql: String = StringDecoder.decode("","")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, parentId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      // An empty result yields an empty list. Repeated values are kept in the order the cursor
      // returns them.
      val _result: ArrayList<Int> = ArrayList(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: Int
        // Reads column 0 of each row as Int, not as Long.
        _item = _cursor.getInt(0)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun count(): Int {
    val _sql: String = StringDecoder.decode("","")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _result: Int
      // Only the first row's column 0 is used. If the query returns no row, moveToFirst is false
      // and the method returns 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun insertAll(chunkEntityList: List<ChunkEntity2>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handleMultiple runs the update statement once per entity, in list order, and its
      // affected-row total is discarded. If any call throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back the earlier rows. An empty list commits with no writes.
      __updateAdapterOfChunkEntity2.handleMultiple(chunkEntityList)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun clearAll() {
    __db.assertNotSuspendingTransaction()
    // The shared statement is acquired before the transaction and released in the outer finally.
    // It is therefore returned even if beginTransaction itself throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  override fun updateAll(bookmarkDaoList: ArrayList<ChunkEntity2>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Inserts through the five-field adapter and returns one row id per entity, in input order.
      // An empty list returns an empty id list.
      val _result: List<Long> = __insertAdapterOfChunkEntity2.insertAndReturnIdsList(bookmarkDaoList)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  // Reads an ascending page and writes it back through the update adapter.
  override fun updatePage(
    offset: Int,
    limit: Int,
    parentId: Long,
  ) {
    // queryPageAsc closes its cursor before insertAll opens its transaction. The read and the
    // write are therefore not one atomic unit, and rows may change in between.
    this.insertAll(queryPageAsc(offset, limit, parentId))
  }

  override fun getSize(): Int {
    val _sql: String = StringDecoder.decode("","")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _result: Int
      // Same single-value read as count but with its own decoded SQL. It returns 0 when no row
      // comes back.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun deleteAll(chunkEntityV2ToDelete: ArrayList<ChunkEntityV2Legacy>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Inserts the given ChunkEntityV2Legacy rows through the three-field insert adapter and
      // returns their row ids in input order.
      val _result: List<Long> = __insertAdapterOfBookmarkDao.insertAndReturnIdsList(chunkEntityV2ToDelete)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  override fun moveItem(id: Long, position: Long) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateById.acquire()
    var _argIndex: Int = 1
    // Binds position into slot 1 and id into slot 2, before the try, so the SQL must expect that
    // order.
    _stmt.bindLong(_argIndex, position)
    _argIndex = 2
    _stmt.bindLong(_argIndex, id)
    try {
      __db.beginTransaction()
      try {
        // The affected-row count from executeUpdateDelete is discarded, so callers cannot tell
        // whether any row matched.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateById.release(_stmt)
    }
  }

  override fun countByParent(parentId: Long): Int {
    val _sql: String = StringDecoder.decode("","")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // parentId fills the only slot. If no row is returned, the method returns 0 instead of
    // throwing.
    _statement.bindLong(_argIndex, parentId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun queryPageDesc(
    offset: Int,
    limit: Int,
    parentId: Long,
  ): ArrayList<SparseChunkEntityManagerV2.ChunkRenderEntityV2> {
    val _sql: String = StringDecoder.decode("","")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    // Uses the same parentId, offset, limit binding order as queryPage but with its own decoded
    // SQL. Only column 0 is kept.
    _statement.bindLong(_argIndex, parentId)
    _argIndex = 2
    _statement.bindLong(_argIndex, offset.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, limit.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _result: ArrayList<SparseChunkEntityManagerV2.ChunkRenderEntityV2> = ArrayList(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _tmpAudioId: Long
        _tmpAudioId = _cursor.getLong(0)
        _result.add(SparseChunkEntityManagerV2.ChunkRenderEntityV2(_tmpAudioId))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun queryPageAsc(
    offset: Int,
    limit: Int,
    parentId: Long,
  ): ArrayList<ChunkEntity2> {
    val _sql: String = StringDecoder.decode("","")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    // Same three-slot binding as the other page queries. Unlike them, it reads full ChunkEntity2
    // rows through the named-column lookup used by findByParent.
    _statement.bindLong(_argIndex, parentId)
    _argIndex = 2
    _statement.bindLong(_argIndex, offset.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, limit.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _cursorIndexOfAudioId: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""))
      val _cursorIndexOfAmplitude: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""))
      val _cursorIndexOfIndex: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""))
      val _cursorIndexOfExtVer: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""))
      val _cursorIndexOfExtJson: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""))
      val _result: ArrayList<ChunkEntity2> = ArrayList(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ChunkEntity2
        val _tmpAudioId: Long
        _tmpAudioId = _cursor.getLong(_cursorIndexOfAudioId)
        val _tmpAmplitude: Int
        _tmpAmplitude = _cursor.getInt(_cursorIndexOfAmplitude)
        val _tmpIndex: Int
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex)
        val _tmpExtVer: Int
        _tmpExtVer = _cursor.getInt(_cursorIndexOfExtVer)
        val _tmpExtJson: String
        _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson)
        _item = ChunkEntity2(_tmpExtJson,_tmpAudioId,_tmpAmplitude,_tmpIndex,_tmpExtVer)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun upsertAll(chunkEntityV2RList: ArrayList<ChunkEntityV2RNN>): List<Long> {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Inserts ChunkEntityV2RNN rows through the three-field adapter inside one transaction. If
      // any insert throws, the whole batch rolls back.
      val _result: List<Long> = __insertAdapterOfChunkEntityV2.insertAndReturnIdsList(chunkEntityV2RList)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  override fun getPosition(id: Long): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
    var _argIndex: Int = 1
    // The id is bound into slot 1 before the transaction begins. The statement is released in the
    // outer finally even if binding or the transaction fails.
    _stmt.bindLong(_argIndex, id)
    try {
      __db.beginTransaction()
      try {
        // The returned Int is the number of rows changed by executeUpdateDelete, not a value read
        // from any row. It is 0 when the statement matches nothing.
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt)
    }
  }

  override fun queryLatestPage(
    offset: Int,
    limit: Int,
    parentId: Long,
  ): ArrayList<SparseChunkEntityManagerV2.ChunkRenderEntityV2> {
    val _sql: String = StringDecoder.decode("","")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    // Binds parentId, offset and limit in that order. As with queryPageDesc, only column 0 of each
    // row becomes a ChunkRenderEntityV2.
    _statement.bindLong(_argIndex, parentId)
    _argIndex = 2
    _statement.bindLong(_argIndex, offset.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, limit.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _result: ArrayList<SparseChunkEntityManagerV2.ChunkRenderEntityV2> = ArrayList(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _tmpAudioId: Long
        _tmpAudioId = _cursor.getLong(0)
        _result.add(SparseChunkEntityManagerV2.ChunkRenderEntityV2(_tmpAudioId))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun close() {
    __db.assertNotSuspendingTransaction()
    // Only executes the parameterless shared statement inside a transaction. __db itself stays
    // open, and later calls on this object still work.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearChunks.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearChunks.release(_stmt)
    }
  }
}
