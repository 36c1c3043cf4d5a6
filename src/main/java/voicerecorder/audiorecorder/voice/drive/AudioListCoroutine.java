package voicerecorder.audiorecorder.voice.drive;

import Kb.e_2;
import Kb.i_2;

import Rb.o_2;

import ads.loader.A_2;

import voicerecorder.audiorecorder.voice.room.AppDataBase;

import java.util.ArrayList;

@e_2(c = "voicerecorder.audiorecorder.voice.drive.ShareLinkManager$initData$1$audioList$1", f = "ShareLinkManager.kt", l = {}, m = "invokeSuspend")
public final class AudioListCoroutine extends i_2 implements o_2 {
    public final ArrayList list;

    public AudioListCoroutine(ArrayList arrayList, Ib.e_2 continuation) {
        super(2, continuation);
        this.list = arrayList;
    }

    @Override
    public final Ib.e_2<Db.o_2> create(Object obj, Ib.e_2<?> continuation) {
        return (Ib.e_2<Db.o_2>) (Ib.e_2) new AudioListCoroutine(this.list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioListCoroutine) (Object) create((A_2) obj, (Ib.e_2) obj2)).invokeSuspend(Db.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Db.i_2.b(obj);
        return AppDataBase.instance.getFirstDao().findByIds(this.list);
    }
}
