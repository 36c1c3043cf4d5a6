/*
 * Wraps the row view inflated from R.layout.listitem_playlist and hands out its root
 * RelativeLayout through getRoot. Both inflate overloads end in bind, which looks up ten child
 * views by id in a fixed order and builds the binding only when every one is found. The first
 * missing child ends the sequence with a NullPointerException whose message ends in that view's
 * resource name, so a layout that drops one of these ids fails as soon as the row is bound.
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

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemPlaylistBinding implements ViewBinding {
  /**
   * Only view this binding keeps; the children checked in bind are confirmed present but not
   * stored.
   */
  @NonNull
  public final RelativeLayout rootView;

  public ListitemPlaylistBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent while
    // still returning the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.listitem_playlist, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the first lookup, so a miss there can break at once; each later check
      // sets id only when its lookup fails.
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      AppCompatImageView ivMore = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_more, rootView);
      if (ivMore == null) {
        id = R.id.iv_more;
        break missingId;
      }

      AppCompatImageView ivRecovery = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_recovery, rootView);
      if (ivRecovery == null) {
        id = R.id.iv_recovery;
        break missingId;
      }

      LottieAnimationView ivUploading = (LottieAnimationView) AdSupportUtil.findChildViewById(R.id.iv_uploading, rootView);
      if (ivUploading == null) {
        id = R.id.iv_uploading;
        break missingId;
      }

      // This cast comes after four lookups, so a root of another type raises ClassCastException
      // only once those children have been found.
      RelativeLayout root = (RelativeLayout) rootView;

      URTextView tvCreateDate = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_create_date, rootView);
      if (tvCreateDate == null) {
        id = R.id.tv_create_date;
        break missingId;
      }

      URTextView tvDuration = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_duration, rootView);
      if (tvDuration == null) {
        id = R.id.tv_duration;
        break missingId;
      }

      URTextView tvName = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_name, rootView);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      URTextView tvSize = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_size, rootView);
      if (tvSize == null) {
        id = R.id.tv_size;
        break missingId;
      }

      URTextView tvTag = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_tag, rootView);
      if (tvTag == null) {
        id = R.id.tv_tag;
        break missingId;
      }

      URTextView tvType = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_type, rootView);
      if (tvType == null) {
        id = R.id.tv_type;
        break missingId;
      }

      return new ListitemPlaylistBinding(root);
    }
    // getResourceName turns the integer id into its package:type/entry form, naming the first
    // missing view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
