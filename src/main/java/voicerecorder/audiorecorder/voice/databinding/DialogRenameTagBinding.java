/*
 * Holds typed references to the views of the rename-tag dialog layout, so callers use final fields
 * instead of repeated id lookups. Callers get an instance from inflate, which inflates
 * R.layout.dialog_rename_tag and passes the result to bind, or they call bind on a view inflated
 * elsewhere. bind looks up each required child by id in a fixed order and builds the instance only
 * when all are found. The first absent id ends the lookup with a NullPointerException naming that
 * resource. The instance holds no other state, and getRoot hands the layout's top view to whatever
 * shows the dialog.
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

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogRenameTagBinding implements RootBinding {
  /**
   * Top view of the layout. bind casts the inflated root to FrameLayout, so the layout's outer
   * element must be one or the cast throws ClassCastException.
   */
  public final FrameLayout rootView;

  public final View bgEdtTagName;

  public final URTextView btnTagAdd;

  public final URTextView btnTagCancel;

  public final ConstraintLayout container;

  public final AppCompatEditText edtTagName;

  public final URTextView tvTagLength;

  public final URTextView tvTagTitle;

  public final URTextView tvTagWarning;

  public DialogRenameTagBinding(FrameLayout rootView, View bgEdtTagName,
      URTextView btnTagAdd, URTextView btnTagCancel,
      ConstraintLayout container, AppCompatEditText edtTagName,
      URTextView tvTagLength, URTextView tvTagTitle,
      URTextView tvTagWarning) {
    this.rootView = rootView;
    this.bgEdtTagName = bgEdtTagName;
    this.btnTagAdd = btnTagAdd;
    this.btnTagCancel = btnTagCancel;
    this.container = container;
    this.edtTagName = edtTagName;
    this.tvTagLength = tvTagLength;
    this.tvTagTitle = tvTagTitle;
    this.tvTagWarning = tvTagWarning;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. Nothing is attached, so the caller places getRoot() into a window or
   * dialog itself.
   */
  public static DialogRenameTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view to parent only afterwards, so parent supplies
   * layout parameters while the view is built. Passing attachToParent true requires a non-null
   * parent, because addView is called on it.
   */
  public static DialogRenameTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id checked here must exist under rootView, including btn_save_cancel, group_save,
   * iv_loading and others that no field keeps. Only the nine views passed to the constructor are
   * stored.
   */
  public static DialogRenameTagBinding bind(View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and each sets id before searching so that on a break
      // id still names the view that was not found. For example, if edt_tag_name is absent, the
      // six lookups before it succeed and id is R.id.edt_tag_name at the throw.
      id = R.id.bg_edt_tag_name;
      View bgEdtTagName = AdSupportUtil.findChildViewById(id, rootView);
      if (bgEdtTagName == null) {
        break missingId;
      }

      id = R.id.btn_save_cancel;
      URTextView btnSaveCancel = AdSupportUtil.findChildViewById(id, rootView);
      if (btnSaveCancel == null) {
        break missingId;
      }

      id = R.id.btn_save_commit;
      URTextView btnSaveCommit = AdSupportUtil.findChildViewById(id, rootView);
      if (btnSaveCommit == null) {
        break missingId;
      }

      id = R.id.btn_tag_add;
      URTextView btnTagAdd = AdSupportUtil.findChildViewById(id, rootView);
      if (btnTagAdd == null) {
        break missingId;
      }

      id = R.id.btn_tag_cancel;
      URTextView btnTagCancel = AdSupportUtil.findChildViewById(id, rootView);
      if (btnTagCancel == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = AdSupportUtil.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.edt_tag_name;
      AppCompatEditText edtTagName = AdSupportUtil.findChildViewById(id, rootView);
      if (edtTagName == null) {
        break missingId;
      }

      id = R.id.group_save;
      Group groupSave = AdSupportUtil.findChildViewById(id, rootView);
      if (groupSave == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = AdSupportUtil.findChildViewById(id, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_save_tag;
      RoundTextView tvSaveTag = AdSupportUtil.findChildViewById(id, rootView);
      if (tvSaveTag == null) {
        break missingId;
      }

      id = R.id.tv_save_title;
      URTextView tvSaveTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvSaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag_length;
      URTextView tvTagLength = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTagLength == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      URTextView tvTagTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag_warning;
      URTextView tvTagWarning = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTagWarning == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root cast comes after them,
      // so a missing child is reported before a wrong root type.
      return new DialogRenameTagBinding((FrameLayout) rootView, bgEdtTagName, btnTagAdd,
          btnTagCancel, container, edtTagName, tvTagLength, tvTagTitle, tvTagWarning);
    }
    // getResourceName turns the numeric id into its full resource name, which forms the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
