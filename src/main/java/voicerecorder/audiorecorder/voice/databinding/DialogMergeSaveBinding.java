/*
 * Binds the dialog_merge_save layout, whose root must be a FrameLayout. inflate builds the tree
 * and passes the root to bind. bind walks 23 child ids in a fixed order, stopping at the first one
 * not found and throwing a NullPointerException with its resource name. When every lookup
 * succeeds, bind passes 16 of the found views and the root into the constructor, and callers reach
 * them through the public fields. These fields cover the cancel and save texts, three format
 * choices, three quality containers, the title editor with its length and warning texts, and the
 * scroll area with its bottom mask.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogMergeSaveBinding implements LayoutBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final URTextView btnCancel;

  @NonNull
  public final URTextView btnFormatM4a;

  @NonNull
  public final URTextView btnFormatMp3;

  @NonNull
  public final URTextView btnFormatWav;

  @NonNull
  public final LinearLayout btnQualityHigh;

  @NonNull
  public final LinearLayout btnQualityLow;

  @NonNull
  public final LinearLayout btnQualityMedium;

  @NonNull
  public final URTextView btnSave;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText edtTitle;

  @NonNull
  public final LinearLayout qualityGroup;

  @NonNull
  public final View scrollBottomMask;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final URTextView tvLabelQuality;

  @NonNull
  public final URTextView tvTitleLength;

  @NonNull
  public final URTextView tvTitleWarning;

  /**
   * Thirteen of these parameters share the types URTextView or LinearLayout, so they are matched
   * by position only. The argument order in bind must follow this list exactly: a swap still
   * compiles but wires one view into another's field.
   */
  public DialogMergeSaveBinding(@NonNull FrameLayout rootView, @NonNull URTextView btnCancel,
      @NonNull URTextView btnFormatM4a, @NonNull URTextView btnFormatMp3,
      @NonNull URTextView btnFormatWav, @NonNull LinearLayout btnQualityHigh,
      @NonNull LinearLayout btnQualityLow, @NonNull LinearLayout btnQualityMedium,
      @NonNull URTextView btnSave, @NonNull ConstraintLayout container,
      @NonNull AppCompatEditText edtTitle, @NonNull LinearLayout qualityGroup,
      @NonNull View scrollBottomMask, @NonNull ScrollView scrollContent,
      @NonNull URTextView tvLabelQuality, @NonNull URTextView tvTitleLength,
      @NonNull URTextView tvTitleWarning) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFormatM4a = btnFormatM4a;
    this.btnFormatMp3 = btnFormatMp3;
    this.btnFormatWav = btnFormatWav;
    this.btnQualityHigh = btnQualityHigh;
    this.btnQualityLow = btnQualityLow;
    this.btnQualityMedium = btnQualityMedium;
    this.btnSave = btnSave;
    this.container = container;
    this.edtTitle = edtTitle;
    this.qualityGroup = qualityGroup;
    this.scrollBottomMask = scrollBottomMask;
    this.scrollContent = scrollContent;
    this.tvLabelQuality = tvLabelQuality;
    this.tvTitleLength = tvTitleLength;
    this.tvTitleWarning = tvTitleWarning;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMergeSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's XML layout params aren't resolved against a container,
    // and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMergeSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build fitting layout params. When
    // attachToParent is true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_merge_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMergeSaveBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The labeled block is the single failure exit for all 23 lookups. A break skips the
    // constructor call and leaves id at the lookup that failed.
    missingId: {
      id = R.id.btn_cancel;
      // Lookups run in the order written, so with several views missing only the first in this
      // sequence is reported.
      URTextView btnCancel = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_format_m4a;
      URTextView btnFormatM4a = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnFormatM4a == null) {
        break missingId;
      }

      id = R.id.btn_format_mp3;
      URTextView btnFormatMp3 = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnFormatMp3 == null) {
        break missingId;
      }

      id = R.id.btn_format_wav;
      URTextView btnFormatWav = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnFormatWav == null) {
        break missingId;
      }

      // The three quality entries are cast to LinearLayout, not to text views. A different view
      // type under these ids throws ClassCastException instead of the missing-view error.
      id = R.id.btn_quality_high;
      LinearLayout btnQualityHigh = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (btnQualityHigh == null) {
        break missingId;
      }

      id = R.id.btn_quality_low;
      LinearLayout btnQualityLow = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (btnQualityLow == null) {
        break missingId;
      }

      id = R.id.btn_quality_medium;
      LinearLayout btnQualityMedium = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (btnQualityMedium == null) {
        break missingId;
      }

      id = R.id.btn_save;
      URTextView btnSave = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnSave == null) {
        break missingId;
      }

      // This container is a ConstraintLayout nested inside the FrameLayout root; it is a child
      // found by id, separate from rootView.
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.edt_title;
      // Cast to AppCompatEditText. A view under edt_title that isn't one throws
      // ClassCastException.
      AppCompatEditText edtTitle = (AppCompatEditText) AdSupportUtil.findChildViewById(id, rootView);
      if (edtTitle == null) {
        break missingId;
      }

      // A missing format_group fails the whole bind, the same as for the views the holder keeps;
      // the same holds for each label and quality description looked up below.
      id = R.id.format_group;
      LinearLayout formatGroup = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (formatGroup == null) {
        break missingId;
      }

      id = R.id.quality_group;
      LinearLayout qualityGroup = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (qualityGroup == null) {
        break missingId;
      }

      id = R.id.scroll_bottom_mask;
      // Found as a plain View with no cast, so any view type under scroll_bottom_mask satisfies
      // this lookup.
      View scrollBottomMask = AdSupportUtil.findChildViewById(id, rootView);
      if (scrollBottomMask == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      // Must be a ScrollView or a subclass; otherwise the cast throws ClassCastException.
      ScrollView scrollContent = (ScrollView) AdSupportUtil.findChildViewById(id, rootView);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_label_format;
      URTextView tvLabelFormat = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLabelFormat == null) {
        break missingId;
      }

      id = R.id.tv_label_quality;
      URTextView tvLabelQuality = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLabelQuality == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      URTextView tvLabelTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_quality_high_desc;
      URTextView tvQualityHighDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvQualityHighDesc == null) {
        break missingId;
      }

      id = R.id.tv_quality_low_desc;
      URTextView tvQualityLowDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvQualityLowDesc == null) {
        break missingId;
      }

      id = R.id.tv_quality_medium_desc;
      URTextView tvQualityMediumDesc = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvQualityMediumDesc == null) {
        break missingId;
      }

      // tv_title is required here as well, so a layout variant without it cannot be bound.
      id = R.id.tv_title;
      URTextView tvTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_length;
      URTextView tvTitleLength = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitleLength == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor call means all 23 ids were found.
      id = R.id.tv_title_warning;
      URTextView tvTitleWarning = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitleWarning == null) {
        break missingId;
      }

      // The root cast happens here, after every lookup. A root that isn't a FrameLayout throws
      // ClassCastException only once all children are present.
      return new DialogMergeSaveBinding((FrameLayout) rootView, btnCancel, btnFormatM4a,
          btnFormatMp3, btnFormatWav, btnQualityHigh, btnQualityLow, btnQualityMedium, btnSave,
          container, edtTitle, qualityGroup, scrollBottomMask, scrollContent, tvLabelQuality,
          tvTitleLength, tvTitleWarning);
    }
    // Example: if edt_title is missing, the ten earlier lookups pass, id is R.id.edt_title, and
    // the message ends with package:id/edt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
