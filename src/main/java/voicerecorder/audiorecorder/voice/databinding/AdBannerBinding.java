/*
 * Inflates or binds the ad_banner layout and confirms that it holds all nine ad views (action
 * button, choices area, description, icon views, title and right-hand column) before it returns a
 * binding. The binding exposes only the RelativeLayout root through getRoot. bind checks the ids
 * in a fixed order and throws with the resource name of the first one it cannot find.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.RuAdImageView;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class AdBannerBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public AdBannerBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AdBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the root itself, not the parent, is returned and
    // passed to bind. Attaching, if asked for, happens on the next step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is a presence check followed by a cast. An id that sits on a view of another class
   * fails with ClassCastException rather than with the missing-id error.
   */
  public static AdBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ad_action_button;
      Button adActionButton = (Button) AdSupportUtil.findChildViewById(id, rootView);
      if (adActionButton == null) {
        break missingId;
      }

      id = R.id.ad_choices_linearLayout;
      LinearLayout adChoicesLinearLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adChoicesLinearLayout == null) {
        break missingId;
      }

      id = R.id.ad_describe_textview;
      TextView adDescribeTextview = (TextView) AdSupportUtil.findChildViewById(id, rootView);
      if (adDescribeTextview == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      RuAdImageView adIcon = (RuAdImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_icon_container;
      LinearLayout adIconContainer = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adIconContainer == null) {
        break missingId;
      }

      id = R.id.ad_icon_imageview;
      AppCompatImageView adIconImageview = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (adIconImageview == null) {
        break missingId;
      }

      id = R.id.ad_icon_layout;
      RelativeLayout adIconLayout = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adIconLayout == null) {
        break missingId;
      }

      id = R.id.ad_title_textview;
      URTextView adTitleTextview = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (adTitleTextview == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (llRight == null) {
        break missingId;
      }

      // The root is cast only after all nine ids have been found, so a root that is not a
      // RelativeLayout fails last.
      return new AdBannerBinding((RelativeLayout) rootView);
    }
    // On any miss, id holds the failing id, and its full resource name is appended to a decoded
    // prefix to form the exception message.
    String missingId = StringDecoder.p("","").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
