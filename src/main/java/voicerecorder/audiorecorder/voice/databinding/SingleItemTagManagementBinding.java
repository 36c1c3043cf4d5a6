/*
 * Binds R.layout.single_item_tag_management, whose root is an OutlineRoundLinearLayout, and
 * exposes the ivDrag and iv_more image views and a TitleCountLayout as fields. Both inflate
 * overloads call bind, which finds the three children in order, throws on the first missing one,
 * and then casts the root. The one-argument inflate gives a detached view; the three-argument form
 * lets a container supply layout parameters and optionally attach the view.
 */
package voicerecorder.audiorecorder.voice.databinding;

import stringlookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.TitleCountLayout;
import voicerecorder.audiorecorder.voice.view.rounded.OutlineRoundLinearLayout;

public final class SingleItemTagManagementBinding implements ViewBinding {
  @NonNull
  public final OutlineRoundLinearLayout rootView;

  /**
   * Bound from R.id.ivDrag.
   */
  @NonNull
  public final AppCompatImageView dragIcon;

  /**
   * Bound from R.id.iv_more.
   */
  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final TitleCountLayout titleCount;

  /**
   * Stores the views as given; only bind verifies that they exist.
   */
  public SingleItemTagManagementBinding(@NonNull OutlineRoundLinearLayout rootView,
      @NonNull AppCompatImageView dragIcon, @NonNull AppCompatImageView moreIcon,
      @NonNull TitleCountLayout titleCount) {
    this.rootView = rootView;
    this.dragIcon = dragIcon;
    this.moreIcon = moreIcon;
    this.titleCount = titleCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemTagManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemTagManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies its layout parameters even though attaching is left to addView.
    View root = inflater.inflate(R.layout.single_item_tag_management, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemTagManagementBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    int id;
    missingId: {
      id = R.id.ivDrag;
      AppCompatImageView dragIcon = AdSupportUtil.findChildViewById(id, rootView);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView moreIcon = AdSupportUtil.findChildViewById(id, rootView);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.titleCount;
      TitleCountLayout titleCount = AdSupportUtil.findChildViewById(id, rootView);
      if (titleCount == null) {
        break missingId;
      }

      // The cast happens only after all three lookups pass; a root of another type throws
      // ClassCastException.
      return new SingleItemTagManagementBinding((OutlineRoundLinearLayout) rootView, dragIcon,
          moreIcon, titleCount);
    }
    // Example: if ivDrag is present and iv_more is missing, id holds R.id.iv_more and titleCount
    // is never looked up.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.messagePrefix("", "").concat(missingResourceName));
  }
}
