/*
 * Binds the home fragment layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_home, attaches it to a parent only when asked, and hands the root to bind.
 * bind looks up each required child by id and wraps the views it finds in a holder whose fields
 * are final and set once. bind is the only place that checks the children, so calling the
 * constructor directly skips every presence and type check.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.FixZeroHeightViewPager2Container;
import voicerecorder.audiorecorder.voice.view.indicator.PageIndicatorView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the given view to ConstraintLayout, so a layout with any other
   * root type fails there with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final FrameLayout guideContainer;

  public final PageIndicatorView indicator;

  public final FrameLayout liveTranscribeBannerContainer;

  public final FixZeroHeightViewPager2Container viewPagerContainer;

  public FragmentHomeBinding(ConstraintLayout rootView,
      FrameLayout guideContainer, PageIndicatorView indicator,
      FrameLayout liveTranscribeBannerContainer,
      FixZeroHeightViewPager2Container viewPagerContainer) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.indicator = indicator;
    this.liveTranscribeBannerContainer = liveTranscribeBannerContainer;
    this.viewPagerContainer = viewPagerContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Passing
    // false stops the inflater from attaching it; attachment is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The one-argument inflate passes a
      // null parent but a false flag, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    // On the first missing child view, report its resource name.
    int id;
    missingId: {
      // Each step writes its id before the lookup, so after a null result breaks out, id still
      // holds the view that was missing. For example, if guide_container is found but indicator is
      // not, the message names R.id.indicator.
      id = R.id.guide_container;
      FrameLayout guideContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = (PageIndicatorView) AdSupportUtil.findChildViewById(id, rootView);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.live_transcribe_banner_container;
      FrameLayout liveTranscribeBannerContainer = (FrameLayout) AdSupportUtil.findChildViewById(id, rootView);
      if (liveTranscribeBannerContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The ViewPager2 must be present for bind to succeed, even though no field of the binding
      // receives it.
      ViewPager2 viewPager = (ViewPager2) AdSupportUtil.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerContainer;
      FixZeroHeightViewPager2Container viewPagerContainer = (FixZeroHeightViewPager2Container) AdSupportUtil.findChildViewById(id, rootView);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new FragmentHomeBinding((ConstraintLayout) rootView, guideContainer, indicator,
          liveTranscribeBannerContainer, viewPagerContainer);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringDecoder prefix followed by that name. Throwing NullPointerException
    // means no caller ever receives a partly filled binding.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
