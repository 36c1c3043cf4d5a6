/*
 * Immutable value type for the record screen's state, holding eight fields. copy$default builds a
 * changed copy, where a bit mask chooses field by field whether the old value or the passed
 * argument is kept. equals and hashCode cover the same eight fields, so states with equal fields
 * behave alike as map keys or when checking for a change.
 */
package app.recorder.viewmodel;

import cd.MviState;

/**
 * Immutable state of the record screen; changes produce a new instance.
 */
public final class RecordActivityState implements MviState {
    
   public final boolean isPlaying;
   public final boolean isRecording;
   public final int dragOffset;
   public final boolean isShowingReRecordGuide;
   public final boolean isServiceAvailable;
   public final boolean isFinished;
   public final int beforeMarkCount;
   public final int afterMarkCount;

   /**
    * Parameter order differs from field order: isRecording comes before isPlaying, and isFinished
    * before isServiceAvailable, so positional callers must match this order.
    */
   public RecordActivityState(final boolean isRecording, final boolean isPlaying, final int dragOffset, final boolean isShowingReRecordGuide, final boolean isFinished, final boolean isServiceAvailable,
           final int beforeMarkCount, final int afterMarkCount) {
       this.isRecording = isRecording;
      this.isPlaying = isPlaying;
      this.dragOffset = dragOffset;
      this.isShowingReRecordGuide = isShowingReRecordGuide;
      this.isFinished = isFinished;
      this.isServiceAvailable = isServiceAvailable;
      this.beforeMarkCount = beforeMarkCount;
      this.afterMarkCount = afterMarkCount;
   }

   /**
    * Copies {@code state}, taking each value whose bit is set in {@code mask} from {@code state}.
    * isFinished has no parameter: it is set to true unless bit 16 keeps the old value.
    */
   public static RecordActivityState copy$default(final RecordActivityState state, boolean isRecording, boolean isPlaying, int dragOffset, boolean isShowingReRecordGuide, boolean isServiceAvailable, int beforeMarkCount, int afterMarkCount, final int mask) {
      // Example: mask 254 sets every bit except 1, so only isRecording comes from the argument and
      // the other seven fields, isFinished included, are taken from state.
      if ((mask & 1) != 0) {
         isRecording = state.isRecording;
      }

      if ((mask & 2) != 0) {
         isPlaying = state.isPlaying;
      }

      if ((mask & 4) != 0) {
         dragOffset = state.dragOffset;
      }

      if ((mask & 8) != 0) {
         isShowingReRecordGuide = state.isShowingReRecordGuide;
      }

      boolean isFinished = true;
      if ((mask & 16) != 0) {
         isFinished = state.isFinished;
      }

      if ((mask & 32) != 0) {
         isServiceAvailable = state.isServiceAvailable;
      }

      if ((mask & 64) != 0) {
         beforeMarkCount = state.beforeMarkCount;
      }

      if ((mask & 128) != 0) {
         afterMarkCount = state.afterMarkCount;
      }

      // Arguments are reordered here to fit the constructor, which takes isFinished before
      // isServiceAvailable.
      return new RecordActivityState(isRecording, isPlaying, dragOffset, isShowingReRecordGuide, isFinished, isServiceAvailable, beforeMarkCount, afterMarkCount);
   }
   
   @Override
   public String toString() {
      // Fields appear in constructor order, not declaration order.
      return "RecordActivityState(isRecording=" + this.isRecording + ", isPlaying=" + this.isPlaying + ", dragOffset=" + this.dragOffset + ", isShowingReRecordGuide=" + this.isShowingReRecordGuide + ", isFinished=" + this.isFinished + ", isServiceAvailable=" + this.isServiceAvailable + ", beforeMarkCount=" + this.beforeMarkCount + ", afterMarkCount=" + this.afterMarkCount + ")";
   }
   
   @Override
   public int hashCode() {
      // A 31-multiplier hash over the same eight fields that equals compares, so equal states
      // always hash alike; Boolean.hashCode gives 1231 for true and 1237 for false.
      var result = Boolean.hashCode(this.isRecording);
      result = (result * 31 + Boolean.hashCode(this.isPlaying)) * 31 + Integer.hashCode(this.dragOffset);
      result = (result * 31 + Boolean.hashCode(this.isShowingReRecordGuide)) * 31 + Boolean.hashCode(this.isFinished);
      result = (result * 31 + Boolean.hashCode(this.isServiceAvailable)) * 31 + Integer.hashCode(this.beforeMarkCount);
      return result * 31 + Integer.hashCode(this.afterMarkCount);
   }
   
   @Override
   public boolean equals(final Object other) {
      // The same reference is equal at once; otherwise other must be a RecordActivityState, which
      // null never is, and every field must match.
      if (this != other) {
         if (other instanceof RecordActivityState) {
             
            final RecordActivityState state = (RecordActivityState)other;
            if (this.isRecording != state.isRecording) {
               return false;
            }

            if (this.isPlaying != state.isPlaying) {
               return false;
            }

            if (this.dragOffset != state.dragOffset) {
               return false;
            }

            if (this.isShowingReRecordGuide != state.isShowingReRecordGuide) {
               return false;
            }

            if (this.isFinished != state.isFinished) {
               return false;
            }

            if (this.isServiceAvailable != state.isServiceAvailable) {
               return false;
            }

            if (this.beforeMarkCount != state.beforeMarkCount) {
               return false;
            }

            if (this.afterMarkCount != state.afterMarkCount) {
               return false;
            }
         } else {
            return false;
         }
      }

      // Reached for the same reference or when all eight fields matched.
      return true;
   }
}
