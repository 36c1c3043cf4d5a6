/*
 * Holds typed references to the views of the view_main_header layout, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout, optionally add it to a
 * parent, and hand the root to bind. bind looks up each required child in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. Fields are final and set
 * once by the constructor. getRoot returns the top-level LinearLayout under which the other fields
 * were found.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ViewMainHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView ivMore;

  public final AppCompatImageView ivSettings;

  public final AppCompatImageView ivSubscribe;

  public final RelativeLayout layoutNormal;

  public final LinearLayout titleLayout;

  public ViewMainHeaderBinding(LinearLayout rootView,
      AppCompatImageView ivMore, AppCompatImageView ivSettings,
      AppCompatImageView ivSubscribe, RelativeLayout layoutNormal,
      LinearLayout titleLayout) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivSettings = ivSettings;
    this.ivSubscribe = ivSubscribe;
    this.layoutNormal = layoutNormal;
    this.titleLayout = titleLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewMainHeaderBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root, so the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ViewMainHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent only supplies layout parameters. Attaching
    // is done by the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewMainHeaderBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the missing view. For example, if iv_more is found but iv_settings is not, the
    // exception names iv_settings and the later ids are never checked.
    missingId: {
      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      AppCompatImageView ivSubscribe = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.layout_normal;
      RelativeLayout layoutNormal = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutNormal == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up; a root of any other type raises
      // ClassCastException here instead of the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      return new ViewMainHeaderBinding(rootLayout, ivMore, ivSettings, ivSubscribe,
          layoutNormal, titleLayout);
    }
    // Reached only through a break. The id is turned into its full resource name and appended to a
    // decoded prefix, so a layout mismatch fails at bind time rather than later as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
