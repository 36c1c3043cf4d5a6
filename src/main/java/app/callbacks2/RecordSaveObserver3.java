/*
 * An Observer that accepts any value and does nothing with it.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

public final class RecordSaveObserver3 implements Observer {
    public RecordSaveObserver3() {
    }

    @Override
    public final void onChanged(final Object o) {
        // Changes are ignored.
    }
}
