/*
 * Wraps the popup_delete_mark layout, which has a FrameLayout root. inflate passes the tree to
 * bind. bind checks for an image and then the cancel and delete text views, keeping the two text
 * views as fields. The first missing child produces a NullPointerException naming its resource, so
 * any binding built holds both text views.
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
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class PopupDeleteMarkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Set from the tv_cancel child, and tv_delete supplies deleteText. Neither can be null once bind
   * returns.
   */
  @NonNull
  public final URTextView cancelText;

  @NonNull
  public final URTextView deleteText;

  public PopupDeleteMarkBinding(@NonNull FrameLayout rootView, @NonNull URTextView cancelText,
      @NonNull URTextView deleteText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, and parent shapes only its layout
    // params. The conditional addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_delete_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteMarkBinding bind(@NonNull View rootView) {
    // id holds the last checked child, named in the exception if it is missing.
    int id;
    missingId: {
      // The image child is required even though the binding does not store it. A layout without it
      // fails here before the text views are checked.
      id = R.id.image;
      AppCompatImageView image = AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      URTextView cancelText = AdSupportUtil.findChildViewById(id, rootView);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      URTextView deleteText = AdSupportUtil.findChildViewById(id, rootView);
      if (deleteText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The two text views found above are passed in the
      // same order as the constructor parameters.
      return new PopupDeleteMarkBinding((FrameLayout) rootView, cancelText, deleteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
