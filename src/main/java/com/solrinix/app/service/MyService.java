/*
 * Runs as a foreground service that shows a notification and loops an audio resource at near-zero
 * volume for as long as the service is alive. onCreate builds the notification, which opens
 * LoginActivity when tapped, and registers the "trace" channel on Android O and later. It then
 * enters the foreground and starts the player. onStartCommand creates the player if it is missing,
 * or starts it again if it is not playing, and onDestroy stops and releases it. The mediaPlayer
 * field is the only state shared by these callbacks.
 */
package com.solrinix.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import com.solrinix.app.login.LoginActivity;
import com.solrinix.zhichengsoft.R;

public class MyService extends Service {
    /**
     * 用于播放背景音乐
     */
    private MediaPlayer mediaPlayer;

    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started, and any bind request gets
        // this exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 获取时间截，作为通知栏通知id用于区分每一个通知
        final int id = (int) System.currentTimeMillis();
        // 通知builder
        Notification.Builder builder = new Notification.Builder(this);
        //启动的activity
        Intent notificationIntent = new Intent(this, LoginActivity.class);
        //大图标
        Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        // getSystemService can return null, so the channel step below checks for that before using
        // it.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_IMMUTABLE; tapping the notification opens LoginActivity.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE))//设置pendingIntent
                .setLargeIcon(largeBitmap)//大图标
                .setContentTitle("开启定位")//设置内容标题
                .setSmallIcon(R.drawable.logo)//设置小图标
                .setContentText("请不要清理掉应用")//设置通知内容
                .setWhen(System.currentTimeMillis());//设置时间
        // From Android O a notification must name a channel; if the manager is null, no channel id
        // is set on the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("trace", "trace_channel", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
                builder.setChannelId("trace");
            }
        }
        // defaults is set on the built Notification, after build(), so it affects the object
        // passed to startForeground.
        Notification notification = builder.build();
        //设置默认提示音
        notification.defaults = Notification.DEFAULT_SOUND;
        //开始前台服务
        startForeground(id, notification);

        //设置后台播放
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.backmusic);
            mediaPlayer.setLooping(true);
            // A volume of 0.0001 on both channels keeps the loop playing while it is practically
            // silent.
            mediaPlayer.setVolume(0.0001f, 0.0001f);
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //开启后台播放
        try {
            // Covers a start command that arrives while no player exists.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.backmusic);
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.0001f, 0.0001f);
                mediaPlayer.start();
            } else {
                // Playback is restarted only when it is not running, so repeated start commands do
                // not interrupt the loop.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setVolume(0.0001f, 0.0001f);
                    mediaPlayer.start();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止后台播放
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Release frees the player's resources, and clearing the field stops the released
            // player from being used again.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
