/*
 * Binds the ad_native_banner_root layout. It requires one child,
 * ad_native_banner_root_linearLayout, to be present and keeps only the LinearLayout root.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class AdNativeBannerRootBinding implements ViewBinding {
  public final LinearLayout rootView;

  public AdNativeBannerRootBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AdNativeBannerRootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdNativeBannerRootBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that bind gets the root itself. Attaching happens
    // afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_native_banner_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup is made. If that child is missing, id names it in the exception; otherwise the
   * root is cast to LinearLayout.
   */
  public static AdNativeBannerRootBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ad_native_banner_root_linearLayout;
      LinearLayout adNativeBannerRootLinearLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adNativeBannerRootLinearLayout == null) {
        break missingId;
      }

      return new AdNativeBannerRootBinding((LinearLayout) rootView);
    }
    String missingId = StringDecoder.p("","").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
