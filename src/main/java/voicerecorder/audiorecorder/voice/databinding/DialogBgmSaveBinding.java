/*
 * Binds the views of the dialog_bgm_save layout to typed final fields, so callers reach the title
 * editor, the three format buttons, the quality row and the save and cancel buttons without
 * looking them up again. A caller either passes an inflater to inflate, which builds the layout
 * and hands its root to bind, or calls bind on a root it already holds. bind looks up each
 * required id in a fixed order and stops at the first null result, throwing with that id's
 * resource name. Only when every lookup succeeds does it call the constructor, and the finished
 * binding holds no state beyond the view references.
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

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogBgmSaveBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the view it was given to FrameLayout, so a root of
   * another type fails with ClassCastException and this field is never set.
   */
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
  public final URTextView tvQualitySelectedName;

  @NonNull
  public final URTextView tvTitleLength;

  @NonNull
  public final URTextView tvTitleWarning;

  /**
   * Only stores the references it is given and does no lookup or null check of its own. bind is
   * the path that makes sure each argument came from the same tree and is non-null.
   */
  public DialogBgmSaveBinding(@NonNull FrameLayout rootView, @NonNull URTextView btnCancel,
      @NonNull URTextView btnFormatM4a, @NonNull URTextView btnFormatMp3,
      @NonNull URTextView btnFormatWav, @NonNull URTextView btnSave,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText edtTitle,
      @NonNull LinearLayout qualityGroup, @NonNull View scrollBottomMask,
      @NonNull ScrollView scrollContent, @NonNull URTextView tvLabelQuality,
      @NonNull URTextView tvQualitySelectedName, @NonNull URTextView tvTitleLength,
      @NonNull URTextView tvTitleWarning) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFormatM4a = btnFormatM4a;
    this.btnFormatMp3 = btnFormatMp3;
    this.btnFormatWav = btnFormatWav;
    this.btnSave = btnSave;
    this.container = container;
    this.edtTitle = edtTitle;
    this.qualityGroup = qualityGroup;
    this.scrollBottomMask = scrollBottomMask;
    this.scrollContent = scrollContent;
    this.tvLabelQuality = tvLabelQuality;
    this.tvQualitySelectedName = tvQualitySelectedName;
    this.tvTitleLength = tvTitleLength;
    this.tvTitleWarning = tvTitleWarning;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. The root's layout_
   * attributes then have no parent to resolve against, and the caller must add the returned root
   * itself.
   */
  @NonNull
  public static DialogBgmSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBgmSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a possibly non-null parent but attachToRoot false lets the parent generate
    // layout params for the root. The root itself is still what comes back, which is what bind
    // needs, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_bgm_save, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBgmSaveBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. The
    // labeled block lets all eighteen checks share the single throw after it.
    missingId: {
      id = R.id.btn_cancel;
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

      id = R.id.btn_save;
      URTextView btnSave = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.edt_title;
      AppCompatEditText edtTitle = (AppCompatEditText) AdSupportUtil.findChildViewById(id, rootView);
      if (edtTitle == null) {
        break missingId;
      }

      // format_group, tv_label_format, tv_label_title and tv_title are required here even though
      // no field keeps them. A layout lacking any of them makes bind throw.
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
      // Looked up as a plain View with no cast, so a view of any type with this id passes.
      View scrollBottomMask = AdSupportUtil.findChildViewById(id, rootView);
      if (scrollBottomMask == null) {
        break missingId;
      }

      id = R.id.scroll_content;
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

      id = R.id.tv_quality_selected_name;
      URTextView tvQualitySelectedName = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvQualitySelectedName == null) {
        break missingId;
      }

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

      id = R.id.tv_title_warning;
      URTextView tvTitleWarning = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvTitleWarning == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root is cast only here, so a
      // non-FrameLayout root throws ClassCastException after every child was found.
      return new DialogBgmSaveBinding((FrameLayout) rootView, btnCancel, btnFormatM4a, btnFormatMp3,
          btnFormatWav, btnSave, container, edtTitle, qualityGroup, scrollBottomMask, scrollContent,
          tvLabelQuality, tvQualitySelectedName, tvTitleLength, tvTitleWarning);
    }
    // Turns the failing id into its full resource name in package:type/entry form. For example, if
    // btn_cancel and btn_format_m4a are found but btn_format_mp3 is not, id is R.id.btn_format_mp3
    // and the name ends in id/btn_format_mp3.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is whatever StringDecoder.decode returns, with the resource name appended.
    // Throwing here means no binding with a null field is ever returned.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
