package downloader;

import java.util.ArrayList;

/** The model download client: the listeners told about its downloads. */
public final class DownloadClient {
    public static final class Impl {
        public final ArrayList<Object> listeners = new ArrayList<>();

        public static final class Holder {
            public static final Impl INSTANCE = new Impl();
        }
    }
}
