/*
 * Global-layout listener that calls gi.a with its stored gi, byte array and WatermarkData. It
 * fires on every global layout pass until removed, so gi.a can run many times.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import com.inmobi.ads.WatermarkData;
import com.inmobi.media.gi;

public final class WatermarkLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final gi source;
    public final byte[] bytes;
    public final WatermarkData watermark;

    public WatermarkLayoutListener(gi source, byte[] bytes, WatermarkData watermarkData) {
        this.source = source;
        this.bytes = bytes;
        this.watermark = watermarkData;
    }

    @Override
    public final void onGlobalLayout() {
        gi.a(this.source, this.bytes, this.watermark);
    }
}
