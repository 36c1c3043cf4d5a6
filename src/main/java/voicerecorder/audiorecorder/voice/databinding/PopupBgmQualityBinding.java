/*
 * Wraps the popup_bgm_quality layout, whose root is a LinearLayout, for a quality picker. inflate
 * produces the tree and bind validates it. bind checks seven children in order: four item rows
 * (auto, high, low, medium) and then the high, low and medium URTextViews. It throws on the first
 * one missing. The binding keeps only the root, so the rows and labels are looked up again through
 * it.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class PopupBgmQualityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PopupBgmQualityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBgmQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBgmQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is false so the layout root is returned, with parent used only for
    // layout params. addView attaches the root when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_bgm_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBgmQualityBinding bind(@NonNull View rootView) {
    // id holds the last checked child, named in the exception if it is missing.
    int id;
    missingId: {
      // Item rows are checked first, then the labels. A layout missing both item_quality_low and
      // tv_low reports item_quality_low, because that check comes first.
      id = R.id.item_quality_auto;
      LinearLayout itemQualityAuto = AdSupportUtil.findChildViewById(id, rootView);
      if (itemQualityAuto == null) {
        break missingId;
      }

      id = R.id.item_quality_high;
      LinearLayout itemQualityHigh = AdSupportUtil.findChildViewById(id, rootView);
      if (itemQualityHigh == null) {
        break missingId;
      }

      id = R.id.item_quality_low;
      LinearLayout itemQualityLow = AdSupportUtil.findChildViewById(id, rootView);
      if (itemQualityLow == null) {
        break missingId;
      }

      id = R.id.item_quality_medium;
      LinearLayout itemQualityMedium = AdSupportUtil.findChildViewById(id, rootView);
      if (itemQualityMedium == null) {
        break missingId;
      }

      // The text children are typed as URTextView, so the layout must declare that view class for
      // these ids.
      id = R.id.tv_high;
      URTextView tvHigh = AdSupportUtil.findChildViewById(id, rootView);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      URTextView tvLow = AdSupportUtil.findChildViewById(id, rootView);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_medium;
      URTextView tvMedium = AdSupportUtil.findChildViewById(id, rootView);
      if (tvMedium == null) {
        break missingId;
      }

      // All seven lookups must succeed before this cast, which then requires the root to be a
      // LinearLayout.
      return new PopupBgmQualityBinding((LinearLayout) rootView);
    }
    // The resource name comes from the id of the first missing child in the sequence above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
