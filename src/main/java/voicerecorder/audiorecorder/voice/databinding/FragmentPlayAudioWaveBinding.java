/*
 * Binds the audio wave playback layout, which pairs a PlayAudioView and a RecyclerView with a
 * centre line view. inflate creates the tree from R.layout.fragment_play_audio_wave, optionally
 * attaches it, and calls bind. bind requires all three children by id before it builds the holder.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.PlayAudioView;

public final class FragmentPlayAudioWaveBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PlayAudioView playAudioView;

  public final RecyclerView recyclerView;

  /**
   * Kept as a plain View, so its layout class can change without touching this binding.
   */
  public final View viewCenterLine;

  public FragmentPlayAudioWaveBinding(ConstraintLayout rootView,
      PlayAudioView playAudioView, RecyclerView recyclerView,
      View viewCenterLine) {
    this.rootView = rootView;
    this.playAudioView = playAudioView;
    this.recyclerView = recyclerView;
    this.viewCenterLine = viewCenterLine;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentPlayAudioWaveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlayAudioWaveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout params without attaching it.
    View root = inflater.inflate(R.layout.fragment_play_audio_wave, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlayAudioWaveBinding bind(View rootView) {
    // On the first missing child view, report its resource name.
    int id;
    missingId: {
      // Checked first, so if playAudioView and recyclerView are both missing, playAudioView is the
      // one reported.
      id = R.id.playAudioView;
      PlayAudioView playAudioView = (PlayAudioView) AdSupportUtil.findChildViewById(id, rootView);
      if (playAudioView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      // No cast for a plain View, so only absence can fail this step.
      View viewCenterLine = AdSupportUtil.findChildViewById(id, rootView);
      if (viewCenterLine == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view. The root must be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentPlayAudioWaveBinding((ConstraintLayout) rootView, playAudioView,
          recyclerView, viewCenterLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringDecoder prefix followed by the resource name of the first id that was
    // not found.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
