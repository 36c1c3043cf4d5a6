/*
 * Maps database rows to AudioEntity objects and back, on top of the RoomDatabase passed in at
 * construction. Each read method takes a pooled RoomSQLiteQuery, runs it, and looks up every
 * column index by name. It then walks the cursor and builds one AudioEntity per row from fourteen
 * constructor values plus ten extra ints, ten extra flags and ten extra texts. Each write method
 * runs in its own transaction, through an entity adapter, a shared prepared statement acquired and
 * released around the call, or a statement compiled per call when an id list sets the placeholder
 * count. All methods share the one database held in __db.
 */
package app.chunk

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import app.audio.chunk.AudioEntity
import strings.StringDecoder

/**
 * Implements RecordingDao on Room's runtime. Whole-entity writes go through the three adapter
 * fields, and fixed-shape writes go through the four prepared-statement fields. Reads and id-list
 * writes build their statements per call. Every field is a val set once in init, so calls differ
 * only in what they bind and run.
 */
public class AudioDaoImpl(
  database: RoomDatabase,
) : RecordingDao {
  /**
   * Every method checks, queries and opens transactions on this database. The adapters and
   * statements below are built from the same instance in init, so their work joins the
   * transactions these methods open.
   */
  public val __db: RoomDatabase

  /**
   * Used only by insert and insertAll. It reports the row id of each insert back to the caller.
   */
  public val __insertAdapterOfAudioEntity: AudioInsertionAdapter

  /**
   * Used only by delete, which returns its row count, and by deleteAll, which discards the count.
   */
  public val __deleteAdapterOfAudioEntity: AudioDeletionAdapter

  /**
   * Used only by update, which returns its row count, and by updateAll, which discards it.
   */
  public val __updateAdapterOfAudioEntity: AudioUpdateAdapter

  /**
   * Used only by deleteByFileInfo. That method binds four arguments in the order name, extension,
   * path, id.
   */
  public val __preparedStmtOfUpdateFileInfo: UpdateFileInfoStatement

  /**
   * Used only by setMarked, which binds two arguments: the flag encoded as 1 or 0, then the id.
   */
  public val __preparedStmtOfSetDeleting: SetDeletingStatement

  /**
   * Used only by setName, which binds the new name first and the id second.
   */
  public val __preparedStmtOfSetName: SetNameStatement

  /**
   * Used only by reset, which binds its single argument to the constant 0.
   */
  public val __preparedStmtOfReset: ResetStatement

  /**
   * Builds every adapter and prepared statement eagerly from the passed database, so each method
   * can use its field directly with no null checks or lazy setup.
   */
  init {
    // The decoded value is not used here.
    StringDecoder.decode("", "")
    this.__db = database
    // All three adapters get the same database as __db. Handing one of them a different instance
    // would take its writes out of the transactions this class begins and ends.
    this.__insertAdapterOfAudioEntity = AudioInsertionAdapter(database)
    this.__updateAdapterOfAudioEntity = AudioUpdateAdapter(database)
    this.__deleteAdapterOfAudioEntity = AudioDeletionAdapter(database)
    // Each prepared statement is created once here and reused. A method that uses one calls
    // acquire before binding and release in a finally block, so the same object is available for
    // the next call.
    this.__preparedStmtOfUpdateFileInfo = UpdateFileInfoStatement(database)
    this.__preparedStmtOfSetDeleting = SetDeletingStatement(database)
    this.__preparedStmtOfSetName = SetNameStatement(database)
    this.__preparedStmtOfReset = ResetStatement(database)
  }

  /**
   * Inserts every item in one transaction and returns the adapter's row ids in list order, one per
   * item. If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
   * the whole batch, so callers never see a partial insert. An empty list commits an empty
   * transaction and yields an empty id list.
   */
  public override fun insertAll(items: ArrayList<AudioEntity>): List<Long> {
    // Room throws here if this blocking call is made while a suspending transaction is running on
    // the database. That keeps coroutine transactions from mixing with the blocking
    // beginTransaction below.
    __db.assertNotSuspendingTransaction()
    // beginTransaction sits before the try, so the endTransaction in finally pairs only with a
    // transaction that actually began.
    __db.beginTransaction()
    try {
      val _result: List<Long> = __insertAdapterOfAudioEntity.insertAndReturnIdsList(items)
      // setTransactionSuccessful must follow the adapter call. If it came first, endTransaction
      // would commit even when the insert had thrown.
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs a parameterless query and returns every row it yields as a fresh list of AudioEntity in
   * cursor order. An empty result gives an empty list, never null. getAllSorted, getAllRecords,
   * getRecent, findByNameAndPath, getByIds and getById use the same column lookup and row mapping.
   * They differ only in query text and bound arguments, so a column change has to be made in every
   * copy.
   */
  public override fun getAll(): ArrayList<AudioEntity> {
    val _sql: String = StringDecoder.decode("", "")
    // acquire with 0 takes a pooled query object sized for no arguments. It is handed back by
    // release in the finally block below, even when reading a row throws.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // query blocks the calling thread until the cursor is ready. This method owns the cursor and
    // must close it, since only the mapped list leaves the method.
    val _cursor: Cursor = __db.query(_statement)
    try {
      // Each column index is looked up by name once, before the row loop, so per-row work is only
      // positional reads. getColumnIndexOrThrow throws IllegalArgumentException when the result
      // lacks a named column. Any column dropped from the query result must also be dropped from
      // these lookups.
      val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfName = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfTimestamp = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsDeleting = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfPath = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsVisible = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfMimeType = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoWidth = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoHeight = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfResolution = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfFrameRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfBitRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      // The list is sized to the cursor's row count up front, so adding rows never grows the
      // backing array. For a 25-row result, the array holds 25 slots from the start.
      val _result = ArrayList<AudioEntity>(_cursor.count)
      // The cursor starts before the first row, so moveToNext visits each row once, from the first
      // to the last, and the loop ends when it returns false.
      while (_cursor.moveToNext()) {
        // These fourteen reads are the AudioEntity constructor arguments, in constructor order.
        // isDeleting and isVisible are passed on as raw Int values, unlike the extraFlag columns
        // below, which become Boolean.
        val _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpSize = _cursor.getLong(_columnIndexOfSize)
        val _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
        val _tmpDuration = _cursor.getString(_columnIndexOfDuration)
        val _tmpIsDeleting = _cursor.getInt(_columnIndexOfIsDeleting)
        val _tmpPath = _cursor.getString(_columnIndexOfPath)
        val _tmpIsVisible = _cursor.getInt(_columnIndexOfIsVisible)
        val _tmpMimeType = _cursor.getString(_columnIndexOfMimeType)
        val _tmpVideoWidth = _cursor.getInt(_columnIndexOfVideoWidth)
        val _tmpVideoHeight = _cursor.getInt(_columnIndexOfVideoHeight)
        val _tmpResolution = _cursor.getInt(_columnIndexOfResolution)
        val _tmpFrameRate = _cursor.getInt(_columnIndexOfFrameRate)
        val _tmpBitRate = _cursor.getInt(_columnIndexOfBitRate)
        // The constructor gets its fourteen values positionally, and the thirty extra fields are
        // assigned afterwards. Swapping two reads of the same type, such as videoWidth and
        // videoHeight, would still compile but transpose the stored values.
        val _item =
            AudioEntity(_tmpId,_tmpName,_tmpSize,_tmpTimestamp,_tmpDuration,_tmpIsDeleting,_tmpPath,_tmpIsVisible,_tmpMimeType,_tmpVideoWidth,_tmpVideoHeight,_tmpResolution,_tmpFrameRate,_tmpBitRate)
        // The ten extraInt columns are copied straight across as Int, with no conversion or range
        // check.
        _item.extraInt1 = _cursor.getInt(_columnIndexOfExtraInt1)
        _item.extraInt2 = _cursor.getInt(_columnIndexOfExtraInt2)
        _item.extraInt3 = _cursor.getInt(_columnIndexOfExtraInt3)
        _item.extraInt4 = _cursor.getInt(_columnIndexOfExtraInt4)
        _item.extraInt5 = _cursor.getInt(_columnIndexOfExtraInt5)
        _item.extraInt6 = _cursor.getInt(_columnIndexOfExtraInt6)
        _item.extraInt7 = _cursor.getInt(_columnIndexOfExtraInt7)
        _item.extraInt8 = _cursor.getInt(_columnIndexOfExtraInt8)
        _item.extraInt9 = _cursor.getInt(_columnIndexOfExtraInt9)
        _item.extraInt10 = _cursor.getInt(_columnIndexOfExtraInt10)
        // Each flag column is read as an integer and becomes true for any non-zero value. For
        // example, 0 gives false, while 1, 2 and -1 all give true.
        _item.extraFlag1 = _cursor.getInt(_columnIndexOfExtraFlag1) != 0
        _item.extraFlag2 = _cursor.getInt(_columnIndexOfExtraFlag2) != 0
        _item.extraFlag3 = _cursor.getInt(_columnIndexOfExtraFlag3) != 0
        _item.extraFlag4 = _cursor.getInt(_columnIndexOfExtraFlag4) != 0
        _item.extraFlag5 = _cursor.getInt(_columnIndexOfExtraFlag5) != 0
        _item.extraFlag6 = _cursor.getInt(_columnIndexOfExtraFlag6) != 0
        _item.extraFlag7 = _cursor.getInt(_columnIndexOfExtraFlag7) != 0
        _item.extraFlag8 = _cursor.getInt(_columnIndexOfExtraFlag8) != 0
        _item.extraFlag9 = _cursor.getInt(_columnIndexOfExtraFlag9) != 0
        _item.extraFlag10 = _cursor.getInt(_columnIndexOfExtraFlag10) != 0
        // The ten text columns go through setExtraText1 to setExtraText10 instead of property
        // assignment. The value from getString is passed unchanged, so a SQL NULL reaches the
        // setter as whatever getString returns for it.
        _item.setExtraText1(_cursor.getString(_columnIndexOfExtraText1))
        _item.setExtraText2(_cursor.getString(_columnIndexOfExtraText2))
        _item.setExtraText3(_cursor.getString(_columnIndexOfExtraText3))
        _item.setExtraText4(_cursor.getString(_columnIndexOfExtraText4))
        _item.setExtraText5(_cursor.getString(_columnIndexOfExtraText5))
        _item.setExtraText6(_cursor.getString(_columnIndexOfExtraText6))
        _item.setExtraText7(_cursor.getString(_columnIndexOfExtraText7))
        _item.setExtraText8(_cursor.getString(_columnIndexOfExtraText8))
        _item.setExtraText9(_cursor.getString(_columnIndexOfExtraText9))
        _item.setExtraText10(_cursor.getString(_columnIndexOfExtraText10))
        _result.add(_item)
      }
      // The list is returned from inside the try, so the finally block below runs after the result
      // is complete and before control reaches the caller.
      return _result
    } finally {
      // Closing the cursor and releasing the query both sit in finally. They run on a normal
      // return and also when a column lookup or a row read throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Runs the shared Reset statement with its only argument bound to 0 and returns the row count
   * from executeUpdateDelete, where 0 means no row changed. The statement is acquired before the
   * transaction and released in the outer finally. It goes back to its owner whether the
   * transaction commits, rolls back or fails to begin.
   */
  public override fun reset(): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfReset.acquire()
    // The literal 0L fills the statement's single placeholder, so callers have no way to pass
    // another value.
    _stmt.bindLong(1, 0L)
    // The nested try blocks give two guarantees in a fixed order: the inner finally always ends
    // the transaction, then the outer finally always returns the statement.
    try {
      __db.beginTransaction()
      try {
        // The count is returned only after setTransactionSuccessful. If the update throws,
        // endTransaction rolls back and no count reaches the caller.
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfReset.release(_stmt)
    }
  }

  /**
   * Deletes every passed entity through the delete adapter inside one transaction. The adapter's
   * row count is not returned, so callers cannot tell how many entities matched. If any delete
   * throws, the transaction ends without being marked successful and every delete from this call
   * is rolled back.
   */
  public override fun deleteAll(items: ArrayList<AudioEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handleMultiple runs the adapter once per item, in list order, all within the transaction
      // begun above.
      __deleteAdapterOfAudioEntity.handleMultiple(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts one entity in its own transaction and returns the row id reported by
   * insertAndReturnId. A failure skips setTransactionSuccessful, so nothing from this call is
   * kept.
   */
  public override fun insert(item: AudioEntity): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertAdapterOfAudioEntity.insertAndReturnId(item)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns every row matched by a three-argument query, mapped as in getAll. The bind order
   * differs from the parameter order: name goes to placeholder 1, id to 2 and path to 3. For
   * example, findByNameAndPath(5, "a", "/x") binds "a", 5, "/x". If the parameters or the query's
   * placeholders are reordered, these binds must be reordered to match.
   */
  public override fun findByNameAndPath(id: Long, name: String, path: String): ArrayList<AudioEntity> {
    val _sql: String = StringDecoder.decode("",
        "")
    // The argument count of 3 matches the three binds below. Adding a placeholder to the query
    // means raising this number and adding a bind.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    _statement.bindString(1, name)
    _statement.bindLong(2, id)
    _statement.bindString(3, path)
    // The binds above happen on the pooled query object before the thread check and the query run,
    // so the statement is complete when query receives it.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      // The column lookup, row loop and cleanup below repeat getAll line for line. Keep every copy
      // in step when the entity's columns change.
      val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfName = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfTimestamp = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsDeleting = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfPath = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsVisible = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfMimeType = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoWidth = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoHeight = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfResolution = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfFrameRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfBitRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _result = ArrayList<AudioEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpSize = _cursor.getLong(_columnIndexOfSize)
        val _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
        val _tmpDuration = _cursor.getString(_columnIndexOfDuration)
        val _tmpIsDeleting = _cursor.getInt(_columnIndexOfIsDeleting)
        val _tmpPath = _cursor.getString(_columnIndexOfPath)
        val _tmpIsVisible = _cursor.getInt(_columnIndexOfIsVisible)
        val _tmpMimeType = _cursor.getString(_columnIndexOfMimeType)
        val _tmpVideoWidth = _cursor.getInt(_columnIndexOfVideoWidth)
        val _tmpVideoHeight = _cursor.getInt(_columnIndexOfVideoHeight)
        val _tmpResolution = _cursor.getInt(_columnIndexOfResolution)
        val _tmpFrameRate = _cursor.getInt(_columnIndexOfFrameRate)
        val _tmpBitRate = _cursor.getInt(_columnIndexOfBitRate)
        val _item =
            AudioEntity(_tmpId,_tmpName,_tmpSize,_tmpTimestamp,_tmpDuration,_tmpIsDeleting,_tmpPath,_tmpIsVisible,_tmpMimeType,_tmpVideoWidth,_tmpVideoHeight,_tmpResolution,_tmpFrameRate,_tmpBitRate)
        _item.extraInt1 = _cursor.getInt(_columnIndexOfExtraInt1)
        _item.extraInt2 = _cursor.getInt(_columnIndexOfExtraInt2)
        _item.extraInt3 = _cursor.getInt(_columnIndexOfExtraInt3)
        _item.extraInt4 = _cursor.getInt(_columnIndexOfExtraInt4)
        _item.extraInt5 = _cursor.getInt(_columnIndexOfExtraInt5)
        _item.extraInt6 = _cursor.getInt(_columnIndexOfExtraInt6)
        _item.extraInt7 = _cursor.getInt(_columnIndexOfExtraInt7)
        _item.extraInt8 = _cursor.getInt(_columnIndexOfExtraInt8)
        _item.extraInt9 = _cursor.getInt(_columnIndexOfExtraInt9)
        _item.extraInt10 = _cursor.getInt(_columnIndexOfExtraInt10)
        _item.extraFlag1 = _cursor.getInt(_columnIndexOfExtraFlag1) != 0
        _item.extraFlag2 = _cursor.getInt(_columnIndexOfExtraFlag2) != 0
        _item.extraFlag3 = _cursor.getInt(_columnIndexOfExtraFlag3) != 0
        _item.extraFlag4 = _cursor.getInt(_columnIndexOfExtraFlag4) != 0
        _item.extraFlag5 = _cursor.getInt(_columnIndexOfExtraFlag5) != 0
        _item.extraFlag6 = _cursor.getInt(_columnIndexOfExtraFlag6) != 0
        _item.extraFlag7 = _cursor.getInt(_columnIndexOfExtraFlag7) != 0
        _item.extraFlag8 = _cursor.getInt(_columnIndexOfExtraFlag8) != 0
        _item.extraFlag9 = _cursor.getInt(_columnIndexOfExtraFlag9) != 0
        _item.extraFlag10 = _cursor.getInt(_columnIndexOfExtraFlag10) != 0
        _item.setExtraText1(_cursor.getString(_columnIndexOfExtraText1))
        _item.setExtraText2(_cursor.getString(_columnIndexOfExtraText2))
        _item.setExtraText3(_cursor.getString(_columnIndexOfExtraText3))
        _item.setExtraText4(_cursor.getString(_columnIndexOfExtraText4))
        _item.setExtraText5(_cursor.getString(_columnIndexOfExtraText5))
        _item.setExtraText6(_cursor.getString(_columnIndexOfExtraText6))
        _item.setExtraText7(_cursor.getString(_columnIndexOfExtraText7))
        _item.setExtraText8(_cursor.getString(_columnIndexOfExtraText8))
        _item.setExtraText9(_cursor.getString(_columnIndexOfExtraText9))
        _item.setExtraText10(_cursor.getString(_columnIndexOfExtraText10))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Compiles a statement from three fixed fragments, one placeholder per id and a closing
   * fragment. Argument 1 is fixed at 1 and the ids follow it. The method returns the row count
   * from executeUpdateDelete. The SQL is rebuilt and compiled on every call because its text
   * depends on the length of ids.
   */
  public override fun setFlagForIds(ids: LongArray): Int {
    __db.assertNotSuspendingTransaction()
    val _builder = StringBuilder()
    _builder.append(StringDecoder.decode("", ""))
    _builder.append(StringDecoder.decode("", ""))
    _builder.append(StringDecoder.decode("", ""))
    // one placeholder per id
    androidx.room.util.appendPlaceholders(_builder, ids.size)
    val _sql: String = _builder.append(StringDecoder.decode("", "")).toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    // Placeholder 1 always gets the constant 1 ahead of any id, so the ids start at index 2. For
    // example, ids [7, 9] bind 1 to 1, 2 to 7 and 3 to 9. If the fragments move that placeholder
    // after the id list, this numbering must change with them.
    _stmt.bindLong(1, 1L)
    var _argIndex = 2
    // _argIndex advances once per id and ends at ids.size + 2. Duplicate ids are bound twice and
    // repeat in the placeholder list.
    for (_id in ids) {
      _stmt.bindLong(_argIndex, _id)
      _argIndex++
    }
    // All binding is done before beginTransaction, so a bind error leaves no transaction open and
    // nothing to end.
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the shared SetDeleting statement with isDeleting encoded as argument 1 and id as argument
   * 2, and returns the changed row count. For example, setMarked(12, true) binds 1 then 12.
   */
  public override fun setMarked(id: Long, isDeleting: Boolean): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfSetDeleting.acquire()
    // The Boolean is bound as a long, 1 for true and 0 for false. The read methods hand isDeleting
    // back as that same raw Int rather than as a Boolean.
    _stmt.bindLong(1, if (isDeleting) 1L else 0L)
    _stmt.bindLong(2, id)
    try {
      __db.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      // release is in the outer finally, so the statement goes back to __preparedStmtOfSetDeleting
      // even when beginTransaction or the update throws.
      __preparedStmtOfSetDeleting.release(_stmt)
    }
  }

  /**
   * Builds its SQL the same way as setFlagForIds, but placeholder 1 carries the caller's tag
   * instead of a constant. For example, setTagForIds("x", [3, 4]) binds 1 to "x", 2 to 3 and 3 to
   * 4. The method returns the row count from executeUpdateDelete.
   */
  public override fun setTagForIds(tag: String, ids: LongArray): Int {
    __db.assertNotSuspendingTransaction()
    val _builder = StringBuilder()
    _builder.append(StringDecoder.decode("", ""))
    _builder.append(StringDecoder.decode("", ""))
    _builder.append(StringDecoder.decode("", ""))
    // one placeholder per id
    androidx.room.util.appendPlaceholders(_builder, ids.size)
    val _sql: String = _builder.append(StringDecoder.decode("", "")).toString()
    // Compiled on every call because the SQL text changes with ids.size. A statement built for
    // three ids cannot serve four.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    _stmt.bindString(1, tag)
    var _argIndex = 2
    for (_id in ids) {
      _stmt.bindLong(_argIndex, _id)
      _argIndex++
    }
    // The transaction covers only the execution. A failure there skips setTransactionSuccessful,
    // and endTransaction rolls back.
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns all rows from its own parameterless query, mapped as in getAll. Any ordering comes
   * from that query's SQL, since the loop keeps rows in the order the cursor yields them.
   */
  public override fun getAllSorted(): ArrayList<AudioEntity> {
    val _sql: String = StringDecoder.decode("",
        "")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfName = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfTimestamp = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsDeleting = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfPath = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsVisible = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfMimeType = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoWidth = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoHeight = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfResolution = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfFrameRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfBitRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      // As in getAll, the list's capacity is the cursor's row count, and each row adds exactly one
      // entity.
      val _result = ArrayList<AudioEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpSize = _cursor.getLong(_columnIndexOfSize)
        val _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
        val _tmpDuration = _cursor.getString(_columnIndexOfDuration)
        val _tmpIsDeleting = _cursor.getInt(_columnIndexOfIsDeleting)
        val _tmpPath = _cursor.getString(_columnIndexOfPath)
        val _tmpIsVisible = _cursor.getInt(_columnIndexOfIsVisible)
        val _tmpMimeType = _cursor.getString(_columnIndexOfMimeType)
        val _tmpVideoWidth = _cursor.getInt(_columnIndexOfVideoWidth)
        val _tmpVideoHeight = _cursor.getInt(_columnIndexOfVideoHeight)
        val _tmpResolution = _cursor.getInt(_columnIndexOfResolution)
        val _tmpFrameRate = _cursor.getInt(_columnIndexOfFrameRate)
        val _tmpBitRate = _cursor.getInt(_columnIndexOfBitRate)
        val _item =
            AudioEntity(_tmpId,_tmpName,_tmpSize,_tmpTimestamp,_tmpDuration,_tmpIsDeleting,_tmpPath,_tmpIsVisible,_tmpMimeType,_tmpVideoWidth,_tmpVideoHeight,_tmpResolution,_tmpFrameRate,_tmpBitRate)
        _item.extraInt1 = _cursor.getInt(_columnIndexOfExtraInt1)
        _item.extraInt2 = _cursor.getInt(_columnIndexOfExtraInt2)
        _item.extraInt3 = _cursor.getInt(_columnIndexOfExtraInt3)
        _item.extraInt4 = _cursor.getInt(_columnIndexOfExtraInt4)
        _item.extraInt5 = _cursor.getInt(_columnIndexOfExtraInt5)
        _item.extraInt6 = _cursor.getInt(_columnIndexOfExtraInt6)
        _item.extraInt7 = _cursor.getInt(_columnIndexOfExtraInt7)
        _item.extraInt8 = _cursor.getInt(_columnIndexOfExtraInt8)
        _item.extraInt9 = _cursor.getInt(_columnIndexOfExtraInt9)
        _item.extraInt10 = _cursor.getInt(_columnIndexOfExtraInt10)
        _item.extraFlag1 = _cursor.getInt(_columnIndexOfExtraFlag1) != 0
        _item.extraFlag2 = _cursor.getInt(_columnIndexOfExtraFlag2) != 0
        _item.extraFlag3 = _cursor.getInt(_columnIndexOfExtraFlag3) != 0
        _item.extraFlag4 = _cursor.getInt(_columnIndexOfExtraFlag4) != 0
        _item.extraFlag5 = _cursor.getInt(_columnIndexOfExtraFlag5) != 0
        _item.extraFlag6 = _cursor.getInt(_columnIndexOfExtraFlag6) != 0
        _item.extraFlag7 = _cursor.getInt(_columnIndexOfExtraFlag7) != 0
        _item.extraFlag8 = _cursor.getInt(_columnIndexOfExtraFlag8) != 0
        _item.extraFlag9 = _cursor.getInt(_columnIndexOfExtraFlag9) != 0
        _item.extraFlag10 = _cursor.getInt(_columnIndexOfExtraFlag10) != 0
        _item.setExtraText1(_cursor.getString(_columnIndexOfExtraText1))
        _item.setExtraText2(_cursor.getString(_columnIndexOfExtraText2))
        _item.setExtraText3(_cursor.getString(_columnIndexOfExtraText3))
        _item.setExtraText4(_cursor.getString(_columnIndexOfExtraText4))
        _item.setExtraText5(_cursor.getString(_columnIndexOfExtraText5))
        _item.setExtraText6(_cursor.getString(_columnIndexOfExtraText6))
        _item.setExtraText7(_cursor.getString(_columnIndexOfExtraText7))
        _item.setExtraText8(_cursor.getString(_columnIndexOfExtraText8))
        _item.setExtraText9(_cursor.getString(_columnIndexOfExtraText9))
        _item.setExtraText10(_cursor.getString(_columnIndexOfExtraText10))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Loads rows for a list of ids with one query whose placeholder count equals ids.size, mapping
   * each row as in getAll. The ids bind from index 1, so [10, 20] binds 1 to 10 and 2 to 20. The
   * loop does not reorder rows to follow ids; the result keeps cursor order.
   */
  public override fun getByIds(ids: ArrayList<Long>): ArrayList<AudioEntity> {
    val _builder = StringBuilder()
    _builder.append(StringDecoder.decode("", ""))
    // _inputSize is read once and used for both the placeholder count and the query's argument
    // count, which keeps the two equal.
    val _inputSize: Int = ids.size
    // one placeholder per id
    androidx.room.util.appendPlaceholders(_builder, _inputSize)
    val _sql: String = _builder.append(StringDecoder.decode("", "")).toString()
    // This read takes a pooled RoomSQLiteQuery sized to the id count, and it is returned by
    // release in the finally block below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex = 1
    // The loop walks the list in order, unboxing each Long as it is bound, so element i goes to
    // index i + 1.
    for (_id in ids) {
      _statement.bindLong(_argIndex, _id)
      _argIndex++
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfName = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfTimestamp = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsDeleting = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfPath = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsVisible = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfMimeType = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoWidth = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoHeight = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfResolution = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfFrameRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfBitRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      // Row mapping from here on is the same as in getAll. Only the query text and its bound ids
      // set which rows arrive.
      val _result = ArrayList<AudioEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpSize = _cursor.getLong(_columnIndexOfSize)
        val _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
        val _tmpDuration = _cursor.getString(_columnIndexOfDuration)
        val _tmpIsDeleting = _cursor.getInt(_columnIndexOfIsDeleting)
        val _tmpPath = _cursor.getString(_columnIndexOfPath)
        val _tmpIsVisible = _cursor.getInt(_columnIndexOfIsVisible)
        val _tmpMimeType = _cursor.getString(_columnIndexOfMimeType)
        val _tmpVideoWidth = _cursor.getInt(_columnIndexOfVideoWidth)
        val _tmpVideoHeight = _cursor.getInt(_columnIndexOfVideoHeight)
        val _tmpResolution = _cursor.getInt(_columnIndexOfResolution)
        val _tmpFrameRate = _cursor.getInt(_columnIndexOfFrameRate)
        val _tmpBitRate = _cursor.getInt(_columnIndexOfBitRate)
        val _item =
            AudioEntity(_tmpId,_tmpName,_tmpSize,_tmpTimestamp,_tmpDuration,_tmpIsDeleting,_tmpPath,_tmpIsVisible,_tmpMimeType,_tmpVideoWidth,_tmpVideoHeight,_tmpResolution,_tmpFrameRate,_tmpBitRate)
        _item.extraInt1 = _cursor.getInt(_columnIndexOfExtraInt1)
        _item.extraInt2 = _cursor.getInt(_columnIndexOfExtraInt2)
        _item.extraInt3 = _cursor.getInt(_columnIndexOfExtraInt3)
        _item.extraInt4 = _cursor.getInt(_columnIndexOfExtraInt4)
        _item.extraInt5 = _cursor.getInt(_columnIndexOfExtraInt5)
        _item.extraInt6 = _cursor.getInt(_columnIndexOfExtraInt6)
        _item.extraInt7 = _cursor.getInt(_columnIndexOfExtraInt7)
        _item.extraInt8 = _cursor.getInt(_columnIndexOfExtraInt8)
        _item.extraInt9 = _cursor.getInt(_columnIndexOfExtraInt9)
        _item.extraInt10 = _cursor.getInt(_columnIndexOfExtraInt10)
        _item.extraFlag1 = _cursor.getInt(_columnIndexOfExtraFlag1) != 0
        _item.extraFlag2 = _cursor.getInt(_columnIndexOfExtraFlag2) != 0
        _item.extraFlag3 = _cursor.getInt(_columnIndexOfExtraFlag3) != 0
        _item.extraFlag4 = _cursor.getInt(_columnIndexOfExtraFlag4) != 0
        _item.extraFlag5 = _cursor.getInt(_columnIndexOfExtraFlag5) != 0
        _item.extraFlag6 = _cursor.getInt(_columnIndexOfExtraFlag6) != 0
        _item.extraFlag7 = _cursor.getInt(_columnIndexOfExtraFlag7) != 0
        _item.extraFlag8 = _cursor.getInt(_columnIndexOfExtraFlag8) != 0
        _item.extraFlag9 = _cursor.getInt(_columnIndexOfExtraFlag9) != 0
        _item.extraFlag10 = _cursor.getInt(_columnIndexOfExtraFlag10) != 0
        _item.setExtraText1(_cursor.getString(_columnIndexOfExtraText1))
        _item.setExtraText2(_cursor.getString(_columnIndexOfExtraText2))
        _item.setExtraText3(_cursor.getString(_columnIndexOfExtraText3))
        _item.setExtraText4(_cursor.getString(_columnIndexOfExtraText4))
        _item.setExtraText5(_cursor.getString(_columnIndexOfExtraText5))
        _item.setExtraText6(_cursor.getString(_columnIndexOfExtraText6))
        _item.setExtraText7(_cursor.getString(_columnIndexOfExtraText7))
        _item.setExtraText8(_cursor.getString(_columnIndexOfExtraText8))
        _item.setExtraText9(_cursor.getString(_columnIndexOfExtraText9))
        _item.setExtraText10(_cursor.getString(_columnIndexOfExtraText10))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Updates one entity through the update adapter in its own transaction and returns the adapter's
   * count of changed rows, 0 when nothing changed. If the adapter throws, the transaction rolls
   * back and no count is returned.
   */
  public override fun update(audio: AudioEntity): Int {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Int = __updateAdapterOfAudioEntity.handle(audio)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the update adapter over every item in one transaction. The per-item counts are discarded,
   * and any failure rolls back every update made in this call.
   */
  public override fun updateAll(items: ArrayList<AudioEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfAudioEntity.handleMultiple(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * A third parameterless read with its own query text, mapped row by row as in getAll. Each call
   * builds fresh entities, so edits to the returned objects stay in memory until passed to update
   * or updateAll.
   */
  public override fun getAllRecords(): ArrayList<AudioEntity> {
    val _sql: String = StringDecoder.decode("",
        "")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfName = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfTimestamp = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsDeleting = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfPath = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsVisible = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfMimeType = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoWidth = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoHeight = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfResolution = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfFrameRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfBitRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      // The cursor's row count only sizes the list here. The loop below still decides how many
      // entities are added.
      val _result = ArrayList<AudioEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpSize = _cursor.getLong(_columnIndexOfSize)
        val _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
        val _tmpDuration = _cursor.getString(_columnIndexOfDuration)
        val _tmpIsDeleting = _cursor.getInt(_columnIndexOfIsDeleting)
        val _tmpPath = _cursor.getString(_columnIndexOfPath)
        val _tmpIsVisible = _cursor.getInt(_columnIndexOfIsVisible)
        val _tmpMimeType = _cursor.getString(_columnIndexOfMimeType)
        val _tmpVideoWidth = _cursor.getInt(_columnIndexOfVideoWidth)
        val _tmpVideoHeight = _cursor.getInt(_columnIndexOfVideoHeight)
        val _tmpResolution = _cursor.getInt(_columnIndexOfResolution)
        val _tmpFrameRate = _cursor.getInt(_columnIndexOfFrameRate)
        val _tmpBitRate = _cursor.getInt(_columnIndexOfBitRate)
        val _item =
            AudioEntity(_tmpId,_tmpName,_tmpSize,_tmpTimestamp,_tmpDuration,_tmpIsDeleting,_tmpPath,_tmpIsVisible,_tmpMimeType,_tmpVideoWidth,_tmpVideoHeight,_tmpResolution,_tmpFrameRate,_tmpBitRate)
        _item.extraInt1 = _cursor.getInt(_columnIndexOfExtraInt1)
        _item.extraInt2 = _cursor.getInt(_columnIndexOfExtraInt2)
        _item.extraInt3 = _cursor.getInt(_columnIndexOfExtraInt3)
        _item.extraInt4 = _cursor.getInt(_columnIndexOfExtraInt4)
        _item.extraInt5 = _cursor.getInt(_columnIndexOfExtraInt5)
        _item.extraInt6 = _cursor.getInt(_columnIndexOfExtraInt6)
        _item.extraInt7 = _cursor.getInt(_columnIndexOfExtraInt7)
        _item.extraInt8 = _cursor.getInt(_columnIndexOfExtraInt8)
        _item.extraInt9 = _cursor.getInt(_columnIndexOfExtraInt9)
        _item.extraInt10 = _cursor.getInt(_columnIndexOfExtraInt10)
        _item.extraFlag1 = _cursor.getInt(_columnIndexOfExtraFlag1) != 0
        _item.extraFlag2 = _cursor.getInt(_columnIndexOfExtraFlag2) != 0
        _item.extraFlag3 = _cursor.getInt(_columnIndexOfExtraFlag3) != 0
        _item.extraFlag4 = _cursor.getInt(_columnIndexOfExtraFlag4) != 0
        _item.extraFlag5 = _cursor.getInt(_columnIndexOfExtraFlag5) != 0
        _item.extraFlag6 = _cursor.getInt(_columnIndexOfExtraFlag6) != 0
        _item.extraFlag7 = _cursor.getInt(_columnIndexOfExtraFlag7) != 0
        _item.extraFlag8 = _cursor.getInt(_columnIndexOfExtraFlag8) != 0
        _item.extraFlag9 = _cursor.getInt(_columnIndexOfExtraFlag9) != 0
        _item.extraFlag10 = _cursor.getInt(_columnIndexOfExtraFlag10) != 0
        _item.setExtraText1(_cursor.getString(_columnIndexOfExtraText1))
        _item.setExtraText2(_cursor.getString(_columnIndexOfExtraText2))
        _item.setExtraText3(_cursor.getString(_columnIndexOfExtraText3))
        _item.setExtraText4(_cursor.getString(_columnIndexOfExtraText4))
        _item.setExtraText5(_cursor.getString(_columnIndexOfExtraText5))
        _item.setExtraText6(_cursor.getString(_columnIndexOfExtraText6))
        _item.setExtraText7(_cursor.getString(_columnIndexOfExtraText7))
        _item.setExtraText8(_cursor.getString(_columnIndexOfExtraText8))
        _item.setExtraText9(_cursor.getString(_columnIndexOfExtraText9))
        _item.setExtraText10(_cursor.getString(_columnIndexOfExtraText10))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Deletes one entity through the delete adapter in its own transaction and returns the count the
   * adapter reports, 0 when nothing matched.
   */
  public override fun delete(audio: AudioEntity): Int {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Int = __deleteAdapterOfAudioEntity.handle(audio)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Compiles a statement from a fixed prefix, one placeholder per id and a closing fragment, with
   * the ids bound from index 1. For example, deleteByIds([4, 8]) binds 1 to 4 and 2 to 8. The
   * statement runs in its own transaction, and the method returns nothing.
   */
  public override fun deleteByIds(ids: LongArray) {
    __db.assertNotSuspendingTransaction()
    val _builder = StringBuilder()
    _builder.append(StringDecoder.decode("", ""))
    // one placeholder per id
    androidx.room.util.appendPlaceholders(_builder, ids.size)
    val _sql: String = _builder.append(StringDecoder.decode("", "")).toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex = 1
    for (_id in ids) {
      _stmt.bindLong(_argIndex, _id)
      _argIndex++
    }
    __db.beginTransaction()
    try {
      // The row count from executeUpdateDelete is dropped, so callers learn nothing about how many
      // ids matched. The transaction still commits whenever this returns without throwing.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the shared SetName statement with newName as argument 1 and id as argument 2, and returns
   * the changed row count. For example, setName(3, "take 2") binds "take 2" then 3.
   */
  public override fun setName(id: Long, newName: String): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfSetName.acquire()
    _stmt.bindString(1, newName)
    _stmt.bindLong(2, id)
    try {
      __db.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      // The statement goes back to __preparedStmtOfSetName here, after the transaction has ended,
      // even when the update throws.
      __preparedStmtOfSetName.release(_stmt)
    }
  }

  /**
   * Looks up one row by id and returns it mapped as in getAll, or null when the query yields no
   * row. Only the first row is read, through moveToFirst, so any further rows the query returned
   * would be ignored.
   */
  public override fun getById(id: Long): AudioEntity? {
    val _sql: String = StringDecoder.decode("", "")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // The id is the single argument, matching the argument count of 1 given to acquire.
    _statement.bindLong(1, id)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfName = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfTimestamp = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsDeleting = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfPath = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsVisible = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfMimeType = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoWidth = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoHeight = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfResolution = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfFrameRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfBitRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      // _result is declared without a value and assigned once in each branch, so Kotlin guarantees
      // exactly one assignment before the return.
      val _result: AudioEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpSize = _cursor.getLong(_columnIndexOfSize)
        val _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
        val _tmpDuration = _cursor.getString(_columnIndexOfDuration)
        val _tmpIsDeleting = _cursor.getInt(_columnIndexOfIsDeleting)
        val _tmpPath = _cursor.getString(_columnIndexOfPath)
        val _tmpIsVisible = _cursor.getInt(_columnIndexOfIsVisible)
        val _tmpMimeType = _cursor.getString(_columnIndexOfMimeType)
        val _tmpVideoWidth = _cursor.getInt(_columnIndexOfVideoWidth)
        val _tmpVideoHeight = _cursor.getInt(_columnIndexOfVideoHeight)
        val _tmpResolution = _cursor.getInt(_columnIndexOfResolution)
        val _tmpFrameRate = _cursor.getInt(_columnIndexOfFrameRate)
        val _tmpBitRate = _cursor.getInt(_columnIndexOfBitRate)
        val _item =
            AudioEntity(_tmpId,_tmpName,_tmpSize,_tmpTimestamp,_tmpDuration,_tmpIsDeleting,_tmpPath,_tmpIsVisible,_tmpMimeType,_tmpVideoWidth,_tmpVideoHeight,_tmpResolution,_tmpFrameRate,_tmpBitRate)
        _item.extraInt1 = _cursor.getInt(_columnIndexOfExtraInt1)
        _item.extraInt2 = _cursor.getInt(_columnIndexOfExtraInt2)
        _item.extraInt3 = _cursor.getInt(_columnIndexOfExtraInt3)
        _item.extraInt4 = _cursor.getInt(_columnIndexOfExtraInt4)
        _item.extraInt5 = _cursor.getInt(_columnIndexOfExtraInt5)
        _item.extraInt6 = _cursor.getInt(_columnIndexOfExtraInt6)
        _item.extraInt7 = _cursor.getInt(_columnIndexOfExtraInt7)
        _item.extraInt8 = _cursor.getInt(_columnIndexOfExtraInt8)
        _item.extraInt9 = _cursor.getInt(_columnIndexOfExtraInt9)
        _item.extraInt10 = _cursor.getInt(_columnIndexOfExtraInt10)
        _item.extraFlag1 = _cursor.getInt(_columnIndexOfExtraFlag1) != 0
        _item.extraFlag2 = _cursor.getInt(_columnIndexOfExtraFlag2) != 0
        _item.extraFlag3 = _cursor.getInt(_columnIndexOfExtraFlag3) != 0
        _item.extraFlag4 = _cursor.getInt(_columnIndexOfExtraFlag4) != 0
        _item.extraFlag5 = _cursor.getInt(_columnIndexOfExtraFlag5) != 0
        _item.extraFlag6 = _cursor.getInt(_columnIndexOfExtraFlag6) != 0
        _item.extraFlag7 = _cursor.getInt(_columnIndexOfExtraFlag7) != 0
        _item.extraFlag8 = _cursor.getInt(_columnIndexOfExtraFlag8) != 0
        _item.extraFlag9 = _cursor.getInt(_columnIndexOfExtraFlag9) != 0
        _item.extraFlag10 = _cursor.getInt(_columnIndexOfExtraFlag10) != 0
        _item.setExtraText1(_cursor.getString(_columnIndexOfExtraText1))
        _item.setExtraText2(_cursor.getString(_columnIndexOfExtraText2))
        _item.setExtraText3(_cursor.getString(_columnIndexOfExtraText3))
        _item.setExtraText4(_cursor.getString(_columnIndexOfExtraText4))
        _item.setExtraText5(_cursor.getString(_columnIndexOfExtraText5))
        _item.setExtraText6(_cursor.getString(_columnIndexOfExtraText6))
        _item.setExtraText7(_cursor.getString(_columnIndexOfExtraText7))
        _item.setExtraText8(_cursor.getString(_columnIndexOfExtraText8))
        _item.setExtraText9(_cursor.getString(_columnIndexOfExtraText9))
        _item.setExtraText10(_cursor.getString(_columnIndexOfExtraText10))
        _result = _item
      } else {
        // An empty cursor makes moveToFirst return false, and the method returns null instead of
        // throwing. Callers must handle an id with no stored row.
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Another parameterless read, mapped as in getAll. Which rows come back, and how many, is
   * decided entirely by its query text, since the loop keeps every row the cursor yields.
   */
  public override fun getRecent(): ArrayList<AudioEntity> {
    val _sql: String = StringDecoder.decode("",
        "")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfName = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfSize = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfTimestamp = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfDuration = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsDeleting = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfPath = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfIsVisible = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfMimeType = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoWidth = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfVideoHeight = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfResolution = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfFrameRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfBitRate = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraInt10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraFlag10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText1 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText2 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText3 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText4 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText5 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText6 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText7 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText8 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText9 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      val _columnIndexOfExtraText10 = androidx.room.util.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""))
      // The list is sized to the cursor's row count, as in the other reads, so the result holds
      // exactly the rows the query produced.
      val _result = ArrayList<AudioEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpSize = _cursor.getLong(_columnIndexOfSize)
        val _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
        val _tmpDuration = _cursor.getString(_columnIndexOfDuration)
        val _tmpIsDeleting = _cursor.getInt(_columnIndexOfIsDeleting)
        val _tmpPath = _cursor.getString(_columnIndexOfPath)
        val _tmpIsVisible = _cursor.getInt(_columnIndexOfIsVisible)
        val _tmpMimeType = _cursor.getString(_columnIndexOfMimeType)
        val _tmpVideoWidth = _cursor.getInt(_columnIndexOfVideoWidth)
        val _tmpVideoHeight = _cursor.getInt(_columnIndexOfVideoHeight)
        val _tmpResolution = _cursor.getInt(_columnIndexOfResolution)
        val _tmpFrameRate = _cursor.getInt(_columnIndexOfFrameRate)
        val _tmpBitRate = _cursor.getInt(_columnIndexOfBitRate)
        val _item =
            AudioEntity(_tmpId,_tmpName,_tmpSize,_tmpTimestamp,_tmpDuration,_tmpIsDeleting,_tmpPath,_tmpIsVisible,_tmpMimeType,_tmpVideoWidth,_tmpVideoHeight,_tmpResolution,_tmpFrameRate,_tmpBitRate)
        _item.extraInt1 = _cursor.getInt(_columnIndexOfExtraInt1)
        _item.extraInt2 = _cursor.getInt(_columnIndexOfExtraInt2)
        _item.extraInt3 = _cursor.getInt(_columnIndexOfExtraInt3)
        _item.extraInt4 = _cursor.getInt(_columnIndexOfExtraInt4)
        _item.extraInt5 = _cursor.getInt(_columnIndexOfExtraInt5)
        _item.extraInt6 = _cursor.getInt(_columnIndexOfExtraInt6)
        _item.extraInt7 = _cursor.getInt(_columnIndexOfExtraInt7)
        _item.extraInt8 = _cursor.getInt(_columnIndexOfExtraInt8)
        _item.extraInt9 = _cursor.getInt(_columnIndexOfExtraInt9)
        _item.extraInt10 = _cursor.getInt(_columnIndexOfExtraInt10)
        _item.extraFlag1 = _cursor.getInt(_columnIndexOfExtraFlag1) != 0
        _item.extraFlag2 = _cursor.getInt(_columnIndexOfExtraFlag2) != 0
        _item.extraFlag3 = _cursor.getInt(_columnIndexOfExtraFlag3) != 0
        _item.extraFlag4 = _cursor.getInt(_columnIndexOfExtraFlag4) != 0
        _item.extraFlag5 = _cursor.getInt(_columnIndexOfExtraFlag5) != 0
        _item.extraFlag6 = _cursor.getInt(_columnIndexOfExtraFlag6) != 0
        _item.extraFlag7 = _cursor.getInt(_columnIndexOfExtraFlag7) != 0
        _item.extraFlag8 = _cursor.getInt(_columnIndexOfExtraFlag8) != 0
        _item.extraFlag9 = _cursor.getInt(_columnIndexOfExtraFlag9) != 0
        _item.extraFlag10 = _cursor.getInt(_columnIndexOfExtraFlag10) != 0
        _item.setExtraText1(_cursor.getString(_columnIndexOfExtraText1))
        _item.setExtraText2(_cursor.getString(_columnIndexOfExtraText2))
        _item.setExtraText3(_cursor.getString(_columnIndexOfExtraText3))
        _item.setExtraText4(_cursor.getString(_columnIndexOfExtraText4))
        _item.setExtraText5(_cursor.getString(_columnIndexOfExtraText5))
        _item.setExtraText6(_cursor.getString(_columnIndexOfExtraText6))
        _item.setExtraText7(_cursor.getString(_columnIndexOfExtraText7))
        _item.setExtraText8(_cursor.getString(_columnIndexOfExtraText8))
        _item.setExtraText9(_cursor.getString(_columnIndexOfExtraText9))
        _item.setExtraText10(_cursor.getString(_columnIndexOfExtraText10))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Runs the statement held in __preparedStmtOfUpdateFileInfo with four arguments: name,
   * extension, path, then id. The id comes last even though it is the first parameter. What the
   * statement changes is set by its SQL. The row count is discarded and the method returns
   * nothing.
   */
  public override fun deleteByFileInfo(
    id: Long,
    name: String,
    extension: String,
    path: String,
  ) {
    __db.assertNotSuspendingTransaction()
    // The statement is acquired before binding and released in the outer finally, the same pattern
    // as reset, setMarked and setName.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFileInfo.acquire()
    _stmt.bindString(1, name)
    _stmt.bindString(2, extension)
    _stmt.bindString(3, path)
    // For example, deleteByFileInfo(9, "clip", "m4a", "/rec") binds "clip" to 1, "m4a" to 2,
    // "/rec" to 3 and 9 to 4.
    _stmt.bindLong(4, id)
    try {
      __db.beginTransaction()
      try {
        // The result of executeUpdateDelete is not kept. The transaction commits whenever this
        // returns without throwing, even if no row was affected.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Releasing here, after the inner finally has ended the transaction, returns the statement
      // to its owner on every path, including a failed beginTransaction.
      __preparedStmtOfUpdateFileInfo.release(_stmt)
    }
  }
}
