/*
 * Runs a blocking download on its own thread. It connects to the URL in uniqueKey, requires a
 * positive content length and a stream, creates dirPath if needed, and copies the body into an
 * output file whose path includes dirPath and fileName. Whether the copy succeeds or fails, it
 * then checks $file and, only if that file exists, posts a task to App.mainHandler that decodes
 * $imagePath and sets the bitmap on avatarView. The decoding and the view update therefore run on
 * the handler's thread, and the file checked and the path decoded come from separate constructor
 * arguments.
 */
package voicerecorder.audiorecorder.voice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.view.CircleImageView;

/**
 * Downloads an image into a local directory and, whether or not the download worked,
 * shows the local image file on the avatar view if that file exists.
 */
public final class ImageDownloadThread extends Thread {
    public final String $dirPath;
    public final File $file;
    public final String $fileName;
    public final String $imagePath;
    public final CircleImageView avatarView;
    public final String uniqueKey;

    public ImageDownloadThread(String str, String str2, String str3, File file, String str4, CircleImageView circleImageView) {
        this.uniqueKey = str;
        this.$dirPath = str2;
        this.$fileName = str3;
        this.$file = file;
        this.$imagePath = str4;
        this.avatarView = circleImageView;
    }

    @Override
    public final void run() {
        System.currentTimeMillis();
        String dirPath = this.$dirPath;
        File file = this.$file;
        try {
            try {
                URLConnection urlConnection = new URL(this.uniqueKey).openConnection();
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                int fileSize = urlConnection.getContentLength();
                // getContentLength gives -1 when the length is unknown. An unknown or zero length
                // therefore aborts before any directory or file is created and lands in the catch
                // below.
                if (fileSize <= 0) {
                    throw new RuntimeException(StringDecryptor.Decryptor.decrypt("", ""));
                }
                if (inputStream == null) {
                    throw new RuntimeException(StringDecryptor.Decryptor.decrypt("", ""));
                }
                File file2 = new File(dirPath);
                // mkdirs also creates missing parent directories. Its result is not checked, so a
                // failure surfaces when the output stream is opened.
                if (!file2.exists())
                    file2.mkdirs();
                FileOutputStream outputStream = new FileOutputStream(dirPath + StringDecryptor.Decryptor.decrypt("", "") + this.$fileName);
                byte[] data = new byte[1024];
                // Each read returns up to 1024 bytes, or -1 at end of stream. Only count bytes are
                // written because a chunk can be partial: a 2500-byte body is written as 1024,
                // 1024 and 452.
                while (true) {
                    int count = inputStream.read(data);
                    if (count == -1)
                        break;
                    outputStream.write(data, 0, count);
                }
                StringDecryptor.Decryptor.decrypt("", "");
                StringDecryptor.Decryptor.decrypt("", "");
                StringDecryptor.Decryptor.decrypt("", "");
                StringDecryptor.Decryptor.decrypt("", "");
                System.currentTimeMillis();
                inputStream.close();
                outputStream.close();
                if (!file.exists())
                    return;
                App.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // decodeFile returns null for a missing or undecodable file. The log
                        // records whether that happened, and the result, null included, goes to
                        // the view unchanged.
                        Bitmap bitmap = BitmapFactory.decodeFile($imagePath);
                        LogUtils2 logUtils2 = LogUtils2.INSTANCE;
                        logUtils2.log(StringDecryptor.Decryptor.decrypt("", "") + (bitmap == null));
                        avatarView.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception downloadException) {
                LogUtils2 logUtils2 = LogUtils2.INSTANCE;
                String str = StringDecryptor.Decryptor.decrypt("", "") + downloadException.getMessage();
                logUtils2.getClass();
                LogUtils2.log(str);
                if (!file.exists())
                    return;
                App.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        Bitmap bitmap = BitmapFactory.decodeFile($imagePath);
                        LogUtils2 logUtils22 = LogUtils2.INSTANCE;
                        logUtils22.log(StringDecryptor.Decryptor.decrypt("", "") + (bitmap == null));
                        avatarView.setImageBitmap(bitmap);
                    }
                });
            }
        } catch (Throwable postDownloadException) {
            if (file.exists())
                App.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        Bitmap bitmap2 = BitmapFactory.decodeFile($imagePath);
                        LogUtils2 logUtils22 = LogUtils2.INSTANCE;
                        logUtils22.log(StringDecryptor.Decryptor.decrypt("", "") + (bitmap2 == null));
                        avatarView.setImageBitmap(bitmap2);
                    }
                });
            throw postDownloadException;
        }
    }

}
