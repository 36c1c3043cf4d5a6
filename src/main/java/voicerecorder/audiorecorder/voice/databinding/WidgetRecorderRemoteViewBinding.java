/*
 * Binds R.layout.widget_recorder_remote_view and exposes only its LinearLayout root. bind requires
 * five children, four ImageViews and one TextView, checking them in the order written and keeping
 * none of them. The inflate overloads inflate detached, attach on request, and delegate to bind.
 * The first missing child ends in a NullPointerException that names its resource.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class WidgetRecorderRemoteViewBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout root must be one.
   */
  public final LinearLayout rootView;

  public WidgetRecorderRemoteViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WidgetRecorderRemoteViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WidgetRecorderRemoteViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.widget_recorder_remote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five lookups stop at the first null, so only the earliest missing id is ever reported.
   */
  public static WidgetRecorderRemoteViewBinding bind(View rootView) {
    // Each lookup records its id so the first missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_widget_flag;
      ImageView ivWidgetFlag = (ImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivWidgetFlag == null) {
        break missingId;
      }

      id = R.id.iv_widget_start;
      ImageView ivWidgetStart = (ImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivWidgetStart == null) {
        break missingId;
      }

      id = R.id.iv_widget_stop;
      ImageView ivWidgetStop = (ImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivWidgetStop == null) {
        break missingId;
      }

      id = R.id.tv_widget_circle;
      // The view under tv_widget_circle is cast to ImageView, so declaring it as any other type
      // throws ClassCastException here.
      ImageView tvWidgetCircle = (ImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvWidgetCircle == null) {
        break missingId;
      }

      id = R.id.tv_widget_duration;
      // tv_widget_duration is the only child that is cast to TextView.
      TextView tvWidgetDuration = (TextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvWidgetDuration == null) {
        break missingId;
      }

      // The root cast runs only after all five children have been found.
      return new WidgetRecorderRemoteViewBinding((LinearLayout) rootView);
    }
    // Reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
