/*
 * Contract for objects that hand out an AndroidX Fragment when asked.
 */
package app.support2;

public interface FragmentManagerProvider {
    androidx.fragment.app.Fragment getFragmentManager();
}
