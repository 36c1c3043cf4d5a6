package app.update;

import com.google.android.play.core.install.InstallState;

/** 
 * 安装状态监听器接口
 * 用于监听安装状态变化
 */
public interface InstallStateListener {
    /**
     * 状态变化回调
     * @param installState 安装状态
     */
    void onStateChanged(InstallState installState);
    /**
     * 下载完成回调
     */
    void onDownloaded();

    void onInstalled();
}
