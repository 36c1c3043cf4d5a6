/*
 * Gives typed access to the views of the activity_record layout, so callers reach them through
 * fields instead of repeated lookups. inflate builds the view tree from R.layout.activity_record,
 * optionally adds it to a parent, and hands the root to bind. bind can also be called directly on
 * a root that was inflated elsewhere. bind fetches each required child by id through
 * AdSupportUtil.findChildViewById in a fixed order and stops at the first null result; the
 * gotoNext and gotoPrev children are wrapped in their own nested bindings before being stored.
 * When every required lookup succeeds, the references go into final fields that never change
 * afterwards; if one fails, a NullPointerException naming the missing resource is thrown and no
 * binding is returned.
 */
package voicerecorder.audiorecorder.voice.databinding;

import StringLookup.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.AudioRecordView;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundFrameLayout;

/**
 * All fields are final and public and are set exactly once by the constructor, so a binding is a
 * fixed snapshot of the views found when it was built. getRoot exposes rootView as the root
 * required by ViewBinding.
 */
public final class ActivityRecordBinding implements ViewBinding {
    /**
     * The layout's top-level view. bind casts the root it receives to RelativeLayout, so the
     * layout's root element must be a RelativeLayout or a subclass of it.
     */
    public final RelativeLayout rootView;

    /**
     * Typed as AudioRecordView. The lookup result is assigned straight to this type, so a view of
     * another class under the same id fails at that assignment with a ClassCastException.
     */
    public final AudioRecordView audioRecordView;

    public final FrameLayout batteryLowHintContainer;

    /**
     * Not the raw view: this is the binding that WidgetGotoMarkEndBinding.bind built from the
     * child with id gotoNext, so that child's own views are reached through it.
     */
    public final WidgetGotoMarkEndBinding gotoNextBinding;

    /**
     * Built by WidgetGotoMarkStartBinding.bind from the child with id gotoPrev, in the same way as
     * gotoNextBinding.
     */
    public final WidgetGotoMarkStartBinding gotoPrevBinding;

    public final FrameLayout internalAudioMuteContainer;

    public final AppCompatImageView ivFlag;

    public final AppCompatImageView ivPlay;

    public final FrameLayout ivPlayContainer;

    public final FrameLayout ivRecordContainer;

    public final AppCompatImageView ivStop;

    /**
     * Unlike every other field, this reference is not null-checked in bind, so it is null when the
     * layout has no iv_more view; callers must check it before use.
     */
    public final AppCompatImageView ivMore;

    public final LinearLayout layoutAd;

    public final AppCompatImageView moveToEnd;

    public final AppCompatImageView moveToStart;

    public final View popupShadow;

    public final View remainingSizeHint;

    public final URTextView tvFlag;

    public final URTextView tvModel;

    public final URTextView tvRecordDuration;

    public final URTextView tvRemain;

    public final URTextView tvStop;

    public final View viewCenterLine;

    public final View viewSpace;

    /**
     * Stores each argument as given, with no checks. bind calls it only after every required view
     * was found, but a direct caller may pass nulls. The parameter order does not follow the field
     * order: ivMore is the last parameter, so arguments must be matched by position with care.
     */
    public ActivityRecordBinding(RelativeLayout rootView,
                                 AudioRecordView audioRecordView, FrameLayout batteryLowHintContainer,
                                 WidgetGotoMarkEndBinding gotoNextBinding,
                                 WidgetGotoMarkStartBinding gotoPrevBinding,
                                 FrameLayout internalAudioMuteContainer, AppCompatImageView ivFlag,
                                 AppCompatImageView ivPlay, FrameLayout ivPlayContainer,
                                 FrameLayout ivRecordContainer, AppCompatImageView ivStop,
                                 LinearLayout layoutAd, AppCompatImageView moveToEnd,
                                 AppCompatImageView moveToStart, View popupShadow,
                                 View remainingSizeHint, URTextView tvFlag,
                                 URTextView tvModel, URTextView tvRecordDuration, URTextView tvRemain,
                                 URTextView tvStop, View viewCenterLine, View viewSpace,
                                 AppCompatImageView ivMore) {
        this.rootView = rootView;
        this.audioRecordView = audioRecordView;
        this.batteryLowHintContainer = batteryLowHintContainer;
        this.gotoNextBinding = gotoNextBinding;
        this.gotoPrevBinding = gotoPrevBinding;
        this.internalAudioMuteContainer = internalAudioMuteContainer;
        this.ivFlag = ivFlag;
        this.ivPlay = ivPlay;
        this.ivPlayContainer = ivPlayContainer;
        this.ivRecordContainer = ivRecordContainer;
        this.ivStop = ivStop;
        this.layoutAd = layoutAd;
        this.moveToEnd = moveToEnd;
        this.moveToStart = moveToStart;
        this.popupShadow = popupShadow;
        this.remainingSizeHint = remainingSizeHint;
        this.tvFlag = tvFlag;
        this.tvModel = tvModel;
        this.tvRecordDuration = tvRecordDuration;
        this.tvRemain = tvRemain;
        this.tvStop = tvStop;
        this.viewCenterLine = viewCenterLine;
        this.viewSpace = viewSpace;
        this.ivMore = ivMore;
    }

    /**
     * Returns the same RelativeLayout passed to the constructor, typed as View to match the
     * ViewBinding interface.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater cannot generate
     * LayoutParams for the root, so the root's layout_ attributes are not applied until the caller
     * adds the view to a container.
     */
    public static ActivityRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. A non-null parent is
        // then used only to build the root's LayoutParams, and the call returns the inflated root
        // rather than the parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.activity_record, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. The root is added after inflation and before bind runs its
        // lookups, so a failed bind leaves the view already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required id missing from the inflated layout makes this call throw instead of
        // returning a binding.
        return bind(root);
    }

    /**
     * Checks each required child in a fixed order and returns a binding only if all are found.
     * Before each lookup, id is set to the id about to be fetched. When a lookup returns null, its
     * if fails, control skips every inner block and falls to the throw at the end, with id still
     * naming that first missing view.
     */
    public static ActivityRecordBinding bind(View rootView) {
        // Holds the id of the lookup in progress; only the failure path after the nested ifs reads
        // it.
        int id;
        id = R.id.audioRecordView;
        // First required child. If it is missing, id is R.id.audioRecordView and none of the other
        // lookups run.
        AudioRecordView audioRecordView =
                AdSupportUtil.findChildViewById(R.id.audioRecordView, rootView);
        if (audioRecordView != null) {
            id = R.id.battery_low_hint_container;
            FrameLayout batteryLowHintContainer =
                    AdSupportUtil.findChildViewById(R.id.battery_low_hint_container, rootView);
            if (batteryLowHintContainer != null) {
                // The cast runs only after the first two lookups succeed. A root that is not a
                // RelativeLayout but has both of those children throws ClassCastException here,
                // not the missing-view exception.
                RelativeLayout rootLayout = (RelativeLayout) rootView;
                id = R.id.gotoNext;
                View gotoNext = AdSupportUtil.findChildViewById(R.id.gotoNext, rootView);
                if (gotoNext != null) {
                    // The found view is handed to the nested binding class, and its result, not
                    // the view, is kept for the constructor. Any exception that bind raises
                    // propagates out of this method.
                    WidgetGotoMarkEndBinding gotoNextBinding = WidgetGotoMarkEndBinding.bind(gotoNext);
                    id = R.id.gotoPrev;
                    View gotoPrev = AdSupportUtil.findChildViewById(R.id.gotoPrev, rootView);
                    if (gotoPrev != null) {
                        // Built the same way as gotoNextBinding, and only after gotoNext was found
                        // and bound.
                        WidgetGotoMarkStartBinding gotoPrevBinding = WidgetGotoMarkStartBinding.bind(gotoPrev);
                        id = R.id.internal_audio_mute_container;
                        FrameLayout internalAudioMuteContainer =
                                AdSupportUtil.findChildViewById(R.id.internal_audio_mute_container,
                                        rootView);
                        if (internalAudioMuteContainer != null) {
                            id = R.id.iv_bluetooth;
                            // Required: if iv_bluetooth is missing, bind stops here and the
                            // exception names it.
                            AppCompatImageView iv = AdSupportUtil.findChildViewById(R.id.iv_bluetooth, rootView);
                            if (iv != null) {
                                id = R.id.iv_flag;
                                AppCompatImageView ivFlag =
                                        AdSupportUtil.findChildViewById(R.id.iv_flag, rootView);
                                if (ivFlag != null) {
                                    id = R.id.iv_play;
                                    AppCompatImageView ivPlay =
                                            AdSupportUtil.findChildViewById(R.id.iv_play, rootView);
                                    if (ivPlay != null) {
                                        id = R.id.iv_play_container;
                                        FrameLayout ivPlayContainer =
                                                AdSupportUtil.findChildViewById(R.id.iv_play_container, rootView);
                                        if (ivPlayContainer != null) {
                                            id = R.id.iv_record_container;
                                            FrameLayout ivRecordContainer =
                                                    AdSupportUtil.findChildViewById(R.id.iv_record_container,
                                                            rootView);
                                            if (ivRecordContainer != null) {
                                                id = R.id.iv_stop;
                                                AppCompatImageView ivStop =
                                                        AdSupportUtil.findChildViewById(R.id.iv_stop, rootView);
                                                if (ivStop != null) {
                                                    id = R.id.layout_ad;
                                                    // Required like the others, so the layout must
                                                    // always contain layout_ad for bind to succeed.
                                                    LinearLayout layoutAd = AdSupportUtil.findChildViewById(R.id.layout_ad,
                                                            rootView);
                                                    if (layoutAd != null) {
                                                        id = R.id.moveToEnd;
                                                        AppCompatImageView moveToEnd =
                                                                AdSupportUtil.findChildViewById(R.id.moveToEnd, rootView);
                                                        if (moveToEnd != null) {
                                                            id = R.id.moveToStart;
                                                            AppCompatImageView moveToStart =
                                                                    AdSupportUtil.findChildViewById(R.id.moveToStart,
                                                                            rootView);
                                                            if (moveToStart != null) {
                                                                id = R.id.popup_shadow;
                                                                View popupShadow = AdSupportUtil.findChildViewById(R.id.popup_shadow,
                                                                        rootView);
                                                                if (popupShadow != null) {
                                                                    id = R.id.record_action_buttons;
                                                                    View recordActionButtons =
                                                                            AdSupportUtil.findChildViewById(R.id.record_action_buttons,
                                                                                    rootView);
                                                                    if (recordActionButtons != null) {
                                                                        // Builds the nested binding for
                                                                        // record_action_buttons from the found view; an
                                                                        // exception it throws propagates out of bind.
                                                                        RecordActionButtonsBinding.bind(recordActionButtons);
                                                                        id = R.id.remaining_size_hint;
                                                                        View remainingSizeHint =
                                                                                AdSupportUtil.findChildViewById(R.id.remaining_size_hint,
                                                                                        rootView);
                                                                        if (remainingSizeHint != null) {
                                                                            id = R.id.rl_container;
                                                                            // Required: a missing rl_container, or a view under
                                                                            // that id that is not a ConstraintLayout, makes bind
                                                                            // fail here.
                                                                            ConstraintLayout rlContainer =
                                                                                    AdSupportUtil.findChildViewById(R.id.rl_container,
                                                                                            rootView);
                                                                            if (rlContainer != null) {
                                                                                id = R.id.tv_flag;
                                                                                URTextView tvFlag =
                                                                                        AdSupportUtil.findChildViewById(R.id.tv_flag, rootView);
                                                                                if (tvFlag != null) {
                                                                                    id = R.id.tv_internal_label;
                                                                                    // Required together with tv_internal_label_container
                                                                                    // below; both must be present for the chain to
                                                                                    // continue.
                                                                                    URTextView tvInternalLabel =
                                                                                            AdSupportUtil.findChildViewById(R.id.tv_internal_label,
                                                                                                    rootView);
                                                                                    if (tvInternalLabel != null) {
                                                                                        id = R.id.tv_internal_label_container;
                                                                                        RoundFrameLayout tvInternalLabelContainer =
                                                                                                AdSupportUtil.findChildViewById(R.id.tv_internal_label_container,
                                                                                                        rootView);
                                                                                        if (tvInternalLabelContainer != null) {
                                                                                            id = R.id.tv_model;
                                                                                            URTextView tvModel =
                                                                                                    AdSupportUtil.findChildViewById(R.id.tv_model, rootView);
                                                                                            if (tvModel != null) {
                                                                                                id = R.id.tv_record_duration;
                                                                                                URTextView tvRecordDuration =
                                                                                                        AdSupportUtil.findChildViewById(R.id.tv_record_duration,
                                                                                                                rootView);
                                                                                                if (tvRecordDuration != null) {
                                                                                                    id = R.id.tv_remain;
                                                                                                    URTextView tvRemain =
                                                                                                            AdSupportUtil.findChildViewById(R.id.tv_remain, rootView);
                                                                                                    if (tvRemain != null) {
                                                                                                        id = R.id.tv_stop;
                                                                                                        URTextView tvStop =
                                                                                                                AdSupportUtil.findChildViewById(R.id.tv_stop, rootView);
                                                                                                        if (tvStop != null) {
                                                                                                            id = R.id.view_center_line;
                                                                                                            View viewCenterLine =
                                                                                                                    AdSupportUtil.findChildViewById(R.id.view_center_line,
                                                                                                                            rootView);
                                                                                                            if (viewCenterLine != null) {
                                                                                                                id = R.id.view_line;
                                                                                                                // Declared as Space, so the view under view_line
                                                                                                                // must be a Space or a subclass of it.
                                                                                                                Space viewLine =
                                                                                                                        AdSupportUtil.findChildViewById(R.id.view_line, rootView);
                                                                                                                if (viewLine != null) {
                                                                                                                    id = R.id.view_space;
                                                                                                                    View viewSpace =
                                                                                                                            AdSupportUtil.findChildViewById(R.id.view_space,
                                                                                                                                    rootView);
                                                                                                                    if (viewSpace != null) {
                                                                                                                        // Reached only when every nested check passed.
                                                                                                                        // iv_more is looked up inline as the last argument,
                                                                                                                        // so its absence never reaches the exception below
                                                                                                                        // and simply yields a null ivMore.
                                                                                                                        return new ActivityRecordBinding(rootLayout,
                                                                                                                                audioRecordView, batteryLowHintContainer,
                                                                                                                                gotoNextBinding, gotoPrevBinding,
                                                                                                                                internalAudioMuteContainer, ivFlag,
                                                                                                                                ivPlay, ivPlayContainer, ivRecordContainer,
                                                                                                                                ivStop, layoutAd, moveToEnd, moveToStart,
                                                                                                                                popupShadow, remainingSizeHint, tvFlag,
                                                                                                                                tvModel, tvRecordDuration, tvRemain, tvStop,
                                                                                                                                viewCenterLine, viewSpace,
                                                                                                                                AdSupportUtil.findChildViewById(R.id.iv_more, rootView));
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view was not found; report its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is StringDecoder.decode's result followed by the resource name. For example,
        // if audioRecordView and batteryLowHintContainer are found but gotoNext is not, id equals
        // R.id.gotoNext, and getResourceName returns its name in the package:type/entry form,
        // ending in id/gotoNext. Throwing here makes the failure surface at bind time rather than
        // at the first use of a field.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
