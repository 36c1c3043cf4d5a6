/*
 * Describes a source of marks on numbered points: setters for enable, scale and cursor, lookups by
 * index, a suspending apply that takes a list of marks, and a placement check. Companion.NO_OP is
 * an empty source whose setters do nothing, and Defaults.NO_OP is that same instance.
 * MarkValidator decides placement from hasMarkAt and getCount alone, so any implementation
 * answering those two can share it.
 */
package voicerecorder.audiorecorder.voice.play;

import java.util.ArrayList;

import app.dispatch.ChunkRenderEntity;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

public interface MarkSource {
    void setEnabled(boolean z);

    /**
     * The continuation parameter makes this a Kotlin suspending call; the Object returned is
     * either the result or the coroutine-suspended marker.
     */
    Object apply(ArrayList<app.audio.chunk.MarkBean> marks, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    float getScale(int i);

    int[] getMarkIndexes();

    void setScale(int scale);

    ChunkRenderEntity getMark(int index);

    int getCount();

    boolean hasMarkAt(int index);

    boolean isMarked(int index);

    void setCursor(int cursor);

    boolean isValidMark(int point);

    final class Defaults {
        public static final MarkSource NO_OP = Companion.NO_OP;
    }

    final class Companion {
        public static final MarkSource NO_OP = new MarkSource() {
            @Override
            public boolean hasMarkAt(int index) {
                return false;
            }
            @Override
            public void setCursor(int cursor) {}
            @Override
            public void setEnabled(boolean enable) {}
            @Override
            public Object apply(ArrayList<app.audio.chunk.MarkBean> marks, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
                // Returns Unit at once and never suspends, so a caller awaiting it continues
                // immediately.
                return kotlin.Unit.INSTANCE;
            }
            @Override
            public float getScale(int index) {
                return 10.0f;
            }
            @Override
            public int[] getMarkIndexes() {
                return new int[0];
            }
            @Override
            public void setScale(int scale) {}
            @Override
            public ChunkRenderEntity getMark(int index) {
                // A new entity on each call, carrying the same scale of 10 that getScale returns.
                return new ChunkRenderEntity(index, 10.0f, false);
            }
            @Override
            public int getCount() {
                return 0;
            }
            @Override
            public boolean isMarked(int index) {
                return false;
            }
            @Override
            public boolean isValidMark(int point) {
                // With no marks and a count of 0, any point of 0 or more passes and any negative
                // point fails.
                return MarkValidator.validateMark(this, point);
            }
        };
    }

    final class MarkValidator {
        // A mark is rejected when another mark already sits in the same 80/1000 bucket
        public static boolean validateMark(MarkSource markSource, int playAudioOffset) {
            LogUtils2.INSTANCE.log("validateMark playAudioOffset = " + playAudioOffset);

            if (playAudioOffset < 0) return false;

            // Point 30 gives 2400 / 1000 = 2, and points 25 to 37 all share bucket 2.
            int currentAudioOffset = (playAudioOffset * 80) / 1000;

            // Starts at the point itself, so a mark already there fails too; an unmarked point in
            // another bucket ends the walk, but a marked one in another bucket does not, so the
            // walk goes on past it.
            for (int position = playAudioOffset; position > -1; position--) {
                int nextAudioOffset = (position * 80) / 1000;
                if (markSource.hasMarkAt(position)) {
                    if (nextAudioOffset == currentAudioOffset) {
                        LogUtils2 logUtils = LogUtils2.INSTANCE;
                        logUtils.log("validateMark previous playAudioOffset = " + playAudioOffset + " index=" + position + " return false");
                        return false;
                    }
                } else if (nextAudioOffset != currentAudioOffset) {
                    break;
                }
            }

            int count = markSource.getCount();

            // Upward walk to getCount() - 1: for 30 with 31 to 35 unmarked and a mark at 36
            // (bucket 2) it returns false, while with 31 to 37 unmarked, reaching unmarked 38 in
            // bucket 3 returns true.
            for (int position = playAudioOffset; position < count; position++) {
                int nextAudioOffset = (position * 80) / 1000;
                if (markSource.hasMarkAt(position)) {
                    if (nextAudioOffset == currentAudioOffset) {
                        LogUtils2 logUtils = LogUtils2.INSTANCE;
                        logUtils.log("validateMark next playAudioOffset = " + playAudioOffset + " index=" + position + " return false");
                        return false;
                    }
                } else if (nextAudioOffset != currentAudioOffset) {
                    LogUtils2 logUtils = LogUtils2.INSTANCE;
                    logUtils.log("validateMark next playAudioOffset = " + playAudioOffset + " index=" + position + " return true");
                    return true;
                }
            }

            LogUtils2.INSTANCE.log("validateMark playAudioOffset = " + playAudioOffset + " return true");
            return true;
        }
    }
}
