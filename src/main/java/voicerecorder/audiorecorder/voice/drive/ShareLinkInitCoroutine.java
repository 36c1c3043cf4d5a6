/*
 * A coroutine body that restores saved share links. It reads a delimited id string from Settings2,
 * parses each piece to a long, and loads the matching AudioEntity rows on the IO scheduler through
 * AudioListCoroutine. It then wraps each row in a DriveLinkWrapper and appends them to
 * DriveSync.links. Next, every link in DriveSync.links is dispatched: marked audio starts an
 * UploadAction when the network is ready, and unmarked audio is enqueued on DriveWorker.Queue.
 * However the body ends, it sets DriveSync.finished and stops the queue.
 */
package voicerecorder.audiorecorder.voice.drive;

import decoder.StringDecoder;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import app.audio.chunk.AudioEntity;

import app.drive.task.DriveLinkWrapper;
import app.drive.task.NetworkStateReceiver;
import app.drive.task.UploadAction;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import voicerecorder.audiorecorder.voice.util.BackgroundExecutors;
import voicerecorder.audiorecorder.voice.util.Settings2;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.drive.ShareLinkManager$initData$1", f = "ShareLinkManager.kt", l = {116}, m = "invokeSuspend")
public final class ShareLinkInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;

    public ShareLinkInitCoroutine() {
        super(0);
        throw null;
    }

    public ShareLinkInitCoroutine(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // The new instance is built with arity 2 and label 0, so each launch starts by reading the
        // setting again.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShareLinkInitCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareLinkInitCoroutine) (Object) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i10 = this.label;
        // Label 1 is the resume after withContext suspended; its result is checked for failure
        // inside the try, so a failed load is logged like any other error.
        if (i10 != 0) {
            if (i10 != 1) {
                throw new IllegalStateException(StringDecoder.p("", ""));
            }
        } else {
            kotlin.ResultKt.throwOnFailure(obj);
        }
        // The inner catch logs any Exception, including a CancellationException, and falls through
        // to the finishing code below. The outer catch covers other Throwables, setting finished
        // and stopping the queue before rethrowing.
        try {
            try {
                loadLinks:
                {
                    if (i10 == 0) {
                        Settings2 settings2 = Settings2.INSTANCE;
                        DriveSync.log("Config.shareLinkList: " + settings2.getShareLinkList());
                        // An empty setting leaves the labeled block at once, skipping both the
                        // load and the per-link loop and going straight to the finishing code.
                        if (settings2.getShareLinkList().length() <= 0) {
                            break loadLinks;
                        }
                        // A setting holding two ids joined by the delimiter gives two longs. A
                        // piece that is not a number, including an empty piece from a trailing
                        // delimiter, makes parseLong throw NumberFormatException. That is caught
                        // and logged, and no links are added.
                        List listL0 = kotlin.text.StringsKt.split(settings2.getShareLinkList(), new String[]{StringDecoder.p("", "")}, false, 0);
                        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(listL0, 10));
                        for (Object item : listL0) {
                            arrayList.add(Long.parseLong((String) item));
                        }
                        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        kotlinx.coroutines.scheduling.DefaultIoScheduler ioDispatcher = kotlinx.coroutines.scheduling.DefaultIoScheduler.INSTANCE;
                        AudioListCoroutine audioListCoroutine = new AudioListCoroutine(arrayList, null);
                        // The label is set before the call so that, if withContext suspends, the
                        // resume takes the else branch and reads the loaded list from obj.
                        this.label = 1;
                        obj = kotlinx.coroutines.BuildersKt.withContext(ioDispatcher, audioListCoroutine, this);
                        if (obj == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    } else {
                        kotlin.ResultKt.throwOnFailure(obj);
                    }
                    // Holds the rows returned by the DAO, in the order it returns them.
                    List list = (List) obj;
                    List list2 = DriveSync.links;
                    ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (Object item : list) {
                        AudioEntity audioEntity2 = (AudioEntity) item;
                        arrayList2.add(new DriveLinkWrapper(audioEntity2, null, true, audioEntity2.isMarked(), 30));
                    }
                    // Entries are appended; anything already in DriveSync.links is kept.
                    list2.addAll(arrayList2);
                    // This loop walks the whole shared list, so entries that were there before
                    // this call are dispatched too, not only the ones just added.
                    for (Object link : DriveSync.links) {
                        DriveLinkWrapper driveLinkWrapper = (DriveLinkWrapper) link;
                        DriveSync.log("initData: DriveLinkWrapper = " + driveLinkWrapper);
                        AudioEntity audioEntity = driveLinkWrapper.audio;
                        if (audioEntity.isMarked()) {
                            // A marked link with no network ready is neither uploaded nor queued
                            // by this pass.
                            if (NetworkStateReceiver.isNetworkReady()) {
                                BackgroundExecutors.backgroundExecutor.execute(new UploadAction(driveLinkWrapper, 1));
                            }
                        } else {
                            // Unmarked audio is queued whether or not the network is ready.
                            DriveWorker.Queue.enqueue(audioEntity);
                        }
                    }
                }
            } catch (Exception e10) {
                e10.printStackTrace();
                String message = e10.getMessage();
                DriveSync.log("initData failed: " + e10 + ", " + message);
            }
        } catch (Throwable th) {
            DriveSync.finished = true;
            DriveWorker.Queue.stop();
            throw th;
        }
        // This is the normal and caught-exception path; it mirrors the outer catch so that
        // finished is set and the queue is stopped on every exit.
        DriveSync.finished = true;
        DriveWorker.Queue.stop();
        return kotlin.Unit.INSTANCE;
    }
}
