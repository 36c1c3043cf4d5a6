/*
 * Runs one of three MainActivity follow-up actions, chosen by kind. Kind 0 clears isDialogShowing
 * and refreshes the playlist unless the activity is exiting. Kind 1 records that the pro icon was
 * shown and swaps the header's pro button for the animated pro icon. Any other kind clears
 * isPopupShowing and refreshes the playlist without checking isExiting.
 */
package app.callbacks2;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.databinding.ViewMainHeaderBinding;
import voicerecorder.audiorecorder.voice.util.Settings2;

/**
 * Callback used by MainActivity. Each instance holds the MainActivity
 * reference, and the body that runs is selected by the kind field.
 */
public final class MainActivityTask2 implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityTask2(final MainActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                activity.isDialogShowing = false;
                if (!activity.isExiting) activity.refreshPlaylist();
                return kotlin.Unit.INSTANCE;

            case 1:
                final Settings2 settings = Settings2.INSTANCE;
                // The preference is written only while it is still unset, so repeated calls leave
                // it true without writing it again.
                if (!settings.isProIconShown()) {
                    Settings2.proIconShownPref.setValue(settings,
                            Settings2.delegatedProperties[83], Boolean.TRUE);
                }
                // Each header step checks the binding for null on its own. With no header binding
                // both view changes are skipped, while the preference above is still saved.
                final ViewMainHeaderBinding header = activity.headerBinding;
                if (header != null) {
                    final LottieAnimationView imgPro = header.layoutPro
                            .findViewById(voicerecorder.audiorecorder.voice.R.id.img_pro);
                    if (imgPro != null) {
                        imgPro.setVisibility(View.VISIBLE);
                        imgPro.h();
                    }
                }
                final ViewMainHeaderBinding header2 = activity.headerBinding;
                if (header2 != null) {
                    header2.btnPro.setVisibility(View.GONE);
                }
                return kotlin.Unit.INSTANCE;

            default:
                activity.isPopupShowing = false;
                activity.refreshPlaylist();
                return kotlin.Unit.INSTANCE;
        }
    }
}
