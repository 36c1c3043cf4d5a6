/*
 * Suspending body that narrows a list of AudioEntity records to those whose files are still
 * present. While the service's ready flag is false it touches no files and only drops ids already
 * held in the service's empty set. When ready is true it checks each entry against storage,
 * replaces that set with the ids that failed, and clears ready. Both paths log the elapsed time
 * and return the resulting list.
 */
package app.service;

import android.os.SystemClock;

import app.audio.chunk.AudioEntity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService;
import voicerecorder.audiorecorder.voice.util.AudioFormatUtil;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.AudioEntityManagerService$filterExistFileList$resultList$1", f = "AudioEntityManagerService.kt", l = {}, m = "invokeSuspend")
public final class FilterExistFileListAction extends SuspendLambda implements Function2<Object, Object, Object> {

    // Service whose ready flag and empty id set this body reads, and on the full-check path
    // overwrites.
    public final AudioEntityManagerService manager;
    // Input records; each element is cast to AudioEntity wherever it is inspected, so other
    // element types fail with ClassCastException.
    public final ArrayList list;


    public FilterExistFileListAction(AudioEntityManagerService service, ArrayList list, Continuation continuation) {
        super(2, continuation);
        manager = service;
        this.list = list;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FilterExistFileListAction(manager, list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object o) {
        return ((FilterExistFileListAction) (Object) create(obj, (Continuation<?>) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long start = SystemClock.elapsedRealtime();
        ArrayList resultList;

        if (!manager.ready) {
            // no full check: only drop ids already known to be missing
            if (!((Set) manager.empty).isEmpty()) {
                // These locals shadow the fields only inside this branch. The filtered copy keeps
                // the input order.
                ArrayList list = this.list;
                AudioEntityManagerService manager = this.manager;
                resultList = new ArrayList();

                for (Object element : list) {
                    if (!((Set) manager.empty).contains(((AudioEntity) element).id)) {
                        resultList.add(element);
                    }
                }
            } else {
                // With no ids known to be missing, the input list itself is returned rather than a
                // new list.
                resultList = this.list;
            }

            LogUtils2.INSTANCE.log("AudioEntity.service filterExistFileList skipped check, cost: " + (SystemClock.elapsedRealtime() - start));
        } else {
            resultList = new ArrayList();
            // LinkedHashSet keeps the missing ids in first-seen order and stores a repeated id
            // once.
            Set fileNotExistList = new LinkedHashSet();

            LogUtils2.INSTANCE.log("query result size: " + list.size());

            for (AudioEntity audio : (ArrayList<AudioEntity>) list) {
                boolean exists;
                // Paths that are URIs are checked through their DocumentFile, and the rest through
                // a File at the full path.
                if (AudioFormatUtil.isUri(audio.path)) {
                    exists = audio.getDocumentFile().exists();
                } else {
                    exists = new File(audio.getFullPath()).exists();
                }

                long fileSize = audio.getSize();
                if (AudioFormatUtil.isUri(audio.path)) {
                    LogUtils2.INSTANCE.logMessage(audio + ", exists1:" + exists + ", length: " + fileSize, false);
                } else {
                    LogUtils2.INSTANCE.logMessage(audio + ", exists2:" + exists + ", length: " + fileSize, false);
                }

                // An entry is kept only if it exists and getSize() equals its stored size field.
                // For example, an existing file with getSize() 4000 against a stored 4096 is
                // dropped and its id is recorded as missing.
                if (exists && fileSize == audio.size) {
                    resultList.add(audio);
                } else {
                    fileNotExistList.add(audio.id);
                }
            }

            // The set is replaced, not merged, so an id missing in an earlier pass but found now
            // is no longer filtered on the quick path.
            manager.empty = fileNotExistList;
            // Clearing ready sends later calls down the quick path until ready is set again.
            manager.ready = false;

            LogUtils2.INSTANCE.log("AudioEntity.service filteredSize = " + resultList.size() + " filterExistFileList cost: " + (SystemClock.elapsedRealtime() - start));
        }

        return resultList;
    }
}
