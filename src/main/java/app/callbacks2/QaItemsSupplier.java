/*
 * A no-argument callback for QAActivity with two behaviors chosen by mode. Mode 0 backs out of the
 * activity and returns Unit. Any other mode returns a new ArrayList of five GroupBean items for
 * the question groups. Each item pairs a drawable with a string resource and a second text built
 * from that same string.
 */
package app.callbacks2;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.support.Extensions;
import app.text.Strings;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.QAActivity;

public final class QaItemsSupplier implements Function0 {
    public final int mode;
    public final QAActivity activity;

    public QaItemsSupplier(final QAActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        QAActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                activity.onBackPressed();
                return Unit.INSTANCE;
            }
            default: {
                String string;
                String string1;
                String string2;
                String string3;
                String string4;
                // Each string is assigned to a local inside the call so it can be passed twice,
                // once as is and once through Strings.concat. Only the first resource is formatted
                // with an argument, which is one decoded string. The order of the five entries
                // fixes their positions in the returned list.
                return CollectionsKt.arrayListOf(new QAActivity.GroupBean[]{new QAActivity.GroupBean(R.drawable.ic_qa02,
                        string = activity.getString(2131887287, Extensions.decode("", "")),
                        Strings.concat("", "", string, "", "")),
                        new QAActivity.GroupBean(R.drawable.ic_qa10,
                        string1 = activity.getString(2131887286),
                        Strings.concat("", "", string1, "", "")),
                        new QAActivity.GroupBean(R.drawable.ic_qa00,
                        string2 = activity.getString(2131887280),
                        Strings.concat("", "", string2, "", "")),
                        new QAActivity.GroupBean(R.drawable.ic_qa03,
                        string3 = activity.getString(2131887288),
                        Strings.concat("", "", string3, "", "")),
                        new QAActivity.GroupBean(R.drawable.ic_qa11,
                        string4 = activity.getString(2131887274),
                        Strings.concat("", "", string4, "", ""))});
            }
        }
    }
}
