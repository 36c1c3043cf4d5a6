/*
 * Binds the dialog_bgm_save_loading layout's progress bar, cancel text and progress text to typed
 * fields on a RelativeLayout root. inflate builds the layout and hands its root to bind. bind
 * checks six ids in order, and loading_container, tv_bottom_hint and tv_loading are required
 * although no field keeps them. The first id that comes back null ends bind with a
 * NullPointerException naming it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.GradientTextView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class DialogBgmSaveLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final GradientTextView tvProgress;

  public DialogBgmSaveLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RoundTextView tvCancel,
      @NonNull GradientTextView tvProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBgmSaveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBgmSaveLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached by hand below, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_bgm_save_loading, parent, false);
    // Calls addView on parent, so parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBgmSaveLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the root is cast, so a missing container is reported ahead of a wrong root
      // type.
      id = R.id.loading_container;
      LinearLayout loadingContainer = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (loadingContainer == null) {
        break missingId;
      }

      // The root is cast and kept as main. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first lookup but before the rest.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) AdSupportUtil.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      URTextView tvBottomHint = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvBottomHint == null) {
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
      // A view of another type under this id throws ClassCastException instead of breaking out.
      GradientTextView tvProgress = (GradientTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      // Passes main, the root already cast above, instead of casting rootView a second time.
      return new DialogBgmSaveLoadingBinding(main, progressBar, tvCancel,
          tvProgress);
    }
    // For example, if progress_bar and tv_bottom_hint are found but tv_cancel is not, id holds
    // R.id.tv_cancel and the message ends in id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
