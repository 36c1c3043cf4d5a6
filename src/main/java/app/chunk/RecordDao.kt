package app.chunk

import StringLookup.StringDecoder
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import app.audio.chunk.DeletedAudioEntity

class RecordDao(database: RoomDatabase) : MarkerDao {

    val database: RoomDatabase = database
    val insertAdapter: RecordInsertAdapter = RecordInsertAdapter(database)

    override fun loadAll(): ArrayList<DeletedAudioEntity> {
        val sql = StringDecoder.decode("", "")
        val query = RoomSQLiteQuery.a_2.a(0, sql)
        val db = database
        db.b()
        val cursor: Cursor = db.m(query)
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
            query.c()
        }
    }

    override fun loadPending(): ArrayList<DeletedAudioEntity> {
        val sql = StringDecoder.decode("", "")
        val query = RoomSQLiteQuery.a_2.a(0, sql)
        val db = database
        db.b()
        val cursor: Cursor = db.m(query)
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
            query.c()
        }
    }

    override fun insert(bean: DeletedAudioEntity): Long {
        val db = database
        db.b()
        db.c()
        try {
            val id = insertAdapter.g(bean)
            db.p()
            return id
        } finally {
            db.k()
        }
    }

    override fun saveAll(entity: ArrayList<DeletedAudioEntity>) {
        val db = database
        db.b()
        db.c()
        try {
            insertAdapter.f(entity)
            db.p()
        } finally {
            db.k()
        }
    }

}
