/*
 * Maps ChunkEntity rows to and from SQLite through a RoomDatabase, in the pattern of a Room DAO
 * implementation. Writes take one of three routes: a shared insertion adapter, a statement
 * compiled on each call, or a reusable shared statement. Each write runs inside a begin,
 * mark-successful, end transaction, so a thrown exception leaves nothing committed. Reads acquire
 * a pooled RoomSQLiteQuery, bind one Long argument, copy every cursor row into a new list, then
 * close the cursor and release the query in a finally block. SQL text and column names are fetched
 * from StringDecoder.decode where they are used, and every method first calls
 * assertNotSuspendingTransaction.
 */
package app.chunk

import app.strings.StringDecoder

import android.database.Cursor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement

import app.audio.chunk.ChunkEntity
import app.audio.chunk.SimpleChunkEntity
import app.base.ConfigState

/**
 * Implements TrackDao on top of the given database; all state is set once in init and only read
 * afterwards, so the adapters and shared statement live as long as this instance.
 */
class ChunkDao_Impl(
  __db: RoomDatabase,
) : TrackDao {
  /**
   * Database every method works against; it supplies transactions, compiled statements and
   * cursors, and its transaction calls must stay paired begin/end on the calling thread.
   */
  private val __db: RoomDatabase

  /**
   * Builds the insert statement once and binds each entity into it, so saveAll never assembles SQL
   * by hand.
   */
  private val __insertAdapterOfChunkEntity: EntityInsertionAdapter<ChunkEntity>

  /**
   * One compiled statement reused across calls through acquire/release; countChildren is its only
   * user here.
   */
  private val __preparedStmtOfClear: SharedSQLiteStatement

  /**
   * Field assignments must finish here before any DAO method runs, because the methods dereference
   * these fields with no null checks.
   */
  init {
    StringDecoder.decode("", "")
    this.__db = __db
    // The adapter's bind order must match the placeholder order in the SQL that createQuery
    // returns; changing one without the other shifts every column.
    this.__insertAdapterOfChunkEntity = object : EntityInsertionAdapter<ChunkEntity>(__db) {
      // Called by the adapter when it first needs its statement; the SQL text comes from the
      // decoder rather than a literal.
      public override fun createQuery(): String = StringDecoder.decode("", "")

      // Fills placeholders 1 through 38 positionally, so the order of these calls is the column
      // order the insert SQL expects.
      public override fun bind(statement: SupportSQLiteStatement, entity: ChunkEntity) {
        // The id is bound as given, so the inserted row keeps the entity's own id rather than
        // relying on the database to assign one.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.audioId)
        statement.bindLong(3, entity.amplitude.toLong())
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        if (entity.highlight) statement.bindLong(4, 1) else statement.bindLong(4, 0)
        statement.bindLong(5, entity.index.toLong())
        if (entity.isCover) statement.bindLong(6, 1) else statement.bindLong(6, 0)
        // The Float height is widened to Double because the statement only has bindDouble; for
        // example, 1.5f is stored as 1.5.
        statement.bindDouble(7, entity.height.toDouble())
        // bindString is used with no null branch, so desc and the later text fields are written as
        // non-null text values.
        statement.bindString(8, entity.desc)
        statement.bindLong(9, entity.statusCode.toLong())
        statement.bindLong(10, entity.retryCount.toLong())
        statement.bindLong(11, entity.pageIndex.toLong())
        statement.bindLong(12, entity.pageSize.toLong())
        statement.bindLong(13, entity.timeoutSeconds.toLong())
        statement.bindLong(14, entity.maxRetries.toLong())
        statement.bindLong(15, entity.colorIndex.toLong())
        statement.bindLong(16, entity.priority.toLong())
        statement.bindLong(17, entity.level.toLong())
        statement.bindLong(18, entity.counter.toLong())
        // Flags enabledA through enabledJ occupy placeholders 19 to 28 in alphabetical order; each
        // follows the same 1/0 rule as highlight.
        if (entity.enabledA) statement.bindLong(19, 1) else statement.bindLong(19, 0)
        if (entity.enabledB) statement.bindLong(20, 1) else statement.bindLong(20, 0)
        if (entity.enabledC) statement.bindLong(21, 1) else statement.bindLong(21, 0)
        if (entity.enabledD) statement.bindLong(22, 1) else statement.bindLong(22, 0)
        if (entity.enabledE) statement.bindLong(23, 1) else statement.bindLong(23, 0)
        if (entity.enabledF) statement.bindLong(24, 1) else statement.bindLong(24, 0)
        if (entity.enabledG) statement.bindLong(25, 1) else statement.bindLong(25, 0)
        if (entity.enabledH) statement.bindLong(26, 1) else statement.bindLong(26, 0)
        if (entity.enabledI) statement.bindLong(27, 1) else statement.bindLong(27, 0)
        if (entity.enabledJ) statement.bindLong(28, 1) else statement.bindLong(28, 0)
        // Text fields title through labelD take the last ten slots, 29 to 38, and must stay in
        // this order to line up with the SQL.
        statement.bindString(29, entity.title)
        statement.bindString(30, entity.subtitle)
        statement.bindString(31, entity.message)
        statement.bindString(32, entity.cancelText)
        statement.bindString(33, entity.confirmText)
        statement.bindString(34, entity.hintText)
        statement.bindString(35, entity.placeholder)
        statement.bindString(36, entity.labelB)
        statement.bindString(37, entity.labelC)
        statement.bindString(38, entity.labelD)
      }
    }
    object : EntityDeletionOrUpdateAdapter<ChunkEntity>(__db) {
      public override fun createQuery(): String = StringDecoder.decode("", "")

      public override fun bind(statement: SupportSQLiteStatement, entity: ChunkEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    object : EntityDeletionOrUpdateAdapter<ChunkEntity>(__db) {
      public override fun createQuery(): String = StringDecoder.decode("", "")

      public override fun bind(statement: SupportSQLiteStatement, entity: ChunkEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.audioId)
        statement.bindLong(3, entity.amplitude.toLong())
        if (entity.highlight) statement.bindLong(4, 1) else statement.bindLong(4, 0)
        statement.bindLong(5, entity.index.toLong())
        if (entity.isCover) statement.bindLong(6, 1) else statement.bindLong(6, 0)
        statement.bindDouble(7, entity.height.toDouble())
        statement.bindString(8, entity.desc)
        statement.bindLong(9, entity.statusCode.toLong())
        statement.bindLong(10, entity.retryCount.toLong())
        statement.bindLong(11, entity.pageIndex.toLong())
        statement.bindLong(12, entity.pageSize.toLong())
        statement.bindLong(13, entity.timeoutSeconds.toLong())
        statement.bindLong(14, entity.maxRetries.toLong())
        statement.bindLong(15, entity.colorIndex.toLong())
        statement.bindLong(16, entity.priority.toLong())
        statement.bindLong(17, entity.level.toLong())
        statement.bindLong(18, entity.counter.toLong())
        if (entity.enabledA) statement.bindLong(19, 1) else statement.bindLong(19, 0)
        if (entity.enabledB) statement.bindLong(20, 1) else statement.bindLong(20, 0)
        if (entity.enabledC) statement.bindLong(21, 1) else statement.bindLong(21, 0)
        if (entity.enabledD) statement.bindLong(22, 1) else statement.bindLong(22, 0)
        if (entity.enabledE) statement.bindLong(23, 1) else statement.bindLong(23, 0)
        if (entity.enabledF) statement.bindLong(24, 1) else statement.bindLong(24, 0)
        if (entity.enabledG) statement.bindLong(25, 1) else statement.bindLong(25, 0)
        if (entity.enabledH) statement.bindLong(26, 1) else statement.bindLong(26, 0)
        if (entity.enabledI) statement.bindLong(27, 1) else statement.bindLong(27, 0)
        if (entity.enabledJ) statement.bindLong(28, 1) else statement.bindLong(28, 0)
        statement.bindString(29, entity.title)
        statement.bindString(30, entity.subtitle)
        statement.bindString(31, entity.message)
        statement.bindString(32, entity.cancelText)
        statement.bindString(33, entity.confirmText)
        statement.bindString(34, entity.hintText)
        statement.bindString(35, entity.placeholder)
        statement.bindString(36, entity.labelB)
        statement.bindString(37, entity.labelC)
        statement.bindString(38, entity.labelD)
        statement.bindLong(39, entity.id)
      }
    }
    // Only the SQL is supplied; argument binding is done by the caller after acquire, as
    // countChildren does with placeholder 1.
    this.__preparedStmtOfClear = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = StringDecoder.decode("", "")
    }
  }

  /**
   * Inserts every entity in the list as one atomic unit: either all rows are written or, if any
   * insert throws, none are.
   */
  override fun saveAll(chunkEntity: ArrayList<ChunkEntity>): Unit {
    // Throws if the calling thread is inside a suspending Room transaction, which would conflict
    // with the blocking transaction opened next.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The adapter binds and executes its statement once per element; an empty list inserts
      // nothing and still commits an empty transaction.
      __insertAdapterOfChunkEntity.insert(chunkEntity)
      // Marks the work to be committed; without this call endTransaction rolls back, which is what
      // happens when insert throws and this line is skipped.
      __db.setTransactionSuccessful()
    } finally {
      // Runs on success and on failure so the transaction opened above is always closed and the
      // database is not left locked.
      __db.endTransaction()
    }
  }

  /**
   * Removes all rows whose ids appear in the array, building a statement with one placeholder per
   * id.
   */
  override fun deleteByIds(ids: LongArray): Unit {
    __db.assertNotSuspendingTransaction()
    // The SQL is assembled per call because the number of placeholders depends on how many ids are
    // passed.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append(StringDecoder.decode("", ""))
    val _inputSize: Int = ids.size
    // Appends one placeholder per id, comma separated; for ids [4, 9, 12] this adds three
    // placeholders, and an empty array adds none.
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(StringDecoder.decode("", ""))
    val _sql: String = _stringBuilder.toString()
    // A fresh statement is compiled on every call because its text varies with the id count, so it
    // cannot share a cached statement.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    // SQLite placeholders are numbered from 1, so the counter starts at 1 and advances once per
    // id.
    var _argIndex: Int = 1
    for (_item: Long in ids) {
      // For ids [4, 9, 12] this binds 4 at index 1, 9 at index 2 and 12 at index 3, matching the
      // placeholders appended above in array order.
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // Binding happens before the transaction opens, so only the execution itself is inside the
    // begin/end pair.
    __db.beginTransaction()
    try {
      // The changed-row count returned here is discarded; callers learn nothing about how many ids
      // matched.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  // Runs the shared statement for the given id and returns the number of rows it changed.
  override fun countChildren(parentId: Long): Int {
    // The same guard as in the other methods is applied before a statement is acquired, so a
    // misuse fails before any resource is held.
    __db.assertNotSuspendingTransaction()
    // Acquire hands back the shared compiled statement when it is free; every acquire must be
    // matched by the release in the outer finally.
    val _statement: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
    var _argIndex: Int = 1
    // The single placeholder gets the id; binding happens before the try blocks, so the outer
    // finally still releases the statement even if a later step throws.
    _statement.bindLong(_argIndex, parentId)
    // Two nested try blocks keep two obligations apart: the inner one always ends the transaction,
    // and the outer one always releases the statement.
    try {
      __db.beginTransaction()
      try {
        // The value is taken before the commit is marked, and returning from inside try still runs
        // both finally blocks, ending the transaction and then releasing the statement.
        val _result: Int = _statement.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Returns the statement to the shared slot so the next call can reuse it instead of
      // compiling new SQL.
      __preparedStmtOfClear.release(_statement)
    }
  }

  /**
   * Loads every row matching the given id as ChunkEntity objects, and returns them in a list typed
   * as ConfigState in cursor order.
   */
  override fun findChildren(parentId: Long): ArrayList<ConfigState> {
    val _sql: String = StringDecoder.decode("", "")
    // Takes a pooled query object sized for one bound argument; it goes back to the pool through
    // the release in the finally block.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, parentId)
    __db.assertNotSuspendingTransaction()
    // Unlike the write methods, the query runs without an explicit transaction; the cursor is then
    // read row by row on this thread.
    val _cursor: Cursor = __db.query(_statement)
    try {
      // Each column index is resolved by name once before the loop, and a missing column throws
      // here before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfAudioId: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfAmplitude: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfHighlight: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfIndex: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfIsCover: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfHeight: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfStatusCode: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfRetryCount: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfPageIndex: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfPageSize: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfTimeoutSeconds: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfMaxRetries: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfColorIndex: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfCounter: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledA: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledB: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledC: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledD: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledE: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledF: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledG: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledH: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledI: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledJ: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfSubtitle: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfCancelText: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfConfirmText: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfHintText: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfPlaceholder: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfLabelB: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfLabelC: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfLabelD: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      // The list is presized to the cursor's row count, so it does not need to grow while rows are
      // appended.
      val _result: ArrayList<ConfigState> = ArrayList<ConfigState>(_cursor.getCount())
      // moveToNext starts before the first row and returns false past the last row, so an empty
      // result skips the loop and returns an empty list.
      while (_cursor.moveToNext()) {
        val _item: ConfigState
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpAudioId: Long
        _tmpAudioId = _cursor.getLong(_cursorIndexOfAudioId)
        val _tmpAmplitude: Int
        _tmpAmplitude = _cursor.getInt(_cursorIndexOfAmplitude)
        val _tmpHighlight: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHighlight)
        // Any non-zero stored value reads back as true, so a stored 2 would also give true, not
        // only 1.
        _tmpHighlight = _tmp != 0
        val _tmpIndex: Int
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex)
        val _tmpIsCover: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCover)
        _tmpIsCover = _tmp_1 != 0
        val _tmpHeight: Float
        // Read with getFloat to match the Float field; the stored value was widened to Double on
        // write, so precision beyond Float is dropped here.
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight)
        val _tmpDesc: String
        // Assigning the cursor's platform-typed String to a non-null local makes Kotlin throw a
        // NullPointerException if this column holds SQL NULL.
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
        // Only these eight values go through the constructor; the remaining columns are copied
        // onto the new object through property setters below.
        _item = ChunkEntity(_tmpId, _tmpAudioId, _tmpAmplitude, _tmpHighlight, _tmpIndex, _tmpIsCover, _tmpHeight, _tmpDesc)
        // Fields are assigned one by one from their resolved indices, so their order here does not
        // affect the result.
        _item.statusCode = _cursor.getInt(_cursorIndexOfStatusCode)
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount)
        _item.pageIndex = _cursor.getInt(_cursorIndexOfPageIndex)
        _item.pageSize = _cursor.getInt(_cursorIndexOfPageSize)
        _item.timeoutSeconds = _cursor.getInt(_cursorIndexOfTimeoutSeconds)
        _item.maxRetries = _cursor.getInt(_cursorIndexOfMaxRetries)
        _item.colorIndex = _cursor.getInt(_cursorIndexOfColorIndex)
        _item.priority = _cursor.getInt(_cursorIndexOfPriority)
        _item.level = _cursor.getInt(_cursorIndexOfLevel)
        _item.counter = _cursor.getInt(_cursorIndexOfCounter)
        // Each flag column is read as an Int and turned into a Boolean with the same non-zero test
        // before being set on the item.
        val _tmpEnabledA: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledA)
        _tmpEnabledA = _tmp_2 != 0
        _item.enabledA = _tmpEnabledA
        val _tmpEnabledB: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnabledB)
        _tmpEnabledB = _tmp_3 != 0
        _item.enabledB = _tmpEnabledB
        val _tmpEnabledC: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnabledC)
        _tmpEnabledC = _tmp_4 != 0
        _item.enabledC = _tmpEnabledC
        val _tmpEnabledD: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfEnabledD)
        _tmpEnabledD = _tmp_5 != 0
        _item.enabledD = _tmpEnabledD
        val _tmpEnabledE: Boolean
        val _tmp_6: Int
        _tmp_6 = _cursor.getInt(_cursorIndexOfEnabledE)
        _tmpEnabledE = _tmp_6 != 0
        _item.enabledE = _tmpEnabledE
        val _tmpEnabledF: Boolean
        val _tmp_7: Int
        _tmp_7 = _cursor.getInt(_cursorIndexOfEnabledF)
        _tmpEnabledF = _tmp_7 != 0
        _item.enabledF = _tmpEnabledF
        val _tmpEnabledG: Boolean
        val _tmp_8: Int
        _tmp_8 = _cursor.getInt(_cursorIndexOfEnabledG)
        _tmpEnabledG = _tmp_8 != 0
        _item.enabledG = _tmpEnabledG
        val _tmpEnabledH: Boolean
        val _tmp_9: Int
        _tmp_9 = _cursor.getInt(_cursorIndexOfEnabledH)
        _tmpEnabledH = _tmp_9 != 0
        _item.enabledH = _tmpEnabledH
        val _tmpEnabledI: Boolean
        val _tmp_10: Int
        _tmp_10 = _cursor.getInt(_cursorIndexOfEnabledI)
        _tmpEnabledI = _tmp_10 != 0
        _item.enabledI = _tmpEnabledI
        val _tmpEnabledJ: Boolean
        val _tmp_11: Int
        _tmp_11 = _cursor.getInt(_cursorIndexOfEnabledJ)
        _tmpEnabledJ = _tmp_11 != 0
        _item.enabledJ = _tmpEnabledJ
        // Text columns are assigned straight from the cursor; null handling then depends on how
        // each property is declared on ChunkEntity.
        _item.title = _cursor.getString(_cursorIndexOfTitle)
        _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle)
        _item.message = _cursor.getString(_cursorIndexOfMessage)
        _item.cancelText = _cursor.getString(_cursorIndexOfCancelText)
        _item.confirmText = _cursor.getString(_cursorIndexOfConfirmText)
        _item.hintText = _cursor.getString(_cursorIndexOfHintText)
        _item.placeholder = _cursor.getString(_cursorIndexOfPlaceholder)
        _item.labelB = _cursor.getString(_cursorIndexOfLabelB)
        _item.labelC = _cursor.getString(_cursorIndexOfLabelC)
        _item.labelD = _cursor.getString(_cursorIndexOfLabelD)
        _result.add(_item)
      }
      // Returning inside try still runs the finally block, so the caller gets a list whose data no
      // longer depends on the cursor.
      return _result
    } finally {
      // The cursor is closed before the query is released, and both happen whether mapping
      // succeeds or throws partway through.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Works like findChildren: it binds one id, resolves columns by name and builds ChunkEntity
   * items the same way; only the SQL text it decodes differs.
   */
  override fun findDescendants(parentId: Long): ArrayList<ConfigState> {
    val _sql: String = StringDecoder.decode("", "")
    // Pooled query with one argument slot, released in the finally below just as in findChildren.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, parentId)
    __db.assertNotSuspendingTransaction()
    // The cursor's columns must include every name resolved below, or getColumnIndexOrThrow fails
    // before the loop runs.
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfAudioId: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfAmplitude: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfHighlight: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfIndex: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfIsCover: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfHeight: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfStatusCode: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfRetryCount: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfPageIndex: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfPageSize: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfTimeoutSeconds: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfMaxRetries: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfColorIndex: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfCounter: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledA: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledB: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledC: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledD: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledE: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledF: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledG: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledH: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledI: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfEnabledJ: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfSubtitle: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfCancelText: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfConfirmText: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfHintText: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfPlaceholder: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfLabelB: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfLabelC: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _cursorIndexOfLabelD: Int = getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      // Presized from the cursor count; an empty result yields an empty list rather than null.
      val _result: ArrayList<ConfigState> = ArrayList<ConfigState>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ConfigState
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpAudioId: Long
        _tmpAudioId = _cursor.getLong(_cursorIndexOfAudioId)
        val _tmpAmplitude: Int
        _tmpAmplitude = _cursor.getInt(_cursorIndexOfAmplitude)
        val _tmpHighlight: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHighlight)
        _tmpHighlight = _tmp != 0
        val _tmpIndex: Int
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex)
        val _tmpIsCover: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCover)
        _tmpIsCover = _tmp_1 != 0
        val _tmpHeight: Float
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight)
        val _tmpDesc: String
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
        // Built the same way as in findChildren, with the eight constructor values first and the
        // remaining columns set afterwards.
        _item = ChunkEntity(_tmpId, _tmpAudioId, _tmpAmplitude, _tmpHighlight, _tmpIndex, _tmpIsCover, _tmpHeight, _tmpDesc)
        _item.statusCode = _cursor.getInt(_cursorIndexOfStatusCode)
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount)
        _item.pageIndex = _cursor.getInt(_cursorIndexOfPageIndex)
        _item.pageSize = _cursor.getInt(_cursorIndexOfPageSize)
        _item.timeoutSeconds = _cursor.getInt(_cursorIndexOfTimeoutSeconds)
        _item.maxRetries = _cursor.getInt(_cursorIndexOfMaxRetries)
        _item.colorIndex = _cursor.getInt(_cursorIndexOfColorIndex)
        _item.priority = _cursor.getInt(_cursorIndexOfPriority)
        _item.level = _cursor.getInt(_cursorIndexOfLevel)
        _item.counter = _cursor.getInt(_cursorIndexOfCounter)
        val _tmpEnabledA: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledA)
        _tmpEnabledA = _tmp_2 != 0
        _item.enabledA = _tmpEnabledA
        val _tmpEnabledB: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnabledB)
        _tmpEnabledB = _tmp_3 != 0
        _item.enabledB = _tmpEnabledB
        val _tmpEnabledC: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfEnabledC)
        _tmpEnabledC = _tmp_4 != 0
        _item.enabledC = _tmpEnabledC
        val _tmpEnabledD: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfEnabledD)
        _tmpEnabledD = _tmp_5 != 0
        _item.enabledD = _tmpEnabledD
        val _tmpEnabledE: Boolean
        val _tmp_6: Int
        _tmp_6 = _cursor.getInt(_cursorIndexOfEnabledE)
        _tmpEnabledE = _tmp_6 != 0
        _item.enabledE = _tmpEnabledE
        val _tmpEnabledF: Boolean
        val _tmp_7: Int
        _tmp_7 = _cursor.getInt(_cursorIndexOfEnabledF)
        _tmpEnabledF = _tmp_7 != 0
        _item.enabledF = _tmpEnabledF
        val _tmpEnabledG: Boolean
        val _tmp_8: Int
        _tmp_8 = _cursor.getInt(_cursorIndexOfEnabledG)
        _tmpEnabledG = _tmp_8 != 0
        _item.enabledG = _tmpEnabledG
        val _tmpEnabledH: Boolean
        val _tmp_9: Int
        _tmp_9 = _cursor.getInt(_cursorIndexOfEnabledH)
        _tmpEnabledH = _tmp_9 != 0
        _item.enabledH = _tmpEnabledH
        val _tmpEnabledI: Boolean
        val _tmp_10: Int
        _tmp_10 = _cursor.getInt(_cursorIndexOfEnabledI)
        _tmpEnabledI = _tmp_10 != 0
        _item.enabledI = _tmpEnabledI
        val _tmpEnabledJ: Boolean
        val _tmp_11: Int
        _tmp_11 = _cursor.getInt(_cursorIndexOfEnabledJ)
        _tmpEnabledJ = _tmp_11 != 0
        _item.enabledJ = _tmpEnabledJ
        _item.title = _cursor.getString(_cursorIndexOfTitle)
        _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle)
        _item.message = _cursor.getString(_cursorIndexOfMessage)
        _item.cancelText = _cursor.getString(_cursorIndexOfCancelText)
        _item.confirmText = _cursor.getString(_cursorIndexOfConfirmText)
        _item.hintText = _cursor.getString(_cursorIndexOfHintText)
        _item.placeholder = _cursor.getString(_cursorIndexOfPlaceholder)
        _item.labelB = _cursor.getString(_cursorIndexOfLabelB)
        _item.labelC = _cursor.getString(_cursorIndexOfLabelC)
        _item.labelD = _cursor.getString(_cursorIndexOfLabelD)
        _result.add(_item)
      }
      // The list is returned before the cursor is closed; the finally block below still runs and
      // frees both resources.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reads a reduced projection of six values per row into SimpleChunkEntity objects for the given
   * id; it can return several rows or none.
   */
  override fun getById(id: Long): ArrayList<SimpleChunkEntity> {
    val _sql: String = StringDecoder.decode("", "")
    // Pooled query with one argument slot, returned to the pool through the release in the finally
    // block.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      // Column positions are fixed at 0 to 5 rather than looked up by name, so this mapping relies
      // on the query selecting exactly these six columns in this order.
      val _cursorIndexOfAudioId: Int = 0
      val _cursorIndexOfAmplitude: Int = 1
      val _cursorIndexOfIndex: Int = 2
      val _cursorIndexOfHeight: Int = 3
      val _cursorIndexOfHighlight: Int = 4
      val _cursorIndexOfDesc: Int = 5
      // One SimpleChunkEntity per cursor row; when nothing matches, the loop body never runs and
      // the list stays empty.
      val _result: ArrayList<SimpleChunkEntity> = ArrayList<SimpleChunkEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: SimpleChunkEntity
        val _tmpAudioId: Long
        // The read order here does not have to match the column order, because each read uses its
        // own fixed index.
        _tmpAudioId = _cursor.getLong(_cursorIndexOfAudioId)
        val _tmpAmplitude: Int
        _tmpAmplitude = _cursor.getInt(_cursorIndexOfAmplitude)
        val _tmpIndex: Int
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex)
        val _tmpHeight: Float
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight)
        val _tmpHighlight: Boolean
        val _tmp: Int
        // Position 4 holds the flag; as in the other readers, any non-zero value becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfHighlight)
        _tmpHighlight = _tmp != 0
        val _tmpDesc: String
        // The same non-null String assignment as in findChildren applies, so a NULL in position 5
        // throws here.
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
        // The constructor takes the values in this order, which is not the cursor's order: height
        // comes before highlight.
        _item = SimpleChunkEntity(_tmpAudioId, _tmpAmplitude, _tmpIndex, _tmpHeight, _tmpHighlight, _tmpDesc)
        _result.add(_item)
      }
      // The returned list holds plain objects that no longer depend on the cursor, which the
      // finally block closes next.
      return _result
    } finally {
      // The cursor is closed and the pooled query released on every exit path, including one where
      // a column read throws.
      _cursor.close()
      _statement.release()
    }
  }
}
