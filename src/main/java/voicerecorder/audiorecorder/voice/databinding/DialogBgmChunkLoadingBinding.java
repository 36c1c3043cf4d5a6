/*
 * Binds a layout with a LinearLayout root to fields for its ProgressBar, a RoundTextView and a
 * GradientTextView. The inflate overloads inflate the layout detached, attach it if asked, and
 * call bind. bind checks five child ids in order and throws a NullPointerException naming the
 * first one not found; otherwise it builds the binding from the cast root and the found views.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import binding.RootViewProvider;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.GradientTextView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogBgmChunkLoadingBinding implements RootViewProvider {
  public final LinearLayout rootView;

  public final ProgressBar progressBar;

  public final RoundTextView tvCancel;

  public final GradientTextView tvProgress;

  public DialogBgmChunkLoadingBinding(LinearLayout rootView,
      ProgressBar progressBar, RoundTextView tvCancel,
      GradientTextView tvProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogBgmChunkLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBgmChunkLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. addView then attaches it, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bgm_chunk_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBgmChunkLoadingBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // loading_container is checked first and must be a LinearLayout child. It is required, like
      // tv_loading, but neither is kept as a field.
      id = R.id.loading_container;
      LinearLayout loadingContainer = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (loadingContainer == null) {
        break missingId;
      }

      // The root is cast after the first lookup succeeds. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining ids are checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) AdSupportUtil.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      URTextView tvLoading = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      GradientTextView tvProgress = (GradientTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogBgmChunkLoadingBinding(rootView_, progressBar, tvCancel,
          tvProgress);
    }
    // Example: if loading_container, progress_bar and tv_cancel are found but tv_loading is not,
    // id is R.id.tv_loading and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
