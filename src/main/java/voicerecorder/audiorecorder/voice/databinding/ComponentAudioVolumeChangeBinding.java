/*
 * Binds component_audio_volume_change, a rounded container with an image, a label, a seek bar and
 * a progress label, and exposes all four children as fields. inflate builds the tree unattached
 * and hands it to bind. bind resolves the ids in order and either builds the binding or throws,
 * naming the first missing id.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundConstraintLayout;

public final class ComponentAudioVolumeChangeBinding implements ViewBinding {
  /**
   * bind casts the root to RoundConstraintLayout, so the layout's top element must be that class
   * or a subclass.
   */
  public final RoundConstraintLayout rootView;

  public final AppCompatImageView internalAudioImage;

  public final URTextView progressLabel;

  public final AppCompatSeekBar seekBar;

  public final URTextView tvLabel;

  /**
   * This constructor does no checks itself. bind passes it only views that were found non-null.
   */
  public ComponentAudioVolumeChangeBinding(RoundConstraintLayout rootView,
      AppCompatImageView internalAudioImage, URTextView progressLabel,
      AppCompatSeekBar seekBar, URTextView tvLabel) {
    this.rootView = rootView;
    this.internalAudioImage = internalAudioImage;
    this.progressLabel = progressLabel;
    this.seekBar = seekBar;
    this.tvLabel = tvLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ComponentAudioVolumeChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComponentAudioVolumeChangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so bind gets the layout root. It is attached afterwards only
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_audio_volume_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is internal_audio_image, progress_label, seekBar, then tv_label. When several are
   * absent, the earliest in this order is the one reported. A view of the wrong class under one of
   * these ids fails with ClassCastException instead.
   */
  public static ComponentAudioVolumeChangeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.internal_audio_image;
      AppCompatImageView internalAudioImage = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (internalAudioImage == null) {
        break missingId;
      }

      id = R.id.progress_label;
      URTextView progressLabel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) AdSupportUtil.findChildViewById(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      URTextView tvLabel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLabel == null) {
        break missingId;
      }

      return new ComponentAudioVolumeChangeBinding((RoundConstraintLayout) rootView,
          internalAudioImage, progressLabel, seekBar, tvLabel);
    }
    // id still holds the failing id, and getResourceName turns it into the full name shown after
    // the decoded prefix.
    String missingId = StringDecoder.p("","").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
