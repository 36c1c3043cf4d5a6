/*
 * Binds the fastscroller_track_thumb layout, which is inflated straight into a caller-supplied
 * parent instead of getting its own detached root. bind is then run on that parent, which must
 * contain thumbIV and trackView. The binding stores the parent as its root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;

public final class FastscrollerTrackThumbBinding implements ViewBinding {

  public final View rootView;

  public FastscrollerTrackThumbBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FastscrollerTrackThumbBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here: a null parent throws before anything is inflated.
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode("", ""));
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, which is why
    // bind below searches the parent rather than the return value.
    inflater.inflate(R.layout.fastscroller_track_thumb, parent);
    // getRoot of the result is therefore the caller's parent view, not a view created by this
    // layout.
    return bind(parent);
  }

  @NonNull
  public static FastscrollerTrackThumbBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Checks thumbIV and then trackView, breaking to the throw with id holding the first one not
    // found.
    missingId: {
      id = R.id.thumbIV;
      AppCompatImageView thumbIV = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (thumbIV == null) {
        break missingId;
      }

      id = R.id.trackView;
      LinearLayout trackView = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (trackView == null) {
        break missingId;
      }

      // Neither child is stored; they are only verified present under the given root.
      return new FastscrollerTrackThumbBinding((View) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
