/*
 * Binds the lib_rate_dialog layout, which holds a rating UI with five star views, emoji and hand
 * images, tip and result texts, and a rate button. bind checks by id, in a fixed order, that 18
 * child views are present. It keeps only the RelativeLayout root, so callers reach children
 * through getRoot. The first absent id stops the checks and is reported in a NullPointerException.
 * Both inflate overloads route through bind, so a layout missing any of these views fails as soon
 * as it is inflated.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.StarCheckView;
import androidx.appcompat.widget.StarShiningView;

import binding.RootBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class LibRateDialogBinding implements RootBinding {
  /**
   * The only view this binding stores. The children checked in bind must be found again from this
   * root.
   */
  public final RelativeLayout rootView;

  /**
   * Takes the root as given, with none of the checks that bind performs.
   */
  public LibRateDialogBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is detached and its XML layout
   * params are not applied.
   */
  public static LibRateDialogBinding inflate(LayoutInflater inflater) {
    int i = 6 | 0;
    return inflate(inflater, null, false);
  }

  public static LibRateDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the root itself. Attaching, if requested, is done on the
    // next lines.
    View root = inflater.inflate(R.layout.lib_rate_dialog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LibRateDialogBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id at the view that failed.
    // For example, if rate_star_3 is absent, emoji_layout through rate_star_2 pass, id is
    // rate_star_3, and rate_star_4 onward are never checked.
    missingId: {
      id = R.id.emoji_layout;
      // This and the following lookups act as presence checks. A null result sends control to the
      // throw below.
      LinearLayout emojiLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.lib_rate_button;
      URTextView libRateButton = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (libRateButton == null) {
        break missingId;
      }

      id = R.id.lib_rate_button_bg;
      LinearLayout libRateButtonBg = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (libRateButtonBg == null) {
        break missingId;
      }

      id = R.id.lib_rate_shining_view;
      StarShiningView libRateShiningView = (StarShiningView) AdSupportUtil.findChildViewById(id, rootView);
      if (libRateShiningView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rate_emoji;
      ImageView rateEmoji = (ImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (rateEmoji == null) {
        break missingId;
      }

      id = R.id.rate_hand;
      ImageView rateHand = (ImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (rateHand == null) {
        break missingId;
      }

      id = R.id.rate_hand_layout;
      LinearLayout rateHandLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (rateHandLayout == null) {
        break missingId;
      }

      id = R.id.rate_result_tip;
      URTextView rateResultTip = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (rateResultTip == null) {
        break missingId;
      }

      id = R.id.rate_result_title;
      URTextView rateResultTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (rateResultTitle == null) {
        break missingId;
      }

      // The five star views are checked one by one, star 1 to star 5, each with its own id.
      id = R.id.rate_star_1;
      StarCheckView rateStar1 = (StarCheckView) AdSupportUtil.findChildViewById(id, rootView);
      if (rateStar1 == null) {
        break missingId;
      }

      id = R.id.rate_star_2;
      StarCheckView rateStar2 = (StarCheckView) AdSupportUtil.findChildViewById(id, rootView);
      if (rateStar2 == null) {
        break missingId;
      }

      id = R.id.rate_star_3;
      StarCheckView rateStar3 = (StarCheckView) AdSupportUtil.findChildViewById(id, rootView);
      if (rateStar3 == null) {
        break missingId;
      }

      id = R.id.rate_star_4;
      StarCheckView rateStar4 = (StarCheckView) AdSupportUtil.findChildViewById(id, rootView);
      if (rateStar4 == null) {
        break missingId;
      }

      id = R.id.rate_star_5;
      StarCheckView rateStar5 = (StarCheckView) AdSupportUtil.findChildViewById(id, rootView);
      if (rateStar5 == null) {
        break missingId;
      }

      id = R.id.rate_tip;
      URTextView rateTip = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (rateTip == null) {
        break missingId;
      }

      id = R.id.rate_tip_layout;
      RelativeLayout rateTipLayout = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (rateTipLayout == null) {
        break missingId;
      }

      // Last of the 18 checks. Passing it means every required child exists.
      id = R.id.star_layout;
      LinearLayout starLayout = (LinearLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (starLayout == null) {
        break missingId;
      }

      // Casts the root, so a root of another type throws ClassCastException even when all children
      // were found.
      return new LibRateDialogBinding((RelativeLayout) rootView);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
