/*
 * Binds the new_internal_audio_guide layout under a ConstraintLayout root. bind casts the root,
 * checks eight child ids in order, and throws on the first missing one. Unlike most of these
 * bindings, every child it checks is kept: two images, a Lottie animation view, the mask, the
 * rounded button, the feature text and two latch views. The inflate overloads inflate detached,
 * optionally add the view to a parent, and then call bind.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.view.URTextView;
import voicerecorder.audiorecorder.voice.view.rounded.RoundLinearLayout;

public final class NewInternalAudioGuideBinding implements ViewBinding {
    /**
     * Set from the view given to bind, which is cast to ConstraintLayout before any lookup.
     */
    public final ConstraintLayout rootView;

    public final AppCompatImageView arrowIcon;

    public final AppCompatImageView closeIcon;

    public final LottieAnimationView newIcon;

    /**
     * Looked up from R.id.mask as a plain View, with no cast.
     */
    public final View maskView;

    public final RoundLinearLayout newButton;

    public final URTextView newFeatureText;

    /**
     * topLatch and verticalLatch come from the top_latch and vertical_latch ids, both taken as
     * plain Views.
     */
    public final View topLatch;

    public final View verticalLatch;

    /**
     * Parameter order follows bind's lookup order: iv_arrow, iv_close, iv_new, mask, new_btn,
     * newFeature, top_latch, vertical_latch. Swapping two arguments of the same type would compile
     * but bind the wrong views.
     */
    public NewInternalAudioGuideBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LottieAnimationView lottieAnimationView, View view, RoundLinearLayout roundLinearLayout, URTextView uRTextView, View view2, View view3) {
        this.rootView = constraintLayout;
        this.arrowIcon = appCompatImageView;
        this.closeIcon = appCompatImageView2;
        this.newIcon = lottieAnimationView;
        this.maskView = view;
        this.newButton = roundLinearLayout;
        this.newFeatureText = uRTextView;
        this.topLatch = view2;
        this.verticalLatch = view3;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static NewInternalAudioGuideBinding bind(View view) {
        // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
        // before any child lookup runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id follows the eight lookups so the throw can name the first one that returned null. For
        // example, if iv_new is missing, the message names R.id.iv_new even when later ids are
        // also absent.
        int id = R.id.iv_arrow;
        AppCompatImageView appCompatImageView = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_arrow, view);
        if (appCompatImageView != null) {
            id = R.id.iv_close;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) AdSupportUtil.findChildViewById(R.id.iv_close, view);
            if (appCompatImageView2 != null) {
                id = R.id.iv_new;
                // iv_new is cast to LottieAnimationView, so that id must belong to that view type
                // or the cast throws ClassCastException.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) AdSupportUtil.findChildViewById(R.id.iv_new, view);
                if (lottieAnimationView != null) {
                    id = R.id.mask;
                    View findChildViewById = AdSupportUtil.findChildViewById(R.id.mask, view);
                    if (findChildViewById != null) {
                        id = R.id.new_btn;
                        RoundLinearLayout roundLinearLayout = (RoundLinearLayout) AdSupportUtil.findChildViewById(R.id.new_btn, view);
                        if (roundLinearLayout != null) {
                            id = R.id.newFeature;
                            URTextView uRTextView = (URTextView) AdSupportUtil.findChildViewById(R.id.newFeature, view);
                            if (uRTextView != null) {
                                id = R.id.top_latch;
                                View findChildViewById2 = AdSupportUtil.findChildViewById(R.id.top_latch, view);
                                if (findChildViewById2 != null) {
                                    id = R.id.vertical_latch;
                                    View findChildViewById3 = AdSupportUtil.findChildViewById(R.id.vertical_latch, view);
                                    if (findChildViewById3 != null) {
                                        // Reached only when all eight lookups returned non-null.
                                        // Each lookup result is passed in constructor order.
                                        return new NewInternalAudioGuideBinding(constraintLayout, appCompatImageView, appCompatImageView2, lottieAnimationView, findChildViewById, roundLinearLayout, uRTextView, findChildViewById2, findChildViewById3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Message: the StringDecoder.p result followed by the resource name of the missing id.
        throw new NullPointerException(StringDecoder.p("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NewInternalAudioGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NewInternalAudioGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached, with viewGroup used only for layout params.
        View inflate = layoutInflater.inflate(R.layout.new_internal_audio_guide, viewGroup, false);
        // z true requires a non-null viewGroup, since addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
