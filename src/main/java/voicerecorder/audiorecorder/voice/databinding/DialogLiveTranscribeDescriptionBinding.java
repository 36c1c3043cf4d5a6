/*
 * Binds the views of the dialog_live_transcribe_description layout to typed final fields. inflate
 * builds the view tree from that layout and passes its root to bind. bind finds five required
 * children by id, in a fixed order, and either returns a holder that keeps all five or throws a
 * NullPointerException naming the first id it couldn't find. Callers then read the views through
 * the public fields, and getRoot returns the root that was bound.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MaxHeightScrollView;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogLiveTranscribeDescriptionBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View image;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final LinearLayout tipContainer;

  @NonNull
  public final URTextView tvDesc1;

  @NonNull
  public final URTextView tvOk;

  /**
   * Stores the references without checking them; bind is the path that makes sure each one was
   * found before this runs.
   */
  public DialogLiveTranscribeDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View image, @NonNull MaxHeightScrollView scrollView,
      @NonNull LinearLayout tipContainer, @NonNull URTextView tvDesc1, @NonNull URTextView tvOk) {
    this.rootView = rootView;
    this.image = image;
    this.scrollView = scrollView;
    this.tipContainer = tipContainer;
    this.tvDesc1 = tvDesc1;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveTranscribeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params in the XML aren't resolved against any container,
    // and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveTranscribeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent's type, while attaching is left to the next step. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_live_transcribe_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveTranscribeDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // This labeled block is the single exit for every missing view. A break skips the return and
    // lands on the error path, with id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.image;
      View image = AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MaxHeightScrollView scrollView = (MaxHeightScrollView) AdSupportUtil.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tipContainer;
      LinearLayout tipContainer = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      URTextView tvDesc1 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      URTextView tvOk = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // isn't a ConstraintLayout.
      return new DialogLiveTranscribeDescriptionBinding((ConstraintLayout) rootView, image,
          scrollView, tipContainer, tvDesc1, tvOk);
    }
    // Example: if tv_ok is absent, id holds R.id.tv_ok here, and the message ends with its full
    // name in the form package:id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
