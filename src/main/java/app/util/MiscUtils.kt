package app.util

import android.app.Activity
import authorize.SheetItem
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity

/**
 * Small stream/number helpers and the authorization step's dispatch by screen; kind 8 is the dex file
 * filter FileExporter hands on. The transport/extractor/futures/ads lambdas R8 merged in here had no
 * project caller and are dropped (the served libraries keep their own).
 */
class MiscUtils(@JvmField val kind: Int) {
    companion object {
        @JvmStatic
        fun clamp(i: Int, i1: Int, i2: Int): Int {
            return when {
                i < i1 -> i1
                i > i2 -> i2
                else -> i
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(stream: InputStream, stream1: OutputStream) {
            val bs = ByteArray(8192)
            var read = stream.read(bs)
            while (read >= 0) {
                stream1.write(bs, 0, read)
                read = stream.read(bs)
            }
        }
        @JvmStatic
        fun dispatchToActivity(visitor: SheetItem, activity: Activity) {
            when (activity) {
                is MainActivity -> visitor.handleMain(activity)
                is PlayActivity -> visitor.handle(activity)
                else -> visitor.handle(activity)
            }
        }
    }
}
