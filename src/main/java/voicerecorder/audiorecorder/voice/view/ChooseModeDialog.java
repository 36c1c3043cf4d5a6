/*
 * Shows the recording-mode choice as a non-cancelable dialog with three tappable options, each
 * wired to its own click listener that receives this dialog. Views are looked up by id through
 * getChildView and cached in viewCache3, which is cleared when the view is destroyed so a
 * recreated view never gets old references. After the first layout pass the music option is
 * resized to the standard option's height.
 */
package voicerecorder.audiorecorder.voice.view;

import listeners.MusicModeClickListener;
import listeners.StandardModeClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import actions.MeetingModeClickListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.base.BaseDialog;

import utils.FormatUtils;

/**
 * 录制模式选择对话框
 */
public final class ChooseModeDialog extends BaseDialog {

    public static final int MODE_DEFAULT = 0;
    /**
     * Starts as NoOpIntCallback so it can be invoked without a null check; assign a handler to
     * receive the chosen mode.
     */
    public Function1<? super Integer, Unit> onModeSelected = NoOpIntCallback.INSTANCE;

    public Map<Integer, View> viewCache3 = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache3.clear();
    }

    @Override
    public void clearViewCache() {
        viewCache3.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A window feature must be requested before the content is added, so it is done here
            // before the layout is inflated.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_choose_mode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches do not dismiss the dialog, so it closes through code
        // such as its option handlers.
        setCancelable(false);

        final View viewStandard = getChildView(R.id.view_standard);
        // Once laid out, give the music option the same height as the standard one
        FormatUtils.afterLayout(viewStandard, new Function0() {
            @Override
            public Object invoke() {
                // Heights are read inside the callback because before layout getHeight returns 0.
                ViewGroup.LayoutParams layoutParams = getChildView(R.id.view_music).getLayoutParams();
                layoutParams.height = getChildView(R.id.view_standard).getHeight();
                getChildView(R.id.view_music).setLayoutParams(layoutParams);
                return Unit.INSTANCE;
            }
        });

        getChildView(R.id.bg_standard).setOnClickListener(
                new StandardModeClickListener(this, 0)
        );
        getChildView(R.id.bg_music).setOnClickListener(
                new MusicModeClickListener(this)
        );
        getChildView(R.id.bg_meeting).setOnClickListener(
                new MeetingModeClickListener(this, 1)
        );
    }

    /**
     * Returns the cached view, else finds it in the fragment's root view and caches it. Returns
     * null when the root view does not exist yet or the id is absent; nulls are not cached, so a
     * later call looks again.
     */
    public View getChildView(int id) {
        Map childView;
        childView = this.viewCache3;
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
}
