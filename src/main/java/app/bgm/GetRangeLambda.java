/*
 * Reads up to length amplitude values from the cache file named by key in the cache directory. The
 * file holds a 16-byte header, parsed by AmplitudeCache.parseHeader, followed by little-endian
 * 4-byte ints. A non-positive request, or a header count of zero, gives an empty array. A missing
 * file, an unreadable header (the file is then deleted) or any I/O error gives null. A successful
 * read refreshes the file's modification time as its recency mark.
 */
package app.bgm;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.bgm.chunk.BgmChunkDiskLruCache$getRange$2", f = "BgmChunkDiskLruCache.kt", l = {}, m = "invokeSuspend")
public final class GetRangeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final int $length;
    public final String $key;

    public GetRangeLambda(int i, String str, Continuation continuation) {
        super(2, continuation);
        this.$length = i;
        this.$key = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        GetRangeLambda getRangeLambda = new GetRangeLambda(this.$length, this.$key, continuation);
        getRangeLambda.scope = obj;
        return (Continuation<Unit>) ((Continuation) getRangeLambda);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetRangeLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        int length = this.$length;
        // Checked before touching the disk, so an empty request never depends on the file
        // existing.
        if (length <= 0) {
            return new int[0];
        }
        String key = this.$key;
        File file = new File((File) AmplitudeCache.cacheDir.getValue(), key);
        if (!file.exists()) {
            return null;
        }
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringLookup.StringDecoder.decode("", ""));
            AmplitudeCache.CacheHeader header = null;
            try {
                randomAccessFile.seek(0L);
                byte[] headerBytes = new byte[16];
                randomAccessFile.readFully(headerBytes);
                header = AmplitudeCache.parseHeader(headerBytes);
            } catch (Throwable ignored) {
            }
            int[] values;
            try {
                if (header == null) {
                    // An unreadable header means the entry is corrupt
                    try {
                        file.delete();
                    } catch (Throwable th) {
                        // A failed delete is wrapped and dropped, and the result is still null.
                        ResultKt.createFailure(th);
                    }
                    values = null;
                } else {
                    int count = header.getLength();
                    // The request is clamped to the stored count; for example, asking for 1000
                    // when the header says 600 reads 600 ints, which is 2400 bytes starting at
                    // offset 16.
                    if (length > count) {
                        length = count;
                    }
                    // The clamp reaches zero when the header records no values.
                    if (length <= 0) {
                        values = new int[0];
                    } else {
                        randomAccessFile.seek(16);
                        byte[] bytes = new byte[length * 4];
                        // If the file is shorter than the header claims, readFully throws, and the
                        // outer handler logs the error and returns null.
                        randomAccessFile.readFully(bytes);
                        values = new int[length];
                        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                        for (int i = 0; i < length; i++) {
                            values[i] = buffer.getInt();
                        }
                        // Touch the entry for LRU ordering
                        try {
                            file.setLastModified(System.currentTimeMillis());
                        } catch (Throwable ignored) {
                        }
                    }
                }
            } catch (Throwable th) {
                // Closes the file while keeping the original error, then rethrows it to the outer
                // handler.
                CloseableKt.closeFinally(randomAccessFile, th);
                throw th;
            }
            CloseableKt.closeFinally(randomAccessFile, null);
            return values;
        } catch (Throwable th) {
            // Any failure, including failing to open the file, is logged with the key and ends in
            // null.
            LogUtils2.log("BgmChunkDiskLruCache getRange fail key=" + key + " err=" + th);
            return null;
        }
    }
}
