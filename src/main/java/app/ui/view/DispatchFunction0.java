/*
 * One Function0 class stands in for many small zero-argument lambdas: kind picks a branch in
 * invoke, and target is cast to the type that branch expects. Each branch either builds an object
 * (an adapter observer, a view binding, a view, a chunk manager) or performs an action and returns
 * Unit. Callers must pair each kind with a target of the matching type, because a mismatch only
 * shows up as a ClassCastException when invoke runs.
 */
package app.ui.view;

import android.view.View;

import app.dispatch.DispatchFunction2;
import app.drive.task.DriveLinkWrapper;
import app.drive.task.UploadAction;
import app.dialog.AskUseBluetoothDialog;
import app.dialog.CommonDialog2;
import app.dialog.EditWordDialog;
import app.dialog.InputDialogFragment;
import app.dialog.PermissionDenyDialog;
import app.dialog.PurchaseFailDialog;
import app.dialog.RestoreDialog;
import app.dialog.SampleRateBitRateDialog;
import app.dialog.ThanksRate5Dialog;
import denoise.ChunkTickCallback;
import denoise.ChunkWorkCallback;
import denoise.NoiseReductionViewModel;
import app.audio.chunk.AudioEntity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.subscription.Event;
import app.subscription.SubscribeViewModel;
import playlist.SubscribeMonthlyFragment;
import app.strings.StringLookup;
import kotlinx.coroutines.flow.MutableStateFlow;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.databinding.DialogCommonBinding;
import voicerecorder.audiorecorder.voice.databinding.DialogEditWordBinding;
import voicerecorder.audiorecorder.voice.databinding.DialogInputBinding;
import voicerecorder.audiorecorder.voice.databinding.DialogPermissionDenyBinding;
import voicerecorder.audiorecorder.voice.databinding.DialogPurchaseFailBinding;
import voicerecorder.audiorecorder.voice.databinding.DialogRestoreBinding;
import voicerecorder.audiorecorder.voice.databinding.DialogSampleRateBitRateBinding;
import voicerecorder.audiorecorder.voice.databinding.DialogThanksRate5Binding;
import voicerecorder.audiorecorder.voice.dialogmanager.RouteDialogOrPermissionHandleActivity;
import voicerecorder.audiorecorder.voice.play.DenoiseChunkEntityManager;
import voicerecorder.audiorecorder.voice.play.MarkSource;
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.SettingsKeyGroup;
import voicerecorder.audiorecorder.voice.view.RecyclerViewFastScroller;
import voicerecorder.audiorecorder.voice.view.TrimRecordView;

public final class DispatchFunction0 implements Function0 {
    /**
     * 0 through 13 pick specific branches; any other value falls to default, which treats target
     * as a SubscribeMonthlyFragment.
     */
    public final int kind;
    public final Object target;

    public DispatchFunction0(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        switch (kind) {
            case 0:
                return new FastScrollerObserver((RecyclerViewFastScroller) target);
            case 1:
                // Three fortieths of the view's height, as a Float; e.g. height 400 gives 1200 /
                // 40 = 30.0.
                return Float.valueOf((((TrimRecordView) target).getHeight() * 3) / 40.0f);
            case 2:
                AskUseBluetoothDialog askUseBluetoothDialog = (AskUseBluetoothDialog) target;
                // Options 1, 2 and anything else each record a different settings key before the
                // choice is handed on.
                int i = askUseBluetoothDialog.selectedOption;
                if (i == 1) {
                    SettingsKeyGroup.INSTANCE.record(StringLookup.decode("", ""));
                } else if (i != 2) {
                    SettingsKeyGroup.INSTANCE.record(StringLookup.decode("", ""));
                } else {
                    SettingsKeyGroup.INSTANCE.record(StringLookup.decode("", ""));
                }
                // onSelected receives the raw option, including values other than 1 and 2.
                askUseBluetoothDialog.onSelected.invoke(Integer.valueOf(askUseBluetoothDialog.selectedOption));
                return Unit.INSTANCE;
            case 3:
                // requireView throws if the dialog has no view yet, so cases 3, 4, 6, 7, 8 and 10
                // must run only after the view has been created.
                View requireView = ((CommonDialog2) target).requireView();
                DialogCommonBinding bind = DialogCommonBinding.bind(requireView);
                StringLookup.decode("", "");
                return bind;
            case 4:
                return DialogInputBinding.bind(((InputDialogFragment) target).requireView()).edtSaveTitle;
            case 5:
                // Returns the container view of the binding obtained from titleView.
                return ((DialogEditWordBinding) ((EditWordDialog) target).titleView.getValue()).container;
            case 6:
                View requireView2 = ((PermissionDenyDialog) target).requireView();
                DialogPermissionDenyBinding bind2 = DialogPermissionDenyBinding.bind(requireView2);
                return bind2;
            case 7:
                View requireView3 = ((PurchaseFailDialog) target).requireView();
                DialogPurchaseFailBinding bind3 = DialogPurchaseFailBinding.bind(requireView3);
                return bind3;
            case 8:
                View requireView4 = ((RestoreDialog) target).requireView();
                DialogRestoreBinding bind4 = DialogRestoreBinding.bind(requireView4);
                return bind4;
            case 9:
                return ((DialogSampleRateBitRateBinding) ((SampleRateBitRateDialog) target).binding.getValue()).recyclerViewSample;
            case 10:
                View requireView5 = ((ThanksRate5Dialog) target).requireView();
                DialogThanksRate5Binding bind5 = DialogThanksRate5Binding.bind(requireView5);
                return bind5;
            case 11:
                NoiseReductionViewModel noiseReductionViewModel = (NoiseReductionViewModel) target;
                AudioEntity audioEntity = noiseReductionViewModel.restoredSession;
                // Without a restoredSession, MarkSource.Defaults.NO_OP is returned instead of a
                // manager. With one, the manager gets the view model's scope and three callbacks
                // that all refer back to the same view model.
                return audioEntity != null ? new DenoiseChunkEntityManager(audioEntity, noiseReductionViewModel.scope(), (kotlin.jvm.functions.Function2) new DispatchFunction2((NoiseReductionViewModel) target, 3), (kotlin.jvm.functions.Function1) new ChunkWorkCallback((NoiseReductionViewModel) target, 1), (kotlin.jvm.functions.Function1) new ChunkTickCallback((NoiseReductionViewModel) target, 1), false) : MarkSource.Defaults.NO_OP;
            case 12:
                // Only when finishOnFragmentEmpty is set does this update systemGainFlag;
                // otherwise the call does nothing.
                if (((RouteDialogOrPermissionHandleActivity) target).finishOnFragmentEmpty) {
                    AudioRecordManager audioRecordManager = AudioRecordManager.INSTANCE;
                    audioRecordManager.getClass();
                    MutableStateFlow mutableStateFlow = AudioRecordManager.systemGainFlag;
                    // z stays false, so the flag becomes true exactly when projectionIntent is
                    // null.
                    Boolean valueOf = AudioRecordManager.projectionIntent == null ? true : z;
                    mutableStateFlow.getClass();
                    mutableStateFlow.setValue(valueOf);
                }
                return Unit.INSTANCE;
            case 13:
                // The upload action is posted to the main handler, not run here, so it runs on a
                // later turn of the main message loop.
                App.mainHandler.post(new UploadAction((DriveLinkWrapper) target, 0));
                return Unit.INSTANCE;
            default:
                SubscribeMonthlyFragment subscribeMonthlyFragment = (SubscribeMonthlyFragment) target;
                // An Event is sent only when the host activity is alive and a view model is
                // available; otherwise nothing happens.
                if (RecorderUtils.isActivityAlive(subscribeMonthlyFragment.hostActivity())) {
                    SubscribeViewModel viewModel3 = subscribeMonthlyFragment.getSubscribeViewModel();
                    if (viewModel3 != null) {
                        viewModel3.handleAction(new Event());
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
