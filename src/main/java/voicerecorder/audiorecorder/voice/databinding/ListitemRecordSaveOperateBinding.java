/*
 * Binds the R.layout.listitem_record_save_operate row and exposes only its ConstraintLayout root.
 * inflate hands the inflated view to bind. bind confirms three children in order: an image, the
 * iv_pro LottieAnimationView and tv_title. It casts the root only after all three are found. If
 * any lookup gives null, the method throws a NullPointerException ending in that child's resource
 * name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemRecordSaveOperateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ListitemRecordSaveOperateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemRecordSaveOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemRecordSaveOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params; attach false keeps the
    // returned view as the row root that bind expects.
    View root = inflater.inflate(R.layout.listitem_record_save_operate, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemRecordSaveOperateBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id naming the failed view; the normal path returns from
    // inside the block, so the throw only runs after a miss.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      // A view under iv_pro that is not a LottieAnimationView raises ClassCastException before the
      // null check is reached.
      LottieAnimationView ivPro = (LottieAnimationView) AdSupportUtil.findChildViewById(R.id.iv_pro, rootView);
      if (ivPro == null) {
        id = R.id.iv_pro;
        break missingId;
      }

      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The root cast happens last, so a root other than ConstraintLayout is only detected after
      // all three children exist.
      return new ListitemRecordSaveOperateBinding((ConstraintLayout) rootView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
