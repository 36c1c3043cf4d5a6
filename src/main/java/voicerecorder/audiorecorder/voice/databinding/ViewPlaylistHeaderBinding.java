/*
 * Binds the view_playlist_header layout: a LinearLayout root holding image icons, a Group, a
 * share-link container, a Lottie animation, a progress bar and several text items. bind looks up
 * fifteen ids in a fixed order, stores thirteen of them plus the root in final fields, and throws
 * with the resource name of the first id it cannot find. inflate builds the tree and hands it to
 * bind, optionally adding it to a parent first. A returned binding therefore always has every
 * field non-null.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ViewPlaylistHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting this
   * field's visibility overrides the visibility of each referenced view.
   */
  public final Group actionGroup;

  public final AppCompatImageView ivInterrupt;

  public final AppCompatImageView ivPlaylistChoose;

  public final AppCompatImageView ivPlaylistSearch;

  public final AppCompatImageView ivPlaylistSort;

  public final ConstraintLayout layoutShareLink;

  /**
   * A Lottie animation view; the binding itself never starts or stops it.
   */
  public final LottieAnimationView lottieRotate;

  public final ProgressBar progressBar;

  public final URTextView tvCopy;

  public final URTextView tvPlaylistRecordLabel;

  /**
   * Typed as a FrameLayout container, not a URTextView like the other tv fields.
   */
  public final FrameLayout tvPlaylistRecordNumContainer;

  public final URTextView tvStatus;

  public final URTextView tvView;

  /**
   * Takes views already resolved by bind and does no checking itself, so direct callers must pass
   * non-null views for the fields to be usable.
   */
  public ViewPlaylistHeaderBinding(LinearLayout rootView, Group actionGroup,
      AppCompatImageView ivInterrupt, AppCompatImageView ivPlaylistChoose,
      AppCompatImageView ivPlaylistSearch, AppCompatImageView ivPlaylistSort,
      ConstraintLayout layoutShareLink, LottieAnimationView lottieRotate,
      ProgressBar progressBar, URTextView tvCopy,
      URTextView tvPlaylistRecordLabel,
      FrameLayout tvPlaylistRecordNumContainer, URTextView tvStatus,
      URTextView tvView) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.ivInterrupt = ivInterrupt;
    this.ivPlaylistChoose = ivPlaylistChoose;
    this.ivPlaylistSearch = ivPlaylistSearch;
    this.ivPlaylistSort = ivPlaylistSort;
    this.layoutShareLink = layoutShareLink;
    this.lottieRotate = lottieRotate;
    this.progressBar = progressBar;
    this.tvCopy = tvCopy;
    this.tvPlaylistRecordLabel = tvPlaylistRecordLabel;
    this.tvPlaylistRecordNumContainer = tvPlaylistRecordNumContainer;
    this.tvStatus = tvStatus;
    this.tvView = tvView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewPlaylistHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlaylistHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent supplies only layout parameters. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_playlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlaylistHeaderBinding bind(View rootView) {
    int id;
    // Each id is assigned before its lookup so that breaking out leaves it on the failing view.
    // For example, if the four icons are found but layout_share_link is not, the exception names
    // layout_share_link, and lottie_rotate onward are never searched.
    missingId: {
      id = R.id.action_group;
      Group actionGroup = (Group) AdSupportUtil.findChildViewById(id, rootView);
      if (actionGroup == null) {
        break missingId;
      }

      // barrier and clickLayer must both exist for binding to succeed, though the binding stores
      // neither. A Barrier positions itself against the views it references and has no content of
      // its own.
      id = R.id.barrier;
      Barrier barrier = (Barrier) AdSupportUtil.findChildViewById(id, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clickLayer;
      LinearLayoutCompat clickLayer = (LinearLayoutCompat) AdSupportUtil.findChildViewById(id, rootView);
      if (clickLayer == null) {
        break missingId;
      }

      id = R.id.iv_interrupt;
      AppCompatImageView ivInterrupt = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivInterrupt == null) {
        break missingId;
      }

      id = R.id.iv_playlist_choose;
      AppCompatImageView ivPlaylistChoose = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPlaylistChoose == null) {
        break missingId;
      }

      id = R.id.iv_playlist_search;
      AppCompatImageView ivPlaylistSearch = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPlaylistSearch == null) {
        break missingId;
      }

      id = R.id.iv_playlist_sort;
      AppCompatImageView ivPlaylistSort = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPlaylistSort == null) {
        break missingId;
      }

      id = R.id.layout_share_link;
      ConstraintLayout layoutShareLink = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutShareLink == null) {
        break missingId;
      }

      id = R.id.lottie_rotate;
      LottieAnimationView lottieRotate = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (lottieRotate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) AdSupportUtil.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      URTextView tvCopy = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_playlist_record_label;
      URTextView tvPlaylistRecordLabel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvPlaylistRecordLabel == null) {
        break missingId;
      }

      id = R.id.tv_playlist_record_num_container;
      FrameLayout tvPlaylistRecordNumContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (tvPlaylistRecordNumContainer == null) {
        break missingId;
      }

      id = R.id.tv_status;
      URTextView tvStatus = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_view;
      URTextView tvView = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only here, after all fifteen lookups succeed; a
      // root of another type then throws ClassCastException.
      return new ViewPlaylistHeaderBinding((LinearLayout) rootView, actionGroup, ivInterrupt,
          ivPlaylistChoose, ivPlaylistSearch, ivPlaylistSort, layoutShareLink, lottieRotate,
          progressBar, tvCopy, tvPlaylistRecordLabel, tvPlaylistRecordNumContainer, tvStatus,
          tvView);
    }
    // Reached only through a break. getResourceName turns the stored int id into its full
    // package:type/name form, which is appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
