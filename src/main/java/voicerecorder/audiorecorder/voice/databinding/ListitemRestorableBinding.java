/*
 * Binds the R.layout.listitem_restorable row, exposing the RelativeLayout root, the layout_operate
 * FrameLayout and the view_space view. Each inflate path ends in bind. bind checks fifteen child
 * ids in a fixed order and stops at the first missing one. That miss becomes a
 * NullPointerException naming the resource. A binding is created only when every child is present.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ListitemRestorableBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; bind casts it partway through the lookups.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * FrameLayout that bind found under R.id.layout_operate; its lookup is checked like the rest and
   * then passed to the constructor.
   */
  @NonNull
  public final FrameLayout layoutOperate;

  /**
   * Plain View found under R.id.view_space; no cast is applied, so any view class under that id is
   * accepted.
   */
  @NonNull
  public final View viewSpace;

  public ListitemRestorableBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutOperate, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.layoutOperate = layoutOperate;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemRestorableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemRestorableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the row parent-derived layout params while
    // returning the row itself for bind.
    View root = inflater.inflate(R.layout.listitem_restorable, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemRestorableBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps to the throw; id tells it which of the fifteen lookups
    // found nothing.
    missingId: {
      // The first id is stored before its lookup, so its failure needs no assignment, while each
      // later check writes id only on failure.
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      AppCompatImageView ivDownload = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_download, rootView);
      if (ivDownload == null) {
        id = R.id.iv_download;
        break missingId;
      }

      AppCompatImageView ivPause = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_pause, rootView);
      if (ivPause == null) {
        id = R.id.iv_pause;
        break missingId;
      }

      AppCompatImageView ivPending = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_pending, rootView);
      if (ivPending == null) {
        id = R.id.iv_pending;
        break missingId;
      }

      // layout_download is looked up here only to confirm it exists; it is not kept in the
      // binding.
      RelativeLayout layoutDownload = (RelativeLayout) AdSupportUtil.findChildViewById(R.id.layout_download, rootView);
      if (layoutDownload == null) {
        id = R.id.layout_download;
        break missingId;
      }

      FrameLayout layoutOperate = (FrameLayout) AdSupportUtil.findChildViewById(R.id.layout_operate, rootView);
      if (layoutOperate == null) {
        id = R.id.layout_operate;
        break missingId;
      }

      ProgressBar progressBar = (ProgressBar) AdSupportUtil.findChildViewById(R.id.progress_bar, rootView);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      // The root cast comes after seven successful lookups, so a wrong root type is only caught
      // when those seven children are present.
      RelativeLayout root = (RelativeLayout) rootView;

      URTextView tvCreateDate = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_create_date, rootView);
      if (tvCreateDate == null) {
        id = R.id.tv_create_date;
        break missingId;
      }

      URTextView tvDurationLeft = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_duration_left, rootView);
      if (tvDurationLeft == null) {
        id = R.id.tv_duration_left;
        break missingId;
      }

      URTextView tvName = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_name, rootView);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      URTextView tvPending = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_pending, rootView);
      if (tvPending == null) {
        id = R.id.tv_pending;
        break missingId;
      }

      URTextView tvProgress = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_progress, rootView);
      if (tvProgress == null) {
        id = R.id.tv_progress;
        break missingId;
      }

      URTextView tvSize = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_size, rootView);
      if (tvSize == null) {
        id = R.id.tv_size;
        break missingId;
      }

      URTextView tvType = (URTextView) AdSupportUtil.findChildViewById(R.id.tv_type, rootView);
      if (tvType == null) {
        id = R.id.tv_type;
        break missingId;
      }

      // This view is not cast, so view_space is checked only for presence, never for class.
      View viewSpace = AdSupportUtil.findChildViewById(R.id.view_space, rootView);
      if (viewSpace == null) {
        id = R.id.view_space;
        break missingId;
      }

      return new ListitemRestorableBinding(root, layoutOperate, viewSpace);
    }
    // getResourceName expands the stored id to its package:type/entry name; for example, a missing
    // tv_progress is reported by that resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }
}
