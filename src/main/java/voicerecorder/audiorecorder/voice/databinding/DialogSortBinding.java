/*
 * Binds the dialog_sort layout to fields: a ConstraintLayout root, cancel and OK text views, a
 * divider, six radio buttons and one radio group. The inflate overloads inflate the layout,
 * optionally attach it, and defer to bind. Bind requires twelve child ids in a fixed order and
 * casts the root only after all of them succeed. The first missing id is reported by name through
 * a NullPointerException. The instance is immutable and keeps no state beyond the stored views.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogSortBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to this type after every child lookup has passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final URTextView btnCancel;

  @NonNull
  public final URTextView btnOk;

  @NonNull
  public final View lineDivide;

  /**
   * One of six radio buttons stored individually; this class reads and sets no checked state.
   */
  @NonNull
  public final AppCompatRadioButton rbDuration;

  @NonNull
  public final AppCompatRadioButton rbName;

  @NonNull
  public final AppCompatRadioButton rbNewer;

  @NonNull
  public final AppCompatRadioButton rbOlder;

  @NonNull
  public final AppCompatRadioButton rbSize;

  @NonNull
  public final AppCompatRadioButton rbTime;

  /**
   * Holds the view found under rg_1. The rg_2 group is looked up in bind but not stored.
   */
  @NonNull
  public final RadioGroup rgSort;

  /**
   * Parameters follow the field order; bind passes rg1 as the last argument, filling rgSort.
   */
  public DialogSortBinding(@NonNull ConstraintLayout rootView, @NonNull URTextView btnCancel,
      @NonNull URTextView btnOk, @NonNull View lineDivide,
      @NonNull AppCompatRadioButton rbDuration, @NonNull AppCompatRadioButton rbName,
      @NonNull AppCompatRadioButton rbNewer, @NonNull AppCompatRadioButton rbOlder,
      @NonNull AppCompatRadioButton rbSize, @NonNull AppCompatRadioButton rbTime,
      @NonNull RadioGroup rgSort) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.lineDivide = lineDivide;
    this.rbDuration = rbDuration;
    this.rbName = rbName;
    this.rbNewer = rbNewer;
    this.rbOlder = rbOlder;
    this.rbSize = rbSize;
    this.rbTime = rbTime;
    this.rgSort = rgSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    // parent must be non-null when attachToParent is true, as addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // Look up each child in layout order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      URTextView btnCancel = AdSupportUtil.findChildViewById(R.id.btn_cancel, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      URTextView btnOk = AdSupportUtil.findChildViewById(R.id.btn_ok, rootView);
      if (btnOk == null) {
        break missingId;
      }

      // The divider is stored as a plain View, so only its presence is checked, not its type.
      id = R.id.line_divide;
      View lineDivide = AdSupportUtil.findChildViewById(R.id.line_divide, rootView);
      if (lineDivide == null) {
        break missingId;
      }

      id = R.id.rb_duration;
      AppCompatRadioButton rbDuration = AdSupportUtil.findChildViewById(R.id.rb_duration, rootView);
      if (rbDuration == null) {
        break missingId;
      }

      id = R.id.rb_name;
      AppCompatRadioButton rbName = AdSupportUtil.findChildViewById(R.id.rb_name, rootView);
      if (rbName == null) {
        break missingId;
      }

      id = R.id.rb_newer;
      AppCompatRadioButton rbNewer = AdSupportUtil.findChildViewById(R.id.rb_newer, rootView);
      if (rbNewer == null) {
        break missingId;
      }

      id = R.id.rb_older;
      AppCompatRadioButton rbOlder = AdSupportUtil.findChildViewById(R.id.rb_older, rootView);
      if (rbOlder == null) {
        break missingId;
      }

      id = R.id.rb_size;
      AppCompatRadioButton rbSize = AdSupportUtil.findChildViewById(R.id.rb_size, rootView);
      if (rbSize == null) {
        break missingId;
      }

      id = R.id.rb_time;
      AppCompatRadioButton rbTime = AdSupportUtil.findChildViewById(R.id.rb_time, rootView);
      if (rbTime == null) {
        break missingId;
      }

      // Both radio groups must exist for binding to succeed, even though only rg_1 reaches a
      // field.
      id = R.id.rg_1;
      RadioGroup rg1 = AdSupportUtil.findChildViewById(R.id.rg_1, rootView);
      if (rg1 == null) {
        break missingId;
      }

      id = R.id.rg_2;
      RadioGroup rg2 = AdSupportUtil.findChildViewById(R.id.rg_2, rootView);
      if (rg2 == null) {
        break missingId;
      }

      // tv_title is the last required child; it is checked but has no field.
      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only once all
      // twelve lookups succeeded.
      return new DialogSortBinding((ConstraintLayout) rootView, btnCancel, btnOk, lineDivide,
          rbDuration, rbName, rbNewer, rbOlder, rbSize, rbTime, rg1);
    }
    // Only a break reaches this point, so id is the first failing lookup. For example, if rb_size
    // is missing, every earlier check passed and the message ends with the resource name of
    // R.id.rb_size, in package:id/rb_size form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
