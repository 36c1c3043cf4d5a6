// Stand-in for Play Feature Delivery's split-install state listener (under the name the code uses);
// the stand-in installer (stubs/splitinstall) reports no state, so it is never called here.
package app.support;

public interface EventListener {
    void onEvent(Object event);
}
