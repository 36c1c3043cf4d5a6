// Stand-in for Firebase Remote Config (an obfuscated SDK internal): the remote config instance; nothing is fetched here.
package q7;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.b_2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import org.json.JSONArray;

public class e_2 {
    public final Cache d = new Cache();
    public Experiments b;
    public final Rollouts k = new Rollouts();

    /**
     * Gives an empty list whatever the array holds; Firebase Remote Config turns each experiment
     * object into a map of its fields.
     */
    public static List<Map<String, String>> f(JSONArray experiments) {
        return new ArrayList<>();
    }

    public static class Cache {
        public Task<Object> c;
        public final Storage b = new Storage();
    }

    public static class Storage {
        public Context a;
        public String b;
    }

    public static class Experiments {
        public void b(List<Map<String, String>> experiments) throws E6.a_2 {
        }
    }

    public static class Rollouts {
        public final Mapper b = new Mapper();
        public final Set<Object> d = new HashSet<>();
        public Executor c;
    }

    public static class Mapper {
        public Object a(b_2 container) throws g_2 {
            return container;
        }
    }
}
