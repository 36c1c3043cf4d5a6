/*
 * Wraps the view_check_link_bubble layout, whose root is a FrameLayout, and exposes only that
 * root. The inflate overloads build the tree and pass it to bind. bind first confirms that the
 * tv_check child exists, so a caller gets either a complete binding or an exception.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewCheckLinkBubbleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewCheckLinkBubbleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckLinkBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckLinkBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the view is added
    // once below, and parent must then be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_check_link_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckLinkBubbleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.tv_check;
      URTextView tvCheck = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvCheck == null) {
        break missingId;
      }

      // tv_check is checked for presence but not stored. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ViewCheckLinkBubbleBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, such as voicerecorder.audiorecorder.voice:id/tv_check,
    // which is appended to the decoded prefix.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
