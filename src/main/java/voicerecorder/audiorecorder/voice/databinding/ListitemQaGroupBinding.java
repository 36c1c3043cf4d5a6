/*
 * Binds the R.layout.listitem_qa_group row and exposes only its RelativeLayout root. Both inflate
 * overloads pass the new view to bind. bind casts the root first and then requires three children:
 * image, iv_expand and tv_title, in that order. The first one missing leads to a
 * NullPointerException that names its resource.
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

public final class ListitemQaGroupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ListitemQaGroupBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemQaGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemQaGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root, and the parent supplies only
    // layout params; attaching happens through addView below.
    View root = inflater.inflate(R.layout.listitem_qa_group, parent, false);
    // A true flag with a null parent fails here, so callers that pass true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemQaGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike most bindings here, the root cast runs before any lookup, so a root of the wrong
      // type fails before the children are checked.
      RelativeLayout content = (RelativeLayout) rootView;
      // id already holds the first id, so a miss on image breaks out without reassigning it.
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      AppCompatImageView ivExpand = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_expand, rootView);
      if (ivExpand == null) {
        id = R.id.iv_expand;
        break missingId;
      }

      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      return new ListitemQaGroupBinding(content);
    }
    // The resource name of the first missing child, such as the one for R.id.iv_expand when only
    // that view is absent, ends the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
