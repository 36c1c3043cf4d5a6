/*
 * Binds the R.layout.listitem_tag row and exposes its LinearLayout root. Both inflate overloads
 * pass the new view to bind. bind requires tv_num and then tv_tag, and throws a
 * NullPointerException naming whichever is missing first. It casts the root only once both are
 * found.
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
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ListitemTagBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent and attach false gives the row the parent's layout params but
    // returns the row itself.
    View root = inflater.inflate(R.layout.listitem_tag, parent, false);
    // A true attachToParent with a null parent fails here, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTagBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, control leaves this block for the throw below, with id pointing at the failed
    // view.
    missingId: {
      // tv_num is checked first, so if both text views are missing the message names tv_num.
      id = R.id.tv_num;
      URTextView tvNum = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      URTextView tvTag = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_tag, rootView);
      if (tvTag == null) {
        id = R.id.tv_tag;
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ListitemTagBinding((LinearLayout) rootView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
