/*
 * Mutable holder of ad items and the builder listener; addAll appends the given items in their
 * collection's order and keeps duplicates.
 */
package requests;

import java.util.ArrayList;
import java.util.Collection;

import model.AdItem;
import listeners.AdRequestBuilder;

public class AdRequest2 {
    public AdRequestBuilder listener;
    public final ArrayList<AdItem> sources = new ArrayList<>();

    public final void addAll(Collection<AdItem> items) {
        sources.addAll(items);
    }
}
