/*
 * Binds the single-tag item layout: an OutlineRoundFrameLayout root holding two URTextView
 * children, tagName and tagNameSelected. Both inflate overloads hand the new view to bind. bind
 * requires both children and throws a NullPointerException naming the first absent id.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.OutlineRoundFrameLayout;

public final class ItemSingleTagBinding implements ViewBinding {
  @NonNull
  public final OutlineRoundFrameLayout rootView;

  @NonNull
  public final URTextView tagName;

  @NonNull
  public final URTextView tagNameSelected;

  /**
   * Stores the root and both text views; bind is the path that guarantees none of them is null.
   */
  public ItemSingleTagBinding(@NonNull OutlineRoundFrameLayout rootView,
      @NonNull URTextView tagName, @NonNull URTextView tagNameSelected) {
    this.rootView = rootView;
    this.tagName = tagName;
    this.tagNameSelected = tagNameSelected;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_single_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tagName first, then tagNameSelected, so if both are missing the error names tagName.
   */
  @NonNull
  public static ItemSingleTagBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      id = R.id.tagName;
      URTextView tagName = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tagNameSelected;
      URTextView tagNameSelected = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tagNameSelected == null) {
        break missingId;
      }

      // The root is cast to OutlineRoundFrameLayout only after both children are found; a root of
      // another class throws ClassCastException here.
      return new ItemSingleTagBinding((OutlineRoundFrameLayout) rootView, tagName,
          tagNameSelected);
    }
    // id holds whichever of the two ids failed, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
