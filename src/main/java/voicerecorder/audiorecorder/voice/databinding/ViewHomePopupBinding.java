/*
 * Wraps the view_home_popup layout: a FrameLayout root with three URTextView children, tv_drive,
 * tv_import and tv_trash. inflate builds the tree, and bind looks up the children in that order.
 * bind returns a binding with all four views, or throws as soon as one is missing.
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

public final class ViewHomePopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final URTextView tvDrive;

  @NonNull
  public final URTextView tvImport;

  @NonNull
  public final URTextView tvTrash;

  /**
   * Each field is final and set once, so the binding always refers to the tree it was created
   * from.
   */
  public ViewHomePopupBinding(@NonNull FrameLayout rootView, @NonNull URTextView tvDrive,
      @NonNull URTextView tvImport, @NonNull URTextView tvTrash) {
    this.rootView = rootView;
    this.tvDrive = tvDrive;
    this.tvImport = tvImport;
    this.tvTrash = tvTrash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, addView attaches it
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomePopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.tv_drive;
      URTextView tvDrive = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDrive == null) {
        break missingId;
      }

      id = R.id.tv_import;
      URTextView tvImport = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvImport == null) {
        break missingId;
      }

      // Reached only when tv_drive and tv_import were both found, so an exception from this point
      // names tv_trash.
      id = R.id.tv_trash;
      URTextView tvTrash = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTrash == null) {
        break missingId;
      }

      return new ViewHomePopupBinding((FrameLayout) rootView, tvDrive, tvImport, tvTrash);
    }
    // The message joins the decoded prefix with the full resource name, for example
    // voicerecorder.audiorecorder.voice:id/tv_import if that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
