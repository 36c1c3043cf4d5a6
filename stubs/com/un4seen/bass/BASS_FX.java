// Stand-in for BASS_FX (com.un4seen.bass, native effects add-on): no audio engine here; every call fails (0).
package com.un4seen.bass;

/**
 * The three creation calls ignore their channel, flags and block size and return handle 0, which
 * BASS treats as failure. BASS_FX_TempoGetSource also gives 0.
 */
public class BASS_FX {
    public static final int BASS_FX_FREESOURCE = 0x10000, BASS_ATTRIB_TEMPO = 0x10000, BASS_ATTRIB_TEMPO_PITCH = 0x10001, BASS_ATTRIB_REVERSE_DIR = 0x11000;
    public static final int BASS_FX_BFX_ROTATE = 0x10000, BASS_FX_BFX_DAMP = 0x10008, BASS_FX_BFX_AUTOWAH = 0x10009, BASS_FX_BFX_PHASER = 0x1000b, BASS_FX_BFX_CHORUS = 0x1000d,
            BASS_FX_BFX_COMPRESSOR2 = 0x10011, BASS_FX_BFX_BQF = 0x10013, BASS_FX_BFX_ECHO4 = 0x10014;

    public static class BASS_BFX_ROTATE { public float fRate; }

    public static class BASS_BFX_DAMP { public float fGain; }

    public static class BASS_BFX_AUTOWAH { public float fDryMix, fWetMix, fFeedback, fRate, fRange, fFreq; }

    public static class BASS_BFX_PHASER { public float fDryMix, fWetMix, fFeedback, fRate, fRange, fFreq; }

    public static class BASS_BFX_CHORUS { public float fDryMix, fWetMix, fFeedback, fMinSweep, fMaxSweep, fRate; }

    public static class BASS_BFX_COMPRESSOR2 { public float fGain, fThreshold, fRatio, fAttack, fRelease; }

    public static class BASS_BFX_BQF { public int lFilter; public float fCenter, fBandwidth; }

    public static class BASS_BFX_ECHO4 { public float fDryMix, fWetMix, fFeedback, fDelay; public boolean bStereo; }

    public static int BASS_FX_TempoCreate(int channel, int flags) { return 0; }

    public static int BASS_FX_ReverseCreate(int channel, float decBlock, int flags) { return 0; }

    public static int BASS_FX_TempoGetSource(int channel) { return 0; }
}
