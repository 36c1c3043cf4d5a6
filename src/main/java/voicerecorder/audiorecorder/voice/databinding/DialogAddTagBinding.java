/*
 * Binds a layout with a FrameLayout root to final fields for its edit field, text views, an inner
 * ConstraintLayout and a plain background View. The inflate overloads inflate the layout detached,
 * add it to the parent if asked, and pass it to bind. bind resolves every child id before calling
 * the constructor, and stops with a NullPointerException naming the first id not found.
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

import binding.RootViewProvider;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogAddTagBinding implements RootViewProvider {
  public final FrameLayout rootView;

  /**
   * Looked up without a cast, so the bg_edt_tag_name element may be any View type.
   */
  public final View bgEdtTagName;

  public final URTextView btnTagAdd;

  public final URTextView btnTagCancel;

  /**
   * A child found by its own id, distinct from rootView; it must be a ConstraintLayout or the cast
   * in bind fails.
   */
  public final ConstraintLayout container;

  public final AppCompatEditText edtTagName;

  public final URTextView tvTagLength;

  public final URTextView tvTagWarning;

  public DialogAddTagBinding(FrameLayout rootView, View bgEdtTagName,
      URTextView btnTagAdd, URTextView btnTagCancel,
      ConstraintLayout container, AppCompatEditText edtTagName,
      URTextView tvTagLength, URTextView tvTagWarning) {
    this.rootView = rootView;
    this.bgEdtTagName = bgEdtTagName;
    this.btnTagAdd = btnTagAdd;
    this.btnTagCancel = btnTagCancel;
    this.container = container;
    this.edtTagName = edtTagName;
    this.tvTagLength = tvTagLength;
    this.tvTagWarning = tvTagWarning;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogAddTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAddTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned. Attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAddTagBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bg_edt_tag_name;
      View bgEdtTagName = AdSupportUtil.findChildViewById(id, rootView);
      if (bgEdtTagName == null) {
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
      ConstraintLayout container = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.edt_tag_name;
      AppCompatEditText edtTagName = (AppCompatEditText) AdSupportUtil.findChildViewById(id, rootView);
      if (edtTagName == null) {
        break missingId;
      }

      id = R.id.tv_tag_length;
      URTextView tvTagLength = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTagLength == null) {
        break missingId;
      }

      // tv_tag_title must be present for bind to succeed, but no field keeps it.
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

      // The root is cast here, after all eight lookups. A root that is not a FrameLayout throws
      // ClassCastException only when every child was found.
      return new DialogAddTagBinding((FrameLayout) rootView, bgEdtTagName, btnTagAdd, btnTagCancel,
          container, edtTagName, tvTagLength, tvTagWarning);
    }
    // Example: if only tv_tag_warning is missing, the last break leaves id as R.id.tv_tag_warning.
    // Its full resource name is appended to the decoded prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
