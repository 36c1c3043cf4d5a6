/*
 * Binds the trim-tutorial group row, a RelativeLayout root. bind requires three children, image,
 * iv_expand and tv_title, but keeps none of them. The binding therefore checks that the layout has
 * these views and then gives access to nothing beyond getRoot(). A missing child throws a
 * NullPointerException naming its id.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ItemTrimTutorialGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only the root is stored; the children bind checks are not fields.
   */
  public ItemTrimTutorialGroupBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrimTutorialGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrimTutorialGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the inflater never attaches the view.
    View root = inflater.inflate(R.layout.item_trim_tutorial_group, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks image, then iv_expand, then tv_title. The first one missing is the one named in the
   * exception.
   */
  @NonNull
  public static ItemTrimTutorialGroupBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The three child references are dropped here; only the root, cast to RelativeLayout, is
      // kept.
      return new ItemTrimTutorialGroupBinding((RelativeLayout) rootView);
    }
    // id holds the failing child's id because each check assigns it just before the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
