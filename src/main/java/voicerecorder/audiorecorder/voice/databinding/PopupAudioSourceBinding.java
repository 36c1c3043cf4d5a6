/*
 * Wraps the popup_audio_source layout, whose root is a FrameLayout. inflate feeds the new tree to
 * bind. bind casts the root before any lookup, then requires a recyclerView child and throws
 * naming it when absent. The binding holds the root twice, as rootView and as contentFrame, and
 * does not keep the recycler view.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class PopupAudioSourceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  public PopupAudioSourceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAudioSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, with layout params
    // from parent. A true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.popup_audio_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAudioSourceBinding bind(@NonNull View rootView) {
    // The root frame doubles as the content frame.
    FrameLayout contentFrame = (FrameLayout) rootView;
    int id;
    missingId: {
      // The root cast runs before this lookup. A root that is not a FrameLayout therefore fails
      // with ClassCastException before the recycler view is checked, while a missing recycler view
      // fails with NullPointerException.
      id = R.id.recyclerView;
      RecyclerView recyclerView = AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The recycler view lookup only gates construction. Both stored fields refer to the same
      // root object.
      return new PopupAudioSourceBinding((FrameLayout) rootView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
