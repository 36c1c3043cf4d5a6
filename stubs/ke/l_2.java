// Stand-in for viewbindingpropertydelegate's internal root-view lambda (R8 name ke.l_2): an activity's content root.
package ke;

import android.app.Activity;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function1;

public final class l_2 implements Function1<Object, Object> {
    @Override
    public Object invoke(Object activity) {
        ViewGroup content = ((Activity) activity).findViewById(android.R.id.content);
        return content.getChildAt(0);
    }
}
