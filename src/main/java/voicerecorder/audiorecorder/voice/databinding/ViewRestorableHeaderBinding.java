/*
 * Turns the view_restorable_header layout into an object with typed fields. inflate optionally
 * attaches the root and then calls bind, which must find all four header children, the
 * multi-choose, refresh and search icons and the recordings-count text. If any of them is absent,
 * bind throws instead of returning a partly filled binding. The fields are final and set only by
 * the constructor.
 */
package voicerecorder.audiorecorder.voice.databinding;

import decoder.StringDecoder;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewRestorableHeaderBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatImageView ivMultiChoose;

  public final AppCompatImageView ivRefresh;

  public final AppCompatImageView ivSearch;

  public final URTextView tvRecordingsNum;

  public ViewRestorableHeaderBinding(FrameLayout rootView,
      AppCompatImageView ivMultiChoose, AppCompatImageView ivRefresh,
      AppCompatImageView ivSearch, URTextView tvRecordingsNum) {
    this.rootView = rootView;
    this.ivMultiChoose = ivMultiChoose;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.tvRecordingsNum = tvRecordingsNum;
  }

  // Root view of this binding.
  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewRestorableHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRestorableHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is done by the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_restorable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewRestorableHeaderBinding bind(View rootView) {
    int id;
    // The four lookups run in the order written. When one returns null, control leaves the block
    // with id naming that child, so a layout lacking iv_refresh is reported as iv_refresh and
    // iv_search is not checked.
    missingId: {
      id = R.id.iv_multi_choose;
      AppCompatImageView ivMultiChoose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMultiChoose == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_recordings_num;
      URTextView tvRecordingsNum = (URTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingsNum == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ViewRestorableHeaderBinding((FrameLayout) rootView, ivMultiChoose, ivRefresh,
          ivSearch, tvRecordingsNum);
    }
    // Builds the error message by appending the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
