/*
 * Binds the listitem_discard_noise_reduction layout, whose RelativeLayout root must contain an
 * iv_check image view and a tv_title text view. The inflate overloads build the view and pass it
 * to bind, which checks both ids in order and wraps the root; neither child is stored.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemDiscardNoiseReductionBinding implements ViewBinding {

  public final RelativeLayout rootView;

  public static ListitemDiscardNoiseReductionBinding bind(View inflate) {
    RelativeLayout relativeLayout = (RelativeLayout) inflate;
    int i = R.id.iv_check;
    if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, inflate)) != null) {
      i = R.id.tv_title;
      if (((URTextView) AdSupportUtil.findChildViewById(i, inflate)) != null) {
        return new ListitemDiscardNoiseReductionBinding(relativeLayout);
      }
    }
    // i still holds the id whose lookup returned null, so the message ends with that view's
    // resource name. For example, if iv_check exists but tv_title does not, it names tv_title.
    throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(i)));
  }

  public static ListitemDiscardNoiseReductionBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ListitemDiscardNoiseReductionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout params,
    // while attaching is left to the z flag below.
    View inflate = layoutInflater.inflate(R.layout.listitem_discard_noise_reduction, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ListitemDiscardNoiseReductionBinding(RelativeLayout relativeLayout) {
    this.rootView = relativeLayout;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
