// Stand-in for BASS (com.un4seen.bass, native audio library): no audio engine here; every call fails (0/false/-1).
package com.un4seen.bass;

import java.nio.ByteBuffer;

/**
 * No native library is loaded. Stream creation, FX and sync calls return handle 0, while lengths,
 * positions and data reads give -1.
 */
public class BASS {
    public static final int BASS_POS_BYTE = 0, BASS_STREAM_DECODE = 0x200000, BASS_SYNC_END = 2, BASS_ERROR_INIT = 8, BASS_ERROR_ENDED = 45;
    public static final int BASS_FX_DX8_DISTORTION = 2, BASS_FX_DX8_ECHO = 3, BASS_FX_DX8_FLANGER = 4, BASS_FX_DX8_PARAMEQ = 7, BASS_FX_DX8_REVERB = 8;

    public interface SYNCPROC { void SYNCPROC(int handle, int channel, int data, Object user); }

    public static class FloatValue { public float value; }

    public static class BASS_CHANNELINFO { public int freq, chans; }

    public static class BASS_DX8_DISTORTION { public float fGain, fEdge, fPostEQCenterFrequency, fPostEQBandwidth, fPreLowpassCutoff; }

    public static class BASS_DX8_ECHO { public float fWetDryMix, fFeedback, fLeftDelay, fRightDelay; }

    public static class BASS_DX8_FLANGER { public float fWetDryMix, fDepth, fFeedback, fFrequency, fDelay; public int lPhase; }

    public static class BASS_DX8_PARAMEQ { public float fCenter, fBandwidth, fGain; }

    public static class BASS_DX8_REVERB { public float fReverbMix, fReverbTime, fHighFreqRTRatio; }

    /**
     * Always reports BASS_ERROR_INIT, as if BASS had never been initialized, whichever call
     * failed.
     */
    public static int BASS_ErrorGetCode() { return BASS_ERROR_INIT; }

    public static int BASS_StreamCreateFile(String file, long offset, long length, int flags) { return 0; }

    public static int BASS_StreamCreateFile(android.os.ParcelFileDescriptor file, long offset, long length, int flags) { return 0; }

    public static boolean BASS_ChannelGetInfo(int handle, BASS_CHANNELINFO info) { return false; }

    public static long BASS_ChannelGetLength(int handle, int mode) { return -1; }

    public static long BASS_ChannelGetPosition(int handle, int mode) { return -1; }

    public static boolean BASS_ChannelSetPosition(int handle, long pos, int mode) { return false; }

    /**
     * A negative position gives -1, so the -1 from BASS_ChannelGetLength here converts to -1. Any
     * other position gives 0 seconds.
     */
    public static double BASS_ChannelBytes2Seconds(int handle, long pos) { return pos < 0 ? -1 : 0; }

    public static long BASS_ChannelSeconds2Bytes(int handle, double pos) { return -1; }

    public static boolean BASS_ChannelPlay(int handle, boolean restart) { return false; }

    public static boolean BASS_ChannelPause(int handle) { return false; }

    public static boolean BASS_ChannelStop(int handle) { return false; }

    public static boolean BASS_StreamFree(int handle) { return false; }

    public static boolean BASS_ChannelGetAttribute(int handle, int attrib, FloatValue value) { return false; }

    public static boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) { return false; }

    public static int BASS_ChannelSetFX(int handle, int type, int priority) { return 0; }

    public static boolean BASS_ChannelRemoveFX(int handle, int fx) { return false; }

    public static boolean BASS_FXGetParameters(int handle, Object params) { return false; }

    public static boolean BASS_FXSetParameters(int handle, Object params) { return false; }

    /**
     * The callback is neither stored nor called, so no end or other sync ever fires.
     */
    public static int BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user) { return 0; }

    public static int BASS_ChannelGetData(int handle, ByteBuffer buffer, int length) { return -1; }
}
