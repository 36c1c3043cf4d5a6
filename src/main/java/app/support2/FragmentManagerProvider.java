package app.support2;

public interface FragmentManagerProvider {
    androidx.fragment.app.p_2 getFragmentManager();
}
