/*
 * Shows a dialog that back presses and outside taps cannot cancel, with a title, a partly
 * highlighted message and close, continue and discard controls wired to their own listeners. show
 * sets the static isForciblyPaused flag, and onDestroy clears it unless the activity is only
 * changing configuration, so other code can check whether such a dialog is up. onConfirm takes a
 * Boolean and starts as the no-op DefaultPauseCallback. Views come from viewCache, cleared with
 * the view hierarchy.
 */
package voicerecorder.audiorecorder.voice.view;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import widget.CustomTypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import listeners.CloseClickListener;
import listeners.ContinueClickListener;
import listeners.DiscardClickListener;

import kotlin.jvm.functions.Function1;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseDialog;

import text.StringReplacer;
import text.StringSearch;

public final class ForciblyPauseDialog extends BaseDialog {
    /**
     * Starts as the no-op DefaultPauseCallback and is not saved in the arguments, so each instance
     * that should react needs it set.
     */
    public Function1<? super Boolean, Unit> onConfirm;
    public Map<Integer, View> viewCache;
    /**
     * Static, so it is shared by all instances. It is true from show until the final onDestroy.
     */
    public static boolean isForciblyPaused;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    public ForciblyPauseDialog() {
        super();
        this.onConfirm = DefaultPauseCallback.INSTANCE;
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Value 1 is Window.FEATURE_NO_TITLE, requested before the content is inflated.
            dialog.requestWindowFeature(1);
        }

        return inflater.inflate(R.layout.dialog_forcibly_pause, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy rather than on dismiss, so the flag stays set while the fragment
        // still exists, and kept set when the fragment is recreated for a configuration change.
        if (this.getActivity() == null || !this.getActivity().isChangingConfigurations()) {
            isForciblyPaused = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps no longer dismiss the dialog, so closing is left to code
        // such as the button listeners.
        this.setCancelable(false);
        ((AppCompatTextView) this.findCachedViewById(R.id.tv_title)).setText(this.getString(R.string.apply_more_permission_killed_dialog_title, new Object[]{"URecorder"}));
        String message = this.getString(R.string.urecorder_forcibly_paused_msg_a);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.ureco…er_forcibly_paused_msg_a)");
        // Text before "<b>" gets the bold font; the rest, with its tags stripped, is styled bold and red.
        int index = StringSearch.indexOf(message, "<b>", 0, false, 6);
        String normalStr = message.substring(0, index);
        Intrinsics.checkNotNullExpressionValue(normalStr, "this as java.lang.String…ing(startIndex, endIndex)");
        String boldStr = message.substring(index);
        Intrinsics.checkNotNullExpressionValue(boldStr, "this as java.lang.String).substring(startIndex)");
        // Both tags are removed from the tail; e.g. "Hi <b>now</b>" gives normalStr "Hi " and
        // redStr "now", so the text is "Hi now" with spans over 0..3 and 3..6.
        String redStr = StringReplacer.replace(StringReplacer.replace(boldStr, "<b>", "", false, 4), "</b>", "", false, 4);
        SpannableString spannable = new SpannableString(normalStr + redStr);
        Typeface typeface = ResourcesCompat.getFont(this.requireContext(), R.font.lato_bold);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
        // join the span; StyleSpan(1) below is Typeface.BOLD.
        spannable.setSpan(new CustomTypefaceSpan(typeface), 0, normalStr.length(), 33);
        spannable.setSpan(new StyleSpan(1), normalStr.length(), redStr.length() + normalStr.length(), 33);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.font_red)), normalStr.length(), redStr.length() + normalStr.length(), 33);
        ((AppCompatTextView) this.findCachedViewById(R.id.tv_message)).setText(spannable);
        ((AppCompatImageView) this.findCachedViewById(R.id.iv_close)).setOnClickListener(new CloseClickListener(this, 2));
        ((AppCompatButton) this.findCachedViewById(R.id.btn_continue)).setOnClickListener(new ContinueClickListener(this, 3));
        ((AppCompatButton) this.findCachedViewById(R.id.btn_discard)).setOnClickListener(new DiscardClickListener(this, 2));
    }

    /**
     * Returns the cached view or finds and caches it; returns null, with nothing cached, when
     * there is no view or no such id.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root != null) {
                cached = root.findViewById(id);
                if (cached != null) {
                    cache.put(id, cached);
                    return cached;
                }
            }
            cached = null;
        }

        return cached;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        super.show(manager, tag);
        // Set right after show, which commits the fragment transaction asynchronously, so the flag
        // is true before the dialog is on screen.
        isForciblyPaused = true;
    }
}
