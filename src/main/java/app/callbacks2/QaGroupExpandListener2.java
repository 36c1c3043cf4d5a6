/*
 * Reacts to a group expanding in the lower Q&A list. It logs the group's getGaName value and also
 * logs a second event when that group's first answer is still unset. It then collapses the other
 * groups across both lists, so at most one question stays open. The activity supplies the group
 * lists and the lazily built child lists, and the binding supplies the two list views.
 */
package app.callbacks2;

import android.widget.ExpandableListView;

import java.util.ArrayList;

import kotlin.Lazy;
import strings.StringDecoder;
import text.StringFormatter;
import voicerecorder.audiorecorder.voice.activity.QAActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivityQaBinding;
import voicerecorder.audiorecorder.voice.util.EventLogger2;

public final class QaGroupExpandListener2 implements ExpandableListView.OnGroupExpandListener {
    public final QAActivity activity;
    public final ActivityQaBinding binding;

    public QaGroupExpandListener2(QAActivity qAActivity, ActivityQaBinding activityQaBinding) {
        this.activity = qAActivity;
        this.binding = activityQaBinding;
    }

    @Override
    public final void onGroupExpand(int i) {
        QAActivity.Companion companion = QAActivity.Companion;
        EventLogger2.logEvent(this.activity, StringDecoder.decode("", ""), StringFormatter.format(new Object[]{((QAActivity.GroupBean) this.activity.getBottomGroups().get(i)).getGaName()}, 1, StringDecoder.decode("", ""), "", ""));
        // A null answer means the group's first child has no vote yet. The Lazy builds its value
        // on first access and is indexed by group, so i must be in range, and an empty child list
        // throws IndexOutOfBoundsException.
        if (((QAActivity.ChildBean) ((ArrayList) ((ArrayList) ((Lazy) this.activity.bottomChildrenLazy).getValue()).get(i)).get(0)).getAnswer() == null) {
            EventLogger2.logEvent(this.activity, StringDecoder.decode("", ""), StringFormatter.format(new Object[0], 1, StringDecoder.decode("", ""), "", ""));
        }
        // Keep only the expanded bottom group open and collapse all top groups
        int size = this.activity.getBottomGroups().size();
        // collapseGroup on a group that is already collapsed has no effect, so every index except
        // i is collapsed without checking its state.
        for (int i2 = 0; i2 < size; i2++) {
            if (i2 != i) {
                this.binding.listView2.collapseGroup(i2);
            }
        }
        int size2 = this.activity.getTopGroups().size();
        for (int i3 = 0; i3 < size2; i3++) {
            // Every top group is collapsed, including one whose index equals i, because i refers
            // only to the bottom list.
            this.binding.listView1.collapseGroup(i3);
        }
    }
}
