package recorder;

/** The recorder a chunk list is connected to (RecorderService's recorder). */
public interface RecorderState {
}
