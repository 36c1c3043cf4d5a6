/*
 * Runs when a group expands in the first list of QAActivity. It logs an event carrying the group's
 * name, and it logs a second event when that group's first child has no answer. It then collapses
 * every other group in the first list and all groups in the second list, so only the group just
 * expanded stays open.
 */
package app.callbacks2;

import android.widget.ExpandableListView;

import java.util.ArrayList;

import kotlin.Lazy;
import app.support.Extensions;
import app.text.Strings;
import voicerecorder.audiorecorder.voice.activity.QAActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivityQaBinding;
import voicerecorder.audiorecorder.voice.util.EventLogger2;

public final class QaGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final QAActivity activity;
    public final ActivityQaBinding binding;

    public QaGroupExpandListener(final QAActivity activity, final ActivityQaBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onGroupExpand(final int n) {
        Object[] args = new Object[1];
        QAActivity activity = this.activity;
        // The index n is used for both the top groups and the lazily built child lists, so the two
        // must share order and size.
        args[0] = activity.getTopGroups().get(n).getGaName();
        EventLogger2.log(Extensions.decode("", ""),
                Strings.format(args, 1, Extensions.decode("", ""), "", ""));
        // Reading the Lazy builds the child lists on first use, and the group's list must not be
        // empty or get(0) throws.
        ArrayList list = (ArrayList) ((ArrayList) ((Lazy) activity.topChildrenLazy).getValue()).get(n);
        int index = 0;
        if (((QAActivity.ChildBean) list.get(0)).getAnswer() == null) {
            String s1 = Extensions.decode("", "");
            String s2 = Extensions.decode("", "");
            EventLogger2.log(s1,
                    Strings.format(new Object[]{}, 1, s2, "", ""));
        }
        // Keep only the expanded group open
        int size = activity.getTopGroups().size();
        int group = 0;
        ActivityQaBinding binding;
        // The binding is read inside the loop before the size test, so it is assigned even when
        // size is 0, and the second loop relies on that.
        while (true) {
            binding = this.binding;
            if (group >= size) {
                break;
            }
            if (group != n) {
                binding.listView1.collapseGroup(group);
            }
            group++;
        }
        int moreSize = activity.getBottomGroups().size();
        // The index starts at 0 and is not changed above, so every group in the second list is
        // collapsed.
        for (; index < moreSize; index++) {
            binding.listView2.collapseGroup(index);
        }
    }
}
