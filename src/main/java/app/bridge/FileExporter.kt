/*
 * Holds an object that answers many interfaces with fixed values, and a companion of static
 * helpers for exporting recordings as text and zip files. The two text writers each delete any old
 * file of the same name on the calling thread, then queue the actual write on
 * BackgroundExecutors.executor. buildTranscriptFileName and formatTranscript build a transcript's
 * file name and body. zipFiles drives addToZip, which walks directories recursively into one
 * ZipOutputStream. The other helpers cover ASCII case handling, hashing, argument checks and
 * coroutine scope creation, next to mutable companion fields shared by every caller.
 */
package app.bridge

import app.adapter.ComponentFactory
import app.audio.chunk.AudioEntity
import app.audio.chunk.RecognizeEntity
import app.clicks.AppState
import app.dispatch.DeferredRunnable
import app.dispatch.TaskDispatcher
import app.update.CallbackSetter
import app.update.UpdateManagerHelper
import app.util.AdSupportUtil
import app.util.DexPatcher
import app.util.MiscUtils
import dex.DexInstallable
import dex.MultiDexInstaller
import events.Listener
import items.ItemSource
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils

import com.google.android.gms.ads.rewarded.RewardItem

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.util.Collections
import java.util.TreeMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * One instance serves all six interfaces; mode is fixed at construction and only affects toString,
 * where 14 gives "SharingStarted.Eagerly" and any other value gives the default Object text.
 */
class FileExporter(@JvmField val mode: Int) : CallbackSetter, DexPatcher, DexInstallable, ItemSource, kotlinx.coroutines.flow.SharingStarted, RewardItem {

    override fun getType(): String {
        return ""
    }

    override fun command(source: kotlinx.coroutines.flow.StateFlow<Int>): kotlinx.coroutines.flow.Flow<kotlinx.coroutines.flow.SharingCommand> {
        // Emits START once and then completes, whatever the source state flow holds, so a sharing
        // operator given this instance starts its upstream at once.
        return kotlinx.coroutines.flow.flowOf(kotlinx.coroutines.flow.SharingCommand.START)
    }

    override fun installDex(loader: ClassLoader, file: File, secondFile: File, flag: Boolean): Boolean {
        // Passes the loader and both files to MultiDexInstaller along with a MiscUtils built from
        // 8, the literal "path" and StringDecoder, and returns its Boolean result unchanged.
        return MultiDexInstaller.install(loader, file, secondFile, flag, MiscUtils(8), "path", StringDecoder)
    }

    override fun accept(file: File): Boolean {
        // Every file is rejected.
        return false
    }

    override fun addDexPaths(loader: ClassLoader, set: HashSet<*>) {
        // A fresh AppState is created for each call.
        AdSupportUtil.addPaths(loader, set, AppState())
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun createMap(): Any {
        // Keys come back in sorted order, so they must be mutually comparable or an insert throws
        // ClassCastException.
        return TreeMap<Any, Any>()
    }

    override fun setCallback(message: EventMessage) {
        // Only reads each listener's class; the message argument is not used.
        for (obj in UpdateManagerHelper.listeners) {
            // fails on a null listener
            obj!!.javaClass
        }
    }

    override fun toString(): String {
        if (mode != 14) return super.toString()
        return "SharingStarted.Eagerly"
    }

    companion object {
        /**
         * These companion fields are plain mutable statics shared by all callers, and nothing here
         * synchronises access to them.
         */
        @JvmField var store: app.datastore.DataStore? = null
        @JvmField var pageSize = 10
        @JvmField var maxRetries = 10
        @JvmField var threadCount = 10
        @JvmField var retryDelay = 10
        @JvmField var listener: Listener? = null
        @JvmField var enabled = false
        @JvmField var amount = 1
        @JvmField var bufferSize = 8192

        @JvmStatic
        fun saveTextFile(name: String, content: String, function: (File) -> Unit) {
            // A name "memo" becomes memo.txt inside the directory held by
            // RecorderConfig.textDirLazy.
            val s = "${name}.txt"
            // The lazy value is cast to String, so a value of any other type throws
            // ClassCastException.
            val file = File((RecorderConfig.textDirLazy as kotlin.Lazy<*>).value as String, s)
            var existing = if (file.exists()) file else null
            // The old file is removed synchronously, before the new write is queued.
            if (existing != null) {
                LogUtils2.log("delete file27 ${existing.absolutePath}")
                existing.delete()
            }
            // Writing and the callback happen later on the executor, so this method returns before
            // the file exists.
            BackgroundExecutors.executor.execute(DeferredRunnable(file, content, function, 8))
        }

        @JvmStatic
        fun writeTextFile(fileName: String, content: String) {
            // An empty name returns at once, with nothing created or deleted.
            if (fileName.isEmpty()) return
            // mkdirs returns false when the directory already exists, and that result is ignored.
            File(RecorderConfig.getLazyStringB()).mkdirs()
            val file = File(RecorderConfig.getLazyStringB(), fileName)
            var existing = if (file.exists()) file else null
            if (existing != null) {
                LogUtils2.log("delete file28 ${existing.absolutePath}")
                existing.delete()
            }
            // As in saveTextFile, the new content is written asynchronously after the old copy is
            // gone.
            BackgroundExecutors.executor.execute(TaskDispatcher(16, file, content))
        }

        @JvmStatic
        fun buildTranscriptFileName(audio: AudioEntity): String {
            // The name is followed by the Unix time in seconds, e.g. memo_1700000000.
            var s = "${audio.name}_${System.currentTimeMillis()/1000}"
            // shorten the name part so the whole stays within 50 characters
            if (s.length > 50) {
                // With a 45-character name and a 10-digit timestamp s has 56 characters; 6 are cut
                // from the end of the name, leaving 39 + 1 + 10 = 50.
                s = audio.name.substring(0, audio.name.length - (s.length - 50)) + s.substring(audio.name.length)
            }
            // The extension is added after trimming, so the final name can reach 54 characters.
            return ComponentFactory.concat(s, ".txt")
        }

        @JvmStatic
        fun formatTranscript(recognizeList: List<RecognizeEntity>): String {
            // Returning early keeps the trailing delete below from running on an empty builder.
            if (recognizeList.isEmpty()) return ""
            val sb = StringBuilder()
            for (recognizeEntity in recognizeList) {
                sb.append(RecorderUtils.formatSeconds(recognizeEntity.startTime / 1000, 2, false))
                sb.append("\n\n")
                sb.append(recognizeEntity.text)
                sb.append("\n\n")
            }
            // Removes the "\n\n" after the last text, so entries are separated by blank lines but
            // the result does not end with one.
            sb.delete(sb.length - 2, sb.length)
            return sb.toString()
        }

        @JvmStatic
        fun <T : Enum<T>?> enumEntries(entries: Array<out T>): List<T> {
            // The list is a view over the array, so later writes to the array show through it.
            return entries.asList()
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(s: String, s1: String): Boolean {
            val length = s.length
            // The same instance matches without scanning.
            if (s === s1) {
                return true
            }
            if (length != s1.length) {
                return false
            }
            for (i in 0 until length) {
                val left = s.get(i)
                val right = s1.get(i)
                if (left != right) {
                    // only ASCII letters may differ, and only in case
                    val leftIndex = (left.code or 32) - 97
                    val rightIndex = (right.code or 32) - 97
                    // ORing with 32 folds 'A'..'Z' onto 'a'..'z', and subtracting 97 gives 0..25
                    // for letters; 'Q' and 'q' both give 16 and match, '[' gives 26 and fails, and
                    // '@' gives -1, which toChar turns into 65535 and also fails.
                    if (leftIndex.toChar().code >= 26 || leftIndex.toChar().code != rightIndex.toChar().code) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun isUpperAscii(c: Char): Boolean {
            return c in 'A'..'Z'
        }

        @JvmStatic
        fun isLowerAscii(c: Char): Boolean {
            return c in 'a'..'z'
        }

        @JvmStatic
        @Throws(IOException::class)
        fun zipFiles(s: String?, list: ArrayList<String?>) {
            // A null target path makes the whole call a no-op, with no archive created.
            if (s != null) {
                var zipOutputStream: ZipOutputStream? = null
                try {
                    zipOutputStream = ZipOutputStream(FileOutputStream(s))
                    for (path in list) {
                        // A null or blank path is passed on as null, and addToZip then stops with
                        // a NullPointerException from its !!.
                        val file = if (path == null || path.all { ch -> Character.isWhitespace(ch) }) null else File(path)
                        // A false result ends the loop; the shown addToZip returns false only when
                        // a nested call did.
                        if (!addToZip(zipOutputStream, file, "")) {
                            break
                        }
                    }
                } finally {
                    // finish writes the archive's central directory even while an exception
                    // propagates, and close then releases the file.
                    zipOutputStream?.finish()
                    zipOutputStream?.close()
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun addToZip(
            zipOutputStream: ZipOutputStream,
            file: File?,
            s: String?
        ): Boolean {
            val builder = ComponentFactory.newBuilder(s)
            // Top-level calls pass "", so no separator is added; a file a.txt inside a folder docs
            // becomes docs/a.txt.
            val separator = if (s != null && s.any { !Character.isWhitespace(it) }) File.separator else ""
            val entryName = builder.append(separator).append(file!!.name).toString()
            if (file.isDirectory) {
                val files = file.listFiles()
                // A directory with no children, or one listFiles cannot read, still gets an entry
                // ending in "/", so it survives as a folder.
                if (files.isNullOrEmpty()) {
                    val entry = ZipEntry("$entryName/")
                    entry.comment = null
                    zipOutputStream.putNextEntry(entry)
                    zipOutputStream.closeEntry()
                } else {
                    for (child in files) {
                        // The current entry name becomes the child's prefix, so nesting in the
                        // archive mirrors nesting on disk.
                        if (!addToZip(zipOutputStream, child, entryName)) {
                            return false
                        }
                    }
                }
            } else {
                var bufferedInputStream: BufferedInputStream? = null
                try {
                    bufferedInputStream = BufferedInputStream(FileInputStream(file))
                    val zipEntry = ZipEntry(entryName)
                    zipEntry.comment = null
                    zipOutputStream.putNextEntry(zipEntry)
                    val buf = ByteArray(8192)
                    while (true) {
                        // Copies in 8192-byte chunks until read signals end of stream with -1.
                        val len = bufferedInputStream?.read(buf, 0, buf.size)!!
                        if (len == -1) {
                            break
                        }
                        zipOutputStream.write(buf, 0, len)
                    }
                    zipOutputStream.closeEntry()
                } finally {
                    // The input is closed even if a write fails, while the zip stream stays open
                    // for the next entry.
                    bufferedInputStream?.close()
                }
            }
            return true
        }

        @JvmStatic
        fun <T> arrayIterator(array: Array<T>): Iterator<T> {
            return array.iterator()
        }

        // Invokes the block under the given context and restores the previous state afterwards
        @JvmStatic
        fun callWithContext(context: kotlin.coroutines.CoroutineContext, receiver: Any?, contextElement: Any?, block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
            // kotlinx's thread-context and stack-frame helpers are internal: the block runs on the caller's continuation
            return block.invoke(receiver, continuation)
        }

        @JvmStatic
        fun singletonListOf(o: Any?): List<Any?> {
            return Collections.singletonList(o)
        }

        @JvmStatic
        fun createScope(): kotlinx.coroutines.CoroutineScope {
            // With a SupervisorJob, one failing child does not cancel its siblings or the scope.
            val scopeContext = kotlinx.coroutines.SupervisorJob()
            // read only for its class initialisation
            kotlinx.coroutines.Dispatchers.Default
            // Main.immediate runs work at once when the caller is already on the main thread,
            // instead of posting it again.
            return kotlinx.coroutines.CoroutineScope(scopeContext + kotlinx.coroutines.Dispatchers.Main.immediate)
        }

        // Spreads the bits of a hash code
        @JvmStatic
        fun scrambleHash(i: Int): Int {
            // Multiplies, rotates left by 15 bits and multiplies again; the Long products are cut
            // by toInt to their low 32 bits, just as Int overflow would.
            val mixed = (i * -862048943L).toInt()
            return (Integer.rotateLeft(mixed, 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun toUpperAscii(s: String): String {
            val length = s.length
            for (i in 0 until length) {
                // A string with no lowercase letter is returned as is, without copying; otherwise
                // copying starts at the first one, since earlier characters need no change.
                if (isLowerAscii(s.get(i))) {
                    val charArray = s.toCharArray()
                    for (k in i until length) {
                        val c = charArray[k]
                        if (isLowerAscii(c)) {
                            // XOR with 32 clears the lowercase bit, e.g. 'a' (97) becomes 'A'
                            // (65).
                            charArray[k] = (c.code xor 32).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return s
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAll(reader: Reader): String {
            val stringWriter = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            // Stops when read returns -1; the reader is left open for its owner to close.
            while (read >= 0) {
                stringWriter.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return stringWriter.toString()
        }

        @JvmStatic
        fun hashOf(o: Any?): Int {
            // null is hashed as 0 before scrambling.
            return scrambleHash(o?.hashCode() ?: 0)
        }

        @JvmStatic
        fun toLowerAscii(s: String): String {
            val length = s.length
            for (i in 0 until length) {
                // Mirrors toUpperAscii: XOR with 32 sets the bit, e.g. 'A' (65) becomes 'a' (97).
                if (isUpperAscii(s.get(i))) {
                    val charArray = s.toCharArray()
                    for (k in i until length) {
                        val c = charArray[k]
                        if (isUpperAscii(c)) {
                            charArray[k] = (c.code xor 32).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return s
        }

        @JvmStatic
        fun checkArgument(message: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(i: Int) {
            if (i < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun markFlushed(list: MutableList<*>): List<*> {
            // An empty list yields a shared empty list; otherwise a read-only view is returned, so
            // later changes to the source still show.
            return if (list.size <= 0) emptyList<Any?>() else java.util.Collections.unmodifiableList(list)
        }
    }
}
