/*
 * Shows a confirmation dialog with a title, an optional message with one highlighted substring,
 * and cancel and discard buttons. Factory.newInstance packs the texts into the fragment arguments
 * and sets the result callback on the instance; onViewCreated reads the arguments back, hides an
 * empty message, colors the highlight with font_red and falls back to preloaded strings for
 * missing button texts. Views come from getChildView and stay cached in viewCache4 until the view
 * is destroyed.
 */
package voicerecorder.audiorecorder.voice.view;

import listeners.CancelClickListener;
import listeners.DiscardClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseDialog;

import text.StringSearch;

/**
 * 取消/丢弃的确认通用对话框
 */
public final class CommonDialog extends BaseDialog {

    /**
     * Shared Factory, used as Companion.newInstance(...) to build dialogs.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Filled once in the static block below on first use of the class; App.getInstance() must
     * already return the application by then.
     */
    public static final String cancelText;
    public static final String discardText;

    /**
     * Receives the user's choice and starts as NoOpBooleanCallback; it is set on the instance, not
     * stored in the arguments bundle.
     */
    public Function1<? super Boolean, Unit> onResult = NoOpBooleanCallback.INSTANCE;
    public boolean cancelable = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache4.clear();
    }

    @Override
    public void clearViewCache() {
        viewCache4.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_common, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle oldInstanceState) {
        super.onViewCreated(view, oldInstanceState);
        TextView tvTitle = (TextView) getChildView(R.id.tv_title);
        Bundle bTitle = getArguments();
        // Missing arguments leave the title null, which a TextView shows as empty text.
        tvTitle.setText(bTitle != null ? bTitle.getString("title") : null);

        String desc;
        Bundle bDesc = this.getArguments();
        desc = bDesc != null ? bDesc.getString("desc") : null;

        String highLight;
        Bundle bHighlight = getArguments();
        // A missing highlight becomes the empty string, which the branch below treats as no
        // highlight.
        if (bHighlight == null || (highLight = bHighlight.getString("highLight")) == null) {
            highLight = "";
        }
        // A null or empty desc hides the message view whatever the highlight is.
        boolean empty = desc == null || desc.length() == 0;
        if (empty) {
            TextView tv = (TextView) getChildView(R.id.tv_message);
            tv.setVisibility(View.GONE);
        } else if (highLight.length() > 0) {
            // Color the highlighted part of the message
            SpannableString s = new SpannableString(desc);
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.font_red)
            );
            // One span is applied, at the returned index: if desc is Delete 3 files? and highLight
            // 3 files is found at 7, the span covers 7 to 14. A negative result leaves the text
            // uncolored.
            int highlightStart = StringSearch.indexOf(desc, highLight, 0, false, 6);
            if (highlightStart >= 0) {
                s.setSpan(highlightSpan, highlightStart, highLight.length() + highlightStart,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView tv = (TextView) getChildView(R.id.tv_message);
            tv.setText(s);
        } else {
            TextView tv = (TextView) getChildView(R.id.tv_message);
            tv.setText(desc);
        }

        AppCompatButton btnCancel = (AppCompatButton) getChildView(R.id.btn_cancel);
        Bundle b = getArguments();
        String btnCancelText;
        // A missing or null negativeText falls back to cancelText; positiveText below falls back
        // to discardText the same way.
        if (b == null || (btnCancelText = b.getString("negativeText")) == null) {
            btnCancelText = cancelText;
        }
        btnCancel.setText(btnCancelText);

        AppCompatButton btnDiscard = (AppCompatButton) getChildView(R.id.btn_discard);
        Bundle b2 = getArguments();
        String btnDiscardText;
        if (b2 == null || (btnDiscardText = b2.getString("positiveText")) == null) {
            btnDiscardText = discardText;
        }
        btnDiscard.setText(btnDiscardText);

        // Both listeners are built with this dialog and 0.
        AppCompatButton btn = (AppCompatButton) getChildView(R.id.btn_cancel);
        btn.setOnClickListener(
                new CancelClickListener(this, 0)
        );
        btn = (AppCompatButton) getChildView(R.id.btn_discard);
        btn.setOnClickListener(
                new DiscardClickListener(this, 0)
        );
    }

    public Map<Integer, View> viewCache4 = new LinkedHashMap<Integer, View>();
    /**
     * Returns the cached view, else looks it up in the root view and caches only non-null results.
     * The callers above cast and use the result without a null check, so every id they ask for
     * must exist in dialog_common.
     */
    public View getChildView(int id) {
        Map childView;
        childView = this.viewCache4;
        View result = (View) childView.get(id);
        if (result == null) {
            View container = this.getView();
            if (container != null) {
                result = container.findViewById(id);
                if (result != null) {
                    childView.put(id, result);
                }
            } else {
                result = null;
            }
        }
        return result;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {}

        /**
         * Any text may be null: onViewCreated substitutes defaults for missing button texts and
         * hides a null or empty desc.
         */
        public final CommonDialog newInstance(String title, String desc, String highLight, String negativeText,
                String positiveText, Function1<? super Boolean, Unit> block) {
            CommonDialog fragment = new CommonDialog();
            fragment.setArguments(BundleKt.bundleOf(
                    new Pair<>("title", title),
                    new Pair<>("desc", desc),
                    new Pair<>("highLight", highLight),
                    new Pair<>("negativeText", negativeText),
                    new Pair<>("positiveText", positiveText)
            ));
            fragment.onResult = block;
            return fragment;
        }

        /**
         * Each set bit in mask marks an omitted argument: 2 and 4 turn desc and highLight into the
         * empty string, 8 and 16 turn negativeText and positiveText into null. Mask 24 keeps desc
         * and highLight and leaves both buttons on their default strings; title and block always
         * pass through.
         */
        public static CommonDialog newInstance$default(Factory factory, String title,
                String desc, String highLight, String negativeText, String positiveText, Function1 block, int mask) {
            return factory.newInstance(title, (mask & 2) != 0 ? "" : desc, (mask & 4) != 0 ? "" : highLight,
                    (mask & 8) != 0 ? null : negativeText, (mask & 16) != 0 ? null : positiveText, block);
        }
    }

    static {
        // Both strings are read through App.getInstance() once, so they keep the values the
        // resources had at that moment.
        String cancel = App.getInstance().getString(R.string.cancel);
        cancelText = cancel;
        cancel = App.getInstance().getString(R.string.discard);
        discardText = cancel;
    }
}
