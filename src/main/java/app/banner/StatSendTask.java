/*
 * Sends each stat entry's URL in list order through one shared HttpClient, on whatever thread runs
 * the task. Each entry is prepared and its URL checked by StatTrackerManager.getValidUrl; any
 * extra params are then appended as a query before the request is made. An invalid URL or a
 * non-200 response is reported to the listener with statCode, 0, 9000 and a description, while a
 * success reports nothing. One failing entry does not stop the entries after it.
 */
package app.banner;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.adapter.ComponentFactory;

public final class StatSendTask implements Runnable {
    public final Context context;
    public final int statCode;
    public final ArrayList stats;
    public final StatTrackerManager tracker;
    public final HashMap params;
    public final StatListener listener;

    @Override
    public final void run() {
        HttpClient httpClient = new HttpClient();
        Iterator it = stats.iterator();
        while (it.hasNext()) {
            StatEntry statEntry = (StatEntry) it.next();
            StatTrackerManager.prepareEntry(statEntry);
            String url = statEntry.url;
            String type = statEntry.type;
            StatListener statListener = this.listener;
            int i = statCode;
            boolean z = statEntry.needDecode;
            // needDecode is passed through to getValidUrl, and both the raw URL and this flag are
            // echoed in failure messages.
            String validUrl = StatTrackerManager.getValidUrl(url, z);
            String statType = type;
            if (validUrl != null) {
                HashMap params = this.params;
                // Uri.Builder with only query parameters yields the query "a=1&b=2", which is
                // appended to the URL after "?" or, if the URL already has a query, after "&".
                if (params != null && !params.isEmpty()) {
                    Uri.Builder builder = new Uri.Builder();
                    for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                        builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                    }
                    validUrl = ComponentFactory.newBuilder(validUrl).append((validUrl.indexOf('?') >= 0 ? "&" : "?") + builder.build().getEncodedQuery()).toString();
                }
                // The application context is passed, so the request does not hold onto an activity
                // context.
                HttpResponse response = httpClient.execute(context.getApplicationContext(), validUrl, null, null);
                // Only 200 counts as success; other 2xx codes such as 204 are reported as
                // failures.
                if (response.responseCode != 200) {
                    statListener.onResult(i, 0, 9000, new StringBuilder().append("send failed: responseCode=").append(response.responseCode).append(", statType=").append(statType).append(", needDecode=").append(statEntry.needDecode).append(", statUrl=").append(url).toString());
                }
            } else {
                // A null result from getValidUrl skips the request and reports the same code 9000
                // with the stat type and the raw URL.
                statListener.onResult(i, 0, 9000, com.google.android.gms.internal.ads.b_2.f("getValidUrl is null, statType=", statType, ", needDecode=").append(statEntry.needDecode).append(", statUrl=").append(url).toString());
            }
        }
    }

    public StatSendTask(StatTrackerManager statTrackerManager, ArrayList arrayList, HashMap hashMap, StatListener statListener, int i, Context context) {
        tracker = statTrackerManager;
        stats = arrayList;
        params = hashMap;
        listener = statListener;
        statCode = i;
        this.context = context;
    }
}
