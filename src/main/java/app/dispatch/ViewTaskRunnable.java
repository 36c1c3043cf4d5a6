/*
 * Runs one of 28 branches chosen by kind on a single target, casting it to the type that action
 * needs. Actions cover view tweaks, dialog and popup setup, permission and Drive checks, splash-ad
 * timeout handling and direct calls into library classes. Kind 27, and every value outside 0 to
 * 26, notifies the play list adapter. Each action reads or writes its target's fields, so it must
 * run while that object's state is valid. A target of the wrong type fails with ClassCastException
 * only when run.
 */
package app.dispatch;

import actions.DeleteAction;

import adapter.PlayListRecyclerAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import ui.banner.BannerObserver;
import ui.banner.LinearBannerObserver;

import app.base.BaseActivity;

import app.callbacks2.MultiActionCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.media.F4_2;
import com.inmobi.media.Xn;
import com.inmobi.media.la;
import com.inmobi.media.na;
import com.inmobi.media.ro;
import com.inmobi.media.xa;

import app.dialog.EditWordDialog;
import app.dialog.MergeSaveDialog;
import app.dialog.SaveRecordDialog;
import app.dialog.ViewFactory;

import app.media.CallbackHolder;

import java.util.ArrayList;

import listeners.SuccessCallback;

import app.audio.chunk.AudioEntity;

import app.rename.RenameRecordDialog;

import requests.PendingRequest;
import requests.RequestDispatcher;

import app.splash.SplashAdHelper;

import strings.StringDecoder;

import app.drive.task.DriveLinkWrapper;

import timer.TimeoutTicker;

import views.ViewRefresher;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.activity.TrimActivity;
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivityTrimBinding;
import voicerecorder.audiorecorder.voice.databinding.DialogMergeSaveBinding;
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.tag.TagPopup;
import voicerecorder.audiorecorder.voice.tag.TagStateManager;
import voicerecorder.audiorecorder.voice.util.BitrateHelper;
import voicerecorder.audiorecorder.voice.util.DeviceInfo;
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.view.TrimRecordView;

public final class ViewTaskRunnable implements Runnable {

    /**
     * Runtime type of this argument is fixed by kind.
     */
    public final Object target;
    public final int kind;

    public ViewTaskRunnable(Object arg, int kind) {
        this.target = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                hideTextView(target);
                break;
            case 1:
                syncDropdownState(target);
                break;
            case 2:
                relayoutEndLayout(target);
                break;
            case 3:
                notifySuccess(target);
                break;
            case 4:
                fadeOutRenameDialog(target);
                break;
            case 5:
                checkDriveScope(target);
                break;
            case 6:
                handlePendingUri(target);
                break;
            case 7:
                handleRecordPermission(target);
                break;
            case 8:
                resetTrimPlayingTime(target);
                break;
            case 9:
                invokeSupplier(target);
                break;
            case 10:
                checkTimeout(target);
                break;
            case 11:
                runInMobiF4Task(target);
                break;
            case 12:
                runInMobiXnTask(target);
                break;
            case 13:
                runInMobiLaTask(target);
                break;
            case 14:
                runInMobiNaTask(target);
                break;
            case 15:
                runInMobiRoTask(target);
                break;
            case 16:
                runInMobiXaTask(target);
                break;
            case 17:
                refreshView(target);
                break;
            case 18:
                onSplashLoadTimeout(target);
                break;
            case 19:
                dispatchRequest(target);
                break;
            case 20:
                runPendingAction(target);
                break;
            case 21:
                resetBanners(target);
                break;
            case 22:
                showTutorialMessage(target);
                break;
            case 23:
                focusEditWord(target);
                break;
            case 24:
                measureMergeScroll(target);
                break;
            case 25:
                showTagPopup(target);
                break;
            case 26:
                uploadIfOnDrive(target);
                break;
            // Covers every kind not matched above.
            default:
                notifyPlayListChanged(target);
        }
    }

    private void notifySuccess(Object arg) {
        ((SuccessCallback) arg).onSuccess();
    }

    private void relayoutEndLayout(Object arg) {
        ((TextInputLayout) arg).requestLayout();
    }

    /**
     * INVISIBLE keeps the view's space in the layout.
     */
    private void hideTextView(Object arg) {
        ((AppCompatTextView) arg).setVisibility(View.INVISIBLE);
    }

    /**
     * Reads whether the popup of h is showing, passes that state to t, then stores the same value
     * in m.
     */
    private void syncDropdownState(Object arg) {
        B5.p_2 delegate = (B5.p_2) arg;
        boolean popupShowing = delegate.h.isPopupShowing();
        delegate.t(popupShowing);
        delegate.m = popupShowing;
    }

    /**
     * Does nothing without a signed-in account; an account that lacks the Drive scope is signed
     * out.
     */
    private void checkDriveScope(Object arg) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount((App) arg);
        if (account != null) {
            if (!DriveSyncUtils.hasDriveScope(account)) {
                DriveSyncUtils.signOutGoogle();
            }
        }
    }

    /**
     * Makes the dialog vanish in place before it is dismissed by dropping the window dim to zero
     * and making the container fully transparent. Each step is skipped when its dialog, window or
     * binding is null.
     */
    private void fadeOutRenameDialog(Object arg) {
        RenameRecordDialog renameRecordDialog = (RenameRecordDialog) arg;
        renameRecordDialog.prepareDismiss();
        Dialog dialog = renameRecordDialog.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.0f);
            }
        }
        DialogSaveRecordBinding dialogSaveRecordBinding = renameRecordDialog.binding;
        View root = dialogSaveRecordBinding != null ? dialogSaveRecordBinding.container : null;
        if (root != null) {
            root.setAlpha(0.0f);
        }
    }

    /**
     * Only acts when BitrateHelper holds a pending Uri, which is then processed with 2 and a
     * recording check bound to the MainActivity target.
     */
    private void handlePendingUri(Object arg) {
        Uri uri = BitrateHelper.pendingUri;
        if (uri != null) {
            BitrateHelper.processUri(2, uri, new MainActivity.UriCallback.IntentRecordingCheck((MainActivity) arg, null));
        }
    }

    /**
     * A needed notification permission takes priority. On Android 13 or later it is requested with
     * 202; on earlier versions the method just returns. Only when no notification permission is
     * needed does a pending request open the transcription dialog.
     */
    private void handleRecordPermission(Object arg) {
        RecordActivity activity = (RecordActivity) arg;
        if (activity.needsNotificationPermission) {
            if (DeviceInfo.isAndroid13OrLater()) {
                RecorderUtils.requestPermission(activity, StringDecoder.decode("", ""), 202);
                return;
            }
            return;
        }
        if (!activity.pendingPermissionRequest) {
            return;
        }
        activity.showTranscriptionDialog();
    }

    /**
     * Moves the playhead to the trim start line while trimming is on, else to 0; does nothing
     * before the binding exists.
     */
    private void resetTrimPlayingTime(Object arg) {
        ActivityTrimBinding activityTrimBinding = ((TrimActivity) arg).binding;
        if (activityTrimBinding != null) {
            TrimRecordView trimRecordView = activityTrimBinding.trimRecordView;
            trimRecordView.setPlayingTime(trimRecordView.isTrim() ? trimRecordView.getStartLineTime() : 0);
        }
    }

    private void invokeSupplier(Object arg) {
        ((kotlin.jvm.functions.Function0) arg).invoke();
    }

    private void checkTimeout(Object arg) {
        TimeoutTicker ticker = (TimeoutTicker) arg;
        // 300000 ms is five minutes.
        if (ticker.elapsedMillis >= 300000L) {
            ticker.inner.this$0.timeoutReached = true;
            ticker.elapsedMillis = 0L;
        }
    }

    /**
     * Kinds 11 through 16 each forward the target to a single static method of a library class
     * with no further logic.
     */
    private void runInMobiF4Task(Object arg) {
        F4_2.a((F4_2) arg);
    }

    private void runInMobiXnTask(Object arg) {
        Xn.c((Xn) arg);
    }

    private void runInMobiLaTask(Object arg) {
        la.e((la) arg);
    }

    private void runInMobiNaTask(Object arg) {
        na.b((na) arg);
    }

    private void runInMobiRoTask(Object arg) {
        ro.a((ro) arg);
    }

    private void runInMobiXaTask(Object arg) {
        xa.a((xa) arg);
    }

    private void refreshView(Object arg) {
        ((ViewRefresher) arg).refresh();
    }

    private void onSplashLoadTimeout(Object arg) {
        SplashAdHelper splashAdHelper = (SplashAdHelper) arg;
        SplashAdHelper.log("load  splash OpenAd reach max load time,now is ".concat(StringDecoder.decode("", "")));
        // In the foreground, the DeleteAction with selector 14 runs at once. Otherwise it is
        // wrapped in a DispatchRunnable2 with selector 17 and stored as a zero-delay DelayedTask
        // in pendingLoadTask, replacing any earlier one.
        DeleteAction deleteAction = new DeleteAction(splashAdHelper, 14);
        if (splashAdHelper.isForeground) {
            deleteAction.invoke();
        } else {
            splashAdHelper.pendingLoadTask = splashAdHelper.new DelayedTask(new DispatchRunnable2(17, splashAdHelper, deleteAction), 0L);
        }
    }

    private void dispatchRequest(Object arg) {
        PendingRequest pendingRequest = (PendingRequest) arg;
        // Cancelled requests are dropped; otherwise the request is handed to its own dispatcher
        // listener.
        if (pendingRequest.cancelled) {
            return;
        }
        RequestDispatcher.Listener dispatcher = pendingRequest.dispatcher;
        dispatcher.handle(pendingRequest);
    }

    private void runPendingAction(Object arg) {
        androidx.activity.ReportFullyDrawnHolder holder = (androidx.activity.ReportFullyDrawnHolder) arg;
        Runnable runnable = holder.b;
        // Clearing b after running makes the stored runnable run at most once, even if this task
        // is posted again.
        if (runnable != null) {
            runnable.run();
            holder.b = null;
        }
    }

    private void resetBanners(Object arg) {
        // Each observer is reset independently: its static enabled flag is turned off, its
        // container height is set to -2 (WRAP_CONTENT) and its children are removed. A null
        // container on the second observer is skipped.
        BaseActivity baseActivity = (BaseActivity) arg;
        LinearBannerObserver linearBannerObserver = baseActivity.pendingSettingsCallback;
        if (linearBannerObserver != null) {
            LinearBannerObserver.enabled = false;
            LinearLayout linearLayout = linearBannerObserver.container;
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = -2;
                linearLayout.setLayoutParams(layoutParams);
            }
            linearLayout.removeAllViews();
        }
        BannerObserver bannerObserver = baseActivity.pendingCallback;
        if (bannerObserver != null) {
            BannerObserver.enabled = false;
            ViewGroup viewGroup = bannerObserver.container;
            if (viewGroup != null) {
                ViewGroup.LayoutParams layoutParams2 = viewGroup.getLayoutParams();
                if (layoutParams2 != null) {
                    layoutParams2.height = -2;
                    viewGroup.setLayoutParams(layoutParams2);
                }
                viewGroup.removeAllViews();
            }
        }
    }

    private void showTutorialMessage(Object arg) {
        // Shows a string resource of the tutorial activity through RecorderUtils.showMessage.
        String string = ((BackgroundSoundTutorialActivity) arg).getString(2131887441);
        RecorderUtils.showMessage(string, 0, 0, 30, false, false);
    }

    private void focusEditWord(Object arg) {
        EditWordDialog editWordDialog = (EditWordDialog) arg;
        // Only while the dialog's activity is alive does it open the keyboard on the edit field
        // and select all its text, so typing replaces the word.
        if (RecorderUtils.isActivityAlive(editWordDialog.getActivity())) {
            RecorderUtils.showKeyboard(editWordDialog.getEditText());
            Selection.selectAll(editWordDialog.getEditText().getText());
        }
    }

    private void measureMergeScroll(Object arg) {
        MergeSaveDialog mergeSaveDialog = (MergeSaveDialog) arg;
        // Measures only once: a non-zero maxScrollHeight is kept. A missing binding or view stores
        // 0, which lets a later run measure again.
        if (mergeSaveDialog.maxScrollHeight != 0) {
            return;
        }
        DialogMergeSaveBinding dialogMergeSaveBinding = mergeSaveDialog.binding;
        View scrollContent = dialogMergeSaveBinding != null ? dialogMergeSaveBinding.scrollContent : null;
        mergeSaveDialog.maxScrollHeight = scrollContent != null ? scrollContent.getHeight() : 0;
    }

    private void showTagPopup(Object arg) {
        SaveRecordDialog saveRecordDialog = (SaveRecordDialog) arg;
        // Logs whether the context is an Activity before any of the checks below.
        LogUtils2.log(String.valueOf(saveRecordDialog.getContext() instanceof Activity));
        Context context = saveRecordDialog.getContext();
        if (!(context instanceof Activity)) {
            context = null;
        }
        // Guards run in order: the context must be a live Activity that is neither finishing nor
        // destroyed, items must be non-empty, pendingState must be non-negative and the binding
        // must exist. Any failed check returns silently.
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        if (!RecorderUtils.isActivityAlive(activity)) {
            return;
        }
        ArrayList audioCountByTagLists = saveRecordDialog.items;
        if (audioCountByTagLists.isEmpty()) {
            return;
        }
        int selectedIndex = saveRecordDialog.pendingState;
        if (selectedIndex < 0) {
            return;
        }
        DialogSaveRecordBinding dialogSaveRecordBinding = saveRecordDialog.binding;
        if (dialogSaveRecordBinding == null) {
            return;
        }
        View view = dialogSaveRecordBinding.tvSaveTag;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // pendingState picks the initially selected tag from items, while the popup receives a
        // copy of the whole list.
        TagStateManager.AudioCountByTag audioCountByTagItem = (TagStateManager.AudioCountByTag) audioCountByTagLists.get(selectedIndex);
        TagPopup tagPopup = new TagPopup(activity, kotlin.collections.CollectionsKt.toList(audioCountByTagLists), audioCountByTagItem.getTag());
        // The popup matches the tag field's width and drops 10 px below it.
        tagPopup.setWidth(view.getWidth());
        // Adds a create-tag entry from ViewFactory selector 9, with MultiActionCallback selector 4
        // bound to the dialog and the anchor view.
        tagPopup.addCreateTagItem(new ViewFactory(saveRecordDialog, 9), new MultiActionCallback(4, saveRecordDialog, view));
        tagPopup.showAsDropDown(view, 0, 10);
    }

    private void uploadIfOnDrive(Object arg) {
        DriveLinkWrapper work = (DriveLinkWrapper) arg;
        AudioEntity audio = work.audio;
        CallbackHolder callback = new CallbackHolder(work, 13);
        // Passes CallbackHolder selector 13 to the Drive lookup; only a non-empty returned id
        // leads to syncAudio with that id and false.
        String fileId = DriveSyncUtils.detectAudioOnDrive(audio, callback);
        boolean found = fileId.length() > 0;
        if (found) {
            DriveSync.syncAudio(work.audio, fileId, false);
        }
    }

    private void notifyPlayListChanged(Object arg) {
        PlayListRecyclerAdapter.notifyInternalChanged((PlayListRecyclerAdapter) arg);
    }
}
