package app.recorder.viewmodel;

import cd.MviEffect;

/** Marker interface for effects emitted to the UI. */
public interface UiEffect extends MviEffect {
}
