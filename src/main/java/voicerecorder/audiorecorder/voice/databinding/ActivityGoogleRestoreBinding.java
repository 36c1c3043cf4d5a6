/*
 * Binds the activity_google_restore layout: it exposes the auto-restore image view, the tab strip
 * and the ViewPager2 through final fields. inflate builds the tree and calls bind. bind checks
 * five ids in order and throws a NullPointerException naming the first one missing.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class ActivityGoogleRestoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.cb_auto_restore.
   */
  @NonNull
  public final AppCompatImageView autoRestoreCheck;

  /**
   * tabLayout comes from R.id.tab_layout and viewPager from R.id.viewPager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both views are kept as given and are fixed for the life of the binding.
   */
  public ActivityGoogleRestoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView autoRestoreCheck, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.autoRestoreCheck = autoRestoreCheck;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root; a non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_google_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleRestoreBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view. Example: if
    // cb_auto_restore resolves but layout_panel does not, the message names layout_panel.
    missingId: {
      id = R.id.cb_auto_restore;
      AppCompatImageView autoRestoreCheck = (AppCompatImageView) AdSupportUtil.findChildViewById(id, rootView);
      if (autoRestoreCheck == null) {
        break missingId;
      }

      id = R.id.layout_panel;
      FragmentContainerView layoutPanel = (FragmentContainerView) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      RelativeLayout layoutSwitch = (RelativeLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) AdSupportUtil.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to ConstraintLayout here, so
      // another root type throws ClassCastException.
      return new ActivityGoogleRestoreBinding((ConstraintLayout) rootView, autoRestoreCheck,
          tabLayout, viewPager);
    }
    // getResourceName converts the id into its full name for the message, throwing
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
