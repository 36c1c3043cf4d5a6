/*
 * Binds the listitem_detail layout by inflating it, checking that the root holds a tv_content and
 * a tv_title child, and wrapping the RelativeLayout root. Both inflate overloads go through bind,
 * so every instance they return has passed the same child check. Only the root is kept; the two
 * text views are looked up to prove they exist but are not stored.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemDetailBinding implements ViewBinding {

  public final RelativeLayout rootView;

  public static ListitemDetailBinding bind(View inflate) {
    // The root is cast before any child lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than with the missing-view exception below.
    RelativeLayout relativeLayout = (RelativeLayout) inflate;
    int i = R.id.tv_content;
    if (((URTextView) AdSupportUtil.findChildViewById(i, inflate)) != null) {
      i = R.id.tv_title;
      if (((URTextView) AdSupportUtil.findChildViewById(i, inflate)) != null) {
        return new ListitemDetailBinding(relativeLayout);
      }
    }
    throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(i)));
  }

  public static ListitemDetailBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ListitemDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    View inflate = layoutInflater.inflate(R.layout.listitem_detail, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ListitemDetailBinding(RelativeLayout relativeLayout) {
    this.rootView = relativeLayout;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
