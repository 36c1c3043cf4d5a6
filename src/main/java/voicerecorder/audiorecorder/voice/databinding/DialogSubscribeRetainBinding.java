/*
 * Binds the views of R.layout.dialog_subscribe_retain into final public fields, so callers reach
 * them without further lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed sequence, stops at the first one that
 * is absent and throws a NullPointerException naming that id. The title guideline, the content
 * container, the icon and the split line are checked but not kept in fields, so a layout without
 * them still fails to bind. The timer subtree is exposed through its own
 * WidgetSubscribeRetainTimerBinding rather than as a plain view.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.DashedHorizontalGradientView;
import voicerecorder.audiorecorder.voice.view.RtlAutoRotateImageView;
import voicerecorder.audiorecorder.voice.view.SubscribeResizeTextView;
import voicerecorder.audiorecorder.voice.view.SubscribeRetainTitleTextView;
import voicerecorder.audiorecorder.voice.view.URTextView;

public final class DialogSubscribeRetainBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout only after every
   * child lookup has passed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout bottomActionContainer;

  @NonNull
  public final FrameLayout hintContainer;

  @NonNull
  public final URTextView leaveAway;

  @NonNull
  public final FrameLayout leaveAwayContainer;

  @NonNull
  public final URTextView priceHint;

  @NonNull
  public final SubscribeRetainTitleTextView retainTitle;

  @NonNull
  public final FrameLayout retainTitleContainer;

  @NonNull
  public final SubscribeResizeTextView subscribe;

  @NonNull
  public final AppCompatImageView subscribeRetainBackground;

  @NonNull
  public final ConstraintLayout subscribeRetainButtonContainer;

  @NonNull
  public final LottieAnimationView subscribeRetainLottie;

  /**
   * Holds a nested binding for the timer subtree instead of the raw view, so its children are
   * reached through that object.
   */
  @NonNull
  public final WidgetSubscribeRetainTimerBinding subscribeRetainTimer;

  public DialogSubscribeRetainBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout bottomActionContainer, @NonNull FrameLayout hintContainer,
      @NonNull URTextView leaveAway, @NonNull FrameLayout leaveAwayContainer,
      @NonNull URTextView priceHint, @NonNull SubscribeRetainTitleTextView retainTitle,
      @NonNull FrameLayout retainTitleContainer, @NonNull SubscribeResizeTextView subscribe,
      @NonNull AppCompatImageView subscribeRetainBackground,
      @NonNull ConstraintLayout subscribeRetainButtonContainer,
      @NonNull LottieAnimationView subscribeRetainLottie,
      @NonNull WidgetSubscribeRetainTimerBinding subscribeRetainTimer) {
    this.root = root;
    this.bottomActionContainer = bottomActionContainer;
    this.hintContainer = hintContainer;
    this.leaveAway = leaveAway;
    this.leaveAwayContainer = leaveAwayContainer;
    this.priceHint = priceHint;
    this.retainTitle = retainTitle;
    this.retainTitleContainer = retainTitleContainer;
    this.subscribe = subscribe;
    this.subscribeRetainBackground = subscribeRetainBackground;
    this.subscribeRetainButtonContainer = subscribeRetainButtonContainer;
    this.subscribeRetainLottie = subscribeRetainLottie;
    this.subscribeRetainTimer = subscribeRetainTimer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until a caller adds it.
   */
  @NonNull
  public static DialogSubscribeRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so LayoutInflater returns the layout's own root rather than the
    // parent. The parent, when given, still supplies layout params, and attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_subscribe_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeRetainBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when a lookup returns null the break leaves it holding
    // exactly that id for the error message.
    int id;
    // Each null lookup breaks out of this labelled block. Only when every lookup succeeds does the
    // return inside it run, so control falling past the block always means a required view is
    // missing.
    missingId: {
      id = R.id.barrier_title;
      // This guideline is checked only for presence, and no field keeps it.
      Guideline barrierTitle = AdSupportUtil.findChildViewById(R.id.barrier_title, rootView);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.bottom_action_container;
      LinearLayout bottomActionContainer = AdSupportUtil.findChildViewById(R.id.bottom_action_container, rootView);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = AdSupportUtil.findChildViewById(R.id.content_container, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.hintContainer;
      FrameLayout hintContainer = AdSupportUtil.findChildViewById(R.id.hintContainer, rootView);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      RtlAutoRotateImageView icon = AdSupportUtil.findChildViewById(R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leaveAway;
      URTextView leaveAway = AdSupportUtil.findChildViewById(R.id.leaveAway, rootView);
      if (leaveAway == null) {
        break missingId;
      }

      id = R.id.leaveAwayContainer;
      FrameLayout leaveAwayContainer = AdSupportUtil.findChildViewById(R.id.leaveAwayContainer, rootView);
      if (leaveAwayContainer == null) {
        break missingId;
      }

      id = R.id.price_hint;
      URTextView priceHint = AdSupportUtil.findChildViewById(R.id.price_hint, rootView);
      if (priceHint == null) {
        break missingId;
      }

      id = R.id.retain_content_split_line;
      DashedHorizontalGradientView retainContentSplitLine = AdSupportUtil.findChildViewById(R.id.retain_content_split_line, rootView);
      if (retainContentSplitLine == null) {
        break missingId;
      }

      id = R.id.retain_title;
      SubscribeRetainTitleTextView retainTitle = AdSupportUtil.findChildViewById(R.id.retain_title, rootView);
      if (retainTitle == null) {
        break missingId;
      }

      id = R.id.retain_title_container;
      FrameLayout retainTitleContainer = AdSupportUtil.findChildViewById(R.id.retain_title_container, rootView);
      if (retainTitleContainer == null) {
        break missingId;
      }

      id = R.id.subscribe;
      SubscribeResizeTextView subscribe = AdSupportUtil.findChildViewById(R.id.subscribe, rootView);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subscribe_retain_background;
      AppCompatImageView subscribeRetainBackground = AdSupportUtil.findChildViewById(R.id.subscribe_retain_background, rootView);
      if (subscribeRetainBackground == null) {
        break missingId;
      }

      id = R.id.subscribe_retain_button_container;
      ConstraintLayout subscribeRetainButtonContainer = AdSupportUtil.findChildViewById(R.id.subscribe_retain_button_container, rootView);
      if (subscribeRetainButtonContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_retain_lottie;
      LottieAnimationView subscribeRetainLottie = AdSupportUtil.findChildViewById(R.id.subscribe_retain_lottie, rootView);
      if (subscribeRetainLottie == null) {
        break missingId;
      }

      id = R.id.subscribe_retain_timer;
      View subscribeRetainTimer = AdSupportUtil.findChildViewById(R.id.subscribe_retain_timer, rootView);
      if (subscribeRetainTimer == null) {
        break missingId;
      }
      // The timer view is wrapped by its own binding class, and that binding, not the view, goes
      // into the subscribeRetainTimer field.
      WidgetSubscribeRetainTimerBinding binding_subscribeRetainTimer = WidgetSubscribeRetainTimerBinding.bind(subscribeRetainTimer);

      return new DialogSubscribeRetainBinding((ConstraintLayout) rootView, bottomActionContainer,
          hintContainer, leaveAway, leaveAwayContainer, priceHint, retainTitle,
          retainTitleContainer, subscribe, subscribeRetainBackground,
          subscribeRetainButtonContainer, subscribeRetainLottie, binding_subscribeRetainTimer);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry.
    // For example, if retain_title is absent, the nine lookups before it pass, id becomes
    // R.id.retain_title, the break fires, and the name ends in id/retain_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, so the crash points at the first missing
    // view in lookup order.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
