package callback;

import java.util.ArrayList;
import java.util.List;

import model.ReasonItem;

// What the feedback form asks of its screen: whether the text may be sent, and the sending.
public interface FeedbackCallback {
    void onFeedbackSubmit(String selectedItem, ArrayList<ReasonItem> selectedItemList, List<String> photoPaths);

    boolean hasMinimumLength(String content, List<ReasonItem> selectedItems);
}
