/*
 * Binds R.layout.popup_tag_manage_operation, a FrameLayout root holding two URTextView children
 * with IDs tv_delete and tv_rename, and exposes them as fields. inflate builds the tree and hands
 * it to bind, which looks up both children in that order and throws if either is missing. Code
 * that holds the binding can use the two fields without doing its own lookups.
 */
package voicerecorder.audiorecorder.voice.databinding;

import stringlookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class PopupTagManageOperationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final URTextView tvDelete;

  @NonNull
  public final URTextView tvRename;

  public PopupTagManageOperationBinding(@NonNull FrameLayout rootView,
      @NonNull URTextView tvDelete, @NonNull URTextView tvRename) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTagManageOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTagManageOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_tag_manage_operation, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTagManageOperationBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    int id;
    missingId: {
      id = R.id.tv_delete;
      URTextView tvDelete = AdSupportUtil.findChildViewById(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only after tv_delete was found; if tv_rename is then missing, id is left as
      // R.id.tv_rename and the message names tv_rename.
      id = R.id.tv_rename;
      URTextView tvRename = AdSupportUtil.findChildViewById(id, rootView);
      if (tvRename == null) {
        break missingId;
      }

      return new PopupTagManageOperationBinding((FrameLayout) rootView, tvDelete, tvRename);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    // The failed lookup surfaces as a NullPointerException whose message is the messagePrefix text
    // followed by the resource name from getResourceName.
    throw new NullPointerException(StringDecoder.messagePrefix("", "").concat(missingResourceName));
  }
}
