/*
 * Passes a list of files to FileExporter.zipFiles, then starts an external activity with an
 * address, subject, body and a content URI for filePath, or for fallbackPath when filePath is
 * absent. The launch sits in a finally block, so it is attempted even when the file step throws,
 * and it is posted to the activity's UI thread while the activity is live. The target prefers the
 * package in ConstantHolder.constantA, then constantB, and the launch is retried once with no
 * package when no activity matches. A successful start sets FeedbackActivity.pendingDialog to
 * true.
 */
package voicerecorder.audiorecorder.voice.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import app.adapter.BundleCueDecoder;
import app.bridge.FileExporter;
import voicerecorder.audiorecorder.voice.util.StringDecryptor;
import voicerecorder.audiorecorder.voice.activity.FeedbackActivity;

public final class FeedbackMailTask implements Runnable {

    public final ConstantHolder config;
    public final Activity activity;
    public final String email;
    public final String subject;
    public final String body;
    /**
     * filePath is both the target given to zipFiles and the first file looked for when attaching;
     * fallbackPath is checked only when nothing exists at filePath.
     */
    public final String filePath;
    public final String fallbackPath;
    public final ArrayList files;

    /**
     * Arguments are stored without checks. A null activity means run() does only the file step.
     */
    public FeedbackMailTask(ConstantHolder config, ArrayList files, String filePath,
                            Activity activity, String email, String subject, String body,String fallbackPath,
                            BundleCueDecoder dialog) {
        this.config = config;
        this.files = files;
        this.filePath = filePath;
        this.activity = activity;
        this.email = email;
        this.subject = subject;
        this.body = body;
        this.fallbackPath = fallbackPath;
    }

    @Override
    public final void run() {
        try {
            ArrayList files = this.files;
            // Any exception from zipFiles is printed and swallowed, so the launch below still runs
            // and may find only fallbackPath or no file at all.
            FileExporter.zipFiles(this.filePath, files);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A null or finishing activity skips the launch, and pendingDialog is left unchanged.
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        String email = FeedbackMailTask.this.email;
                        String subject = FeedbackMailTask.this.subject;
                        String body = FeedbackMailTask.this.body;
                        String primaryPackage = ConstantHolder.constantA;
                        // getClass() on a null config throws NullPointerException here, on the UI
                        // thread.
                        FeedbackMailTask.this.config.getClass();
                        // Holds at most one URI. It stays empty when neither path exists, and the
                        // intent is then sent with an empty list.
                        final ArrayList uris = new ArrayList();

                        File zipFile = new File(FeedbackMailTask.this.filePath);
                        Context activityContext = FeedbackMailTask.this.activity;
                        if(zipFile.exists()){
                            // The FileProvider authority is the application package name plus a
                            // suffix from StringDecryptor. It must match a provider the app
                            // declares, or getUriForFile throws.
                            String sb = activityContext.getApplicationContext().getPackageName() +
                                    StringDecryptor.decrypt("", "");
                            uris.add(FileProvider.getUriForFile(activityContext, sb, zipFile));

                        }else if(new File(FeedbackMailTask.this.fallbackPath).exists()){
                            File zipFallbackFile = new File(FeedbackMailTask.this.fallbackPath);
                            String sb = activityContext.getApplicationContext().getPackageName() +
                                    StringDecryptor.decrypt("", "");
                            uris.add(FileProvider.getUriForFile(activityContext, sb, zipFallbackFile));
                        }
                        boolean status=false;
                        try {
                            Intent emailIntent = new Intent(StringDecryptor.decrypt("", ""));
                            emailIntent.setType(StringDecryptor.decrypt("", ""));
                            emailIntent.putExtra(StringDecryptor.decrypt("", ""), new String[]{email});
                            emailIntent.putExtra(StringDecryptor.decrypt("", ""), subject);
                            emailIntent.putExtra(StringDecryptor.decrypt("", ""), body);
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            emailIntent.putParcelableArrayListExtra(StringDecryptor.decrypt("", ""), uris);

                            // Target the preferred app if it is installed, otherwise the second one if installed
                            boolean foundGmailapp = false;
                            // An empty constantA skips the lookup, and an uninstalled package
                            // makes getApplicationInfo throw, which leaves the flag false. On
                            // success, break leaves the labelled block early.
                            predefined:
                            {
                                Context context = FeedbackMailTask.this.activity;
                                String defaultGmail = ConstantHolder.constantA;
                                if (!TextUtils.isEmpty(defaultGmail)) {
                                    try {

                                        context.getPackageManager().getApplicationInfo(defaultGmail, 8192);
                                        foundGmailapp = true;
                                        break predefined;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            {
                                boolean foundFallbackApp = false;
                                // Choice order: constantA if found, else constantB if found, else
                                // no package, leaving the system to resolve the intent. For
                                // example, an empty constantA with constantB installed targets
                                // constantB.
                                if (foundGmailapp) {
                                    String defaultGmail = ConstantHolder.constantA;
                                    emailIntent.setPackage(defaultGmail);
                                } else {
                                    Context context = FeedbackMailTask.this.activity;
                                    String fallbackApp = ConstantHolder.constantB;
                                    if (!TextUtils.isEmpty(fallbackApp)) {
                                        try {
                                            context.getPackageManager().getApplicationInfo(fallbackApp, 8192);
                                            foundFallbackApp = true;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (foundFallbackApp) {
                                        String defaultGmail = ConstantHolder.constantB;
                                        emailIntent.setPackage(defaultGmail);
                                    }
                                }
                            }

                            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // status becomes true only if startActivity returns without throwing.
                            FeedbackMailTask.this.activity.startActivity(emailIntent);
                            status=true;
                        } catch (android.content.ActivityNotFoundException ex) {
                            ex.printStackTrace();
                            try {
                                Intent emailIntent = new Intent(StringDecryptor.decrypt("", ""));
                                emailIntent.setType(StringDecryptor.decrypt("", ""));
                                emailIntent.putExtra(StringDecryptor.decrypt("", ""), new String[]{email});
                                emailIntent.putExtra(StringDecryptor.decrypt("", ""), subject);
                                emailIntent.putExtra(StringDecryptor.decrypt("", ""), body);
                                emailIntent.putParcelableArrayListExtra(StringDecryptor.decrypt("", ""), uris);
                                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                FeedbackMailTask.this.activity.startActivity(emailIntent);
                                status=true;
                            }catch (android.content.ActivityNotFoundException ex1){
                                ex1.printStackTrace();
                            }
                        }
                        // pendingDialog is only ever set to true in this class, never cleared.
                        if (status) {
                            FeedbackActivity.pendingDialog = true;
                        } else {
                            boolean pending = FeedbackActivity.pendingDialog;
                        }
                    }
                });
            }
        }
    }
}
