/*
 * Abstract base for editors that cut and join audio files by path: it stores the sample rate and
 * channel count that subclasses use for offsets and headers, and declares trimming, range removal
 * and two- and three-way merges.
 */
package audio.cut;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

public abstract class BaseCutter {
    public final int sampleRate;
    public final int channelCount;

    /**
     * bitRate is only written to the log here and is not kept in a field.
     */
    public BaseCutter(int sampleRate, int bitRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BaseCutUtil::init(),");
        stringBuilder.append("sampleRate\uff1a");
        stringBuilder.append(sampleRate);
        stringBuilder.append(",bitRate:");
        stringBuilder.append(bitRate);
        stringBuilder.append(",channelCount:");
        stringBuilder.append(channelCount);

        String message = stringBuilder.toString();
        LogUtils2.log(message);
    }

    abstract public void trim(int startSec, int endSec, String in, String out);


    abstract public void removeRange(int startSec, int endSec, String in, String out);

    abstract public void mergeThree(String in1, String in2, String in3, String out);


    abstract public boolean mergeTwo(String in1, String in2, String out);

}
