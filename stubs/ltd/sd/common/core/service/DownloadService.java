// Stand-in for the maker's download service (ltd.sd.common): downloads extra "url" to the file at extra "path", reports
// the outcome to the ResultReceiver in extra "receiver" (0 done; 1 failed, with the error under "error"), then stops.
package ltd.sd.common.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownloadService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        String path = intent == null ? null : intent.getStringExtra("path");
        ResultReceiver receiver = intent == null ? null : intent.getParcelableExtra("receiver");
        if (url == null || path == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            Bundle error = null;
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                e.printStackTrace();
                error = new Bundle();
                error.putString("error", String.valueOf(e));
            }
            if (receiver != null) receiver.send(error == null ? 0 : 1, error);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
