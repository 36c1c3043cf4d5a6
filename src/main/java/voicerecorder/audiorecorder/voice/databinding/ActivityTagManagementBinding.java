/*
 * Binds the tag-management screen. inflate builds activity_tag_management and passes it to bind,
 * which checks eight children in a fixed order. It keeps four of them, the header back icon, the
 * list, the add text and the mask view, next to the ConstraintLayout root. ll_header, space,
 * titleLayout and tv_header_title must be present but are not stored. At the first absent id, bind
 * throws a NullPointerException carrying that id's resource name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ActivityTagManagementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeaderBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final URTextView tvAdd;

  /**
   * Typed as plain View, so bind places no class requirement on view_mask beyond its presence.
   */
  @NonNull
  public final View viewMask;

  /**
   * Takes the four stored children in field order. bind passes the cast layout root as rootView,
   * and the constructor itself checks nothing.
   */
  public ActivityTagManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHeaderBack,
      @NonNull RecyclerView recycler, @NonNull URTextView tvAdd, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivHeaderBack = ivHeaderBack;
    this.recycler = recycler;
    this.tvAdd = tvAdd;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is never asked to attach. When attachToParent is set, the root is added with
   * addView afterwards, so parent must be non-null in that case.
   */
  @NonNull
  public static ActivityTagManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tag_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_header_back;
      AppCompatImageView ivHeaderBack = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivHeaderBack == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) AdSupportUtil.findChildViewById(id, rootView);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.space;
      // The cast to android.widget.Space means a view with id space of any other class throws
      // ClassCastException, even though the result is then discarded.
      Space space = (Space) AdSupportUtil.findChildViewById(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      URTextView tvAdd = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvAdd == null) {
        break missingId;
      }

      // tv_header_title is only checked for presence; the binding gives no direct access to it.
      id = R.id.tv_header_title;
      URTextView tvHeaderTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = AdSupportUtil.findChildViewById(id, rootView);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only after all eight checks pass; the root cast here throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityTagManagementBinding((ConstraintLayout) rootView, ivHeaderBack,
          recycler, tvAdd, viewMask);
    }
    // If tv_add is missing, for instance, id still holds R.id.tv_add, so the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
