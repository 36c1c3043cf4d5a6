/*
 * Room adapters for the audio table. AudioInsertionAdapter and AudioUpdateAdapter fill every
 * column through bindAudio, and AudioDeletionAdapter binds only the id. The four
 * SharedSQLiteStatement subclasses supply queries that Room compiles once and reuses. The
 * ConfigState extension members at the end give numbered names to the fields from statusCode
 * through labelD, the same names bindAudio writes at parameters 15 to 44.
 */
package app.chunk

import StringLookup.StringDecoder
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.audio.chunk.AudioEntity
import app.base.ConfigState

// The audio table's 44 columns: the entity's constructor fields, then ConfigState's ints, flags
// and texts in the order the other DAOs bind them.
private fun bindAudio(statement: SupportSQLiteStatement, entity: AudioEntity) {
    // SQLite parameters are 1-based, so the first column takes index 1. The order here must match
    // the column order in the insert and update queries.
    statement.bindLong(1, entity.id)
    statement.bindString(2, entity.name)
    statement.bindLong(3, entity.createTime)
    statement.bindLong(4, entity.size)
    statement.bindString(5, entity.path)
    // Int fields are widened with toLong because bindLong is the statement's only integer binder.
    statement.bindLong(6, entity.duration.toLong())
    statement.bindString(7, entity.tag)
    statement.bindLong(8, entity.format.toLong())
    statement.bindString(9, entity.extension)
    statement.bindLong(10, entity.channel.toLong())
    statement.bindLong(11, entity.bitRate.toLong())
    statement.bindLong(12, entity.sampleRate.toLong())
    statement.bindLong(13, entity.recordModel.toLong())
    statement.bindLong(14, entity.microphone.toLong())
    // Parameters 15 to 34 hold the fields that the extraInt and extraFlag aliases below expose.
    statement.bindLong(15, entity.statusCode.toLong())
    statement.bindLong(16, entity.retryCount.toLong())
    statement.bindLong(17, entity.pageIndex.toLong())
    statement.bindLong(18, entity.pageSize.toLong())
    statement.bindLong(19, entity.timeoutSeconds.toLong())
    statement.bindLong(20, entity.maxRetries.toLong())
    statement.bindLong(21, entity.colorIndex.toLong())
    statement.bindLong(22, entity.priority.toLong())
    statement.bindLong(23, entity.level.toLong())
    statement.bindLong(24, entity.counter.toLong())
    // SQLite has no boolean type, so each flag is stored as 1 or 0: enabledA true binds 1 at
    // parameter 25.
    statement.bindLong(25, if (entity.enabledA) 1L else 0L)
    statement.bindLong(26, if (entity.enabledB) 1L else 0L)
    statement.bindLong(27, if (entity.enabledC) 1L else 0L)
    statement.bindLong(28, if (entity.enabledD) 1L else 0L)
    statement.bindLong(29, if (entity.enabledE) 1L else 0L)
    statement.bindLong(30, if (entity.enabledF) 1L else 0L)
    statement.bindLong(31, if (entity.enabledG) 1L else 0L)
    statement.bindLong(32, if (entity.enabledH) 1L else 0L)
    statement.bindLong(33, if (entity.enabledI) 1L else 0L)
    statement.bindLong(34, if (entity.enabledJ) 1L else 0L)
    // Parameters 35 to 44 hold the text fields, title through labelD.
    statement.bindString(35, entity.title)
    statement.bindString(36, entity.subtitle)
    statement.bindString(37, entity.message)
    statement.bindString(38, entity.cancelText)
    statement.bindString(39, entity.confirmText)
    statement.bindString(40, entity.hintText)
    statement.bindString(41, entity.placeholder)
    statement.bindString(42, entity.labelB)
    statement.bindString(43, entity.labelC)
    statement.bindString(44, entity.labelD)
}

/**
 * Each insert binds all 44 columns of one entity through bindAudio.
 */
class AudioInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<AudioEntity>(database) {
  public override fun createQuery(): String = StringDecoder.decode("", "")

  /**
   * Shares bindAudio with the update adapter, so both keep one column order.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: AudioEntity) = bindAudio(statement, entity)
}

/**
 * Deletion identifies the row by its id alone.
 */
class AudioDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<AudioEntity>(database) {
  public override fun createQuery(): String = StringDecoder.decode("", "")

  public override fun bind(statement: SupportSQLiteStatement, entity: AudioEntity) {
    // Only parameter 1 is bound, so the delete query has the id as its single placeholder.
    statement.bindLong(1, entity.id)
  }
}

/**
 * An update binds every column, then the id as the key.
 */
class AudioUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<AudioEntity>(database) {
  public override fun createQuery(): String = StringDecoder.decode("", "")

  public override fun bind(statement: SupportSQLiteStatement, entity: AudioEntity) {
    bindAudio(statement, entity)
    // The id comes after the 44 values: for an entity with id 7, parameters 1 and 45 both get 7.
    // The query's placeholders must therefore list the columns before the key.
    statement.bindLong(45, entity.id)
  }
}

/**
 * Room's SharedSQLiteStatement reuses one compiled statement while it is free and builds a fresh
 * one while it is in use.
 */
class UpdateFileInfoStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = StringDecoder.decode("", "")
}

class SetDeletingStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = StringDecoder.decode("", "")
}

class SetNameStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = StringDecoder.decode("", "")
}

class ResetStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = StringDecoder.decode("", "")
}
/**
 * Numbered aliases for ConfigState's ten int fields, where each get and set goes straight to the
 * named field: setting extraInt1 to 3 sets statusCode to 3.
 */
internal var ConfigState.extraInt1: Int get() = statusCode; set(value) { statusCode = value }
internal var ConfigState.extraInt2: Int get() = retryCount; set(value) { retryCount = value }
internal var ConfigState.extraInt3: Int get() = pageIndex; set(value) { pageIndex = value }
internal var ConfigState.extraInt4: Int get() = pageSize; set(value) { pageSize = value }
internal var ConfigState.extraInt5: Int get() = timeoutSeconds; set(value) { timeoutSeconds = value }
internal var ConfigState.extraInt6: Int get() = maxRetries; set(value) { maxRetries = value }
internal var ConfigState.extraInt7: Int get() = colorIndex; set(value) { colorIndex = value }
internal var ConfigState.extraInt8: Int get() = priority; set(value) { priority = value }
internal var ConfigState.extraInt9: Int get() = level; set(value) { level = value }
internal var ConfigState.extraInt10: Int get() = counter; set(value) { counter = value }
/**
 * Boolean aliases that map extraFlag1 to enabledA, and so on through extraFlag10 to enabledJ.
 */
internal var ConfigState.extraFlag1: Boolean get() = enabledA; set(value) { enabledA = value }
internal var ConfigState.extraFlag2: Boolean get() = enabledB; set(value) { enabledB = value }
internal var ConfigState.extraFlag3: Boolean get() = enabledC; set(value) { enabledC = value }
internal var ConfigState.extraFlag4: Boolean get() = enabledD; set(value) { enabledD = value }
internal var ConfigState.extraFlag5: Boolean get() = enabledE; set(value) { enabledE = value }
internal var ConfigState.extraFlag6: Boolean get() = enabledF; set(value) { enabledF = value }
internal var ConfigState.extraFlag7: Boolean get() = enabledG; set(value) { enabledG = value }
internal var ConfigState.extraFlag8: Boolean get() = enabledH; set(value) { enabledH = value }
internal var ConfigState.extraFlag9: Boolean get() = enabledI; set(value) { enabledI = value }
internal var ConfigState.extraFlag10: Boolean get() = enabledJ; set(value) { enabledJ = value }
/**
 * The text setters turn null into an empty string, so setExtraText1(null) leaves title empty
 * instead of null.
 */
internal fun ConfigState.setExtraText1(value: String?) { title = value ?: "" }
internal fun ConfigState.setExtraText2(value: String?) { subtitle = value ?: "" }
internal fun ConfigState.setExtraText3(value: String?) { message = value ?: "" }
internal fun ConfigState.setExtraText4(value: String?) { cancelText = value ?: "" }
internal fun ConfigState.setExtraText5(value: String?) { confirmText = value ?: "" }
internal fun ConfigState.setExtraText6(value: String?) { hintText = value ?: "" }
internal fun ConfigState.setExtraText7(value: String?) { placeholder = value ?: "" }
internal fun ConfigState.setExtraText8(value: String?) { labelB = value ?: "" }
internal fun ConfigState.setExtraText9(value: String?) { labelC = value ?: "" }
internal fun ConfigState.setExtraText10(value: String?) { labelD = value ?: "" }
