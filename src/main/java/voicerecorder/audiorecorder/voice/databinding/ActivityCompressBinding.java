/*
 * Binds the compress screen's layout and exposes a guideline, a plain view, six text views and
 * seven option rows. Each option row is wrapped in one of two nested binding types. inflate builds
 * the tree from R.layout.activity_compress and passes the root to bind. bind finds every required
 * child by id in a fixed order and wraps each option row as soon as it is found. It then returns a
 * complete binding, or throws at the first missing view. All fields are final and are set once in
 * the constructor.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ActivityCompressBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so that view must be a
   * LinearLayout.
   */
  public final LinearLayout rootView;

  public final Guideline centerLine;

  /**
   * Four rows use this nested type (format_m4a, format_mp3, quality_gmail, quality_whatsapp); the
   * three quality rows typed ViewCompressItem1Binding use the other type.
   */
  public final ViewCompressItem2Binding formatM4a;

  public final ViewCompressItem2Binding formatMp3;

  public final ViewCompressItem2Binding qualityGmail;

  public final ViewCompressItem1Binding qualityHigh;

  public final ViewCompressItem1Binding qualityLow;

  public final ViewCompressItem1Binding qualityMedium;

  public final ViewCompressItem2Binding qualityWhatsapp;

  public final View redLine;

  public final URTextView tvBitRate;

  public final URTextView tvDuration;

  public final URTextView tvFormat;

  public final URTextView tvName;

  public final URTextView tvNote2;

  public final URTextView tvSize;

  /**
   * Stores the references as given, with no checks. When called from bind, every argument is a
   * view that was already found, so none of them is null.
   */
  public ActivityCompressBinding(LinearLayout rootView, Guideline centerLine,
      ViewCompressItem2Binding formatM4a, ViewCompressItem2Binding formatMp3,
      ViewCompressItem2Binding qualityGmail, ViewCompressItem1Binding qualityHigh,
      ViewCompressItem1Binding qualityLow, ViewCompressItem1Binding qualityMedium,
      ViewCompressItem2Binding qualityWhatsapp, View redLine, URTextView tvBitRate,
      URTextView tvDuration, URTextView tvFormat, URTextView tvName, URTextView tvNote2,
      URTextView tvSize) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.formatM4a = formatM4a;
    this.formatMp3 = formatMp3;
    this.qualityGmail = qualityGmail;
    this.qualityHigh = qualityHigh;
    this.qualityLow = qualityLow;
    this.qualityMedium = qualityMedium;
    this.qualityWhatsapp = qualityWhatsapp;
    this.redLine = redLine;
    this.tvBitRate = tvBitRate;
    this.tvDuration = tvDuration;
    this.tvFormat = tvFormat;
    this.tvName = tvName;
    this.tvNote2 = tvNote2;
    this.tvSize = tvSize;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityCompressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCompressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root itself. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and id is updated before each one, so the first absent view
   * decides the error. For example, if format_m4a exists but format_mp3 does not, the message
   * names format_mp3 even when later views are also missing.
   */
  public static ActivityCompressBinding bind(View rootView) {
    // On a missing view, id holds the id to report.
    int id;
    missingId: {
      id = R.id.center_line;
      Guideline centerLine = AdSupportUtil.findChildViewById(id, rootView);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.format_m4a;
      View formatM4a = AdSupportUtil.findChildViewById(id, rootView);
      if (formatM4a == null) {
        break missingId;
      }
      // The row is wrapped as soon as it is found, so the nested bind runs before any later id is
      // checked. Anything it throws propagates from here, ahead of the checks on later ids.
      ViewCompressItem2Binding binding_formatM4a = ViewCompressItem2Binding.bind(formatM4a);

      id = R.id.format_mp3;
      View formatMp3 = AdSupportUtil.findChildViewById(id, rootView);
      if (formatMp3 == null) {
        break missingId;
      }
      ViewCompressItem2Binding binding_formatMp3 = ViewCompressItem2Binding.bind(formatMp3);

      // The layout must contain image for bind to succeed, yet the binding has no field for it.
      // tv_level, tv_note, tv_note1 and tv_output_format below are required in the same way.
      id = R.id.image;
      AppCompatImageView image = AdSupportUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.quality_gmail;
      View qualityGmail = AdSupportUtil.findChildViewById(id, rootView);
      if (qualityGmail == null) {
        break missingId;
      }
      ViewCompressItem2Binding binding_qualityGmail = ViewCompressItem2Binding.bind(qualityGmail);

      id = R.id.quality_high;
      View qualityHigh = AdSupportUtil.findChildViewById(id, rootView);
      if (qualityHigh == null) {
        break missingId;
      }
      ViewCompressItem1Binding binding_qualityHigh = ViewCompressItem1Binding.bind(qualityHigh);

      id = R.id.quality_low;
      View qualityLow = AdSupportUtil.findChildViewById(id, rootView);
      if (qualityLow == null) {
        break missingId;
      }
      ViewCompressItem1Binding binding_qualityLow = ViewCompressItem1Binding.bind(qualityLow);

      id = R.id.quality_medium;
      View qualityMedium = AdSupportUtil.findChildViewById(id, rootView);
      if (qualityMedium == null) {
        break missingId;
      }
      ViewCompressItem1Binding binding_qualityMedium = ViewCompressItem1Binding.bind(qualityMedium);

      id = R.id.quality_whatsapp;
      View qualityWhatsapp = AdSupportUtil.findChildViewById(id, rootView);
      if (qualityWhatsapp == null) {
        break missingId;
      }
      ViewCompressItem2Binding binding_qualityWhatsapp = ViewCompressItem2Binding.bind(qualityWhatsapp);

      id = R.id.red_line;
      View redLine = AdSupportUtil.findChildViewById(id, rootView);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.tv_bit_rate;
      URTextView tvBitRate = AdSupportUtil.findChildViewById(id, rootView);
      if (tvBitRate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      URTextView tvDuration = AdSupportUtil.findChildViewById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_format;
      URTextView tvFormat = AdSupportUtil.findChildViewById(id, rootView);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_level;
      URTextView tvLevel = AdSupportUtil.findChildViewById(id, rootView);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      URTextView tvName = AdSupportUtil.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_note;
      URTextView tvNote = AdSupportUtil.findChildViewById(id, rootView);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note1;
      URTextView tvNote1 = AdSupportUtil.findChildViewById(id, rootView);
      if (tvNote1 == null) {
        break missingId;
      }

      id = R.id.tv_note2;
      URTextView tvNote2 = AdSupportUtil.findChildViewById(id, rootView);
      if (tvNote2 == null) {
        break missingId;
      }

      id = R.id.tv_output_format;
      URTextView tvOutputFormat = AdSupportUtil.findChildViewById(id, rootView);
      if (tvOutputFormat == null) {
        break missingId;
      }

      id = R.id.tv_size;
      URTextView tvSize = AdSupportUtil.findChildViewById(id, rootView);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast only after all 20 lookups succeed, so a root of another type raises
      // ClassCastException instead of the missing-view error. Argument order must match the
      // constructor, since several neighbouring parameters share a type and a swap would still
      // compile.
      return new ActivityCompressBinding((LinearLayout) rootView, centerLine, binding_formatM4a,
          binding_formatMp3, binding_qualityGmail, binding_qualityHigh, binding_qualityLow,
          binding_qualityMedium, binding_qualityWhatsapp, redLine, tvBitRate, tvDuration, tvFormat,
          tvName, tvNote2, tvSize);
    }
    // Builds the message from a decoded prefix plus the resource name of the id that failed, and
    // raises it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
