/*
 * Binds a layout with a FrameLayout root to fields for two image views, four plain spacer Views, a
 * URTextView and a RoundTextView. The inflate overloads build the tree and pass its root to bind.
 * bind looks up ten child ids in a fixed order and throws a NullPointerException naming the first
 * one missing. Only when every id is found does it cast the root and construct the binding.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import binding.RootViewProvider;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogAudioInternalGuideBinding implements RootViewProvider {
  public final FrameLayout rootView;

  public final AppCompatImageView bg;

  public final AppCompatImageView ivClose;

  /**
   * space1 to space4 are bound as plain View, so their layout elements may be any view type.
   */
  public final View space1;

  public final View space2;

  public final View space3;

  public final View space4;

  public final URTextView tvDesc;

  public final RoundTextView tvOk;

  /**
   * Stores the views as given; bind is the path that checks each one is non-null first.
   */
  public DialogAudioInternalGuideBinding(FrameLayout rootView,
      AppCompatImageView bg, AppCompatImageView ivClose, View space1,
      View space2, View space3, View space4, URTextView tvDesc,
      RoundTextView tvOk) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivClose = ivClose;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogAudioInternalGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAudioInternalGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root. addView then attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_audio_internal_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAudioInternalGuideBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bg;
      AppCompatImageView bg = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (bg == null) {
        break missingId;
      }

      // image and tv_title must be present for bind to succeed, but the binding exposes neither.
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.space1;
      View space1 = AdSupportUtil.findChildViewById(id, rootView);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      View space2 = AdSupportUtil.findChildViewById(id, rootView);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      View space3 = AdSupportUtil.findChildViewById(id, rootView);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      View space4 = AdSupportUtil.findChildViewById(id, rootView);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      URTextView tvDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RoundTextView tvOk = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all ten lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than as a missing id.
      return new DialogAudioInternalGuideBinding((FrameLayout) rootView, bg, ivClose, space1,
          space2, space3, space4, tvDesc, tvOk);
    }
    // Example: if bg through space2 are found but space3 is not, id is R.id.space3 here, and its
    // resource name, of the form package:id/space3, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
