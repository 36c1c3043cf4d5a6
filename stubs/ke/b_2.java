// Stand-in for viewbindingpropertydelegate's internal BindViewBinding (R8 name ke.b_2): the binding class's static bind(View).
package ke;

import android.view.View;
import java.lang.reflect.Method;

public final class b_2 {
    public final Method a;

    public b_2(Class<?> viewBindingClass) {
        try {
            a = viewBindingClass.getMethod("bind", View.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
