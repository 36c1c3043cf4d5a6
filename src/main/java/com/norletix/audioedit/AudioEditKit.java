/*
 * Single entry point to the native audio engine: it creates one native context, then makes and
 * tears down module objects on it. createModule maps a component id to a Java wrapper and records
 * it under its native handle. destroyModule detaches the wrapper through its cleaner, frees the
 * native module and removes the record.
 */
package com.norletix.audioedit;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

public final class AudioEditKit
{
    public static AudioEditKit instance;
    public static Application appContext;
    public final long nativeHandle;
    public final HashMap<Long, Releasable> modules;

    public AudioEditKit(Application app, String cachePath)
    {
        nativeHandle = nCreate(app.getApplicationContext(), "AudioEdit", cachePath);
        modules = new HashMap<>();
    }

    /**
     * appContext must be assigned before the first call, since it is dereferenced for both the
     * Application and its cache directory. The second null check inside the lock keeps two racing
     * callers from each creating a native context.
     */
    public static AudioEditKit getInstance()
    {
        if (instance == null) {
            synchronized (AudioEditKit.class) {
                if (instance == null) {
                    instance = new AudioEditKit(appContext, appContext.getCacheDir().getAbsolutePath());
                }
            }
        }
        return instance;
    }

    private static native long nCreate(Context context, String name, String cachePath);

    private static native long nCreateModule(long t, int comp);

    private static native void nDestroyModule(long t, long handle);

    /**
     * Ids 1, 2, 3, 5, 6, 7 and 8 give timeline, composition, resource, wave generator, converter,
     * recorder and player. Any other id, 4 included, throws after nCreateModule has already run. A
     * zero handle still returns a wrapper, but it is not recorded in modules.
     */
    public final Releasable createModule(int comp)
    {
        long handle = nCreateModule(nativeHandle, comp);
        if (comp == 1)
        {
            AudioTimeline timeline = new AudioTimeline(handle);
            if (handle != 0L)
                modules.put(handle, timeline);
            return timeline;
        }
        else if (comp == 2)
        {
            AudioComposition composition = new AudioComposition(handle);
            if (handle != 0L)
                modules.put(handle, composition);
            return composition;
        }
        else if (comp == 3)
        {
            NativeResource resource = new NativeResource(handle);
            if (handle != 0L)
                modules.put(handle, resource);
            return resource;
        }
        else if (comp == 5)
        {
            AudioWaveGenerator generator = new AudioWaveGenerator(handle);
            if (handle != 0L)
                modules.put(handle, generator);
            return generator;
        }
        else if (comp == 6)
        {
            AudioConverter converter = new AudioConverter(handle);
            if (handle != 0L)
                modules.put(handle, converter);
            return converter;
        }
        else if (comp == 7)
        {
            AudioRecorder recorder = new AudioRecorder(handle);
            if (handle != 0L)
                modules.put(handle, recorder);
            return recorder;
        }
        else if (comp == 8)
        {
            AudioPlayer player = new AudioPlayer(handle);
            if (handle != 0L)
                modules.put(handle, player);
            return player;
        }
        throw new IllegalStateException("unSupport component id: " + comp);
    }

    public final void destroyModule(Releasable module)
    {
        if (module != null)
        {
            // The handle is read before clean because clean zeroes it. In the other order,
            // nDestroyModule would get 0 and the map entry would stay behind.
            Releasable.Cleaner cleaner = module.getCleaner();
            long handle = cleaner.getHandle();
            cleaner.clean();
            nDestroyModule(nativeHandle, handle);
            modules.remove(handle);
        }
    }

    static
    {
        try
        {
            // ffaud is loaded before aedit. A failure is only printed, so the class still
            // initialises, and later native calls throw UnsatisfiedLinkError.
            System.loadLibrary("ffaud");
            System.loadLibrary("aedit");
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
    }
}
