/*
 * Continuation frame for the service's suspending loadAllData. It holds the service, the last
 * resumed result and a state word. On resume it stores the result, sets the sign bit of state to
 * mark the call as a resumption, and calls loadAllData again with itself and a null argument.
 */
package app.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.AudioEntityManagerService", f = "AudioEntityManagerService.kt", l = 234, m = "filterExistFileList")
public final class FilterExistFileListContinuation extends ContinuationImpl {
    public final AudioEntityManagerService manager;
    public Object result;
    public int state;


    public FilterExistFileListContinuation(AudioEntityManagerService service, ContinuationImpl completion) {
        super(completion);
        manager = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return AudioEntityManagerService.loadAllData(manager, null, this);
    }
}
