/*
 * Wraps the page_audio_list layout, a FrameLayout root holding a RecyclerView. inflate hands the
 * tree to bind. bind looks up recyclerView, fails with a NullPointerException naming it when it is
 * absent, and otherwise stores it next to the root. The frameContainer field refers to the same
 * object as rootView, so code using either one acts on one view.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class PageAudioListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameter order is root, recycler, container, which differs from the field declaration
   * order. Callers must pass the recycler view second.
   */
  public PageAudioListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false so that the layout root is returned and parent only supplies
    // layout params. addView attaches it when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAudioListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = AdSupportUtil.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root frame doubles as the container.
      FrameLayout frameContainer = (FrameLayout) rootView;

      // Both FrameLayout arguments are the same root view cast twice. A root of any other type
      // throws ClassCastException here, after the recycler check.
      return new PageAudioListBinding((FrameLayout) rootView, recyclerView, frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
