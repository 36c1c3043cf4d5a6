/*
 * Two unrelated callbacks share this class, chosen by mode, and the meaning of first and second
 * depends on it. Mode 0 handles two flags in MergeResultActivity: it either finishes the merge in
 * a coroutine behind a loading dialog, or resets the playlist refresh id, shows a toast, marks the
 * result saved and goes back. Other modes react to keyboard show and hide for a BgmSaveDialog.
 * They store the keyboard state, cap the scroll content's height so it fits above the keyboard,
 * and return the vertical offset as a Float. On hide they remove the cap and run any pending
 * listener after a delay.
 */
package app.callbacks2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlinx.coroutines.BuildersKt;
import app.audio.chunk.AudioEntity;
import app.base.LoadingDialog;
import kotlin.Unit;
import app.dispatch.TaskDispatcher;
import kotlin.jvm.functions.Function2;
import app.media2.AppUtils;
import app.state.RecordState;
import app.support.Extensions;
import systembar.SystemBars;
import voicerecorder.audiorecorder.voice.R;
import playlist.PlaylistView;
import voicerecorder.audiorecorder.voice.activity.MergeResultClickListener;
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity;
import voicerecorder.audiorecorder.voice.bgm.BgmSaveDialog;
import voicerecorder.audiorecorder.voice.databinding.DialogBgmSaveBinding;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class MergeSheetCallback implements Function2 {
    public final int mode;
    /**
     * Holds the MergeResultActivity in mode 0 and the BgmSaveDialog otherwise.
     */
    public final Object first;
    /**
     * Holds the AudioEntity to finish merging in mode 0, and otherwise the ConstraintLayout used
     * to post the delayed listener.
     */
    public final Object second;

    public MergeSheetCallback(final int mode, final Object first, final Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        Object second = this.second;
        // Stays 0 when the computed space is negative, and a cap of 0 is then applied because any
        // measured content is taller.
        int maxHeight = 0;
        Object first = this.first;
        int mode = this.mode;
        // In mode 0 this is the first flag, and in other modes it is whether the keyboard is
        // visible.
        boolean booleanValue = (Boolean) o;
        switch (mode) {
            case 0: {
                boolean booleanValue1 = (Boolean) o2;
                MergeResultActivity activity = (MergeResultActivity) first;
                if (booleanValue) {
                    MergeResultActivity.setHandled(true);
                    LoadingDialog.show(activity, 0, null, 12);
                    kotlinx.coroutines.BuildersKt.launch(Extensions.lifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (s, c) -> MergeResultClickListener.finishMerge(activity, (AudioEntity) second, (kotlin.coroutines.Continuation) c));
                } else if (booleanValue1) {
                    PlaylistView.Companion.setRefreshId(-1L);
                    MergeResultActivity.setHandled(true);
                    RecorderUtils.showToast(activity.getString(2131886698), 0, 0, 30, false, false);
                    RecordState.resultSaved = true;
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
            default: {
                int keyboardHeight = (Integer) o2;
                BgmSaveDialog dialog = (BgmSaveDialog) first;
                dialog.setKeyboardVisible(booleanValue);
                dialog.setKeyboardHeight(keyboardHeight);
                // The keyboard state value is cast and unboxed, so it must hold a non-null
                // Boolean; when it is false, the layout is left alone but the pending listener
                // still runs on hide.
                boolean adjustEnabled = (Boolean) dialog.getKeyboardState().getValue();
                float offset = 0.0F;
                if (adjustEnabled) {
                    DialogBgmSaveBinding binding = dialog.getBinding();
                    if (binding != null) {
                        View content = binding.scrollContent;
                        View container = binding.container;
                        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                        ConstraintLayout.LayoutParams params;
                        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                            params = (ConstraintLayout.LayoutParams) layoutParams;
                        } else {
                            params = null;
                        }
                        if (params != null) {
                            Context context = dialog.getContext();
                            if (context != null) {
                                if (!booleanValue) {
                                    // In ConstraintLayout a max height of 0 means no cap, and
                                    // clearing originalHeight lets the next show capture it again.
                                    params.matchConstraintMaxHeight = 0;
                                    content.setLayoutParams(params);
                                    dialog.originalHeight = 0;
                                } else {
                                    // Captured once per show, from the current cap when positive
                                    // or else from the content's measured height.
                                    if (dialog.originalHeight == 0) {
                                        int current = params.matchConstraintMaxHeight;
                                        dialog.originalHeight = current <= 0 ? content.getMeasuredHeight() : current;
                                    }
                                    // Space left for the content above the keyboard
                                    int available = DeviceInfo.screenHeight(context) - SystemBars.statusBarHeight()
                                            - keyboardHeight - AppUtils.navigationBarHeight()
                                            - RecorderUtils.dimen(R.dimen.dp_12, context)
                                            - (container.getMeasuredHeight() - content.getMeasuredHeight());
                                    // For example, a 2400 screen minus a status bar of 80, a
                                    // keyboard of 900, a navigation bar of 120, 12dp as 36 and a
                                    // container 200 taller than its content gives
                                    // 2400-80-900-120-36-200 = 1064.
                                    if (available >= 0) {
                                        maxHeight = available;
                                    }
                                    // The cap applies only when the content is taller than the
                                    // space, and the offset is half of what was cut off; for
                                    // example, content of 1300 against 1064 gives (1300-1064)/2 =
                                    // 118.0.
                                    if (maxHeight < content.getMeasuredHeight()) {
                                        int measuredHeight = content.getMeasuredHeight();
                                        params.matchConstraintMaxHeight = maxHeight;
                                        content.setLayoutParams(params);
                                        offset = (measuredHeight - maxHeight) / 2.0F;
                                    }
                                }
                            }
                        }
                    }
                }
                if (!booleanValue) {
                    ActionCallback action = dialog.getPendingListener();
                    // The listener is cleared before it is posted, so a second hide callback
                    // cannot run it again.
                    dialog.setPendingListener(null);
                    if (action != null) {
                        // Runs 220 ms later on the ConstraintLayout held in second, with the
                        // dialog and the listener handed to TaskDispatcher.
                        TaskDispatcher task = new TaskDispatcher(19, dialog, action);
                        ((ConstraintLayout) second).postDelayed(task, 220L);
                    }
                }
                // Returns a boxed Float in this mode but Unit in mode 0, so callers must know
                // which mode they built.
                return offset;
            }
        }
    }
}
