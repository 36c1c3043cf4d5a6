/*
 * Binds the listitem_audio_picker layout and keeps only its LinearLayout root. bind checks by id
 * that a play image and six URTextViews for duration, in-use state, name, size, type and a use
 * action are present. It throws on the first one absent. Both inflate overloads end in bind, so a
 * layout missing any of these fails at inflation.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemAudioPickerBinding implements RootBinding {
  public final LinearLayout rootView;

  public ListitemAudioPickerBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's XML layout params are not resolved.
   */
  public static ListitemAudioPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemAudioPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned, then attaches only on request.
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.listitem_audio_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seven ids in order. id always holds the one just tried, so a break reports the first
   * absent view.
   */
  public static ListitemAudioPickerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      // The root is cast after the first lookup and before the rest. A root that is not a
      // LinearLayout throws ClassCastException once iv_play is found, before the text views are
      // checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_duration;
      URTextView tvDuration = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_in_use;
      URTextView tvInUse = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvInUse == null) {
        break missingId;
      }

      id = R.id.tv_name;
      URTextView tvName = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      URTextView tvSize = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_type;
      URTextView tvType = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvType == null) {
        break missingId;
      }

      // Last presence check. Passing it means all seven children exist.
      id = R.id.tv_use;
      URTextView tvUse = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvUse == null) {
        break missingId;
      }

      // Builds the binding from the root already cast above.
      return new ListitemAudioPickerBinding(root);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
