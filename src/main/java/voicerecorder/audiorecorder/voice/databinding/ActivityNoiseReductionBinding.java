/*
 * Binds the activity_noise_reduction layout, whose root is a RelativeLayout, to typed fields.
 * Three of those fields are ItemNoiseReductionViewBinding objects for repeated sub-layouts.
 * inflate produces the tree and then calls bind, which checks each required id in order. For the
 * three sub-layout ids, bind passes the found view to ItemNoiseReductionViewBinding.bind before
 * moving on. A null lookup ends bind with a NullPointerException naming that id; otherwise the
 * views and nested bindings are passed to the constructor.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import views.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.MarqueeView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundTextView;

public final class ActivityNoiseReductionBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout llLoading;

  public final MarqueeView marqueeView;

  public final ScrollView scrollView;

  public final RoundTextView tvCancel;

  public final URTextView tvKeepForeground;

  public final URTextView tvPress;

  /**
   * A nested binding rather than a raw view, giving access to the children of the view_ai_effect
   * sub-tree through its own fields.
   */
  public final ItemNoiseReductionViewBinding viewAiEffect;

  public final View viewMask;

  public final ItemNoiseReductionViewBinding viewOriginal;

  public final ItemNoiseReductionViewBinding viewStandard;

  /**
   * Accepts nested bindings that are already built; it neither creates nor checks them.
   */
  public ActivityNoiseReductionBinding(RelativeLayout rootView,
      LinearLayout llLoading, MarqueeView marqueeView,
      ScrollView scrollView, RoundTextView tvCancel,
      URTextView tvKeepForeground, URTextView tvPress,
      ItemNoiseReductionViewBinding viewAiEffect, View viewMask,
      ItemNoiseReductionViewBinding viewOriginal,
      ItemNoiseReductionViewBinding viewStandard) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.marqueeView = marqueeView;
    this.scrollView = scrollView;
    this.tvCancel = tvCancel;
    this.tvKeepForeground = tvKeepForeground;
    this.tvPress = tvPress;
    this.viewAiEffect = viewAiEffect;
    this.viewMask = viewMask;
    this.viewOriginal = viewOriginal;
    this.viewStandard = viewStandard;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityNoiseReductionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNoiseReductionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only contributes layout params, and attaching is done below when
    // asked.
    View root = inflater.inflate(R.layout.activity_noise_reduction, parent, false);
    // parent must be non-null here, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup, so the shared failure path after the labelled block can name
   * whichever view was missing first. Example: if layout_press resolves but ll_loading is null,
   * the break leaves id at R.id.ll_loading and that name ends the message.
   */
  public static ActivityNoiseReductionBinding bind(View rootView) {
    int id;
    missingId: {
      // layout_press, placeHolder and tv_press_desc must resolve just like the stored views; a
      // null for any of them fails bind.
      id = R.id.layout_press;
      LinearLayout layoutPress = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (layoutPress == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = (MarqueeView) ViewLookup.findChildViewById(id, rootView);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      URTextView placeHolder = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewLookup.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = (RoundTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_keep_foreground;
      URTextView tvKeepForeground = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvKeepForeground == null) {
        break missingId;
      }

      id = R.id.tv_press;
      URTextView tvPress = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvPress == null) {
        break missingId;
      }

      id = R.id.tv_press_desc;
      URTextView tvPressDesc = (URTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvPressDesc == null) {
        break missingId;
      }

      id = R.id.view_ai_effect;
      View viewAiEffect = ViewLookup.findChildViewById(id, rootView);
      if (viewAiEffect == null) {
        break missingId;
      }
      // The nested bind runs right after its own null check and before view_mask is looked up, so
      // sub-layouts are bound in the same top-to-bottom order as the lookups.
      ItemNoiseReductionViewBinding binding_viewAiEffect = ItemNoiseReductionViewBinding.bind(viewAiEffect);

      id = R.id.view_mask;
      View viewMask = ViewLookup.findChildViewById(id, rootView);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_original;
      View viewOriginal = ViewLookup.findChildViewById(id, rootView);
      if (viewOriginal == null) {
        break missingId;
      }
      ItemNoiseReductionViewBinding binding_viewOriginal = ItemNoiseReductionViewBinding.bind(viewOriginal);

      id = R.id.view_standard;
      View viewStandard = ViewLookup.findChildViewById(id, rootView);
      if (viewStandard == null) {
        break missingId;
      }
      ItemNoiseReductionViewBinding binding_viewStandard = ItemNoiseReductionViewBinding.bind(viewStandard);

      // The root is cast to RelativeLayout only after all lookups and nested binds finish; the
      // fields take the nested bindings, not the raw sub-layout views.
      return new ActivityNoiseReductionBinding((RelativeLayout) rootView, llLoading, marqueeView,
          scrollView, tvCancel, tvKeepForeground, tvPress, binding_viewAiEffect, viewMask,
          binding_viewOriginal, binding_viewStandard);
    }
    // Reached only through break; converts the id left in id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is a decoded prefix followed by that name.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
