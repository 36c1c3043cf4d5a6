/*
 * Binds the views of the dialog_record_more layout into one object of typed, final references, so
 * callers can reach each child without looking it up again. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up a fixed sequence of child ids, stops at the
 * first one that is not found, and otherwise passes the found views to the constructor. The
 * constructor only stores references, so a binding holds exactly the views that bind found in the
 * tree it was given. getRoot exposes the top of that tree.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MaxHeightScrollView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

/**
 * Instances are plain holders: every field is final and set once by the constructor. Nothing here
 * changes the views; callers change them through these references.
 */
public final class DialogRecordMoreBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ConstraintLayout before storing
   * it here, and getRoot returns this same reference.
   */
  public final ConstraintLayout rootView;

  /**
   * The icon, layout and text fields below are each filled by bind from the child with the
   * matching id, for example iv_backup for this one and tv_backup for backupText.
   */
  public final AppCompatImageView backupIcon;

  public final AppCompatImageView chooseTagIcon;

  public final AppCompatImageView compressIcon;

  public final AppCompatImageView continueRecordIcon;

  public final AppCompatImageView deleteIcon;

  public final AppCompatImageView detailIcon;

  public final AppCompatImageView linkNotesIcon;

  /**
   * Filled from the id iv_pro, which bind casts to LottieAnimationView, so the layout must declare
   * that id as a Lottie view or bind throws ClassCastException.
   */
  public final LottieAnimationView proAnimation;

  /**
   * Filled from iv_reduction_loading, which bind also casts to LottieAnimationView.
   */
  public final LottieAnimationView reductionLoadingAnimation;

  public final AppCompatImageView reductionNetworkIcon;

  public final AppCompatImageView renameIcon;

  public final AppCompatImageView shareIcon;

  public final AppCompatImageView shareLinkIcon;

  public final AppCompatImageView trimIcon;

  /**
   * Filled from layout_lottie, cast to FrameLayout. The field name and the id differ, so search by
   * id when tracing it in the layout XML.
   */
  public final FrameLayout lottieLayout;

  public final RelativeLayout newLayout;

  /**
   * Filled from layout_reduction_download, cast to the project's RoundLinearLayout type. A plain
   * LinearLayout with that id would fail the cast.
   */
  public final RoundLinearLayout reductionDownloadLayout;

  public final FrameLayout shareLinkLayout;

  /**
   * Typed as plain View, and bind takes line1 without a cast, so the layout can use any view class
   * for this divider id. The same holds for secondLine, thirdLine and both masks.
   */
  public final View firstLine;

  public final View secondLine;

  public final View thirdLine;

  /**
   * Filled from ll_background_sound. The ll_ ids map to the field names ending in Layout, in
   * declaration order.
   */
  public final LinearLayout backgroundSoundLayout;

  public final LinearLayout compressLayout;

  public final LinearLayout continueRecordLayout;

  public final LinearLayout reductionLayout;

  public final LinearLayout ringtoneLayout;

  public final LinearLayout trimLayout;

  public final LinearLayout voiceChangeLayout;

  /**
   * Filled from mask1, and secondMask from mask2, both uncast.
   */
  public final View firstMask;

  public final View secondMask;

  /**
   * Filled from the id scrollView, cast to the project's MaxHeightScrollView.
   */
  public final MaxHeightScrollView scrollView;

  /**
   * The text fields are all URTextView. Each is filled from the tv_ id with the same stem, such as
   * tv_path for pathText.
   */
  public final URTextView backupText;

  public final URTextView chooseTagText;

  public final URTextView compressText;

  public final URTextView compressErrorText;

  public final URTextView continueRecordText;

  public final URTextView continueRecordRestoredText;

  public final URTextView deleteText;

  public final URTextView detailText;

  public final URTextView pathText;

  public final URTextView reductionText;

  public final URTextView renameText;

  public final URTextView shareLinkText;

  public final URTextView tagText;

  public final URTextView titleText;

  public final URTextView trimText;

  /**
   * Assigns each argument to its same-named field, with no null checks. bind passes 47 arguments
   * by position, so when a view is added or removed, this parameter list and the argument list in
   * bind must change together. Many adjacent parameters share a type, so a swap would still
   * compile and silently bind the wrong view.
   */
  public DialogRecordMoreBinding(ConstraintLayout rootView, AppCompatImageView backupIcon,
      AppCompatImageView chooseTagIcon, AppCompatImageView compressIcon,
      AppCompatImageView continueRecordIcon, AppCompatImageView deleteIcon,
      AppCompatImageView detailIcon, AppCompatImageView linkNotesIcon,
      LottieAnimationView proAnimation, LottieAnimationView reductionLoadingAnimation,
      AppCompatImageView reductionNetworkIcon, AppCompatImageView renameIcon,
      AppCompatImageView shareIcon, AppCompatImageView shareLinkIcon, AppCompatImageView trimIcon,
      FrameLayout lottieLayout, RelativeLayout newLayout,
      RoundLinearLayout reductionDownloadLayout, FrameLayout shareLinkLayout, View firstLine,
      View secondLine, View thirdLine, LinearLayout backgroundSoundLayout,
      LinearLayout compressLayout, LinearLayout continueRecordLayout, LinearLayout reductionLayout,
      LinearLayout ringtoneLayout, LinearLayout trimLayout, LinearLayout voiceChangeLayout,
      View firstMask, View secondMask, MaxHeightScrollView scrollView, URTextView backupText,
      URTextView chooseTagText, URTextView compressText, URTextView compressErrorText,
      URTextView continueRecordText, URTextView continueRecordRestoredText, URTextView deleteText,
      URTextView detailText, URTextView pathText, URTextView reductionText, URTextView renameText,
      URTextView shareLinkText, URTextView tagText, URTextView titleText, URTextView trimText) {
    // rootView is stored as given; it is the same object bind received, after its ConstraintLayout
    // cast.
    this.rootView = rootView;
    this.backupIcon = backupIcon;
    this.chooseTagIcon = chooseTagIcon;
    this.compressIcon = compressIcon;
    this.continueRecordIcon = continueRecordIcon;
    this.deleteIcon = deleteIcon;
    this.detailIcon = detailIcon;
    this.linkNotesIcon = linkNotesIcon;
    this.proAnimation = proAnimation;
    this.reductionLoadingAnimation = reductionLoadingAnimation;
    this.reductionNetworkIcon = reductionNetworkIcon;
    this.renameIcon = renameIcon;
    this.shareIcon = shareIcon;
    this.shareLinkIcon = shareLinkIcon;
    this.trimIcon = trimIcon;
    this.lottieLayout = lottieLayout;
    this.newLayout = newLayout;
    this.reductionDownloadLayout = reductionDownloadLayout;
    this.shareLinkLayout = shareLinkLayout;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
    this.backgroundSoundLayout = backgroundSoundLayout;
    this.compressLayout = compressLayout;
    this.continueRecordLayout = continueRecordLayout;
    this.reductionLayout = reductionLayout;
    this.ringtoneLayout = ringtoneLayout;
    this.trimLayout = trimLayout;
    this.voiceChangeLayout = voiceChangeLayout;
    this.firstMask = firstMask;
    this.secondMask = secondMask;
    this.scrollView = scrollView;
    this.backupText = backupText;
    this.chooseTagText = chooseTagText;
    this.compressText = compressText;
    this.compressErrorText = compressErrorText;
    this.continueRecordText = continueRecordText;
    this.continueRecordRestoredText = continueRecordRestoredText;
    this.deleteText = deleteText;
    this.detailText = detailText;
    this.pathText = pathText;
    this.reductionText = reductionText;
    this.renameText = renameText;
    this.shareLinkText = shareLinkText;
    this.tagText = tagText;
    this.titleText = titleText;
    this.trimText = trimText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attach. With a null parent,
   * LayoutInflater cannot create layout params for the root, so its layout_ attributes are ignored
   * until it is added somewhere.
   */
  public static DialogRecordMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a parent, the inflated root gets
   * layout params from that container, and when attachToParent is true, the root is also added as
   * the parent's last child.
   */
  public static DialogRecordMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted. LayoutInflater returns the parent
    // instead of the new root when it attaches itself, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_record_more, parent, false);
    // When attachToParent is true and parent is null, addView is invoked on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the new root in both cases, so attaching to a parent does not change which
    // views are found.
    return bind(root);
  }

  /**
   * Resolves each child by resource id under rootView, in a fixed order, and builds the binding
   * only if every lookup returns non-null. Otherwise it throws, naming the first id that was not
   * found. A view of the wrong class fails its cast with ClassCastException instead.
   */
  public static DialogRecordMoreBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // The labelled block lets each failed check jump straight to the exception code after the
    // block. Falling off the end is impossible, because the last statement inside the block is the
    // return.
    missingId: {
      // id is updated before each lookup, not after. Example: if iv_background_sound is found but
      // iv_backup is not, id equals R.id.iv_backup when the break fires, and the message names
      // iv_backup.
      id = R.id.iv_background_sound;
      // The result is cast before the null check. A null result casts without error, while a
      // non-null view of another class throws here.
      AppCompatImageView ivBackgroundSound = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      // A null result stops all further lookups, so only the first missing id is ever reported,
      // even when several are absent.
      if (ivBackgroundSound == null) {
        break missingId;
      }

      id = R.id.iv_backup;
      AppCompatImageView ivBackup = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivBackup == null) {
        break missingId;
      }

      id = R.id.iv_choose_tag;
      AppCompatImageView ivChooseTag = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivChooseTag == null) {
        break missingId;
      }

      id = R.id.iv_compress;
      AppCompatImageView ivCompress = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivCompress == null) {
        break missingId;
      }

      id = R.id.iv_continue_record;
      AppCompatImageView ivContinueRecord = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivContinueRecord == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      AppCompatImageView ivDetail = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_link_notes;
      AppCompatImageView ivLinkNotes = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivLinkNotes == null) {
        break missingId;
      }

      // iv_pro is cast to LottieAnimationView despite its iv_ prefix, so the layout must declare
      // it as a Lottie view.
      id = R.id.iv_pro;
      LottieAnimationView ivPro = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_reduction;
      AppCompatImageView ivReduction = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivReduction == null) {
        break missingId;
      }

      // Also cast to LottieAnimationView, and it must exist like every other id in this chain, or
      // bind throws before the binding is built.
      id = R.id.iv_reduction_download;
      LottieAnimationView ivReductionDownload = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivReductionDownload == null) {
        break missingId;
      }

      id = R.id.iv_reduction_loading;
      LottieAnimationView ivReductionLoading = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivReductionLoading == null) {
        break missingId;
      }

      id = R.id.iv_reduction_network;
      AppCompatImageView ivReductionNetwork = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivReductionNetwork == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      AppCompatImageView ivRename = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.iv_ringtone;
      AppCompatImageView ivRingtone = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivRingtone == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_link;
      AppCompatImageView ivShareLink = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivShareLink == null) {
        break missingId;
      }

      id = R.id.iv_trim;
      AppCompatImageView ivTrim = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivTrim == null) {
        break missingId;
      }

      id = R.id.iv_voice_change;
      AppCompatImageView ivVoiceChange = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (ivVoiceChange == null) {
        break missingId;
      }

      // layout1 and layout2 must also be present for bind to succeed.
      id = R.id.layout1;
      LinearLayout layout1 = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_backup;
      LinearLayout layoutBackup = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutBackup == null) {
        break missingId;
      }

      id = R.id.layout_choose_tag;
      LinearLayout layoutChooseTag = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutChooseTag == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayout layoutDetail = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutDetail == null) {
        break missingId;
      }

      // The layout_ ids vary in class: layout_lottie and layout_share_link are FrameLayout,
      // layout_new is RelativeLayout, and layout_reduction_download is RoundLinearLayout. Each
      // cast must match the XML.
      id = R.id.layout_lottie;
      FrameLayout layoutLottie = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutLottie == null) {
        break missingId;
      }

      id = R.id.layout_new;
      RelativeLayout layoutNew = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutNew == null) {
        break missingId;
      }

      id = R.id.layout_reduction_download;
      RoundLinearLayout layoutReductionDownload = (RoundLinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutReductionDownload == null) {
        break missingId;
      }

      id = R.id.layout_rename;
      LinearLayout layoutRename = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutRename == null) {
        break missingId;
      }

      id = R.id.layout_share_link;
      FrameLayout layoutShareLink = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutShareLink == null) {
        break missingId;
      }

      // No cast, so only the presence of line1 is checked; its class does not matter.
      id = R.id.line1;
      View line1 = AdSupportUtil.findChildViewById(id, rootView);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = AdSupportUtil.findChildViewById(id, rootView);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = AdSupportUtil.findChildViewById(id, rootView);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_background_sound;
      LinearLayout llBackgroundSound = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llBackgroundSound == null) {
        break missingId;
      }

      id = R.id.ll_compress;
      LinearLayout llCompress = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llCompress == null) {
        break missingId;
      }

      id = R.id.ll_continue_record;
      LinearLayout llContinueRecord = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llContinueRecord == null) {
        break missingId;
      }

      id = R.id.ll_reduction;
      LinearLayout llReduction = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llReduction == null) {
        break missingId;
      }

      id = R.id.ll_ringtone;
      LinearLayout llRingtone = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llRingtone == null) {
        break missingId;
      }

      id = R.id.ll_trim;
      LinearLayout llTrim = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llTrim == null) {
        break missingId;
      }

      id = R.id.ll_voice_change;
      LinearLayout llVoiceChange = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llVoiceChange == null) {
        break missingId;
      }

      // lottie_rotate is cast to LottieAnimationView and must exist for bind to succeed.
      id = R.id.lottie_rotate;
      LottieAnimationView lottieRotate = (LottieAnimationView) AdSupportUtil.findChildViewById(id, rootView);
      if (lottieRotate == null) {
        break missingId;
      }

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

      // The local variable shares its name with the id and the field; it is a MaxHeightScrollView,
      // not a framework ScrollView.
      id = R.id.scrollView;
      MaxHeightScrollView scrollView = (MaxHeightScrollView) AdSupportUtil.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // From here on, each tv_ lookup is cast to URTextView, so a plain TextView with one of these
      // ids fails the cast.
      id = R.id.tv_background_sound;
      URTextView tvBackgroundSound = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvBackgroundSound == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      URTextView tvBackup = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_choose_tag;
      URTextView tvChooseTag = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvChooseTag == null) {
        break missingId;
      }

      id = R.id.tv_compress;
      URTextView tvCompress = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvCompress == null) {
        break missingId;
      }

      id = R.id.tv_compress_error;
      URTextView tvCompressError = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvCompressError == null) {
        break missingId;
      }

      id = R.id.tv_continue_record;
      URTextView tvContinueRecord = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvContinueRecord == null) {
        break missingId;
      }

      id = R.id.tv_continue_record_restored;
      URTextView tvContinueRecordRestored = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvContinueRecordRestored == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      URTextView tvDelete = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      URTextView tvDetail = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_path;
      URTextView tvPath = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_reduction;
      URTextView tvReduction = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvReduction == null) {
        break missingId;
      }

      // tv_reference must be present like the others, or bind throws.
      id = R.id.tv_reference;
      URTextView tvReference = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvReference == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      URTextView tvRename = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_ringtone;
      URTextView tvRingtone = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvRingtone == null) {
        break missingId;
      }

      id = R.id.tv_share_link;
      URTextView tvShareLink = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvShareLink == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      URTextView tvTag = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trim;
      URTextView tvTrim = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTrim == null) {
        break missingId;
      }

      // Last check in the chain. Passing it means every id above was found and had the expected
      // class.
      id = R.id.tv_voice_change;
      URTextView tvVoiceChange = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvVoiceChange == null) {
        break missingId;
      }

      // Reached only when no break fired. The ConstraintLayout cast on rootView happens here,
      // after all lookups, so a layout with another root class fails only once every child is
      // found. Arguments follow the constructor order; for example, ivPro fills proAnimation and
      // llBackgroundSound fills backgroundSoundLayout.
      return new DialogRecordMoreBinding((ConstraintLayout) rootView, ivBackup, ivChooseTag,
          ivCompress, ivContinueRecord, ivDelete, ivDetail, ivLinkNotes, ivPro, ivReductionLoading,
          ivReductionNetwork, ivRename, ivShare, ivShareLink, ivTrim, layoutLottie, layoutNew,
          layoutReductionDownload, layoutShareLink, line1, line2, line3, llBackgroundSound,
          llCompress, llContinueRecord, llReduction, llRingtone, llTrim, llVoiceChange, mask1,
          mask2, scrollView, tvBackup, tvChooseTag, tvCompress, tvCompressError, tvContinueRecord,
          tvContinueRecordRestored, tvDelete, tvDetail, tvPath, tvReduction, tvRename, tvShareLink,
          tvTag, tvTitle, tvTrim);
    }
    // Reached only through a break. getResources().getResourceName turns the numeric id into the
    // package:type/entry form, so a missing iv_backup is reported with an entry part of iv_backup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by that resource name. NullPointerException is
    // thrown instead of returning null, so callers never receive a partly built binding.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
