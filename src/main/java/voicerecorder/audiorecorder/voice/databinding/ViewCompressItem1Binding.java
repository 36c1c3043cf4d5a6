/*
 * Wraps the view_compress_item1 layout: a FrameLayout root with two URTextView children, tv_model
 * and tv_output_size. inflate creates the tree, and bind looks up the two children in that order.
 * bind returns a binding holding all three views, or throws when a child is absent.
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
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewCompressItem1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final URTextView tvModel;

  @NonNull
  public final URTextView tvOutputSize;

  /**
   * The fields are final and set once here, so each binding stays tied to the tree passed to bind.
   */
  public ViewCompressItem1Binding(@NonNull FrameLayout rootView, @NonNull URTextView tvModel,
      @NonNull URTextView tvOutputSize) {
    this.rootView = rootView;
    this.tvModel = tvModel;
    this.tvOutputSize = tvOutputSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompressItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompressItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. attachToParent instead triggers addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_compress_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompressItem1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.tv_model;
      URTextView tvModel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvModel == null) {
        break missingId;
      }

      // Reached only when tv_model was found, so an exception from this point on reports
      // tv_output_size.
      id = R.id.tv_output_size;
      URTextView tvOutputSize = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvOutputSize == null) {
        break missingId;
      }

      return new ViewCompressItem1Binding((FrameLayout) rootView, tvModel, tvOutputSize);
    }
    // The message is the decoded prefix plus the full name, for example
    // voicerecorder.audiorecorder.voice:id/tv_model when tv_model is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
