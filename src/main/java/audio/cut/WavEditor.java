/*
 * Edits uncompressed WAV files by copying raw bytes: each operation opens its inputs with
 * RandomAccessFile, writes a freshly built header into a randomly named file in the app cache,
 * then copies PCM data after it. Data is taken to start at byte 44 of every input, and positions
 * become byte offsets through secondsToBytes, using the rate and channel count fixed at
 * construction and 2 bytes per sample. writeHeader must run before copyData on the output so the
 * data lands after the header. The temporary file is then handed to FileUtils.copyFileTwo with the
 * output path, and the merge methods do this only when their try block completes.
 */
package audio.cut;

import StringLookup.StringDecoder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.UUID;

import app.util.AdSupportUtil;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class WavEditor extends BaseCutter {

    public WavEditor(int sampleRate, int bitRate, int channelCount) {
        super(sampleRate, bitRate, channelCount);
    }

    /**
     * Keeps only the span between two positions. Both int arguments are divided by 1000 before
     * conversion, so 1500 and 4000 give 1.5 s and 4.0 s. At 44100 Hz stereo that is bytes 264600
     * to 705600, a 441000-byte body.
     */
    @Override
    public final void trim(int startSec, int endSec, String inPath, String outPath) {
        int channelCount = this.channelCount;
        int sampleRate = this.sampleRate;
        String message = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), inPath, outPath, startSec, endSec);
        LogUtils2.log(message);
        long startTime = System.currentTimeMillis();
        // Output goes to a separate cache file first, so the input is not written to while it is
        // still being read, even when both paths name the same file.
        File tempFile = new File(App.instance.getCacheDir(), UUID.randomUUID().toString());
        String tempPath = tempFile.getAbsolutePath();
        float startPosition = startSec / 1000.0F;
        float endPosition = endSec / 1000.0F;
        RandomAccessFile inFile = null;
        RandomAccessFile outFile = null;

        try {
            inFile = new RandomAccessFile(inPath, StringDecoder.decode("", ""));
            outFile = new RandomAccessFile(tempPath, StringDecoder.decode("", ""));
            long startByte = secondsToBytes(startPosition, sampleRate, channelCount);
            long endByte = secondsToBytes(endPosition, sampleRate, channelCount);
            long length = endByte - startByte;
            LogUtils2.log(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), startByte, endByte, length));
            // The header is sized from the requested span before any data is copied.
            writeHeader(AdSupportUtil.buildWavHeader(sampleRate, channelCount, length), outFile);
            // Adding 44 skips the input's own header, so startByte counts from the first sample.
            inFile.seek(startByte + 44L);
            copyData(inFile, outFile, length);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            LogUtils2.log(StringDecoder.decode("", "") + e.getMessage());
        } finally {
            try {
                if (inFile != null) {
                    inFile.close();
                }

                if (outFile != null) {
                    outFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileUtils.copyFileTwo(new File(tempPath), new File(outPath));
        String target = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), System.currentTimeMillis() - startTime);
        LogUtils2.log(target);
    }

    /**
     * Cuts out the span between two positions and joins what lies on either side. With 100000 data
     * bytes, startByte 20000 and endByte 30000, the header declares 90000 bytes, then data bytes 0
     * to 19999 and 30000 to 99999 are copied.
     */
    @Override
    public final void removeRange(int startSec, int endSec, String inPath, String outPath) {
        int channelCount = this.channelCount;
        int sampleRate = this.sampleRate;
        String message = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), inPath, outPath, startSec, endSec);
        LogUtils2.log(message);
        long startTime = System.currentTimeMillis();
        File tempFile = new File(App.instance.getCacheDir(), UUID.randomUUID().toString());
        String tempPath = tempFile.getAbsolutePath();
        float startPosition = startSec / 1000.0F;
        float endPosition = endSec / 1000.0F;
        RandomAccessFile inFile = null;
        RandomAccessFile outFile = null;

        try {
            inFile = new RandomAccessFile(inPath, StringDecoder.decode("", ""));
            outFile = new RandomAccessFile(tempPath, StringDecoder.decode("", ""));
            // The data length comes from the file size minus the assumed 44-byte header, not from
            // the size field inside that header.
            long dataLength = (new File(inPath)).length() - 44L;
            long startByte = secondsToBytes(startPosition, sampleRate, channelCount);
            long endByte = secondsToBytes(endPosition, sampleRate, channelCount);
            writeHeader(AdSupportUtil.buildWavHeader(sampleRate, channelCount, dataLength - (endByte - startByte)), outFile);
            inFile.seek(44L);
            copyData(inFile, outFile, startByte);
            // copyData advances inFile, so each part needs its own seek; this one jumps past the
            // removed span.
            inFile.seek(44L + endByte);
            copyData(inFile, outFile, dataLength - endByte);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            LogUtils2.log(StringDecoder.decode("", "") + e.getMessage());
        } finally {
            try {
                if (inFile != null) {
                    inFile.close();
                }

                if (outFile != null) {
                    outFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileUtils.copyFileTwo(new File(tempPath), new File(outPath));
        LogUtils2.log(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), System.currentTimeMillis() - startTime));
    }

    /**
     * Concatenates the data of three inputs, in argument order, behind one header whose length is
     * their sum. The header uses this editor's rate and channel count, not values read from the
     * inputs, so all three are treated as having that format.
     */
    @Override
    public final void mergeThree(String in1, String in2, String in3, String out) {
        String message = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), in1, in2, in3, out);
        LogUtils2.log(message);
        long startTime = System.currentTimeMillis();
        File tempFile = new File(App.instance.getCacheDir(), UUID.randomUUID().toString());
        String tempPath = tempFile.getAbsolutePath();
        RandomAccessFile in1File = null;
        RandomAccessFile in2File = null;
        RandomAccessFile in3File = null;
        RandomAccessFile outFile = null;
        // Set only if the try block reaches its end, and it decides whether the output path is
        // written at all. writeHeader and copyData print their own exceptions instead of throwing,
        // so this flag reflects failures in opening the files or in steps outside those two
        // methods.
        boolean success = false;

        try {
            in1File = new RandomAccessFile(in1, StringDecoder.decode("", ""));
            in2File = new RandomAccessFile(in2, StringDecoder.decode("", ""));
            in3File = new RandomAccessFile(in3, StringDecoder.decode("", ""));
            outFile = new RandomAccessFile(tempPath, StringDecoder.decode("", ""));
            // Each length is the file size less 44 header bytes; a file shorter than 44 bytes
            // gives a negative length, which copyData treats as nothing to copy.
            long in1Len = (new File(in1)).length() - 44L;
            long in2Len = in2File.length() - 44L;
            long in3Len = in3File.length() - 44L;
            LogUtils2.log(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), in1Len, in2Len, in3Len));
            writeHeader(AdSupportUtil.buildWavHeader(this.sampleRate, this.channelCount, in1Len + in2Len + in3Len), outFile);
            in1File.seek(44L);
            copyData(in1File, outFile, in1Len);
            in2File.seek(44L);
            copyData(in2File, outFile, in2Len);
            in3File.seek(44L);
            copyData(in3File, outFile, in3Len);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            LogUtils2.log(StringDecoder.decode("", "") + e.getMessage());
        } finally {
            try {
                if (in1File != null) {
                    in1File.close();
                }

                if (in2File != null) {
                    in2File.close();
                }

                if (in3File != null) {
                    in3File.close();
                }

                if (outFile != null) {
                    outFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (success) {
            FileUtils.copyFileTwo(new File(tempPath), new File(out));
        }
        LogUtils2.log(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), System.currentTimeMillis() - startTime));
    }

    /**
     * Follows the same scheme as mergeThree for two inputs, and also returns the flag that gates
     * the copy to the output path.
     */
    @Override
    public final boolean mergeTwo(String in1, String in2, String out) {
        int channelCount = this.channelCount;
        int sampleRate = this.sampleRate;
        LogUtils2.log(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), in1, in2, out));
        long startTime = System.currentTimeMillis();
        File tempFile = App.instance.getCacheDir();
        tempFile = new File(tempFile, UUID.randomUUID().toString());
        String tempPath = (new File(tempFile.getAbsolutePath())).getAbsolutePath();
        boolean success = false;
        RandomAccessFile in1File = null;
        RandomAccessFile in2File = null;
        RandomAccessFile outFile = null;

        try {
            in1File = new RandomAccessFile(in1, StringDecoder.decode("", ""));
            in2File = new RandomAccessFile(in2, StringDecoder.decode("", ""));
            outFile = new RandomAccessFile(tempPath, StringDecoder.decode("", ""));
            long in1Len = (new File(in1)).length() - 44L;
            long in2Len = in2File.length() - 44L;
            LogUtils2.log(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), in1Len, in2Len));
            LogUtils2.log(StringDecoder.decode("", "") + sampleRate + StringDecoder.decode("", "") + channelCount);
            // For example, data lengths of 88200 and 44100 bytes give a header declaring 132300
            // bytes, which is one and a half seconds at 44100 Hz mono.
            byte[] header = AdSupportUtil.buildWavHeader(sampleRate, channelCount, in1Len + in2Len);
            writeHeader(header, outFile);
            in1File.seek(44L);
            copyData(in1File, outFile, in1Len);
            in2File.seek(44L);
            copyData(in2File, outFile, in2Len);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            LogUtils2.log(StringDecoder.decode("", "") + e.getMessage());
        } finally {
            try {
                if (in1File != null) {
                    in1File.close();
                }

                if (in2File != null) {
                    in2File.close();
                }

                if (outFile != null) {
                    outFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (success) {
            FileUtils.copyFileTwo(new File(tempPath), new File(out));
        }
        LogUtils2.log(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), System.currentTimeMillis() - startTime));
        return success;
    }

    /**
     * Writes the header at offset 0 and leaves the file pointer just after it, where the callers'
     * following copyData starts writing. Errors are printed and not rethrown, so callers do not
     * see a failed write.
     */
    public static void writeHeader(byte[] wavHeader, RandomAccessFile out) {
        try {
            out.seek(0L);
            out.write(wavHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies up to workLength bytes from the current position of in to the current position of
     * out, moving both pointers. It stops early at the end of the input, and errors are printed
     * and not rethrown, so fewer bytes than requested may be written without the caller being
     * told.
     */
    public static void copyData(RandomAccessFile in, RandomAccessFile out, long workLength) {
        byte[] buffer = new byte[2048];
        long copied = 0L;

        // never read more than the requested length, also on the first read
        if (workLength <= 0L) {
            return;
        }
        if (workLength < (long) buffer.length) {
            buffer = new byte[(int) workLength];
        }

        try {
            int read;
            long remaining;
            do {
                if ((read = in.read(buffer)) == -1) {
                    break;
                }

                out.write(buffer, 0, read);
                // A read may return fewer bytes than the buffer holds, and only the bytes actually
                // read count toward the total.
                copied = remaining = copied + (long) read;
                remaining = workLength - remaining;
                if (remaining <= 0L) {
                    break;
                }

                // Shrinking the buffer to what remains keeps the last read from going past
                // workLength. With 5000 bytes the reads are 2048, 2048 and then 904 into a
                // 904-byte buffer, after which remaining is 0 and the loop ends.
                if (remaining < (long) buffer.length) {
                    buffer = new byte[(int) remaining];
                }
            } while (true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // byte offset of a time position, rounded down to a whole 16-bit frame
    public static long secondsToBytes(float seconds, int sWavSampleRate, int sWavChannels) {
        // A frame is one 16-bit sample per channel. For 0.0001 s at 44100 Hz stereo the raw
        // product is 17.64, which is truncated to 17 and then rounded down to 16, so an offset
        // never falls inside a frame.
        long frameSize = sWavChannels * 2L;
        long couldByte = (long) (seconds * sWavSampleRate * sWavChannels * 2L);
        return couldByte / frameSize * frameSize;
    }
}
