/*
 * Wraps the popup_hint_boost_volume layout, whose root is a LinearLayout. inflate leads into bind.
 * bind requires three children in order, gotoSetting, icon1 and title1, and throws on the first
 * one missing. Only gotoSetting is kept, exposed as gotoSettingView, along with the root. The
 * other two are checked for presence and not stored.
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
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class PopupHintBoostVolumeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view found under R.id.gotoSetting. After bind returns it is never null.
   */
  @NonNull
  public final AppCompatImageView gotoSettingView;

  public PopupHintBoostVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView gotoSettingView) {
    this.rootView = rootView;
    this.gotoSettingView = gotoSettingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHintBoostVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHintBoostVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its root comes back, and parent supplies only
    // layout params. attachToParent true makes addView attach it, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_hint_boost_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHintBoostVolumeBinding bind(@NonNull View rootView) {
    // id holds the last checked child, named in the exception if it is missing.
    int id;
    missingId: {
      // gotoSetting is checked first, so if it is missing the error names it even when icon1 or
      // title1 is also absent.
      id = R.id.gotoSetting;
      AppCompatImageView gotoSettingView = AdSupportUtil.findChildViewById(id, rootView);
      if (gotoSettingView == null) {
        break missingId;
      }

      id = R.id.icon1;
      AppCompatImageView icon1 = AdSupportUtil.findChildViewById(id, rootView);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.title1;
      URTextView title1 = AdSupportUtil.findChildViewById(id, rootView);
      if (title1 == null) {
        break missingId;
      }

      // This is reached only after all three children were found. The root must be a LinearLayout
      // or this cast throws ClassCastException.
      return new PopupHintBoostVolumeBinding((LinearLayout) rootView, gotoSettingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
