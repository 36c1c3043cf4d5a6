/*
 * A Paint whose mode constructor passes flag value 1 and installs a Porter-Duff transfer mode for
 * the given mode. setTextLocales is overridden so that it ignores every call.
 */
package media.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class XfermodePaint extends Paint {
    public XfermodePaint(PorterDuff.Mode mode) {
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setTextLocales(LocaleList locales) {
    }

    public XfermodePaint() {
    }

    public XfermodePaint(int flags) {
        super(flags);
    }
}
