/*
 * Wraps the view_choose_tag_footer layout, rooted at a LinearLayout. bind casts the root first and
 * then confirms that the iv_add image child exists. It returns a binding holding just the root; a
 * missing child instead produces an exception that names it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;

public final class ViewChooseTagFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewChooseTagFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseTagFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseTagFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does so when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_choose_tag_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseTagFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that is missing.
    LinearLayout rootView_ = (LinearLayout) rootView;
    // The root was cast above, before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when iv_add is present.
    int id;
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      // iv_add is verified but not kept; the binding holds only the root that was already cast.
      return new ViewChooseTagFooterBinding(rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
