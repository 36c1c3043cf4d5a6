/*
 * One-argument callback that takes a Boolean and starts Google sign-in for a Drive action on one
 * audio file. When called, it pauses playback if a PlayActivity is playing and stores the file in
 * DriveWorker.pendingAudio. It then signs in from target, using a new ShareLinkResultCallback when
 * the argument is true or the stored fallback when it is false. Finally it records a tracking
 * event, runs onDone and returns Unit.
 */
package app.drive.task;

import kotlin.jvm.functions.Function1;

import app.audio.chunk.AudioEntity;
import app.base.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.drive.DriveSync.ShareLinkResultCallback;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.drive.GoogleSignInHelper;
import voicerecorder.audiorecorder.voice.drive.GoogleSignInHelper.SignInSource;
import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.service.PlayService;
import voicerecorder.audiorecorder.voice.util.DriveCacheManager;

public final class DriveSyncCallback implements Function1 {
    public final BaseActivity activity;
    public final AudioEntity file;
    public final BaseActivity target;
    public final SignInSource fallback;
    public final Function0 onDone;

    public DriveSyncCallback(BaseActivity baseActivity, AudioEntity audioEntity, BaseActivity baseActivity2, SignInSource SignInSource, Function0 function0) {
        this.activity = baseActivity;
        this.file = audioEntity;
        this.target = baseActivity2;
        this.fallback = SignInSource;
        this.onDone = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseActivity baseActivity = this.activity;
        AudioEntity audioEntity = this.file;
        BaseActivity baseActivity2 = this.target;
        SignInSource SignInSource = this.fallback;
        Function0 function0 = this.onDone;
        // The argument must be a Boolean: any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        boolean linked = ((Boolean) obj).booleanValue();
        if ((baseActivity instanceof PlayActivity) && PlayService.isPlaying) {
            ((PlayActivity) baseActivity).pausePlaying(false);
        }
        // pendingAudio is a single static slot written before sign-in starts, so a second call
        // overwrites the file stored by the first.
        DriveWorker.pendingAudio = audioEntity;
        GoogleSignInHelper.signIn(baseActivity2, linked ? new ShareLinkResultCallback() : SignInSource);
        DriveCacheManager.tracker.track(StringDecoder.decode("", ""));
        // onDone runs last, after signIn has returned and the event has been tracked.
        function0.invoke();
        return Unit.INSTANCE;
    }
}
