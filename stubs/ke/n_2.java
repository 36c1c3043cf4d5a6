// Stand-in for viewbindingpropertydelegate's internal ViewBindingCache (R8 name ke.n_2): binders cached per binding class.
package ke;

import java.util.HashMap;

public final class n_2 {
    public static final HashMap<Class<?>, b_2> b = new HashMap<>();
}
