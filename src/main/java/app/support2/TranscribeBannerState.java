/*
 * Immutable view state for the live transcription banner, with value semantics. equals compares
 * all four fields, hashCode mixes them with a factor of 31, and toString lists them. copy builds a
 * changed instance in which each set mask bit keeps the old field instead of the passed value.
 */
package app.support2;

import app.adapter.BundleCueDecoder;
import app.adapter.LibraryRegistrar;
import cd.MviState;

public final class TranscribeBannerState implements MviState {

    public final boolean isSubscribed;
    public final boolean isNewUser;
    public final long remainingTranscribeTime;
    public final int transcribeModuleState;

    /**
     * The argument order differs from the field order: module state and remaining time come first,
     * the two flags last.
     */
    public TranscribeBannerState(int transcribeModuleState, long remainingTranscribeTime, boolean isSubscribed, boolean isNewUser) {
        this.isSubscribed = isSubscribed;
        this.isNewUser = isNewUser;
        this.remainingTranscribeTime = remainingTranscribeTime;
        this.transcribeModuleState = transcribeModuleState;
    }

    public static TranscribeBannerState copy(TranscribeBannerState state, boolean isSubscribed, long remainingTranscribeTime,
                                      int transcribeModuleState, int mask) {
        // Mask bit 1 keeps isSubscribed, bit 4 keeps the remaining time and bit 8 keeps the module
        // state. For example, mask 12 takes only the new isSubscribed.
        boolean isSubscribed2 = (mask & 1) != 0 ? state.isSubscribed : isSubscribed;
        // isNewUser has no parameter and is always carried over from the source state.
        boolean isNewUser = state.isNewUser;
        long remainingTranscribeTime2 = (mask & 4) != 0 ? state.remainingTranscribeTime : remainingTranscribeTime;
        int transcribeModuleState2 = (mask & 8) != 0 ? state.transcribeModuleState : transcribeModuleState;
        return new TranscribeBannerState(transcribeModuleState2, remainingTranscribeTime2, isSubscribed2, isNewUser);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscribeBannerState)) {
            return false;
        }
        TranscribeBannerState other = (TranscribeBannerState) obj;
        if (this.isSubscribed != other.isSubscribed) {
            return false;
        }
        if (this.isNewUser != other.isNewUser) {
            return false;
        }
        if (this.remainingTranscribeTime != other.remainingTranscribeTime) {
            return false;
        }
        return this.transcribeModuleState == other.transcribeModuleState;
    }

    @Override
    public final int hashCode() {
        // isSubscribed seeds the hash, the helper calls fold in isNewUser and the remaining time
        // with 31, and the module state is added last.
        int result = Boolean.hashCode(this.isSubscribed);
        return Integer.hashCode(this.transcribeModuleState) + BundleCueDecoder.hashLongWithFactor(
                LibraryRegistrar.hashWithFlag(result * 31, 31, this.isNewUser), 31, this.remainingTranscribeTime);
    }

    @Override
    public final String toString() {
        return "LiveTranscribeBannerViewState(isSubscribed=" + this.isSubscribed
                + ", isNewUser=" + this.isNewUser
                + ", remainingTranscribeTime=" + this.remainingTranscribeTime
                + ", transcribeModuleState=" + this.transcribeModuleState + ")";
    }
}
