/*
 * Setters that drive playback controls: color, maximum time, current time and visibility.
 */
package app.banner;

public interface PlaybackControls {
	void setColor(int color);

	void setMaxTime(float maxTime);

	void setTimeChanged(float timeChanged);

	void setVisible(boolean visible);
}
