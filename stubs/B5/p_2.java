// Stand-in for Material's package-private exposed-dropdown end-icon delegate (obfuscated B5.p_2),
// which a dispatcher branch of app.dispatch.ViewTaskRunnable names: the members the branch uses.
package B5;

import android.widget.AutoCompleteTextView;

public class p_2 {
    public AutoCompleteTextView h;
    public boolean m;

    public void t(boolean checked) {
    }
}
