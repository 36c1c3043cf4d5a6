/*
 * Binds R.layout.dialog_upgrade and keeps the ConstraintLayout root and the four space views as
 * fields. bind looks up fifteen ids: images, the title container, text views, a RoundTextView
 * update button and a Lottie view. All must be present, though most are not stored. The first id
 * that cannot be found is named in a thrown NullPointerException, and the root is cast only after
 * every lookup passes.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The space fields are plain View, so these four ids only need some view in the layout, of any
   * class.
   */
  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final View space3;

  @NonNull
  public final View space4;

  /**
   * Takes the root and the four space views in the order bind passes them, and stores each one as
   * given.
   */
  public DialogUpgradeBinding(@NonNull ConstraintLayout root, @NonNull View space1,
      @NonNull View space2, @NonNull View space3, @NonNull View space4) {
    this.root = root;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent. The parent
    // still supplies layout params when given.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id naming the failing view. For example, if
    // only ufo is missing, all fourteen lookups before it succeed, id becomes R.id.ufo, and
    // control falls to the throw.
    missingId: {
      id = R.id.iv_background;
      AppCompatImageView ivBackground = AdSupportUtil.findChildViewById(R.id.iv_background, rootView);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = AdSupportUtil.findChildViewById(R.id.iv_close, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      AppCompatImageView ivCloud = AdSupportUtil.findChildViewById(R.id.iv_cloud, rootView);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.iv_halo;
      AppCompatImageView ivHalo = AdSupportUtil.findChildViewById(R.id.iv_halo, rootView);
      if (ivHalo == null) {
        break missingId;
      }

      id = R.id.llyt_title;
      ConstraintLayout llytTitle = AdSupportUtil.findChildViewById(R.id.llyt_title, rootView);
      if (llytTitle == null) {
        break missingId;
      }

      // The four space views are the only children handed to the constructor. Every other lookup
      // here only confirms that a view is present.
      id = R.id.space1;
      View space1 = AdSupportUtil.findChildViewById(R.id.space1, rootView);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      View space2 = AdSupportUtil.findChildViewById(R.id.space2, rootView);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      View space3 = AdSupportUtil.findChildViewById(R.id.space3, rootView);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      View space4 = AdSupportUtil.findChildViewById(R.id.space4, rootView);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      URTextView tvDesc1 = AdSupportUtil.findChildViewById(R.id.tv_desc1, rootView);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      URTextView tvDesc2 = AdSupportUtil.findChildViewById(R.id.tv_desc2, rootView);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      URTextView tvRecommend = AdSupportUtil.findChildViewById(R.id.tv_recommend, rootView);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      RoundTextView tvUpdate = AdSupportUtil.findChildViewById(R.id.tv_update, rootView);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.ufo;
      LottieAnimationView ufo = AdSupportUtil.findChildViewById(R.id.ufo, rootView);
      if (ufo == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root and throws a ClassCastException for any
      // other type.
      return new DialogUpgradeBinding((ConstraintLayout) rootView, space1, space2, space3, space4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the first missing view in lookup order.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
