/*
 * Click listener that carries four untyped values and a kind, and casts the values only when
 * clicked. Kind 0 sets a Q&A child's answer to false, logs an event with the group's getGaName
 * value and rebinds the vote row. Any other kind passes the four values and the clicked view to
 * the static TTWebsiteActivity.b.
 */
package app.callbacks2;

import android.view.View;

import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.core.model.uml;
import com.bytedance.sdk.openadsdk.core.rhi.rhi;

import strings.StringDecoder;
import text.StringFormatter;
import voicerecorder.audiorecorder.voice.activity.QAActivity;
import voicerecorder.audiorecorder.voice.util.EventLogger2;

public final class WebsiteClickListener implements View.OnClickListener {
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * For kind 0 the values are adapter, group, child and view holder. For other kinds they are a
     * TTWebsiteActivity, an rhi, a String and an uml, in that order.
     */
    public WebsiteClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                QAActivity.QAListAdapter qAListAdapter = (QAActivity.QAListAdapter) this.first;
                QAActivity qAActivity = qAListAdapter.getActivity();
                String p = StringDecoder.decode("", "");
                String p2 = StringDecoder.decode("", "");
                Object[] objArr = new Object[1];
                QAActivity.GroupBean groupBean = (QAActivity.GroupBean) this.second;
                objArr[0] = groupBean.getGaName();
                EventLogger2.logEvent(qAActivity, p, StringFormatter.format(objArr, 1, p2, "", ""));
                QAActivity.ChildBean childBean = (QAActivity.ChildBean) this.third;
                // Storing FALSE before bindHelpfulVote means the rebind receives the chosen
                // answer; MultiClickListener's kind 0 does the same with TRUE.
                childBean.setAnswer(Boolean.FALSE);
                qAListAdapter.bindHelpfulVote(groupBean, childBean, (QAActivity.QAListAdapter.ChildViewHolder) this.fourth);
                return;
            default:
                // This is the only branch that uses the clicked view.
                TTWebsiteActivity.b((TTWebsiteActivity) this.first, (rhi) this.second, (String) this.third, (uml) this.fourth, view);
                return;
        }
    }
}
