/*
 * Maps the dialog_share layout onto a binding whose fields are a ConstraintLayout root, two text
 * buttons and three radio buttons. The inflate overloads inflate the layout and then delegate to
 * bind. Bind requires eight child ids, checked in a fixed order, before it constructs the
 * instance. Only six of the looked-up views are stored, but a missing one of any of the eight
 * throws a NullPointerException naming that id. The instance is immutable once built.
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

public final class DialogShareBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts only after every child lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final URTextView btnCancel;

  @NonNull
  public final URTextView btnOk;

  /**
   * Radio buttons stored as looked up in bind; no group or checked state is tracked by this class.
   */
  @NonNull
  public final AppCompatRadioButton rbAudio;

  @NonNull
  public final AppCompatRadioButton rbText;

  @NonNull
  public final AppCompatRadioButton rbTxt;

  public DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull URTextView btnCancel,
      @NonNull URTextView btnOk, @NonNull AppCompatRadioButton rbAudio,
      @NonNull AppCompatRadioButton rbText, @NonNull AppCompatRadioButton rbTxt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.rbAudio = rbAudio;
    this.rbText = rbText;
    this.rbTxt = rbTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is deferred, so the root is added at most
    // once, by the branch below.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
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

      // rb_all is required for bind to succeed, though the instance exposes no field for it.
      id = R.id.rb_all;
      AppCompatRadioButton rbAll = AdSupportUtil.findChildViewById(R.id.rb_all, rootView);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_audio;
      AppCompatRadioButton rbAudio = AdSupportUtil.findChildViewById(R.id.rb_audio, rootView);
      if (rbAudio == null) {
        break missingId;
      }

      id = R.id.rb_text;
      AppCompatRadioButton rbText = AdSupportUtil.findChildViewById(R.id.rb_text, rootView);
      if (rbText == null) {
        break missingId;
      }

      id = R.id.rb_txt;
      AppCompatRadioButton rbTxt = AdSupportUtil.findChildViewById(R.id.rb_txt, rootView);
      if (rbTxt == null) {
        break missingId;
      }

      // The rg and tv_title lookups are also required for binding without being stored.
      id = R.id.rg;
      RadioGroup rg = AdSupportUtil.findChildViewById(R.id.rg, rootView);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only once
      // all eight children were found.
      return new DialogShareBinding((ConstraintLayout) rootView, btnCancel, btnOk, rbAudio, rbText,
          rbTxt);
    }
    // id keeps the value set just before the failing lookup. If rb_audio is missing, for instance,
    // the message ends with the resource name of R.id.rb_audio, such as package:id/rb_audio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
