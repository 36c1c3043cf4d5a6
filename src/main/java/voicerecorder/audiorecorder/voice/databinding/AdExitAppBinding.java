/*
 * Binds the ad_exit_app layout, an ad card with cover, icon, title, description, choices and
 * action views, after checking that all fourteen of its ids resolve. Only the RelativeLayout root
 * is stored, so getRoot is the one view the binding offers. inflate builds the tree unattached and
 * calls bind, which stops at the first missing id and throws with that id's resource name.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MaxHeightLinearLayout;
import voicerecorder.audiorecorder.voice.view.RuAdImageView;

public final class AdExitAppBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public AdExitAppBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AdExitAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdExitAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that bind receives the layout root. It is added to the
    // parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order written. When several are absent, the earliest in this sequence
   * is the one named in the exception.
   */
  public static AdExitAppBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ad_action_button;
      Button adActionButton = (Button) AdSupportUtil.findChildViewById(id, rootView);
      if (adActionButton == null) {
        break missingId;
      }

      id = R.id.ad_choices_imageview;
      ImageView adChoicesImageview = (ImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (adChoicesImageview == null) {
        break missingId;
      }

      id = R.id.ad_choices_linearLayout;
      LinearLayout adChoicesLinearLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adChoicesLinearLayout == null) {
        break missingId;
      }

      id = R.id.ad_cover_imageview;
      ImageView adCoverImageview = (ImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (adCoverImageview == null) {
        break missingId;
      }

      id = R.id.ad_cover_layout;
      RelativeLayout adCoverLayout = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adCoverLayout == null) {
        break missingId;
      }

      id = R.id.ad_cover_mediaview;
      LinearLayout adCoverMediaview = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adCoverMediaview == null) {
        break missingId;
      }

      id = R.id.ad_cover_parent;
      // This cast requires the layout to declare MaxHeightLinearLayout or a subclass under
      // ad_cover_parent.
      MaxHeightLinearLayout adCoverParent = (MaxHeightLinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adCoverParent == null) {
        break missingId;
      }

      id = R.id.ad_des_layout;
      RelativeLayout adDesLayout = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (adDesLayout == null) {
        break missingId;
      }

      id = R.id.ad_describe_textview;
      TextView adDescribeTextview = (TextView) AdSupportUtil.findChildViewById(id, rootView);
      if (adDescribeTextview == null) {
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

      // The root is cast between the twelfth and thirteenth lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException before ad_title_icon and
      // ad_title_textview are checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.ad_title_icon;
      RuAdImageView adTitleIcon = (RuAdImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (adTitleIcon == null) {
        break missingId;
      }

      id = R.id.ad_title_textview;
      TextView adTitleTextview = (TextView) AdSupportUtil.findChildViewById(id, rootView);
      if (adTitleTextview == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. It reuses the root cast made earlier.
      return new AdExitAppBinding(layout);
    }
    // id still holds the id whose lookup returned null, and its full resource name is appended to
    // a decoded prefix for the message.
    String missingId = StringDecoder.p("","").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
