// Stand-in for kotlinx-coroutines-android's internal HandlerContext (R8 name dc.d_2): the handler whose pending block a cancelled delay removes.
package dc;

import android.os.Handler;

public class d_2 {
    public Handler c;
}
