/*
 * Binds the playlist fragment layout: the category pager, the multi-select action bar of backup,
 * delete, more and share, the header, and the overlay views. inflate creates the tree from
 * R.layout.fragment_playlist, optionally attaches it to a parent, and passes the root to bind.
 * bind checks a longer list of ids than the binding keeps, failing on the first absent one. It
 * also builds a nested ViewPlaylistHeaderBinding from the header view. The constructor stores the
 * resulting references in final fields by argument position.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class FragmentPlaylistBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ViewPager2 categoryAudioViewPager;

  public final View divideLine;

  public final View guideLine;

  public final AppCompatImageView ivBackup;

  public final AppCompatImageView ivDelete;

  public final AppCompatImageView ivMore;

  public final AppCompatImageView ivShare;

  public final LinearLayout layoutBackup;

  public final LinearLayout layoutDelete;

  public final LinearLayout layoutMore;

  public final LinearLayout layoutMultiOperate;

  public final LinearLayout layoutShare;

  /**
   * Holds a nested binding instead of a view. bind builds it with ViewPlaylistHeaderBinding.bind
   * from the view found under R.id.play_list_header_root.
   */
  public final ViewPlaylistHeaderBinding playListHeaderRoot;

  public final View shadow;

  public final FrameLayout tagContainer;

  public final URTextView tvBackup;

  public final URTextView tvDelete;

  public final URTextView tvMore;

  public final URTextView tvShare;

  /**
   * Receives the view found under R.id.view_, not an id that matches this field's name. Only the
   * constructor's argument order ties them together.
   */
  public final View viewPlaceholder;

  public final View viewMask;

  /**
   * Arguments are stored by position. bind passes them in exactly this order, so a reordered
   * parameter list must be matched in bind's call. The compiler catches a swap only where the two
   * parameter types differ, such as two plain View arguments.
   */
  public FragmentPlaylistBinding(ConstraintLayout rootView,
      ViewPager2 categoryAudioViewPager, View divideLine,
      View guideLine, AppCompatImageView ivBackup,
      AppCompatImageView ivDelete, AppCompatImageView ivMore,
      AppCompatImageView ivShare, LinearLayout layoutBackup,
      LinearLayout layoutDelete, LinearLayout layoutMore,
      LinearLayout layoutMultiOperate, LinearLayout layoutShare,
      ViewPlaylistHeaderBinding playListHeaderRoot, View shadow,
      FrameLayout tagContainer, URTextView tvBackup,
      URTextView tvDelete, URTextView tvMore, URTextView tvShare,
      View viewPlaceholder, View viewMask) {
    this.rootView = rootView;
    this.categoryAudioViewPager = categoryAudioViewPager;
    this.divideLine = divideLine;
    this.guideLine = guideLine;
    this.ivBackup = ivBackup;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.layoutBackup = layoutBackup;
    this.layoutDelete = layoutDelete;
    this.layoutMore = layoutMore;
    this.layoutMultiOperate = layoutMultiOperate;
    this.layoutShare = layoutShare;
    this.playListHeaderRoot = playListHeaderRoot;
    this.shadow = shadow;
    this.tagContainer = tagContainer;
    this.tvBackup = tvBackup;
    this.tvDelete = tvDelete;
    this.tvMore = tvMore;
    this.tvShare = tvShare;
    this.viewPlaceholder = viewPlaceholder;
    this.viewMask = viewMask;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The one-argument inflate passes null
      // with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlaylistBinding bind(View rootView) {
    // On the first missing child view, report its resource name.
    int id;
    missingId: {
      // These lookups require more views than the binding exposes. The buttons, the empty-state
      // and permission views, and the header container must all be present for bind to succeed,
      // yet none becomes a field.
      id = R.id.btn_allow;
      RoundTextView btnAllow = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_playlist_empty;
      RoundTextView btnPlaylistEmpty = (RoundTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnPlaylistEmpty == null) {
        break missingId;
      }

      id = R.id.btn_playlist_import;
      URTextView btnPlaylistImport = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnPlaylistImport == null) {
        break missingId;
      }

      id = R.id.btn_playlist_restore;
      URTextView btnPlaylistRestore = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnPlaylistRestore == null) {
        break missingId;
      }

      id = R.id.categoryAudioViewPager;
      ViewPager2 categoryAudioViewPager = (ViewPager2) AdSupportUtil.findChildViewById(id, rootView);
      if (categoryAudioViewPager == null) {
        break missingId;
      }

      // Plain View lookups such as this one can fail only by absence. Cast steps can also fail
      // with ClassCastException when the class differs.
      id = R.id.divide_line;
      View divideLine = AdSupportUtil.findChildViewById(id, rootView);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.guide_line;
      View guideLine = AdSupportUtil.findChildViewById(id, rootView);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.iv_backup;
      AppCompatImageView ivBackup = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivBackup == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      // Example of the reporting rule: if every id up to iv_delete is found but iv_empty_title is
      // not, id still holds R.id.iv_empty_title when the block breaks, so the later ids are never
      // checked and that name is reported.
      id = R.id.iv_empty_title;
      AppCompatImageView ivEmptyTitle = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivEmptyTitle == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      AppCompatImageView ivPhone = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      AppCompatImageView ivStorage = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.layout_backup;
      LinearLayout layoutBackup = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutBackup == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_multi_operate;
      LinearLayout layoutMultiOperate = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutMultiOperate == null) {
        break missingId;
      }

      id = R.id.layout_no_permission;
      // The no-permission group is cast to ConstraintLayout, not LinearLayout like the other
      // layout_ ids.
      ConstraintLayout layoutNoPermission = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutNoPermission == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.play_list_header_root;
      // Looked up as a plain View, because the nested binding built from it is stored, not the
      // view itself.
      View playListHeaderRoot = AdSupportUtil.findChildViewById(id, rootView);
      if (playListHeaderRoot == null) {
        break missingId;
      }
      // Runs before shadow and the later ids are checked, so whatever
      // ViewPlaylistHeaderBinding.bind does with a faulty header happens first.
      ViewPlaylistHeaderBinding binding_playListHeaderRoot = ViewPlaylistHeaderBinding.bind(playListHeaderRoot);

      id = R.id.shadow;
      View shadow = AdSupportUtil.findChildViewById(id, rootView);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      FrameLayout tagContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      URTextView tvBackup = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      URTextView tvDelete = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      URTextView tvEmptyMessage = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      URTextView tvEmptyTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      URTextView tvMore = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc;
      URTextView tvPermissionDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      URTextView tvPermissionTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_permission_type;
      URTextView tvPermissionType = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvPermissionType == null) {
        break missingId;
      }

      id = R.id.tv_share;
      URTextView tvShare = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view_;
      // Stored in the local view and later passed in the position where the constructor expects
      // viewPlaceholder.
      View view = AdSupportUtil.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = AdSupportUtil.findChildViewById(id, rootView);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The call maps view to viewPlaceholder and
      // binding_playListHeaderRoot to playListHeaderRoot, and the root cast requires a
      // ConstraintLayout.
      return new FragmentPlaylistBinding((ConstraintLayout) rootView, categoryAudioViewPager,
          divideLine, guideLine, ivBackup, ivDelete, ivMore, ivShare, layoutBackup, layoutDelete,
          layoutMore, layoutMultiOperate, layoutShare, binding_playListHeaderRoot, shadow,
          tagContainer, tvBackup, tvDelete, tvMore, tvShare, view, viewMask);
    }
    // Runs only after a break. getResourceName throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a StringDecoder prefix with the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
