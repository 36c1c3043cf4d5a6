/*
 * Shows short toasts. showToast displays a plain toast and posts it to App.mainHandler when called
 * off the main thread. showCustomToast cancels the previous custom toast, inflates view_toast,
 * tints its container, places it by gravity, and fills in the text and optional icon. It then
 * stores the toast in lastToast so the next call can cancel it.
 */
package voicerecorder.audiorecorder.voice.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import screen.ScreenMetrics;
import voicerecorder.audiorecorder.voice.util.StatusBarUtils;
import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.MainActivity;

/**
 *     desc   : Toast 工具类
 */
public final class ToastUtils {

    /**
     * @param text     文本
     */
    public static void showToast(final Context context, final CharSequence text) {
        //判断当前线程是否是主线程
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            // Toast.makeText needs a thread with a Looper, so other threads post the same call to
            // the main handler; it runs after this method has returned.
            App.mainHandler.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Holds the last custom toast shown; showToast does not record its toasts here, so
     * showCustomToast cancels only custom ones.
     */
    public static Toast lastToast;

    /**
     * 显示自定义的Toast
     *
     * @param contextWrapper 上下文
     * @param text     文本
     * @param isAboveBottomTab 是否在底部 tab 上方
     * @param imageReplace 是否替换图片
     * @param svgId 要替换的图片id
     */
    public static void showCustomToast(final ContextWrapper contextWrapper,
                                       final CharSequence text,
                                       final boolean isAboveBottomTab,
                                       final boolean imageReplace,
                                       final int svgId,
                                       final int gravity
                                       ) {
        // Cancelling first makes a new custom toast replace the old one instead of queuing behind
        // it.
        if (lastToast != null) {
            lastToast.cancel();
        }
        Toast toast = new Toast(contextWrapper);
        // 加载自定义的布局
        View layout = LayoutInflater.from(contextWrapper).inflate(R.layout.view_toast, null);

        // 设置背景颜色
        View toastContainer = layout.findViewById(R.id.toast_container);
        toastContainer.setBackgroundTintList(ContextCompat.getColorStateList(contextWrapper, R.color.color_toast));
        toast.setView(layout);

        // Only an exact BOTTOM, CENTER or TOP matches. Any other value, including combined flags
        // such as BOTTOM|CENTER_HORIZONTAL, leaves the toast at its default position.
        if (gravity == Gravity.BOTTOM) {
            // 设置显示位置
            int screenOffsetBottom = ScreenMetrics.getOffset();
            int remainBottomNavHeight = contextWrapper.getResources().getDimensionPixelSize(R.dimen.dp_70);
            int paddingBottom12 = contextWrapper.getResources().getDimensionPixelSize(R.dimen.dp_12);
            int bottomOffset = screenOffsetBottom + remainBottomNavHeight + paddingBottom12;
            ArrayList activities = ActivityStack.activities;
            // Add 62dp for MainActivity
            androidx.appcompat.app.AppCompatActivity topActivity = ActivityStack.getLastActivity();
            int paddingBottomForBottomTab = (isAboveBottomTab || topActivity != null && topActivity instanceof MainActivity)
                    ? contextWrapper.getResources().getDimensionPixelSize(R.dimen.dp_62) : 0;
            // The y offset is a sum. If getOffset returned 48 and dp_70, dp_12 and dp_62 resolved
            // to 210, 36 and 186 px, a MainActivity on top gives 48+210+36+186 = 480.
            toast.setGravity(gravity, 0, bottomOffset + paddingBottomForBottomTab);
        } else if (gravity == Gravity.CENTER) {
            toast.setGravity(gravity, 0, 0);
        } else if (gravity == Gravity.TOP) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(contextWrapper);//获取状态栏的高度
            // Using the status bar height as the y offset places the toast just below the status
            // bar.
            toast.setGravity(gravity, 0, statusBarHeight);
        }

        // 获取自定义布局中的TextView，并设置提示信息
        TextView toastMessage = toast.getView().findViewById(R.id.message);
        toastMessage.setText(text);

        // With imageReplace set but svgId 0 or less, the icon stays visible and shows whatever the
        // layout provides.
        toast.getView().findViewById(R.id.image).setVisibility(imageReplace ? View.VISIBLE : View.GONE);
        if (imageReplace) {
            if (svgId > 0) {
                // 根据id查找svg,然后设置
                ImageView toastImage = toast.getView().findViewById(R.id.image);
                toastImage.setImageResource(svgId);
            }
        } else {
            // 隐藏图标视图
            toast.getView().findViewById(R.id.image).setVisibility(View.GONE);
        }

        toast.show();
        lastToast = toast;
    }
}
