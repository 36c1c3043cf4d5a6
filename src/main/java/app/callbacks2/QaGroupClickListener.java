/*
 * Group click listener for an expandable FAQ list that always returns false, so the click is not
 * consumed and the list expands or collapses the group as usual; beforehand it only reads
 * DriveFaqActivity.DEFAULT_MODE.
 */
package app.callbacks2;

import android.view.View;
import android.widget.ExpandableListView;

import voicerecorder.audiorecorder.voice.activity.DriveFaqActivity;

public final class QaGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        int i2 = DriveFaqActivity.DEFAULT_MODE;
        return false;
    }
}
