/*
 * Wraps the views of the dialog_choose_save_format layout in one object whose final fields expose
 * them by type. Both inflate overloads build the view tree from that layout and hand its root to
 * bind. bind looks up each child by id in a fixed order, stops at the first that is absent and
 * throws a NullPointerException carrying that id's resource name. Only when every lookup succeeds
 * does it call the constructor, and getRoot then returns the FrameLayout the tree was built on.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogChooseSaveFormatBinding implements LayoutBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final URTextView btnCancel;

  @NonNull
  public final URTextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivOrigin;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final AppCompatImageView ivWav;

  @NonNull
  public final RelativeLayout layoutOrigin;

  @NonNull
  public final RelativeLayout layoutWav;

  @NonNull
  public final URTextView tvOriginTitle;

  @NonNull
  public final URTextView tvWavTitle;

  /**
   * Only stores the references it is given; bind is the path that checks each view exists before
   * this runs.
   */
  public DialogChooseSaveFormatBinding(@NonNull FrameLayout rootView, @NonNull URTextView btnCancel,
      @NonNull URTextView btnConfirm, @NonNull AppCompatImageView ivOrigin,
      @NonNull AppCompatImageView ivPro, @NonNull AppCompatImageView ivWav,
      @NonNull RelativeLayout layoutOrigin, @NonNull RelativeLayout layoutWav,
      @NonNull URTextView tvOriginTitle, @NonNull URTextView tvWavTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivOrigin = ivOrigin;
    this.ivPro = ivPro;
    this.ivWav = ivWav;
    this.layoutOrigin = layoutOrigin;
    this.layoutWav = layoutWav;
    this.tvOriginTitle = tvOriginTitle;
    this.tvWavTitle = tvWavTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same FrameLayout that bind cast from its argument, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static DialogChooseSaveFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSaveFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater only uses parent to create matching
    // layout params; the attach itself happens below through addView.
    View root = inflater.inflate(R.layout.dialog_choose_save_format, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, so parent has to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSaveFormatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below with id still set to
    // the missing view. Because lookups run in a fixed order, with both btn_cancel and btn_confirm
    // absent only btn_cancel is reported.
    missingId: {
      id = R.id.btn_cancel;
      // A null result from AdSupportUtil.findChildViewById counts as missing; a view found under
      // this id but of another class fails the cast with ClassCastException instead.
      URTextView btnCancel = (URTextView) AdSupportUtil.findChildViewById(R.id.btn_cancel, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      URTextView btnConfirm = (URTextView) AdSupportUtil.findChildViewById(R.id.btn_confirm, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      // The binding has no field for container, but bind still throws if it is absent.
      ConstraintLayout container = (ConstraintLayout) AdSupportUtil.findChildViewById(R.id.container, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      AppCompatImageView ivOrigin = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_origin, rootView);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_pro, rootView);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_wav;
      AppCompatImageView ivWav = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_wav, rootView);
      if (ivWav == null) {
        break missingId;
      }

      id = R.id.layout_origin;
      RelativeLayout layoutOrigin = (RelativeLayout) AdSupportUtil.findChildViewById(R.id.layout_origin, rootView);
      if (layoutOrigin == null) {
        break missingId;
      }

      id = R.id.layout_wav;
      RelativeLayout layoutWav = (RelativeLayout) AdSupportUtil.findChildViewById(R.id.layout_wav, rootView);
      if (layoutWav == null) {
        break missingId;
      }

      id = R.id.tv_origin_subtitle;
      // Like container, tv_origin_subtitle, tv_title and tv_wav_subtitle are checked for presence
      // only and have no field in the binding.
      URTextView tvOriginSubtitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_origin_subtitle, rootView);
      if (tvOriginSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_origin_title;
      URTextView tvOriginTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_origin_title, rootView);
      if (tvOriginTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wav_subtitle;
      URTextView tvWavSubtitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_wav_subtitle, rootView);
      if (tvWavSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_wav_title;
      URTextView tvWavTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_wav_title, rootView);
      if (tvWavTitle == null) {
        break missingId;
      }

      // The root passed to bind must itself be a FrameLayout, or this cast throws
      // ClassCastException after every lookup has succeeded.
      return new DialogChooseSaveFormatBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          ivOrigin, ivPro, ivWav, layoutOrigin, layoutWav, tvOriginTitle, tvWavTitle);
    }
    // Reached only by a break. getResourceName gives the full package:type/entry name, for example
    // one ending in id/btn_confirm when that view was the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is that resource name appended to whatever StringDecoder.text returns
    // for these two arguments.
    throw new NullPointerException(StringDecoder.text("", "").concat(missingId));
  }
}
