/*
 * Continuation frame whose invokeSuspend resumes the service's getCurrentAudiosByIds. It carries
 * manager and ids slots, the resumed result and a state word. On resume it stores the result, sets
 * the sign bit of state to mark the call as a resumption, and calls getCurrentAudiosByIds with a
 * null argument and this frame.
 */
package app.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.AudioEntityManagerService", f = "AudioEntityManagerService.kt", l = 100, m = "getAudiosByIdsUnSafe")
public final class GetAudiosByIdsUnSafeContinuation extends ContinuationImpl {
    public final AudioEntityManagerService manager2;

    public AudioEntityManagerService manager;
    public long[] ids;
    public Object result;
    public int state;


    public GetAudiosByIdsUnSafeContinuation(AudioEntityManagerService service, ContinuationImpl completion) {
        super(completion);
        manager2 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return manager2.getCurrentAudiosByIds(null, this);
    }
}
