/*
 * Dialog button handler that sends the user to the app's store listing and then ends the process.
 * It builds a VIEW intent for the listing, limits it to the store app when that package is
 * installed, and starts it from the splash activity. It then kills the process, including when no
 * activity could handle the intent.
 */
package voicerecorder.audiorecorder.voice.util;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;

import java.io.PrintStream;

import voicerecorder.audiorecorder.voice.activity.SplashActivity;

public final class GooglePlayRateListener implements DialogInterface.OnClickListener {
    public final SplashActivity splashActivity;

    public GooglePlayRateListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent;
        SplashActivity splashActivity = this.splashActivity;
        PrintStream printStream = System.out;
        printStream.println("jump gp1 https://play.google.com/store/apps/details?id=voicerecorder.audiorecorder.voice");
        printStream.println("jump gp2 com.android.vending");
        try {
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=voicerecorder.audiorecorder.voice"));
            // FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(268435456);
            PackageInfo packageInfo;
            try {
                // getPackageInfo throws when the package is absent; the catch turns that into
                // null.
                packageInfo = splashActivity.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                e.printStackTrace();
                packageInfo = null;
            }
            // Without the store app the package stays unset, so any installed handler of the link
            // may open it.
            if (packageInfo != null) {
                intent.setPackage("com.android.vending");
            }
            splashActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // The process ends right after the launch attempt; System.exit is only reached if
        // killProcess has not already ended it.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
