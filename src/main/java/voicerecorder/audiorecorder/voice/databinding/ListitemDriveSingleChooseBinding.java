/*
 * Binds the listitem_drive_single_choose layout, a RelativeLayout root that must contain an image
 * view and two text views, tv_content and tv_desc. inflate creates the view and delegates to bind,
 * which verifies the three ids and returns a binding that holds only the root.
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

public final class ListitemDriveSingleChooseBinding implements ViewBinding {

  public final RelativeLayout rootView;

  public static ListitemDriveSingleChooseBinding bind(View view) {
    // Checks run in the order image, tv_content, tv_desc and stop at the first null; i is updated
    // before each lookup, so the thrown message names the first missing id.
    int i = R.id.image;
    if (((AppCompatImageView) AdSupportUtil.findChildViewById(i, view)) != null) {
      i = R.id.tv_content;
      if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
        i = R.id.tv_desc;
        if (((URTextView) AdSupportUtil.findChildViewById(i, view)) != null) {
          return new ListitemDriveSingleChooseBinding((RelativeLayout) view);
        }
      }
    }
    throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
  }

  public static ListitemDriveSingleChooseBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ListitemDriveSingleChooseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    View inflate = layoutInflater.inflate(R.layout.listitem_drive_single_choose, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ListitemDriveSingleChooseBinding(RelativeLayout relativeLayout) {
    this.rootView = relativeLayout;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
