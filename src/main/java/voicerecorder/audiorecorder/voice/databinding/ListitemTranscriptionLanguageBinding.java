/*
 * Binds the R.layout.listitem_transcription_language row and exposes its RelativeLayout root. Both
 * inflate overloads pass the new view to bind. bind requires three children, image, tv_content and
 * tv_desc, in that order. It stops at the first missing one with a NullPointerException naming it.
 * The root is cast only after all three are found.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemTranscriptionLanguageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ListitemTranscriptionLanguageBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTranscriptionLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTranscriptionLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this row root, and the parent contributes only layout
    // params.
    View root = inflater.inflate(R.layout.listitem_transcription_language, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTranscriptionLanguageBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block goes to the throw; the success path returns inside the
    // block.
    missingId: {
      // Setting id before the first lookup lets an image miss break at once; later checks assign
      // id only when they fail.
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      URTextView tvContent = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_content, rootView);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      URTextView tvDesc = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_desc, rootView);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      // A root of a type other than RelativeLayout fails at this cast, after the three children
      // have been found.
      return new ListitemTranscriptionLanguageBinding((RelativeLayout) rootView);
    }
    // For example, a layout missing only tv_desc passes the first two checks and is reported by
    // the full resource name of tv_desc.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
