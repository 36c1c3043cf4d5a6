/*
 * Binds the tag header layout of the main screen. inflate creates the tree from
 * R.layout.fragment_main_tag_header, optionally attaches it to a parent, and passes the root to
 * bind. bind requires four children by id and stores them with the ConstraintLayout root in final
 * fields.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class FragmentMainTagHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Bound as a plain View, so bind casts nothing here and accepts any view class under
   * R.id.divide.
   */
  public final View divide;

  public final FrameLayout mask;

  public final FrameLayout navigationToTagManagerContainer;

  public final RecyclerView tagContainer;

  public FragmentMainTagHeaderBinding(ConstraintLayout rootView, View divide,
      FrameLayout mask, FrameLayout navigationToTagManagerContainer,
      RecyclerView tagContainer) {
    this.rootView = rootView;
    this.divide = divide;
    this.mask = mask;
    this.navigationToTagManagerContainer = navigationToTagManagerContainer;
    this.tagContainer = tagContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentMainTagHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainTagHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build layout params. Attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_main_tag_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainTagHeaderBinding bind(View rootView) {
    // On the first missing child view, report its resource name.
    int id;
    missingId: {
      // The lookup order decides which missing view is reported. If both mask and tag_container
      // are absent, the exception names R.id.mask, because that check runs first.
      id = R.id.divide;
      View divide = AdSupportUtil.findChildViewById(id, rootView);
      if (divide == null) {
        break missingId;
      }

      id = R.id.mask;
      FrameLayout mask = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (mask == null) {
        break missingId;
      }

      id = R.id.navigation_to_tag_manager_container;
      FrameLayout navigationToTagManagerContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (navigationToTagManagerContainer == null) {
        break missingId;
      }

      id = R.id.tag_container;
      // The cast to RecyclerView means a view with this id but another class fails with
      // ClassCastException, not the missing-view exception.
      RecyclerView tagContainer = (RecyclerView) AdSupportUtil.findChildViewById(id, rootView);
      if (tagContainer == null) {
        break missingId;
      }

      // Runs only when all four lookups returned a view. The root must be a ConstraintLayout for
      // the cast to succeed.
      return new FragmentMainTagHeaderBinding((ConstraintLayout) rootView, divide, mask,
          navigationToTagManagerContainer, tagContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the first id whose lookup was null; its resource name is appended to a
    // StringDecoder prefix.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
