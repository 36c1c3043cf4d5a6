/*
 * Gives typed access to the views of the rate-request dialog layout. An instance is built either
 * by inflate, which inflates R.layout.dialog_request_rate and passes the result on, or by bind on
 * an existing view. bind resolves eight child ids in sequence and constructs the instance only
 * when each is present; otherwise it throws a NullPointerException carrying the missing resource
 * name. The stored views are fixed at construction, and getRoot returns the top ConstraintLayout.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogRequestRateBinding implements RootBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's outer element must be that type.
   */
  public final ConstraintLayout rootView;

  public final RoundTextView btnBad;

  public final RoundTextView btnGood;

  public final AppCompatImageView ivHead;

  public final URTextView tvMessage;

  public final URTextView tvTitle;

  public final View viewBg;

  public final View viewCircle;

  public DialogRequestRateBinding(ConstraintLayout rootView,
      RoundTextView btnBad, RoundTextView btnGood,
      AppCompatImageView ivHead, URTextView tvMessage,
      URTextView tvTitle, View viewBg, View viewCircle) {
    this.rootView = rootView;
    this.btnBad = btnBad;
    this.btnGood = btnGood;
    this.ivHead = ivHead;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewCircle = viewCircle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogRequestRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRequestRateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching happens below and only when
    // requested, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRequestRateBinding bind(View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_bad;
      RoundTextView btnBad = AdSupportUtil.findChildViewById(id, rootView);
      if (btnBad == null) {
        break missingId;
      }

      id = R.id.btn_good;
      RoundTextView btnGood = AdSupportUtil.findChildViewById(id, rootView);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = AdSupportUtil.findChildViewById(id, rootView);
      if (ivHead == null) {
        break missingId;
      }

      // The space view is required by this check but kept in no field, so removing it from the
      // layout makes bind throw.
      id = R.id.space;
      Space space = AdSupportUtil.findChildViewById(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_message;
      URTextView tvMessage = AdSupportUtil.findChildViewById(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = AdSupportUtil.findChildViewById(id, rootView);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = AdSupportUtil.findChildViewById(id, rootView);
      if (viewCircle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast runs last, so missing children are
      // reported before a wrong root type.
      return new DialogRequestRateBinding((ConstraintLayout) rootView, btnBad, btnGood, ivHead,
          tvMessage, tvTitle, viewBg, viewCircle);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
