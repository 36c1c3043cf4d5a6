/*
 * Callback pair for receiving a loaded list and later item updates.
 */
package callbacks;

import model.ListItem;

import java.util.ArrayList;
import java.util.List;

public interface ListLoadListener {
    void onListLoaded(ArrayList list);

    void onListUpdated(List<ListItem> list2);
}
