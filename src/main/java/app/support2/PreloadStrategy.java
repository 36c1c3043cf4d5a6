package app.support2;

/** A UI event of the live-transcribe banner. */
public interface PreloadStrategy {
}
