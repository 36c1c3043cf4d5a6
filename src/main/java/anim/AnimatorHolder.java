/*
 * Mutable pair of untyped fields, one holding a listener and one an animation object.
 */
package anim;

public final class AnimatorHolder {
    public Object listener;
    public Object animation;
}
