package voicerecorder.audiorecorder.voice.drive;

import decoder.StringDecoder;

import Eb.k_2;

import Kb.e_2;
import Kb.i_2;

import Rb.o_2;

import app.hint.callback.m_2;

import app.audio.chunk.AudioEntity;

import app.drive.task.DriveLinkWrapper;
import app.drive.task.NetworkStateReceiver;
import app.drive.task.UploadAction;

import ads.loader.A_2;
import ads.loader.Q_2;

import voicerecorder.audiorecorder.voice.util.BackgroundExecutors;
import voicerecorder.audiorecorder.voice.util.Settings2;

import java.util.ArrayList;
import java.util.List;

@e_2(c = "voicerecorder.audiorecorder.voice.drive.ShareLinkManager$initData$1", f = "ShareLinkManager.kt", l = {116}, m = "invokeSuspend")
public final class ShareLinkInitCoroutine extends i_2 implements o_2 {
    public int label;

    public ShareLinkInitCoroutine() {
        super(0);
        throw null;
    }

    public ShareLinkInitCoroutine(int arity, Ib.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object obj, Ib.e_2<?> continuation) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new ShareLinkInitCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareLinkInitCoroutine) (Object) create((A_2) obj, (Ib.e_2) obj2)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Jb.a_2 coroutineSingletons = Jb.a_2.COROUTINE_SUSPENDED;
        int i10 = this.label;
        if (i10 != 0) {
            if (i10 != 1) {
                throw new IllegalStateException(StringDecoder.p("", ""));
            }
        } else {
            Db.i_2.b(obj);
        }
        try {
            try {
                loadLinks:
                {
                    if (i10 == 0) {
                        Settings2 settings2 = Settings2.INSTANCE;
                        ShareLinkManager.log("Config.shareLinkList: " + settings2.getShareLinkList());
                        if (settings2.getShareLinkList().length() <= 0) {
                            break loadLinks;
                        }
                        List listL0 = m_2.l0(settings2.getShareLinkList(), new String[]{StringDecoder.p("", "")}, 0, 6);
                        ArrayList arrayList = new ArrayList(k_2.L(listL0, 10));
                        for (Object item : listL0) {
                            arrayList.add(Long.parseLong((String) item));
                        }
                        jc.c_2 defaultDispatcher = Q_2.a;
                        jc.b_2 ioDispatcher = jc.b_2.c;
                        AudioListCoroutine audioListCoroutine = new AudioListCoroutine(arrayList, null);
                        this.label = 1;
                        obj = cc.f_2.D(ioDispatcher, audioListCoroutine, this);
                        if (obj == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    } else {
                        Db.i_2.b(obj);
                    }
                    List list = (List) obj;
                    List list2 = ShareLinkManager.links;
                    ArrayList arrayList2 = new ArrayList(k_2.L(list, 10));
                    for (Object item : list) {
                        AudioEntity audioEntity2 = (AudioEntity) item;
                        arrayList2.add(new DriveLinkWrapper(audioEntity2, null, true, audioEntity2.isMarked, 30));
                    }
                    list2.addAll(arrayList2);
                    for (Object link : ShareLinkManager.links) {
                        DriveLinkWrapper driveLinkWrapper = (DriveLinkWrapper) link;
                        ShareLinkManager.log("initData: DriveLinkWrapper = " + driveLinkWrapper);
                        AudioEntity audioEntity = driveLinkWrapper.audioEntity;
                        if (audioEntity.isMarked) {
                            if (NetworkStateReceiver.isNetworkReady()) {
                                BackgroundExecutors.backgroundExecutor.execute(new UploadAction(driveLinkWrapper, 1));
                            }
                        } else {
                            DriveWorker.Queue.enqueue(audioEntity);
                        }
                    }
                }
            } catch (Exception e10) {
                e10.printStackTrace();
                String message = e10.getMessage();
                ShareLinkManager.log("initData failed: " + e10 + ", " + message);
            }
        } catch (Throwable th) {
            ShareLinkManager.finished = true;
            DriveWorker.Queue.stop();
            throw th;
        }
        ShareLinkManager.finished = true;
        DriveWorker.Queue.stop();
        return Db.o_2.a;
    }
}
