/*
 * Orders two objects by a timestamp chosen by mode: mode 0 compares Files by lastModified, and any
 * other mode compares MarkBean values by getTime, both in ascending order.
 */
package app.bgm;

import app.audio.chunk.MarkBean;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public final int mode;

    public OrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (this.mode) {
            case 0:
                // Older files sort first; for example, lastModified 1000 comes before 2000.
                return ComparisonsKt.compareValues(Long.valueOf(((File) o).lastModified()), Long.valueOf(((File) o1).lastModified()));
            default:
                // Every mode other than 0 falls through to this branch, so the objects must be
                // MarkBean instances.
                return ComparisonsKt.compareValues(((MarkBean) o).getTime(), ((MarkBean) o1).getTime());
        }
    }
}
