/*
 * Binds the dialog_upgrade_land layout to a typed holder. Both inflate overloads build the view
 * tree and hand it to bind, which checks that fifteen child ids are present before building the
 * binding. The binding keeps only the root ConstraintLayout and the four spacer views; the other
 * eleven children are looked up only to confirm they exist. A missing child ends bind with a
 * NullPointerException naming that resource, so a caller gets either a fully checked binding or an
 * exception.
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

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogUpgradeLandBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final View space1;

  public final View space2;

  public final View space3;

  public final View space4;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that verifies each one
   * is present first.
   */
  public DialogUpgradeLandBinding(ConstraintLayout rootView, View space1, View space2,
      View space3, View space4) {
    this.rootView = rootView;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching, when asked for, happens through addView below.
    View root = inflater.inflate(R.layout.dialog_upgrade_land, parent, false);
    // Passing true here needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeLandBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed; reaching the return means all fifteen lookups succeeded.
    missingId: {
      id = R.id.iv_background;
      // Each cast assumes the layout declares that view class; if a different class sits under
      // this id, a ClassCastException is thrown instead of the missing-id error.
      AppCompatImageView ivBackground = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      AppCompatImageView ivCloud = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.iv_halo;
      AppCompatImageView ivHalo = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivHalo == null) {
        break missingId;
      }

      id = R.id.llyt_title;
      ConstraintLayout llytTitle = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llytTitle == null) {
        break missingId;
      }

      id = R.id.space1;
      View space1 = AdSupportUtil.findChildViewById(id, rootView);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      View space2 = AdSupportUtil.findChildViewById(id, rootView);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      View space3 = AdSupportUtil.findChildViewById(id, rootView);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      View space4 = AdSupportUtil.findChildViewById(id, rootView);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      URTextView tvDesc1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      URTextView tvDesc2 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      URTextView tvRecommend = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      RoundTextView tvUpdate = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.ufo;
      LottieAnimationView ufo = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (ufo == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast fails after every child check has
      // already passed.
      return new DialogUpgradeLandBinding((ConstraintLayout) rootView, space1, space2, space3,
          space4);
    }
    // Lookups stop at the first failure, so if both iv_cloud and tv_title are missing, only
    // iv_cloud is named. getResourceName throws Resources.NotFoundException if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder prefix with the full resource name of the missing view
    // appended.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
