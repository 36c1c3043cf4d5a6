/*
 * Binds the item_improve_recording_quality layout and exposes only its LinearLayoutCompat root.
 * inflate creates the view tree and passes it to bind, which checks that six goto_ children exist,
 * in a fixed order. The binding is returned only if all six are present; otherwise bind throws
 * naming the first that is missing. None of the six children is kept, so callers must find them
 * again through getRoot.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import binding.RootViewHolder;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ItemImproveRecordingQualityBinding implements RootViewHolder {
    public final LinearLayoutCompat rootView;

    public ItemImproveRecordingQualityBinding(LinearLayoutCompat linearLayoutCompat) {
        this.rootView = linearLayoutCompat;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The lookup order is audio gain control, bitrate, echo cancellation, recording format, sample
     * rate, then voice suppression, with i updated before each. Example: if the first three are
     * found but goto_recording_format is missing, i equals R.id.goto_recording_format at the
     * throw, and the last two ids are not searched.
     */
    public static ItemImproveRecordingQualityBinding bind(View view) {
        int i = R.id.goto_audio_gain_control;
        URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.goto_audio_gain_control, view);
        if (uRTextView != null) {
            i = R.id.goto_bitrate;
            URTextView uRTextView2 = (URTextView) AdSupportUtil.findChildViewById(R.id.goto_bitrate, view);
            if (uRTextView2 != null) {
                i = R.id.goto_echo_cancellation;
                URTextView uRTextView3 = (URTextView) AdSupportUtil.findChildViewById(R.id.goto_echo_cancellation, view);
                if (uRTextView3 != null) {
                    i = R.id.goto_recording_format;
                    URTextView uRTextView4 = (URTextView) AdSupportUtil.findChildViewById(R.id.goto_recording_format, view);
                    if (uRTextView4 != null) {
                        i = R.id.goto_sample_rate;
                        URTextView uRTextView5 = (URTextView) AdSupportUtil.findChildViewById(R.id.goto_sample_rate, view);
                        if (uRTextView5 != null) {
                            i = R.id.goto_voice_suppression;
                            URTextView uRTextView6 = (URTextView) AdSupportUtil.findChildViewById(R.id.goto_voice_suppression, view);
                            if (uRTextView6 != null) {
                                // Reached only after all six checks pass. The cast requires the
                                // layout root to be a LinearLayoutCompat.
                                return new ItemImproveRecordingQualityBinding((LinearLayoutCompat) view);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the failed id to its full resource name, which ends the
        // exception message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static ItemImproveRecordingQualityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,null,false);
    }

    /**
     * attachToRoot is false so the result is the layout root and not viewGroup. The view is
     * attached manually only for z true, which needs a non-null viewGroup, before bind checks its
     * children.
     */
    public static ItemImproveRecordingQualityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_improve_recording_quality, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
