/*
 * Binds R.layout.dialog_tile_description and keeps the OK button, the close image, the ivOne,
 * ivTwo and ivThree text views and tvThree. bind looks up fifteen ids, including three barriers,
 * three images and the other text views, which only need to be present. It throws a
 * NullPointerException naming the first id that cannot be found. Only after every lookup succeeds
 * is the root cast to ConstraintLayout and the binding built.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogTileDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final URTextView btnOk;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as URTextView, the same type bind uses when it looks up iv_one.
   */
  @NonNull
  public final URTextView ivOne;

  @NonNull
  public final URTextView ivThree;

  @NonNull
  public final URTextView ivTwo;

  /**
   * tvThree is the only tv_ text view kept as a field. bind looks up tv_one, tv_two and tv_title
   * only to check that they exist.
   */
  @NonNull
  public final URTextView tvThree;

  /**
   * Takes the seven views in the order bind passes them and stores each one as given.
   */
  public DialogTileDescriptionBinding(@NonNull ConstraintLayout root, @NonNull URTextView btnOk,
      @NonNull AppCompatImageView ivClose, @NonNull URTextView ivOne, @NonNull URTextView ivThree,
      @NonNull URTextView ivTwo, @NonNull URTextView tvThree) {
    this.root = root;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.tvThree = tvThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogTileDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTileDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Attaching to parent
    // happens only through the explicit addView.
    View root = inflater.inflate(R.layout.dialog_tile_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTileDescriptionBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error path after the block can report which view
    // was missing.
    int id;
    missingId: {
      // The three barriers are required for binding but are not stored. For example, a layout
      // missing barrier2 passes barrier1, sets id to R.id.barrier2 and breaks to the throw.
      id = R.id.barrier1;
      Barrier barrier1 = AdSupportUtil.findChildViewById(R.id.barrier1, rootView);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = AdSupportUtil.findChildViewById(R.id.barrier2, rootView);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = AdSupportUtil.findChildViewById(R.id.barrier3, rootView);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      URTextView btnOk = AdSupportUtil.findChildViewById(R.id.btn_ok, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = AdSupportUtil.findChildViewById(R.id.image1, rootView);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = AdSupportUtil.findChildViewById(R.id.image2, rootView);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = AdSupportUtil.findChildViewById(R.id.image3, rootView);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = AdSupportUtil.findChildViewById(R.id.iv_close, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_one;
      URTextView ivOne = AdSupportUtil.findChildViewById(R.id.iv_one, rootView);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_three;
      URTextView ivThree = AdSupportUtil.findChildViewById(R.id.iv_three, rootView);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      URTextView ivTwo = AdSupportUtil.findChildViewById(R.id.iv_two, rootView);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.tv_one;
      URTextView tvOne = AdSupportUtil.findChildViewById(R.id.tv_one, rootView);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      URTextView tvThree = AdSupportUtil.findChildViewById(R.id.tv_three, rootView);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_two;
      URTextView tvTwo = AdSupportUtil.findChildViewById(R.id.tv_two, rootView);
      if (tvTwo == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a wrong root type would be.
      return new DialogTileDescriptionBinding((ConstraintLayout) rootView, btnOk, ivClose, ivOne,
          ivThree, ivTwo, tvThree);
    }
    // Turns the failing id into its resource name and appends it to the exception message. The
    // crash therefore names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
