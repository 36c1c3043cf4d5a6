/*
 * Wraps the view_choose_folder layout, rooted at a ShadowLayout, together with two mask views and
 * a FixedThumbRecyclerView. inflate builds the tree and delegates to bind. bind looks up the three
 * children in a fixed order and builds the binding only when all are present. The first absent
 * child ends the search and is named in the thrown exception.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.R.id;
import voicerecorder.audiorecorder.voice.view.FixedThumbRecyclerView;
import voicerecorder.audiorecorder.voice.view.ShadowLayout;

public final class ViewChooseFolderBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final View mask1;

  @NonNull
  public final View mask2;

  @NonNull
  public final FixedThumbRecyclerView recyclerView;

  /**
   * All four references are final and set once here, so a binding stays tied to the single tree it
   * was built from.
   */
  public ViewChooseFolderBinding(@NonNull ShadowLayout rootView, @NonNull View mask1,
      @NonNull View mask2, @NonNull FixedThumbRecyclerView recyclerView) {
    this.rootView = rootView;
    this.mask1 = mask1;
    this.mask2 = mask2;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The later addView attaches it
    // exactly once and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_choose_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseFolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.mask1;
      View mask1 = AdSupportUtil.findChildViewById(id, rootView);
      if (mask1 == null) {
        break missingId;
      }

      id = R.id.mask2;
      View mask2 = AdSupportUtil.findChildViewById(id, rootView);
      if (mask2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FixedThumbRecyclerView recyclerView =
          (FixedThumbRecyclerView) AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ShadowLayout.
      return new ViewChooseFolderBinding((ShadowLayout) rootView, mask1, mask2, recyclerView);
    }
    // For example, if mask1 and mask2 exist but recyclerView does not, id still holds
    // R.id.recyclerView here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
