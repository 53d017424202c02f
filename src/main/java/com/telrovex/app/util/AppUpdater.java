/*
 * Starts a one-at-a-time download of a newer APK and shows its progress in a notification.
 * update() sets the instance fields downloadUrl and apkFile, then calls
 * showProgressNotification(). That method creates the channel, posts a 0% notification and stores
 * the builder in progressBuilder before it calls downloadApk(). The download callbacks reuse that
 * builder to post each new whole percent. On success they start the install and remove the
 * notification. The static isUpdating flag is shared by every instance and stops a second download
 * from starting while one is running.
 */
package com.telrovex.app.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.atuding.zhongxingprint.R;
import com.blankj.utilcode.util.AppUtils;
import com.telrovex.app.module.MainActivity;
import com.telrovex.app.module.home.bean.AppVersion;
import com.telrovex.app.module.tubeprinter.utils.TubeToast;
import com.telrovex.app.network.ApiClient;

import h.k.c.log.Logger2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;

public class AppUpdater {

    /**
     * Static, so it is shared by all instances. It is set just before the request is sent and
     * cleared in onError and onResponse.
     */
    public static boolean isUpdating;
    /**
     * Used as the channel id and, after Integer.parseInt, as the notification id. It must stay a
     * numeric string that fits in an int, or every notify and cancel call throws
     * NumberFormatException.
     */
    public static final String CHANNEL_ID = "689452816";
    public static final String CHANNEL_NAME = "puty_app";
    private String downloadUrl;
    private File apkFile;
    private NotificationCompat.Builder progressBuilder;

    /**
     * 下载apk文件
     */
    private void downloadApk(final Activity activity) {
        Logger2.i("download file start");

        // apkFile must already be set by update(); its parent is the app-specific "apk" external
        // directory.
        File updateDir = apkFile.getParentFile();
        if (!updateDir.exists()) {
            updateDir.mkdirs();
        }
        // An earlier file with the same version name is removed so the download always writes a
        // fresh copy.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        isUpdating = true;
        OkHttpUtils.get()
                .url(downloadUrl)
                .build()
                .execute(new com.zhy.http.okhttp.callback.FileCallBack(updateDir.getAbsolutePath(), apkFile.getName()) {

                    // Starts at 0 because showProgressNotification already posted 0%, so callbacks
                    // that still report 0 do not post it again.
                    private int lastProgress;

                    @Override
                    public void inProgress(float progress, long total, int id)
                    {
                        super.inProgress(progress, total, id);
                        // The callback gives a fraction from 0 to 1, which is scaled to a whole
                        // percent. For example, 0.427 becomes 42. Only a change in that integer
                        // posts again, so there are at most about 100 updates.
                        int currentProgress = (int) (progress * 100);
                        if (progressBuilder == null) {
                            return;
                        }
                        if (currentProgress != lastProgress) {
                            lastProgress = currentProgress;
                            Logger2.i("progress:" + lastProgress);
                            progressBuilder.setContentTitle(activity.getString(R.string.app_update))
                                    .setContentText(activity.getString(R.string.down_progress, lastProgress))
                                    .setProgress(100, lastProgress, false);
                            NotificationManager notifyManager = (NotificationManager) activity.getSystemService(
                                    Context.NOTIFICATION_SERVICE);
                            // Uses the same id as the first notification, so each update replaces
                            // it instead of adding a new one.
                            notifyManager.notify(Integer.parseInt(CHANNEL_ID), progressBuilder.build());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i)
                    {
                        Logger2.i("onError:" + e);
                        // Clearing the flag lets a later update() call start the download again.
                        isUpdating = false;
                    }

                    @Override
                    public void onResponse(File file, int i)
                    {
                        Logger2.i("install apk:" + file.getName());
                        isUpdating = false;
                        // The installer is only started when the downloaded file is present.
                        if (file.exists()) {
                            AppUtils.installApp(file);
                        }
                        NotificationManager notifyManager = (NotificationManager) activity.getSystemService(
                                Context.NOTIFICATION_SERVICE);
                        // Removes the progress notification once the download has finished.
                        notifyManager.cancel(Integer.parseInt(CHANNEL_ID));
                    }
                });
    }

    /**
     * 显示进度条通知
     */
    private void showProgressNotification(Activity activity) {
        // Tapping the notification opens MainActivity. FLAG_IMMUTABLE sets the mutability flag
        // that recent Android versions require on every PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(activity, org.litepal.R.string.app_name,
                new Intent(activity, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // On Android 8.0 and later, a notification posted to a channel that does not exist is not
        // shown, so the channel is created first.
        createNotifyChannel(activity, CHANNEL_ID, CHANNEL_NAME);

        progressBuilder = new NotificationCompat.Builder(activity, CHANNEL_ID);
        progressBuilder.setContentIntent(contentIntent)
                .setCategory("progress")
                .setAutoCancel(false)
                .setPriority(android.app.Notification.PRIORITY_LOW)
                .setVisibility(android.app.Notification.VISIBILITY_PUBLIC)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(activity.getString(R.string.app_update))
                .setContentText(activity.getString(R.string.down_progress, 0))
                .setProgress(100, 0, false);
        NotificationManager notifyManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.notify(Integer.parseInt(CHANNEL_ID), progressBuilder.build());
        // The download starts only after progressBuilder is assigned, so the progress callbacks
        // find it non-null.
        downloadApk(activity);
    }

    public void createNotifyChannel(Context context, String channelId, String channelName) {
        // Notification channels exist only from API 26 (O) on. Older versions skip this step
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only once. Later calls find it and leave it unchanged.
            if (manager.getNotificationChannel(channelId)==null) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_LOW);
                // Sound, lights, vibration and the badge are all turned off, so the frequent
                // progress updates do not disturb the user.
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                manager.createNotificationChannel(channel);
            }
        }
    }

    public void update(Activity activity, AppVersion appVersion) {
        // A call made while a download is running only shows a toast. It changes no fields.
        if (isUpdating) {
            TubeToast.show(R.string.isUpdate);
            return;
        }
        String fileUrl = ApiClient.fileUrl;
        // The URL is the shared file base URL with the package name appended directly after it.
        downloadUrl = fileUrl + appVersion.getInstallationPackageName();
        File file = activity.getExternalFilesDir("apk");
        // The file is named after the version, for example "2.1.0.apk" inside the app's external
        // "apk" directory.
        apkFile = new File(file, appVersion.getVersionName() + ".apk");
        Logger2.i("download apk");
        showProgressNotification(activity);
    }
}
