/*
 * Continuation frame whose invokeSuspend resumes the service's renameTagForAudios. It carries a
 * manager slot and oldName and newName slots, plus the resumed result and a state word. On resume
 * it stores the result, sets the sign bit of state to mark a resumption, and calls
 * renameTagForAudios with two null arguments and this frame.
 */
package app.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.AudioEntityManagerService", f = "AudioEntityManagerService.kt", l = 118, m = "renameTagAudioEntityList")
public final class RenameTagAudioEntityListContinuation extends ContinuationImpl {
    public final AudioEntityManagerService manager2;

    public AudioEntityManagerService manager = null;
    public String oldName, newName;
    public Object result;
    public int state;


    public RenameTagAudioEntityListContinuation(AudioEntityManagerService service, ContinuationImpl completion) {
        super(completion);
        manager2 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return manager2.renameTagForAudios(null, null, this);
    }
}
