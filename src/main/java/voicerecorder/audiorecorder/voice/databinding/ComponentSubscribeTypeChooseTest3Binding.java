/*
 * Gives final, typed references to the child views of one layout resource, so callers need no id
 * lookups of their own. Both inflate overloads inflate the layout, add it to a parent if asked,
 * and pass the root to bind. bind resolves each child id against that root and hands the views to
 * the constructor. bind can also be called directly on a view tree inflated elsewhere. Once built,
 * the object just holds the references and never reassigns them.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import binding.RootViewProvider;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class ComponentSubscribeTypeChooseTest3Binding implements RootViewProvider {
  /**
   * Top view of the layout. bind requires it to be a LinearLayout, and getRoot returns it.
   */
  public final LinearLayout rootView;

  public final AppCompatImageView cbLife;

  public final AppCompatImageView cbMonthly;

  public final AppCompatImageView cbYear;

  public final RelativeLayout rbLife;

  public final RelativeLayout rbMonthly;

  public final RelativeLayout rbYear;

  public final URTextView tvLifeSubtitle;

  public final URTextView tvMonthSubtitle;

  public final URTextView tvYearSubtitle;

  public final URTextView tvYearTitle;

  /**
   * Stores the given views without checking them. Going through bind is what makes each argument a
   * non-null child found under rootView.
   */
  public ComponentSubscribeTypeChooseTest3Binding(LinearLayout rootView,
      AppCompatImageView cbLife, AppCompatImageView cbMonthly,
      AppCompatImageView cbYear, RelativeLayout rbLife,
      RelativeLayout rbMonthly, RelativeLayout rbYear,
      URTextView tvLifeSubtitle, URTextView tvMonthSubtitle,
      URTextView tvYearSubtitle, URTextView tvYearTitle) {
    this.rootView = rootView;
    this.cbLife = cbLife;
    this.cbMonthly = cbMonthly;
    this.cbYear = cbYear;
    this.rbLife = rbLife;
    this.rbMonthly = rbMonthly;
    this.rbYear = rbYear;
    this.tvLifeSubtitle = tvLifeSubtitle;
    this.tvMonthSubtitle = tvMonthSubtitle;
    this.tvYearSubtitle = tvYearSubtitle;
    this.tvYearTitle = tvYearTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. The root comes back detached,
   * and no parent is used to build its layout params.
   */
  public static ComponentSubscribeTypeChooseTest3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComponentSubscribeTypeChooseTest3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent. The addView below then does the attaching. When attachToParent
    // is true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.component_subscribe_type_choose_test_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComponentSubscribeTypeChooseTest3Binding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cb_life;
      AppCompatImageView cbLife = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (cbLife == null) {
        break missingId;
      }

      id = R.id.cb_monthly;
      AppCompatImageView cbMonthly = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (cbMonthly == null) {
        break missingId;
      }

      id = R.id.cb_year;
      AppCompatImageView cbYear = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (cbYear == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups succeed. A root that is not a
      // LinearLayout then fails here with a ClassCastException instead of the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rb_life;
      RelativeLayout rbLife = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (rbLife == null) {
        break missingId;
      }

      id = R.id.rb_monthly;
      RelativeLayout rbMonthly = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (rbMonthly == null) {
        break missingId;
      }

      id = R.id.rb_year;
      RelativeLayout rbYear = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (rbYear == null) {
        break missingId;
      }

      id = R.id.tv_life_subtitle;
      URTextView tvLifeSubtitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLifeSubtitle == null) {
        break missingId;
      }

      // tv_life_title and tv_month_title must exist for bind to succeed, though the binding keeps
      // no field for either.
      id = R.id.tv_life_title;
      URTextView tvLifeTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvLifeTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_subtitle;
      URTextView tvMonthSubtitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMonthSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_month_title;
      URTextView tvMonthTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_year_subtitle;
      URTextView tvYearSubtitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvYearSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_year_title;
      URTextView tvYearTitle = (URTextView) AdSupportUtil.findChildViewById(id, rootView);
      if (tvYearTitle == null) {
        break missingId;
      }

      return new ComponentSubscribeTypeChooseTest3Binding(rootView_, cbLife,
          cbMonthly, cbYear, rbLife, rbMonthly, rbYear, tvLifeSubtitle, tvMonthSubtitle,
          tvYearSubtitle, tvYearTitle);
    }
    // Reached only by a break, with id still holding the id whose lookup returned null. Example:
    // if cb_life and cb_monthly are found but cb_year is not, id is R.id.cb_year. The message then
    // ends with its resource name, of the form package:id/cb_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
