/*
 * Binds the R.layout.listitem_qa_child row and exposes its LinearLayout root and the custom_header
 * FrameLayout. The inflate overloads pass the inflated view to bind. bind checks eight child ids
 * in order and stops at the first that is missing. It then throws a NullPointerException that
 * names that resource. Only when all eight are found is the root cast and the binding built.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.RtlTextView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class ListitemQaChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same FrameLayout that bind found under R.id.custom_header, and the only child this binding
   * exposes.
   */
  @NonNull
  public final FrameLayout customHeader;

  public ListitemQaChildBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout customHeader) {
    this.rootView = rootView;
    this.customHeader = customHeader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemQaChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemQaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; with attach false it returns the row
    // root itself, not the parent.
    View root = inflater.inflate(R.layout.listitem_qa_child, parent, false);
    // attachToParent true with a null parent fails at addView, so callers passing true must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemQaChildBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and reaches the throw below, which reports
    // whatever id was last assigned.
    missingId: {
      id = R.id.button;
      URTextView button = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      // This lookup result is checked like the others and also handed to the constructor, unlike
      // the other seven children.
      FrameLayout customHeader = (FrameLayout) AdSupportUtil.findChildViewById(R.id.custom_header, rootView);
      if (customHeader == null) {
        id = R.id.custom_header;
        break missingId;
      }

      ConstraintLayout layoutAsk = (ConstraintLayout) AdSupportUtil.findChildViewById(R.id.layout_ask, rootView);
      if (layoutAsk == null) {
        id = R.id.layout_ask;
        break missingId;
      }

      RtlTextView tvContent = (RtlTextView) AdSupportUtil.findChildViewById(R.id.tv_content, rootView);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      URTextView tvHelpful = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_helpful, rootView);
      if (tvHelpful == null) {
        id = R.id.tv_helpful;
        break missingId;
      }

      // Each cast runs before its null check, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      RoundTextView tvNo = (RoundTextView) AdSupportUtil.findChildViewById(R.id.tv_no, rootView);
      if (tvNo == null) {
        id = R.id.tv_no;
        break missingId;
      }

      URTextView tvResult = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_result, rootView);
      if (tvResult == null) {
        id = R.id.tv_result;
        break missingId;
      }

      RoundTextView tvYes = (RoundTextView) AdSupportUtil.findChildViewById(R.id.tv_yes, rootView);
      if (tvYes == null) {
        id = R.id.tv_yes;
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found; a root of
      // another type fails here.
      return new ListitemQaChildBinding((LinearLayout) rootView, customHeader);
    }
    // For example, if tv_helpful and tv_yes were both absent, id would hold R.id.tv_helpful,
    // because that check runs first.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
