/*
 * Base screen for the app: onCreate checks for revoked permissions, inflates the subclass layout,
 * registers the activity in ActivityStack, styles the status bar, then calls onPrepare, initViews,
 * initData and initListeners in that order. It also owns a lazily created loading dialog with a
 * timeout task posted on App.handler, shows an interstitial ad on each onStart, and offers helpers
 * that fill header views found by id. Permission grants are remembered in the AppSettings MMKV
 * store so that a permission granted once and later missing can be detected.
 * showSaveSuccessAndJump uses the shared activity stack to return to the main playlist page.
 */
package voicerecorder.audiorecorder.voice.base;

import adcallback.AdCallback;

import ads.InterstitialAdManager;

import analytics.Analytics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tencent.mmkv.MMKV;

import dialog.LoadingDialog;

import handlers.BackClickListener;
import handlers.HeaderLast2ClickListener;
import handlers.LoadingTimeoutTask;
import handlers.MeetingModeClickListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import locale.LocaleHelper;

import utils.ActivityStack;
import utils.AppSettings;
import utils.DebugFlags;
import utils.FormatUtils;
import utils.LogUtils;
import utils.ScreenUtil;
import utils.ToastCompat;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.GuideActivity;
import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.activity.SplashActivity;
import voicerecorder.audiorecorder.voice.fragment.PlaylistView;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Set to this in onCreate; getHostContext returns it, so it is null before onCreate reaches
     * that step.
     */
    public Context mContext;
    public LoadingDialog loadingDialog;
    /**
     * The pending timeout posted by showLoadingView, kept so a later show or a hide can cancel it.
     */
    public Runnable loadingTimeoutTask;

    /**
     * Reuses one dialog per activity. Each call cancels the previous timeout and posts a new
     * LoadingTimeoutTask after 3000 ms, so repeated calls restart the wait instead of stacking
     * tasks; type is handed to that task unchanged.
     */
    public final void showLoadingView(int type) {
        LogUtils.INSTANCE.log("showLoadingView");
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(getHostContext());
        }
        LoadingDialog loadDialog2 = this.loadingDialog;
        if (loadDialog2 != null) {
            loadDialog2.setMessage("");
        }
        Dialog loadDialog3 = this.loadingDialog;
        if (loadDialog3 != null) {
            loadDialog3.show();
        }
        Runnable task = this.loadingTimeoutTask;
        if (task != null) {
            App.handler.removeCallbacks(task);
        }
        LoadingTimeoutTask timeoutTask = new LoadingTimeoutTask(this, type);
        this.loadingTimeoutTask = timeoutTask;
        App.handler.postDelayed(timeoutTask, 3000L);
    }

    /**
     * Removes the timeout first so it cannot fire after the dialog is gone; both fields are
     * null-checked, so a call when nothing was shown does nothing.
     */
    public final void hideLoadingView() {
        LogUtils.INSTANCE.log("hideLoadingView");
        Runnable task = this.loadingTimeoutTask;
        if (task != null) {
            App.handler.removeCallbacks(task);
        }
        LoadingDialog loadDialog = this.loadingDialog;
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * A return of 0 makes onCreate finish the activity without setting content or calling the init
     * methods.
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    /**
     * 隐藏标题栏右侧图标
     */
    public final void hideHeaderIcons() {
        // Layouts without these header icons yield null, and the null checks skip them.
        ImageView imageView = (ImageView) findViewById(R.id.iv_header_last1);
        ImageView imageView2 = (ImageView) findViewById(R.id.iv_header_last2);
        if (imageView != null && imageView.getVisibility() == 0) {
            imageView.setVisibility(View.GONE);
        }
        if (imageView2 != null && imageView2.getVisibility() == 0) {
            imageView2.setVisibility(View.GONE);
        }
    }

    public final boolean isLoadingShowing() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Subclasses override this to change the status bar color applied in onCreate.
     */
    public int getStatusBarColorRes() {
        return R.color.bg_gray_101012;
    }

    /**
     * Called from onCreate only when DebugFlags.isEnabled() is true; the default does nothing.
     */
    public void onPermissionsReady() {
    }

    public void onPrepare() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean missingPermission = hasMissingPermission();
        // A missing permission restarts the app unless this is the splash, guide or main screen,
        // or the always_finish_activities global setting is non-zero (an absent setting reads as
        // 0).
        if (missingPermission && !(this instanceof SplashActivity) && !(this instanceof GuideActivity)
                && !(this instanceof MainActivity)
                && Settings.Global.getInt(getContentResolver(), "always_finish_activities", 0) == 0) {
            LogUtils.INSTANCE.log("permission missing, restart app");
            FormatUtils.restartApp(this);
            // Returning here skips setContentView, the ActivityStack registration and every init
            // call.
            return;
        }
        LogUtils.INSTANCE.log(getClass().getSimpleName() + "-->onCreate()");
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            finish();
            return;
        }
        setContentView(layoutId);
        mContext = this;
        // Registered here and removed in onDestroy; showSaveSuccessAndJump walks this list.
        ActivityStack.activities.add(this);
        // FLAG_TRANSLUCENT_STATUS
        getWindow().clearFlags(67108864);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColorRes()));
        // Views must exist before data is loaded into them, and listeners are attached last.
        onPrepare();
        initViews();
        initData();
        initListeners();
        if (DebugFlags.isEnabled()) {
            onPermissionsReady();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.INSTANCE.log(getClass().getSimpleName() + "-->onDestroy()");
        // Cancels a pending loading timeout so it does not run against a destroyed activity.
        hideLoadingView();
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.INSTANCE.log(getClass().getSimpleName() + ",\u6536\u5230onNewIntent");
        // Only intents carrying clickNotification set to true are logged as a notification open.
        if (intent != null && intent.getBooleanExtra("clickNotification", false)) {
            Analytics.logEvent(this, "Notification", "GoApp");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.INSTANCE.log(getClass().getSimpleName() + "-->onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.INSTANCE.log(getClass().getSimpleName() + "-->onResume()");
        // Turns the pause-on-call setting off when the phone-state permission is missing, so the
        // stored setting never stays on without it.
        if (!FormatUtils.hasPermission(this, "android.permission.READ_PHONE_STATE")
                && AppSettings.INSTANCE.shouldPauseOnCall()) {
            AppSettings.store.encode("pause_on_call", false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.INSTANCE.log(getClass().getSimpleName() + "-->onStart()");
        // Runs on every start, including returns from other screens.
        showInterstitialAd();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.INSTANCE.log(getClass().getSimpleName() + "-->onStop()");
    }

    public final void showInterstitialAd() {
        // Exact class comparison, so subclasses of RecordActivity or GuideActivity are not
        // excluded. skipOnce suppresses a single showing and is reset here.
        if (getClass() != RecordActivity.class && getClass() != GuideActivity.class) {
            if (InterstitialAdManager.skipOnce) {
                InterstitialAdManager.skipOnce = false;
            } else if (InterstitialAdManager.getInstance().isLoaded()) {
                InterstitialAdManager.getInstance().show(this, new AdCallback() {
                    @Override
                    public void onResult(boolean z) {}

                    @Override
                    public void onAdClosed() {
                        // After the ad closes the next one is loaded, so a later onStart can show
                        // it.
                        InterstitialAdManager.getInstance().load(BaseActivity.this);
                    }
                });
            }
        }
    }

    public final void setHeaderTag(String str) {
        TextView fontSize = (TextView) findViewById(R.id.tv_header_tag);
        if (!(fontSize == null)) {
            // An empty tag hides the view; a non-empty one shows it with a width cap from
            // ScreenUtil.
            if ((str.length() > 0 ? 1 : 0) != 0) {
                fontSize.setVisibility(0);
                fontSize.setText(str);
                fontSize.setMaxWidth(ScreenUtil.getTagMaxWidth());
            } else {
                fontSize.setVisibility(View.GONE);
            }
        }
    }

    public final void setHeaderTitle(String str) {
        TextView btAddress = (TextView) findViewById(R.id.tv_header_title);
        if (!(btAddress == null)) {
            btAddress.setVisibility(View.VISIBLE);
            btAddress.setText(str);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        // Wraps the incoming context through LocaleHelper before the activity uses it, so
        // resources resolve against the wrapped context.
        super.attachBaseContext(context != null ? LocaleHelper.wrap(context) : null);
    }

    public final void setBackClickListener(Function0<Unit> block) {
        ImageView iconSize = (ImageView) findViewById(R.id.iv_header_back);
        if (!(iconSize == null)) {
            iconSize.setVisibility(View.VISIBLE);
            iconSize.setOnClickListener(new BackClickListener(this, block));
            if (FormatUtils.isRtl(this)) {
                // Mirrors the back arrow in right-to-left layouts.
                iconSize.setRotation(180f);
            }
        }
    }

    /**
     * Fills the first header slot not yet shown (visibility other than 0), iv_header_last1 before
     * iv_header_last2; when both are shown the call does nothing. A tintRes above 0 tints a
     * wrapped copy of the icon, otherwise the resource is set untinted.
     */
    public final void setHeaderRightIcon(int iconRes, int tintRes, Function0<Unit> block) {
        ImageView iconSize = (ImageView) findViewById(R.id.iv_header_last1);
        ImageView iconSize2 = (ImageView) findViewById(R.id.iv_header_last2);

        if (iconSize != null && iconSize.getVisibility() != 0) {
            iconSize.setVisibility(View.VISIBLE);
            if (tintRes > 0) {
                Drawable icon = ContextCompat.getDrawable(getHostContext(), iconRes);
                if (icon != null) {
                    icon = DrawableCompat.wrap(icon);
                    if (icon != null) {
                        icon.setTint(ContextCompat.getColor(getHostContext(), tintRes));
                        iconSize.setImageDrawable(icon);
                    }
                }
            } else {
                iconSize.setImageResource(iconRes);
            }
            iconSize.setOnClickListener(new MeetingModeClickListener(block, 0));
        } else if (iconSize2 != null && iconSize2.getVisibility() != 0) {
            iconSize2.setVisibility(View.VISIBLE);
            if (tintRes > 0) {
                Drawable icon = ContextCompat.getDrawable(getHostContext(), iconRes);
                if (icon != null) {
                    icon = DrawableCompat.wrap(icon);
                    if (icon != null) {
                        icon.setTint(ContextCompat.getColor(getHostContext(), tintRes));
                        iconSize2.setImageDrawable(icon);
                    }
                }
            } else {
                iconSize2.setImageResource(iconRes);
            }
            iconSize2.setOnClickListener(new HeaderLast2ClickListener(block, 0));
        }
    }

    /**
     * Returns mContext, so it is null until onCreate has assigned it.
     */
    public final Context getHostContext() {
        Context hostContext = this.mContext;
        if (hostContext != null) {
            return hostContext;
        }
        return null;
    }

    /**
     * j9 is stored as PlaylistView.newRecordId with hasNewRecord set, for the playlist page to
     * pick up.
     */
    public final void showSaveSuccessAndJump(long j9) {
        if (App.appFlag) {
            FormatUtils.showToast(R.string.save_successfully, true, false, 4);
        } else {
            Toast toast = Toast.makeText(getHostContext(), getString(R.string.save_successfully), 0);
            ToastCompat.hook(toast);
            toast.show();
        }
        PlaylistView.hasNewRecord = true;
        PlaylistView.newRecordId = j9;
        LogUtils.INSTANCE.log("jump to MainActivity playList page");
        // With App.appFlag, MainActivity is started with index 1; otherwise the existing stack is
        // unwound instead.
        if (App.appFlag) {
            startActivity(new Intent(this, MainActivity.class).putExtra("index", 1));
        } else {
            List activities = ActivityStack.activities;
            // Walks from the newest activity down: every activity that is not exactly
            // MainActivity, this one included, is finished, and each MainActivity is switched to
            // page 1.
            for (int i = activities.size() - 1; -1 < i; i--) {
                boolean isMain = activities.get(i).getClass() == MainActivity.class;
                Object obj = activities.get(i);
                if (!isMain) {
                    ((AppCompatActivity) obj).finish();
                } else {
                    ((MainActivity) obj).selectPage(1);
                }
            }
        }
    }

    /**
     * Records each permission that is currently granted, then returns true when a permission
     * recorded as granted earlier is now missing. Example: audio granted on a past launch and
     * revoked since gives true; a permission never granted gives false.
     */
    public final boolean hasMissingPermission() {
        boolean hasRecord = FormatUtils.hasPermission(this, "android.permission.RECORD_AUDIO");
        boolean hasStorage = FormatUtils.hasPermission(this, MainActivity.getStoragePermission());

        if (hasRecord) {
            AppSettings.store.encode("record_permission_allow", true);
        }
        if (hasStorage) {
            AppSettings.store.encode("storage_permission_allow", true);
        }
        MMKV mmkv = AppSettings.store;
        return (mmkv.decodeBool("record_permission_allow", false) && !hasRecord)
                || mmkv.decodeBool("storage_permission_allow", false) && !hasStorage;
    }

    /**
     * Bit 1 of i set means no block was passed, so the no-op EmptyBackCallback is used; obj is
     * ignored.
     */
    public static void setBackClickListener$default(BaseActivity baseActivity, Function0 block, int i, Object obj) {
        baseActivity.setBackClickListener((i & 1) != 0 ? EmptyBackCallback.INSTANCE : block);
    }

    /**
     * Bit 2 of i set means tintRes was not passed, so 0 is used and the icon stays untinted; obj
     * is ignored.
     */
    public static void setHeaderRightIcon$default(BaseActivity baseActivity, int iconRes, int tintRes, Function0 block, int i, Object obj) {
        baseActivity.setHeaderRightIcon(iconRes, (i & 2) != 0 ? 0 : tintRes, block);
    }
}
