// Stand-in for a library internal (named runtime.ContextComponent here): a component built on the app's context and its settings.
package runtime;

import android.content.Context;
import configuration.Configuration;
import options.Options;

public class ContextComponent {
    public final Context context;

    public ContextComponent(Context context, Configuration configuration, Options options) {
        this.context = context;
    }
}
