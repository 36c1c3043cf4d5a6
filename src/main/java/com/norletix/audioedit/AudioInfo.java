/*
 * Private holder of stream properties; index starts at -1.
 */
package com.norletix.audioedit;

public final class AudioInfo
{
    private int index = -1;
    private int sampleRate;
    private int channels;
    private long bitrate;
    private int sampleFmt;
    private long durationUs;
}
