/*
 * Stateless UiEffect with a shared INSTANCE; the public constructor allows more instances.
 */
package app.recorder.viewmodel;

public final class DefaultUiEvent implements UiEffect {
	public static final DefaultUiEvent INSTANCE = new DefaultUiEvent();
	public DefaultUiEvent() {
	}
}
