/*
 * Stores amplitude arrays on disk as small binary files named by a hashed key, so they are
 * computed once and reused. ensureOnDisk checks readHeader first, then sends concurrent misses for
 * one key through a single shared Deferred. save writes a 16-byte little-endian header (magic,
 * version 2, sample rate, count) plus one int per amplitude, renames it into place, then evicts
 * under the write lock. The mtime that readHeader refreshes sets the eviction order.
 */
package app.bgm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import voicerecorder.audiorecorder.voice.util.LogUtils2
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

object AmplitudeCache {
    data class CacheHeader(val sampleRate: Int, val length: Int)
    data class EnsureResult(val header: CacheHeader, val inMemoryAmplitudes: IntArray?)

    val magic = StringDecoder.p(
        "",
        ""
    )
    val tmpSuffix = StringDecoder.p(
        "",
        ""
    )

    @JvmField val cacheDir: Lazy<File> = lazy {
        ensureBgmDir(voicerecorder.audiorecorder.voice.App.instance)
    }

    // 并发治理
    val lock = ReentrantReadWriteLock()
    /**
     * Every caller that misses on the same key awaits this same Deferred.
     */
    @JvmField
    val inFlight =
        ConcurrentHashMap<String, Deferred<EnsureResult>>()

    /**
     * Path, start and end all feed the digest, so "a.mp3|0|5000" and "a.mp3|0|5001" map to
     * different files; masking with 0xFF formats byte -1 as 255, not negative.
     */
    fun makeKey(start: Long, end: Long, path: String): String {
        val input = "$path|$start|$end"
        val md = MessageDigest.getInstance(StringDecoder.p(
            "",
            ""))
        val digest = md.digest(input.toByteArray(TextCharsets.secondary))
        val hex = digest.joinToString("") { b ->
            String.format(StringDecoder.p("", ""), b.toInt() and 0xFF)
        }
        return "path-$hex"
    }

    @JvmStatic
    fun parseHeader(header16: ByteArray): CacheHeader? {
        if (header16.size < 16) return null
        val bb = ByteBuffer.wrap(header16).order(ByteOrder.LITTLE_ENDIAN)

        // magic 4 bytes
        val magicBytes = ByteArray(4)
        bb.get(magicBytes)
        val m = magicBytes.toString(TextCharsets.primary)
        if (m != magic) return null

        val version = bb.int
        if (version != 2) return null

        val sampleRate = bb.int
        val count = bb.int
        if (sampleRate <= 0 || count < 0) return null

        return CacheHeader(sampleRate = sampleRate, length = count)
    }

    /** 仅读 header 校验；损坏直接删除文件并视为不存在 */
    fun readHeader(key: String): CacheHeader? {
        val f = File(cacheDir.value, key)
        if (!f.exists()) return null
        val header = runCatching {
            DataInputStream(f.inputStream()).use { input ->
                val header16 = ByteArray(16)
                // A single read returning fewer than 16 bytes counts as corrupt, so the file is
                // deleted below.
                val n = input.read(header16)
                if (n != 16) return@use null
                return@use parseHeader(header16)
            }
        }.getOrNull()
        if (header == null) {
            runCatching { f.delete() }
            return null
        }
        // LRU touch：更新 mtime
        runCatching { f.setLastModified(System.currentTimeMillis()) }
        return header
    }

    fun save(key: String, sampleRate: Int, amplitudes: IntArray) {
        val cacheDirInstance = cacheDir.value
        val final = File(cacheDirInstance, key)
        val tmp = File(cacheDirInstance, final.name + ".tmp")

        // 写 tmp（不持 writeLock）
        DataOutputStream(FileOutputStream(tmp)).use { out ->
            val header = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            header.put(magic.toByteArray(TextCharsets.primary))
            header.putInt(2)
            header.putInt(sampleRate)
            header.putInt(amplitudes.size)
            out.write(header.array())

            val body = ByteBuffer.allocate(4 * amplitudes.size).order(ByteOrder.LITTLE_ENDIAN)
            for (a in amplitudes) body.putInt(a)
            out.write(body.array())
            out.flush()
        }

        // 重命名为正式文件
        if (final.exists()) final.delete()
        // Deleting the old file first lets renameTo succeed where overwriting is refused; a failed
        // rename drops the temp file and throws IOException.
        val ok = tmp.renameTo(final)
        if (!ok) {
            tmp.delete()
            throw IOException("rename failed: " + tmp.name + " -> " + final.name)
        }

        // 总量上限清理（持写锁）
        lock.write {
            val files = cacheDir.value.listFiles(CacheFileFilter()) ?: return@write
            val list = files.toMutableList()
            // 按 lastModified 升序（最旧在前）
            list.sortBy { it.lastModified() }

            var total = list.sumOf { it.length() }

            val maxCount = 30
            val maxBytes = 50L * 1024L * 1024L

            // Oldest go first until at most 30 files totalling at most 50 MiB (52,428,800 bytes)
            // remain; with 31 small files only the oldest goes, and a lone file over the byte
            // limit is removed too.
            while (list.isNotEmpty() && (list.size > maxCount || total > maxBytes)) {
                val victim = list.removeAt(0)
                total -= victim.length()
                victim.delete()
            }
        }
    }

    /** 确保磁盘有缓存：返回 header；legacy 可能顺带返回内存 amplitudes。失败时返回 null。 */
    suspend fun ensureOnDisk(key: String, legacyRunner: AmplitudeComputeLambda): EnsureResult? {
        readHeader(key)?.let { return EnsureResult(it, null) }

        // 并发合并：同 key 只允许一个计算
        val created = inFlight.computeIfAbsent(key) {
            // The job runs in its own IO scope, so cancelling one waiter does not stop the shared
            // computation.
            CoroutineScope(Dispatchers.IO).async(
                block = EnsureOnDiskLambda(key, legacyRunner, null) as suspend CoroutineScope.() -> EnsureResult
            )
        }

        // A failed shared computation is logged and returned as null.
        return try {
            created.await()
        } catch (e: Throwable) {
            LogUtils2.log("BgmChunkDiskLruCache ensureOnDisk await fail: $e")
            null
        }
    }
}
