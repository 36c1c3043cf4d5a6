/*
 * Mutable holder for a single float scale value.
 */
package app.ui.view;

public final class ScaleState {
    public float scale;
}
