/*
 * Saves a denoised audio file as a new recording and reports the outcome. It derives a unique name
 * from the input recording, builds an AudioEntity for the file at audioPath, and asks
 * RecorderUtils.saveEditedAudio to store it. On failure it switches to the main dispatcher and
 * reports false through onDone. On success it sets one of the manager's saved flags, runs a
 * background step, enqueues the recording for DriveWorker and then reports true on the main
 * dispatcher. The label field orders these steps across suspensions.
 */
package denoise;

import java.io.File;

import app.adapter.ComponentFactory;

import app.adapter.LibraryRegistrar;

import app.audio.chunk.AudioEntity;

import app.listeners.DenoiseChunkTask;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import text.StringDecoder;

import voicerecorder.audiorecorder.voice.drive.DriveWorker;

import voicerecorder.audiorecorder.voice.util.LabelKey;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

import voicerecorder.audiorecorder.voice.util.NSM;

import voicerecorder.audiorecorder.voice.util.RecorderUtils;

import voicerecorder.audiorecorder.voice.util.Settings2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.denoise.NoiseReductionManager$saveDenoiseResultImpl$2", f = "NoiseReductionManager.kt", l = {378, 380, 384}, m = "invokeSuspend")
public final class SaveDenoiseResultCoroutine extends SuspendLambda
        implements Function2<String, Continuation<? super Unit>, Object> {
    // Path of the denoised audio; its file length and duration fill in the new entity.
    public final String $audioPath;
    public final String $fileName;
    public final AudioEntity $inputRecording;
    public final Function1<Boolean, Unit> $onDone;
    // Chooses which saved flag is set, mainSaved or altSaved, and is also passed to the
    // DenoiseChunkTask.
    public final boolean $useMain;
    // Holds the saved entity across the background step so case 1 can still enqueue it.
    public AudioEntity L$0;
    public int label;

    public SaveDenoiseResultCoroutine(
            AudioEntity audioEntity, String str,
            String str2, boolean z, Function1<? super Boolean, Unit> function1,
            Continuation<? super SaveDenoiseResultCoroutine> continuation) {
        super(2, (Continuation) continuation);
        $inputRecording = audioEntity;
        $fileName = str;
        $audioPath = str2;
        $useMain = z;
        $onDone = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveDenoiseResultCoroutine($inputRecording, $fileName, $audioPath,
                $useMain, $onDone, (Continuation) continuation);
    }

    @Override
    public final Object invoke(String str, Continuation<? super Unit> continuation) {
        return ((SaveDenoiseResultCoroutine) (Object) create(str, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AudioEntity audioEntity;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // The base name is the input name, an underscore and fileName; for example, input
                // "memo" with fileName "clean" gives "memo_clean" before generateUniqueName is
                // applied against the recording directory.
                String str = LibraryRegistrar.concatThree($inputRecording.name, "_", $fileName);
                String uniqueName = RecorderUtils.generateUniqueName(str, $inputRecording.extension,
                        Settings2.instance.getRecordingDir(),
                        false);
                // fullName, the unique name plus the extension, is used only in the log line
                // below.
                String fullName = LibraryRegistrar.concatThree(uniqueName, ".", $inputRecording.extension);
                LogUtils2.log(ComponentFactory.concatFiveStrings("saveDenoiseResultImpl fileName: ", fullName,
                        ", audioPath: ", $audioPath, "").append($useMain).toString());
                AudioEntity toSave = new AudioEntity(0L, uniqueName,
                        System.currentTimeMillis(), new File($audioPath).length(),
                        Settings2.instance.getRecordingDir(),
                        RecorderUtils.getAudioDuration($audioPath), "",
                        $inputRecording.format,
                        $inputRecording.extension, 1, $inputRecording.bitRate,
                        48000, $inputRecording.recordModel, 1);

                toSave.editFlag = 1;
                toSave.setChunksJson($inputRecording.getChunksJson());
                toSave.copyFrom($inputRecording);
                toSave.appendExtraPath(StringDecoder.decode("", ""));
                // Assigned after copyFrom, so the input's value stands whatever copyFrom set.
                toSave.isTrimmed = $inputRecording.isTrimmed;
                // A false result takes the failure path under label 3: nothing is enqueued and
                // onDone receives false.
                if (!RecorderUtils.saveEditedAudio(toSave, $inputRecording, $audioPath, 1.0f,
                        new DenoiseChunkTask($useMain, $inputRecording, toSave))) {
                    CoroutineSingletons coroutineSingletons2 = coroutineSingletons;
                    SaveFailureCoroutine saveFailureCoroutine = new SaveFailureCoroutine($onDone, null);
                    label = 3;
                    if (BuildersKt.withContext(Dispatchers.getMain(), saveFailureCoroutine, this) == coroutineSingletons2) {
                        return coroutineSingletons2;
                    }
                    return Unit.INSTANCE;
                } else if ($useMain) {
                    NoiseReductionManager.mainSaved = true;
                    LabelKey.instance.log(StringDecoder.decode("", ""));
                    NoiseReductionManager.logSaveDuration(NoiseReductionManager.INSTANCE, toSave.duration,
                            StringDecoder.decode("", ""));
                } else {
                    NoiseReductionManager.altSaved = true;
                    LabelKey.instance.log(StringDecoder.decode("", ""));
                    NoiseReductionManager.logSaveDuration(NoiseReductionManager.INSTANCE, toSave.duration,
                            StringDecoder.decode("", ""));
                }
                audioEntity = toSave;
                // The entity is kept in L$0, and label is set to 1, before the background call,
                // because a suspension there resumes in case 1 with only the fields left.
                this.L$0 = toSave;
                label = 1;
                if (NSM.runInBackground(StringDecoder.decode("", ""), this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                audioEntity = this.L$0;
                ResultKt.throwOnFailure(obj);
                break;
            case 2:
            case 3:
                ResultKt.throwOnFailure(obj);
                // Labels 2 and 3 resume after the final switch to the main dispatcher, so all that
                // remains is to finish.
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        // Reached from case 0 when the background step finishes at once, or from case 1 after it
        // has resumed.
        DriveWorker.Companion.enqueue(audioEntity);
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        SaveSuccessCoroutine successCoroutineItem = new SaveSuccessCoroutine($onDone, null);
        // Cleared before the last suspension because the entity is no longer needed.
        this.L$0 = null;
        label = 2;
        return BuildersKt.withContext(mainDispatcher, successCoroutineItem, this) == coroutineSingletons
                ? coroutineSingletons
                : Unit.INSTANCE;
    }
}
