/*
 * Binds R.layout.viewholder_internal_support_app and exposes only its RoundLinearLayout root. bind
 * first requires a RoundImageView under app_icon and a URTextView under app_name, and keeps
 * neither of them. If either is missing, bind throws a NullPointerException naming the missing id
 * instead of returning a binding.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundImageView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

public final class ViewholderInternalSupportAppBinding implements ViewBinding {
  /**
   * bind fills this field by casting the view it is given, so the layout root must be a
   * RoundLinearLayout.
   */
  public final RoundLinearLayout rootView;

  public ViewholderInternalSupportAppBinding(RoundLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewholderInternalSupportAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewholderInternalSupportAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root. Attaching is then done by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_internal_support_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * app_icon is checked before app_name, so when both are missing the error names app_icon.
   */
  public static ViewholderInternalSupportAppBinding bind(View rootView) {
    // Each lookup records its id so the first missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.app_icon;
      RoundImageView appIcon = (RoundImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      URTextView appName = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (appName == null) {
        break missingId;
      }

      // The cast to RoundLinearLayout runs only after both children are found.
      return new ViewholderInternalSupportAppBinding((RoundLinearLayout) rootView);
    }
    // Only a break reaches this line, and id then holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
