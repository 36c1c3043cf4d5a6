/*
 * Binds the dialog_record_more_alter_tag layout, whose root is a FrameLayout, and keeps only the
 * root and the bg_edt_tag_name view as fields. bind looks up fifteen ids in a fixed order and
 * builds the binding only if every one is found, so the layout must contain them all even though
 * the other thirteen are not kept. The first missing id is reported by resource name in a
 * NullPointerException, and both inflate overloads funnel into bind.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogRecordMoreAlterTagBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View bgEdtTagName;

  /**
   * Unlike the other bindings here, the root comes second in the parameter list, so callers must
   * pass the background view first.
   */
  public DialogRecordMoreAlterTagBinding(View bgEdtTagName, FrameLayout rootView
      ) {
    this.rootView = rootView;
    this.bgEdtTagName = bgEdtTagName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogRecordMoreAlterTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRecordMoreAlterTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false gives bind the layout's own root; attaching happens below only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_record_more_alter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRecordMoreAlterTagBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_edt_tag_name;
      View bgEdtTagName = AdSupportUtil.findChildViewById(id, rootView);
      if (bgEdtTagName == null) {
        break missingId;
      }

      id = R.id.btn_save_cancel;
      URTextView btnSaveCancel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnSaveCancel == null) {
        break missingId;
      }

      id = R.id.btn_save_commit;
      URTextView btnSaveCommit = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnSaveCommit == null) {
        break missingId;
      }

      id = R.id.btn_tag_add;
      URTextView btnTagAdd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnTagAdd == null) {
        break missingId;
      }

      id = R.id.btn_tag_cancel;
      URTextView btnTagCancel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnTagCancel == null) {
        break missingId;
      }

      id = R.id.container;
      // container and the other typed lookups are cast before the null check, so a view with the
      // right id but a different class throws ClassCastException instead of the missing-id error.
      ConstraintLayout container = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.edt_tag_name;
      AppCompatEditText edtTagName =
          (AppCompatEditText) AdSupportUtil.findChildViewById(id, rootView);
      if (edtTagName == null) {
        break missingId;
      }

      id = R.id.group_save;
      // A ConstraintLayout Group is found by id like any other view, and its presence is required
      // here.
      Group groupSave = (Group) AdSupportUtil.findChildViewById(id, rootView);
      if (groupSave == null) {
        break missingId;
      }

      id = R.id.group_tag;
      Group groupTag = (Group) AdSupportUtil.findChildViewById(id, rootView);
      if (groupTag == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      // The loading view must be a LottieAnimationView; any other view type at iv_loading fails
      // the cast.
      LottieAnimationView ivLoading =
          (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_save_tag;
      RoundTextView tvSaveTag = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSaveTag == null) {
        break missingId;
      }

      id = R.id.tv_save_title;
      URTextView tvSaveTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag_length;
      URTextView tvTagLength = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTagLength == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      URTextView tvTagTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag_warning;
      URTextView tvTagWarning = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTagWarning == null) {
        break missingId;
      }

      // Only bgEdtTagName and the root reach the constructor; the root must be a FrameLayout for
      // the cast.
      return new DialogRecordMoreAlterTagBinding(bgEdtTagName, (FrameLayout) rootView);
    }
    // If, say, group_tag were missing, the eight lookups before it succeed and id holds group_tag
    // when this line resolves its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
