/*
 * Holds a recording flag and a paused flag, taken in that constructor order. It passes a fixed 2
 * to the AdLogger constructor.
 */
package app.recorder.viewmodel;

import app.util.AdLogger;

public final class RecordUiEvent extends AdLogger {
	public final boolean paused;
	public final boolean recording;
	public RecordUiEvent(boolean z, boolean z2) {
		super(2);
		this.recording = z;
		this.paused = z2;
	}
}
