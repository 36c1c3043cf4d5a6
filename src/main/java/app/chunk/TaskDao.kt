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

    override fun countByFolder(audioId: Long): Int {
        val sql = StringDecoder.decode("", "")
        val query = RoomSQLiteQuery.a_2.a(1, sql)
        query.Z(1, audioId)
        val db = database
        db.b()
        val cursor: Cursor = db.m(query)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.c()
        }
    }

    override fun saveAll(entity: List<RecognizeEntity>) {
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

    override fun countItems(audioId: Long): Int {
        val db = database
        db.b()
        val shared = clearStatement
        val statement = shared.a()
        statement.Z(1, audioId)
        try {
            db.c()
            try {
                val rows = statement.u()
                db.p()
                return rows
            } finally {
                db.k()
            }
        } finally {
            shared.c(statement)
        }
    }

    override fun update(entity: RecognizeEntity) {
        val db = database
        db.b()
        db.c()
        try {
            updateAdapter.e(entity)
            db.p()
        } finally {
            db.k()
        }
    }

    override fun insert(entity: RecognizeEntity) {
        val db = database
        db.b()
        db.c()
        try {
            deleteAdapter.e(entity)
            db.p()
        } finally {
            db.k()
        }
    }

    override fun deleteByIds(ids: LongArray) {
        val db = database
        db.b()
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        // one placeholder per id
        androidx.room.util.appendPlaceholders(builder, ids.size)
        val sql = builder.append(StringDecoder.decode("", "")).toString()
        val statement = db.d(sql)
        var index = 1
        for (id in ids) {
            statement.Z(index, id)
            index++
        }
        db.c()
        try {
            statement.u()
            db.p()
        } finally {
            db.k()
        }
    }

    override fun findByFolder(audioId: Long): ArrayList<RecognizeEntity> {
        val sql = StringDecoder.decode("", "")
        val query = RoomSQLiteQuery.a_2.a(1, sql)
        query.Z(1, audioId)
        val db = database
        db.b()
        val cursor: Cursor = db.m(query)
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
                val isFinal = cursor.getInt(finalIndex) != 0
                val json = cursor.getString(jsonIndex)
                val entityAudioId = cursor.getLong(audioIdIndex)
                val errorCode = cursor.getInt(errorCodeIndex)
                list.add(RecognizeEntity(startTime, text, id, isFinal, errorCode, entityAudioId, json))
            }
            return list
        } finally {
            cursor.close()
            query.c()
        }
    }
}
