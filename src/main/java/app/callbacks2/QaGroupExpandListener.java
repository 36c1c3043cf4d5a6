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
        args[0] = ((QAActivity.QaItem) activity.getQuestions().get(n)).logKey;
        EventLogger2.log(Extensions.decode("", ""),
                Strings.format(args, 1, Extensions.decode("", ""), "", ""));
        ArrayList list = (ArrayList) ((ArrayList) ((Lazy) activity.answers).getValue()).get(n);
        int index = 0;
        if (((QAActivity.QaAnswer) list.get(0)).link == null) {
            String s1 = Extensions.decode("", "");
            String s2 = Extensions.decode("", "");
            EventLogger2.log(s1,
                    Strings.format(new Object[]{}, 1, s2, "", ""));
        }
        // Keep only the expanded group open
        int size = activity.getQuestions().size();
        int group = 0;
        ActivityQaBinding binding;
        while (true) {
            binding = this.binding;
            if (group >= size) {
                break;
            }
            if (group != n) {
                binding.commonList.collapseGroup(group);
            }
            group++;
        }
        int moreSize = activity.getMoreQuestions().size();
        for (; index < moreSize; index++) {
            binding.moreList.collapseGroup(index);
        }
    }
}
