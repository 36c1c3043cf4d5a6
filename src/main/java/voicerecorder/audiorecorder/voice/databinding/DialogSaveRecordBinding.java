/*
 * Binds the save-record dialog layout to typed fields: its root plus twenty child views. inflate
 * inflates R.layout.dialog_save_record and passes the view to bind, and bind can also be called on
 * a view inflated elsewhere. bind resolves twenty-one child ids in a fixed order and builds the
 * instance only when every one is found; otherwise it throws a NullPointerException that names the
 * first missing resource. groupSave and groupTag are ConstraintLayout Group helpers, so one
 * visibility call on either changes all the views it references.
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

public final class DialogSaveRecordBinding implements RootBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's outer element must be one.
   */
  public final FrameLayout rootView;

  public final View bgEdtSaveName;

  public final View bgEdtTagName;

  public final URTextView btnSaveCancel;

  public final URTextView btnSaveCommit;

  public final URTextView btnTagAdd;

  public final URTextView btnTagCancel;

  public final ConstraintLayout container;

  public final AppCompatEditText edtSaveTitle;

  public final AppCompatEditText edtTagName;

  /**
   * Setting this Group's visibility changes every view it references. The layout decides that
   * membership, not this class.
   */
  public final Group groupSave;

  public final Group groupTag;

  /**
   * Lottie animation view; this class neither loads nor starts an animation on it.
   */
  public final LottieAnimationView ivLoading;

  public final URTextView tvSaveLength;

  public final URTextView tvSaveSubtitle;

  public final RoundTextView tvSaveTag;

  public final URTextView tvSaveTitle;

  public final URTextView tvSaveTitleTag;

  public final URTextView tvTagLength;

  public final URTextView tvTagWarning;

  public final URTextView tvTitleWarning;

  /**
   * Arguments are positional and many share the type URTextView, so swapping two compiles but
   * wires the wrong view. bind passes them in field order.
   */
  public DialogSaveRecordBinding(FrameLayout rootView, View bgEdtSaveName,
      View bgEdtTagName, URTextView btnSaveCancel,
      URTextView btnSaveCommit, URTextView btnTagAdd,
      URTextView btnTagCancel, ConstraintLayout container,
      AppCompatEditText edtSaveTitle, AppCompatEditText edtTagName,
      Group groupSave, Group groupTag, LottieAnimationView ivLoading,
      URTextView tvSaveLength, URTextView tvSaveSubtitle,
      RoundTextView tvSaveTag, URTextView tvSaveTitle,
      URTextView tvSaveTitleTag, URTextView tvTagLength,
      URTextView tvTagWarning, URTextView tvTitleWarning) {
    this.rootView = rootView;
    this.bgEdtSaveName = bgEdtSaveName;
    this.bgEdtTagName = bgEdtTagName;
    this.btnSaveCancel = btnSaveCancel;
    this.btnSaveCommit = btnSaveCommit;
    this.btnTagAdd = btnTagAdd;
    this.btnTagCancel = btnTagCancel;
    this.container = container;
    this.edtSaveTitle = edtSaveTitle;
    this.edtTagName = edtTagName;
    this.groupSave = groupSave;
    this.groupTag = groupTag;
    this.ivLoading = ivLoading;
    this.tvSaveLength = tvSaveLength;
    this.tvSaveSubtitle = tvSaveSubtitle;
    this.tvSaveTag = tvSaveTag;
    this.tvSaveTitle = tvSaveTitle;
    this.tvSaveTitleTag = tvSaveTitleTag;
    this.tvTagLength = tvTagLength;
    this.tvTagWarning = tvTagWarning;
    this.tvTitleWarning = tvTitleWarning;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogSaveRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the view is returned unattached and parent only supplies layout
   * parameters. With true, parent must be non-null because addView is called on it.
   */
  public static DialogSaveRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSaveRecordBinding bind(View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, and each assigns id first so the throw below reports
      // the exact view that failed. For example, if group_tag is absent, the first ten lookups
      // succeed and id is R.id.group_tag.
      id = R.id.bg_edt_save_name;
      View bgEdtSaveName = AdSupportUtil.findChildViewById(id, rootView);
      if (bgEdtSaveName == null) {
        break missingId;
      }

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

      id = R.id.edt_save_title;
      AppCompatEditText edtSaveTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (edtSaveTitle == null) {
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

      id = R.id.group_tag;
      Group groupTag = AdSupportUtil.findChildViewById(id, rootView);
      if (groupTag == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = AdSupportUtil.findChildViewById(id, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_save_length;
      URTextView tvSaveLength = AdSupportUtil.findChildViewById(id, rootView);
      if (tvSaveLength == null) {
        break missingId;
      }

      id = R.id.tv_save_subtitle;
      URTextView tvSaveSubtitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvSaveSubtitle == null) {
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

      id = R.id.tv_save_title_tag;
      URTextView tvSaveTitleTag = AdSupportUtil.findChildViewById(id, rootView);
      if (tvSaveTitleTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_length;
      URTextView tvTagLength = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTagLength == null) {
        break missingId;
      }

      // tv_tag_title must exist, but it is not among the views the instance keeps.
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

      id = R.id.tv_title_warning;
      URTextView tvTitleWarning = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitleWarning == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast comes after them, so
      // a missing child is reported before a wrong root type.
      return new DialogSaveRecordBinding((FrameLayout) rootView, bgEdtSaveName, bgEdtTagName,
          btnSaveCancel, btnSaveCommit, btnTagAdd, btnTagCancel, container, edtSaveTitle,
          edtTagName, groupSave, groupTag, ivLoading, tvSaveLength, tvSaveSubtitle, tvSaveTag,
          tvSaveTitle, tvSaveTitleTag, tvTagLength, tvTagWarning, tvTitleWarning);
    }
    // getResourceName expands the stored int id into its full package:type/entry name, which ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
