/*
 * Runs one of five unrelated jobs as a Runnable, chosen by the type code, with the four untyped
 * constructor arguments cast to whatever that job needs. Type 0 decodes a photo file, rotates it
 * by its EXIF orientation, wraps it in a rounded drawable and posts the result to the adapter's
 * handler, posting a fallback task if anything throws. Type 1 forwards a load-completed event to a
 * media source listener, and type 2 passes all four arguments to ni.a. Type 3 schedules an event
 * on a named backend and reports the outcome to a listener; any other type stores chunks and
 * refreshes a state manager.
 */
package app.feedback.adapter

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Pair
import android.view.ViewGroup
import android.widget.ImageView
import com.inmobi.media.Hi
import com.inmobi.media.gi
import com.inmobi.media.ni
import com.inmobi.media.oi
import com.inmobi.media.po
import java.io.IOException
import androidx.media3.exoplayer.source.MediaSourceEventListener as SourceList
import androidx.media3.exoplayer.source.MediaLoadData as LoadData
import androidx.media3.exoplayer.source.LoadEventInfo as LoadInfo
import androidx.media3.exoplayer.source.MediaSource as Source
import events.ScheduleCallback as EventListenerBase
import results.ResultListener
import events.EventData
import events.EventRequest
import scheduling.EventScheduler
import app.audio.chunk.ChunkEntity
import app.audio.chunk.ChunkEntity2 as ChunkRef
import app.chunk2.ChunkCancelHandle
import chunk.state.ChunkRecordListStateManagerV2
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import androidx.core.graphics.drawable.RoundedBitmapDrawable as RoundedDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

/**
 * The expected class of arg0 to arg3 depends entirely on type, and every branch casts before any
 * try block, so a wrong argument class throws out of run.
 */
class ImageLoadTask(val arg0: Any, val arg1: Any, val arg2: Any, val arg3: Any, val type: Int) :
    Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val adapter = arg0 as PhotoAdapter
                val handler = adapter.handler
                val filePath = arg1 as String
                val imageView = arg2 as ImageView
                val container = arg3 as ViewGroup
                try {
                    // The bitmap is decoded at the view's current width and height; a null result
                    // skips rotation and drawable setup, so a null drawable is posted.
                    var bitmap = PhotoAdapter.decodeBitmap(imageView.width, imageView.height, filePath)
                    var drawable: RoundedDrawable? = null
                    if (bitmap != null) {
                        // rotate according to the EXIF orientation
                        var degree = 0
                        try {
                            // Only EXIF values 3, 6 and 8 map to a rotation; the default 1 and
                            // every other value leave degree at 0, and an unreadable EXIF header
                            // is logged and also leaves the image unrotated.
                            when (ExifInterface(filePath).getAttributeInt("Orientation", 1)) {
                                3 -> degree = 180
                                6 -> degree = 90
                                8 -> degree = 270
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        if (degree != 0) {
                            val matrix = Matrix()
                            matrix.postRotate(degree.toFloat())
                            // Rotating allocates a second bitmap; on OutOfMemoryError the original
                            // is kept, so a failed rotation degrades to an unrotated image instead
                            // of failing the load.
                            var rotated: Bitmap? = try {
                                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                                null
                            }
                            if (rotated == null) {
                                rotated = bitmap
                            }
                            // Recycling only when rotated differs keeps the fallback case, where
                            // rotated was set back to bitmap, from destroying the bitmap about to
                            // be shown.
                            if (bitmap != rotated) {
                                bitmap.recycle()
                            }
                            bitmap = rotated
                        }
                    }
                    val context = imageView.context
                    if (bitmap != null) {
                        drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                        val paint = drawable.paint
                        paint.isAntiAlias = true
                        drawable.invalidateSelf()
                        val radius = adapter.config.cornerRadius
                        // The shader is touched only when the configured radius differs from the
                        // drawable's current one; a radius above 0.05 installs a clamped
                        // BitmapShader and anything smaller clears it, e.g. 8.0 installs one and
                        // 0.0 removes it.
                        if (drawable.cornerRadius != radius) {
                            if (radius > 0.05f) {
                                paint.shader = android.graphics.BitmapShader(bitmap, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP)
                            } else {
                                paint.shader = null
                            }
                            drawable.cornerRadius = radius
                            drawable.invalidateSelf()
                        }
                    }
                    // The drawable, or null when no bitmap was produced, is handed to the
                    // handler's thread for display rather than applied here.
                    handler.post(MainThreadTask(0, imageView, drawable))
                } catch (t: Throwable) {
                    // Any Throwable during decode or drawable setup, including OutOfMemoryError
                    // outside the rotation step, posts FallbackTask with the view and its
                    // container instead of a drawable.
                    handler.post(FallbackTask(adapter, imageView, container, 0))
                    t.printStackTrace()
                }
            }
            1 -> {
                val listener = arg0 as SourceList
                // arg1 packs the window index and media period id as a Pair, both cast back before
                // forwarding to onLoadCompleted.
                val pair = arg1 as Pair<*, *>
                listener.onLoadCompleted(pair.first as Int, pair.second as Source.MediaPeriodId, arg2 as LoadInfo, arg3 as LoadData)
            }
            2 -> {
                // All four arguments are cast and passed through unchanged.
                ni.a(arg0 as po, arg1 as Hi, arg2 as oi, arg3 as gi)
            }
            3 -> {
                val eventData = arg1 as EventData
                val backendName = eventData.name
                val listener = arg2 as EventListenerBase
                val request = arg3 as EventRequest
                val scheduler = arg0 as EventScheduler
                val logger = EventScheduler.logger
                try {
                    // Backends are looked up by the event's name; an unknown name completes the
                    // listener with IllegalArgumentException and schedules nothing.
                    val backend = scheduler.backends.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        listener.onComplete(IllegalArgumentException(message))
                    } else {
                        val decorated = backend.decorate(request)
                        // The decorated request is only queued on the scheduler's executor, and
                        // the listener is completed with null right away, so success here means
                        // submitted, not delivered.
                        scheduler.executor.execute(ResultListener(scheduler, eventData, decorated))
                        listener.onComplete(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from lookup, decoration or submission is logged and passed to
                    // the listener instead of propagating.
                    logger.warning("Error scheduling event " + e.message)
                    listener.onComplete(e)
                }
            }
            else -> {
                val dao = ChunkV2DataBase.instance.chunkDao()
                val chunks = arg0 as ArrayList<ChunkEntity>
                // Each chunk from arg0 is copied field by field into a ChunkRef and all are
                // inserted in a single insertAll call.
                dao.insertAll(chunks.map { ChunkRef(it.amplitude, it.index, it.audioId) })
                val removed = arg2 as ArrayList<ChunkEntity>
                // minus drops every element of arg3 equal to one in arg2, e.g. arg3 [a, b, c]
                // minus arg2 [b] leaves [a, c], and each survivor is wrapped in ChunkCancelHandle
                // before update.
                val remaining = (arg3 as ArrayList<ChunkEntity>).minus(removed)
                (arg1 as ChunkRecordListStateManagerV2).update(remaining.map { ChunkCancelHandle(it) })
            }
        }
    }
}
