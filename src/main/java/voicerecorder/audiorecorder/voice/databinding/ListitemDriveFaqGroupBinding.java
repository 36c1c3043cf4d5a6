/*
 * Binds the listitem_drive_faq_group layout. The RelativeLayout root must hold an image view with
 * id image and a tv_title text view; bind checks them in that order and throws on the first one
 * missing. Both inflate paths end in bind, and only the root is kept.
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

public final class ListitemDriveFaqGroupBinding implements ViewBinding {

  public final RelativeLayout rootView;

  public static ListitemDriveFaqGroupBinding bind(View inflate) {
    int i = R.id.image;
    if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, inflate)) != null) {
      i = R.id.tv_title;
      if (((URTextView) AdSupportUtil.findChildViewById(i, inflate)) != null) {
        return new ListitemDriveFaqGroupBinding((RelativeLayout) inflate);
      }
    }
    throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(i)));
  }

  public static ListitemDriveFaqGroupBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ListitemDriveFaqGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    View inflate = layoutInflater.inflate(R.layout.listitem_drive_faq_group, viewGroup, false);
    // When z is true, viewGroup must be non-null or addView throws; the one-argument inflate
    // passes null with false, so it never attaches.
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ListitemDriveFaqGroupBinding(RelativeLayout relativeLayout) {
    this.rootView = relativeLayout;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
