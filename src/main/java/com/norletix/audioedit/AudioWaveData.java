/*
 * Private fields only: path, msPerUnit, dataSize, plus left and right float arrays.
 */
package com.norletix.audioedit;

public final class AudioWaveData
{
    private String path;
    private int msPerUnit;
    private int dataSize;
    private float[] left;
    private float[] right;
}
