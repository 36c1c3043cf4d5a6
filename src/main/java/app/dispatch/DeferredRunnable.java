/*
 * Pairs up to three untyped arguments with an integer selector so that one Runnable class can
 * carry several unrelated deferred actions. run() switches on kind, and the branch it picks casts
 * the arguments to the types that action needs. The constructor fixes all four fields, so the
 * caller must pass objects whose runtime types match the chosen kind. A mismatch only surfaces as
 * a ClassCastException when the task runs.
 */
package app.dispatch;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import banner.BannerBuilder;
import bannerparams.AdParams;
import bannerstyle.StyleHolder;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Ik;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.ho;
import com.inmobi.media.l1_2;
import com.inmobi.media.xa;

import java.io.File;

import kotlin.jvm.functions.Function1;

import app.popup.RecordGuidePopup;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.play.PlayActivity;

public final class DeferredRunnable implements Runnable {

    /**
     * Meaning and order of these three arguments depend entirely on kind.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public DeferredRunnable(Object arg1, Object arg2, Object arg3, int kind) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                updateProgressLabel(arg1, arg2, arg3);
                break;
            case 1:
                executeWithCallback(arg1, arg2, arg3);
                break;
            case 2:
                showRecordGuidePopup(arg1, arg2, arg3);
                break;
            case 3:
                dispatchAdRequestStatus(arg1, arg2, arg3);
                break;
            case 4:
                cacheWebAssets(arg1, arg2, arg3);
                break;
            case 5:
                runLoadCallbacks(arg1, arg2, arg3);
                break;
            case 6:
                forwardStrings(arg1, arg2, arg3);
                break;
            case 7:
                showBanner(arg1, arg2, arg3);
                break;
            // Every kind other than 0 through 7 falls to the file-write branch, so an unrecognised
            // selector is not rejected.
            default:
                writeFileAndNotify(arg1, arg2, arg3);
        }
    }

    private void executeWithCallback(Object owner, Object task, Object callback) {
        L6.j_2 executorOwner = (L6.j_2) owner;
        Object listener = (L6.k_2.a) callback;
        Runnable runnable = (Runnable) task;
        // The task and listener are wrapped together with selector 2 and submitted to the executor
        // held in the owner's field a.
        executorOwner.a.execute(new B2.z_2(2, runnable, listener));
    }

    private void showRecordGuidePopup(Object activityArg, Object unused, Object popupArg) {
        RecordActivity recordActivity = (RecordActivity) activityArg;
        // A popup cannot be attached to a finishing or destroyed activity, so the method returns
        // without showing it.
        if (recordActivity.isFinishing() || recordActivity.isDestroyed()) {
            return;
        }
        try {
            // Transcribe mode anchors the popup to the live-transcribe root and otherwise to the
            // container root; both show at the bottom with zero offsets.
            if (recordActivity.getTranscribeMode()) {
                ((RecordGuidePopup) popupArg).showAtLocation((View) recordActivity.findViewById(R.id.live_transcribe_root), Gravity.BOTTOM, 0, 0);
            } else {
                ((RecordGuidePopup) popupArg).showAtLocation((View) recordActivity.findViewById(R.id.container_root), Gravity.BOTTOM, 0, 0);
            }
        } catch (Throwable th) {
            // Any throwable from showing is caught and turned into a Result failure value that is
            // discarded, so nothing propagates out of run().
            kotlin.ResultKt.createFailure(th);
        }
    }

    private void dispatchAdRequestStatus(Object loader, Object ikArg, Object statusArg) {
        Ik.a((l1_2) loader, (Ik) ikArg, (InMobiAdRequestStatus) statusArg);
    }

    private void cacheWebAssets(Object configArg, Object hoArg, Object contextArg) {
        ho.a((AdConfig.WebAssetCacheConfig) configArg, (ho) hoArg, (Context) contextArg);
    }

    private void runLoadCallbacks(Object loader, Object action, Object callback) {
        l1_2.a((l1_2) loader, (kotlin.jvm.functions.Function0) action, (Function1) callback);
    }

    private void forwardStrings(Object target, Object first, Object second) {
        xa.b((xa) target, (String) first, (String) second);
    }

    private void showBanner(Object titleArg, Object paramsArg, Object contextArg) {
        // Unpacks every AdParams field; the build call below takes them in its own order (format
        // and tag before label and key, hint after style), so any change must follow the build
        // signature rather than the field order.
        AdParams adParams = (AdParams) paramsArg;
        String str = adParams.name;
        String str2 = adParams.subtitle;
        float f = adParams.scale;
        int count = adParams.count;
        String str3 = adParams.format;
        String str4 = adParams.tag;
        String str5 = adParams.hint;
        String str6 = adParams.index;
        StyleHolder styleHolder = adParams.style;
        String str7 = adParams.key;
        String str8 = adParams.label;
        boolean flag = adParams.flag;
        String str9 = (String) titleArg;
        Context context = (Context) contextArg;
        BannerBuilder.show(context, BannerBuilder.build(str9, str, str2, str3, str4, str8, str7, str6, styleHolder, str5, f, count, flag, context));
    }

    private void writeFileAndNotify(Object fileArg, Object textArg, Object callback) {
        try {
            // Overwrites the file with the text as UTF-8; the callback receives the file only if
            // the write succeeded.
            kotlin.io.FilesKt.writeText((File) fileArg, (String) textArg, kotlin.text.Charsets.UTF_8);
            ((Function1) callback).invoke((File) fileArg);
        } catch (Exception e) {
            // Failures from either the write or the callback are printed and swallowed.
            e.printStackTrace();
        }
    }

    private void updateProgressLabel(Object labelArg, Object seekBarArg, Object listenerArg) {
        SeekBar seekBar = (SeekBar) seekBarArg;
        float width = seekBar.getWidth();
        PlayActivity.SeekBarListener listener = (PlayActivity.SeekBarListener) listenerArg;
        // Maps progress onto the track between the two thumb offsets. For example, with width 500,
        // offset 20 and progress 50 of max 100: (500 - 40) * 50 / 100 + 20 = 250.
        float progress = (width - listener.getThumbOffset() * 2) * seekBar.getProgress() / seekBar.getMax() + listener.getThumbOffset();
        AppCompatTextView appCompatTextView = (AppCompatTextView) labelArg;
        // Subtracting half the label width centres the label over that x; the halving is integer
        // division, so a 61-wide label shifts by 30, to 220.
        appCompatTextView.setTranslationX(progress - appCompatTextView.getWidth() / 2);
        appCompatTextView.setVisibility(View.VISIBLE);
    }
}
