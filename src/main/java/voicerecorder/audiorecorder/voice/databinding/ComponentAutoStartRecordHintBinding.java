/*
 * Binds component_auto_start_record_hint, a rounded linear layout with no child lookups, so the
 * binding holds only its root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

/**
 * 自动开始录音提示
 */
public final class ComponentAutoStartRecordHintBinding implements ViewBinding {
  public final RoundLinearLayout rootView;

  public ComponentAutoStartRecordHintBinding(RoundLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ComponentAutoStartRecordHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComponentAutoStartRecordHintBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added to the parent by hand, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.component_auto_start_record_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComponentAutoStartRecordHintBinding bind(View rootView) {
    // With no ids to check, bind can fail only in two ways: a null root, reported here with a
    // decoded message, or a root of another class, which fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.p("",""));
    }

    return new ComponentAutoStartRecordHintBinding((RoundLinearLayout) rootView);
  }
}
