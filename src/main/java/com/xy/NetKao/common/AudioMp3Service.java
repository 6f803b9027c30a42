/*
 * Runs a foreground service that keeps a custom audio-control notification on screen and turns
 * commands into playback actions through AudioPlayerHelper. Pages and the service share state
 * through public static fields such as the playlist, index, speed and play flag. onStartCommand
 * builds the notification and registers receivers once. After that, local broadcasts A to G update
 * the notification's views, and Z1 to Z4 from notification clicks close, toggle, go back or go
 * forward. Z1 resets the static state and clears isStarted, so the next start builds a fresh
 * notification.
 */
package com.xy.NetKao.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.xy.NetKao.R;

import java.util.List;

/**
 * 开启一个Service持续在后台播放音频
 */
public class AudioMp3Service extends Service {

    //播放MP3的View
    private Notification notification;
    /**
     * The same RemoteViews object is the notification's content; every update changes it and then
     * reposts notification id 110 so the change shows.
     */
    private RemoteViews remoteViews;
    private NotificationManager mNotifyManager;
    private Intent mIntent;
    private ScreenReceiver localReceiver;

    /**
     * The static fields outlive any one service instance and are read and written by other
     * classes, so they hold playback state across pages.
     */
    public static String playurl;
    public static String title;//文件标题

    public static boolean isdown;//是否正在下载


    //网络播放用到的参数
    public static int vsid;//课程ID
    public static int thistime;//当前章节阅读记录
    /**
     * playnames is read with the same index as playurls, so it must have at least as many entries
     * or Z3 and Z4 throw IndexOutOfBoundsException.
     */
    public static List<String> playurls;//播放地址列表
    public static List<String> playnames;//播放标题列表
    /**
     * Zero-based index into playurls; Z3 and Z4 keep it between 0 and playurls.size() - 1.
     */
    public static int playurlindex;//当前播放位置
    public static float speed = 1f;//播放倍速
    public static boolean isStarted = false;//表示开启了服务
    /**
     * A and Z2 set 2, and B, Z2, Z3, Z4 and service start set 1; Z1 sets 0, and at 0 a Z2 click
     * changes nothing.
     */
    public static int isplay = 0;//1正在播放,2暂停,0停止

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start requests only reach super, so the intent's title is read once; a new title
        // must arrive through broadcast D.
        if (!isStarted) {//防止通知栏重复创建
            isplay = 1;
            // Kept so createNotification can read the title extra now and Z1 can pass it to
            // stopService later.
            mIntent = intent;
            createNotification();
            createReceiver();
            isStarted = true;
        }
        // Runs for both the first start and repeat starts, returning the base class's default
        // start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is controlled only through start
        // intents and broadcasts.
        return null;
    }


    private void createNotification() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.audiomp3_notification_layout);
        // Appending "" makes a missing extra appear as the text null instead of passing null to
        // the view.
        remoteViews.setTextViewText(R.id.AudioMp3_Notification_Title, mIntent.getStringExtra("title") + "");
        remoteViewsClick(remoteViews);
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getApplicationContext())
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(R.mipmap.logos)                   //设置顶部图标
                .setWhen(System.currentTimeMillis())                //设置推送时间
                .setContent(remoteViews);
        // From Android O, a notification must name an existing channel or it is not shown;
        // creating a channel that already exists is a no-op, so repeat runs are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "123";
            String CHANNEL_NAME = "音频播放";
            // IMPORTANCE_MIN plus the disabled lights, hidden badge and VISIBILITY_SECRET keep the
            // notification quiet and off the lock screen.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);//是否显示角标
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ID);
        }
        notification = builder.build();
        // Id 110 must match every later notify and cancel call, or updates would post a second
        // notification instead of changing this one.
        startForeground(110, notification);

    }

    /**
     * Each button gets its own action string, so the broadcast that comes back tells the receiver
     * which button was clicked.
     */
    private void remoteViewsClick(RemoteViews remoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.AudioMp3_Notification_Close,
                getPendingIntent("Z1"));
        remoteViews.setOnClickPendingIntent(R.id.AudioMp3_Notification_Play,
                getPendingIntent("Z2"));
        remoteViews.setOnClickPendingIntent(R.id.AudioMp3_Notification_Next,
                getPendingIntent("Z4"));
        remoteViews.setOnClickPendingIntent(R.id.AudioMp3_Notification_Back,
                getPendingIntent("Z3"));
    }

    /**
     * Every PendingIntent uses request code 0, but the different actions make the intents unequal,
     * so the four buttons do not overwrite each other; FLAG_UPDATE_CURRENT refreshes extras for
     * the same action.
     */
    private PendingIntent getPendingIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Setting the package limits the click broadcast to this app, which lets the not-exported
        // receiver below get it.
        intent.setPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }


    /**
     * Creates two ScreenReceiver instances: localReceiver in the local broadcast manager for page
     * commands, and an unstored one in the Context for notification clicks, which arrive as system
     * broadcasts, not local ones.
     */
    private void createReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("A");
        intentFilter.addAction("B");
        intentFilter.addAction("C");
        intentFilter.addAction("D");
        intentFilter.addAction("E");
        intentFilter.addAction("F");
        intentFilter.addAction("G");
        intentFilter.addAction("Z1");
        intentFilter.addAction("Z2");
        intentFilter.addAction("Z3");
        intentFilter.addAction("Z4");
        localReceiver = new ScreenReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);//接收页面传递的指令，做相应处理
        IntentFilter notificationFilter = new IntentFilter();
        notificationFilter.addAction("Z1");
        notificationFilter.addAction("Z2");
        notificationFilter.addAction("Z3");
        notificationFilter.addAction("Z4");
        // From Android 13 (TIRAMISU), a Context receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED still gets this app's own PendingIntent broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new ScreenReceiver(), notificationFilter, Context.RECEIVER_NOT_EXPORTED);//接收通知栏的点击事件
        } else {
            registerReceiver(new ScreenReceiver(), notificationFilter);//接收通知栏的点击事件
        }
    }

    /**
     * 处理页面指令和通知栏点击，更新通知栏并控制播放
     */
    public class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A and B only change the icon and isplay and never call the player, so the page that
            // sends them must already have paused or started playback.
            String action = intent.getAction();
            if (action.equals("A")) {
                remoteViews.setImageViewResource(R.id.AudioMp3_Notification_Play, R.mipmap.play3);
                mNotifyManager.notify(110, notification);
                isplay = 2;
            } else if (action.equals("B")) {
                remoteViews.setImageViewResource(R.id.AudioMp3_Notification_Play, R.mipmap.play4);
                mNotifyManager.notify(110, notification);
                isplay = 1;
            } else if (action.equals("C")) {
                // A missing extra falls back to 1, so the label reads "1.0x"; an extra of 1.5
                // shows "1.5x".
                speed = intent.getFloatExtra("speed", 1);
                remoteViews.setTextViewText(R.id.AudioMp3_Notification_Speed, speed + "x");
                mNotifyManager.notify(110, notification);
            } else if (action.equals("D")) {
                remoteViews.setTextViewText(R.id.AudioMp3_Notification_Title, intent.getStringExtra("title") + "");
                mNotifyManager.notify(110, notification);
            } else if (action.equals("E")) {
                // E shows fdgdfad and hides texttext, and F and G reverse this, so the two views
                // are never both visible after any of them.
                remoteViews.setViewVisibility(R.id.fdgdfad, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.texttext, View.GONE);
                mNotifyManager.notify(110, notification);
            } else if (action.equals("F")) {
                // F uses the static title, not an intent extra, so the sender must set
                // AudioMp3Service.title before broadcasting F.
                remoteViews.setTextViewText(R.id.AudioMp3_Notification_Title, title);
                remoteViews.setImageViewResource(R.id.AudioMp3_Notification_Play, R.mipmap.play4);
                remoteViews.setViewVisibility(R.id.fdgdfad, View.GONE);
                remoteViews.setViewVisibility(R.id.texttext, View.VISIBLE);
                mNotifyManager.notify(110, notification);
            } else if (action.equals("G")) {
                remoteViews.setViewVisibility(R.id.fdgdfad, View.GONE);
                remoteViews.setViewVisibility(R.id.texttext, View.VISIBLE);
                mNotifyManager.notify(110, notification);
            }


            // Z1 to Z4 are checked in a second chain apart from A to G, because their actions
            // never overlap.
            if (action.equals("Z1")) {
                //点击关闭的时候退出服务
                vsid = 0;
                isplay = 0;
                title = null;
                playurl = null;
                speed = 1f;
                AudioPlayerHelper.getInstance().stop();
                mNotifyManager.cancel(110);
                // Inside the receiver, this is the ScreenReceiver that got the click, and
                // unregisterReceiver is the service's Context method.
                unregisterReceiver(this);
                LocalBroadcastManager.getInstance(AudioMp3Service.this).unregisterReceiver(localReceiver);
                // Stops the service using the intent that started it; isStarted is cleared
                // afterwards so the next onStartCommand builds everything again.
                stopService(mIntent);
                isStarted = false;
            } else if (action.equals("Z2")) {
                // Toggles between playing and paused, with the icon switched to match: play3 goes
                // with paused (2) and play4 with playing (1).
                if (isplay == 1) {
                    remoteViews.setImageViewResource(R.id.AudioMp3_Notification_Play, R.mipmap.play3);
                    isplay = 2;
                    AudioPlayerHelper.getInstance().pause();
                } else if (isplay == 2) {
                    remoteViews.setImageViewResource(R.id.AudioMp3_Notification_Play, R.mipmap.play4);
                    isplay = 1;
                    AudioPlayerHelper.getInstance().start();
                }
                mNotifyManager.notify(110, notification);
            } else if (action.equals("Z3")) {
                // An empty or null playlist makes the click do nothing, not even show a toast.
                if (playurls != null && playurls.size() > 0) {
                    // At index 0 there is no earlier item; with index 2, the code steps to 1 and
                    // plays playurls.get(1) under playnames.get(1).
                    if (playurlindex > 0) {
                        playurlindex--;
                        isplay = 1;
                        remoteViews.setImageViewResource(R.id.AudioMp3_Notification_Play, R.mipmap.play4);
                        title = playnames.get(playurlindex);
                        remoteViews.setTextViewText(R.id.AudioMp3_Notification_Title, title);
                        // The player is stopped before setSource so the new URL replaces the
                        // current one instead of loading while the old one plays.
                        AudioPlayerHelper.getInstance().stop();
                        AudioPlayerHelper.getInstance().setSource(playurls.get(playurlindex));
                        AudioPlayerHelper.getInstance().start();
                        mNotifyManager.notify(110, notification);
                    } else {
                        Toast.makeText(context, "没有上一个音频", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (action.equals("Z4")) {
                if (playurls != null && playurls.size() > 0) {
                    // With three URLs, index 2 fails 2 < 2 and shows the toast, while index 1
                    // moves to 2 and plays the last item.
                    if (playurlindex < playurls.size() - 1) {//点击后会自动+1  播放下一个
                        playurlindex++;
                        isplay = 1;
                        remoteViews.setImageViewResource(R.id.AudioMp3_Notification_Play, R.mipmap.play4);
                        title = playnames.get(playurlindex);
                        remoteViews.setTextViewText(R.id.AudioMp3_Notification_Title, title);
                        AudioPlayerHelper.getInstance().stop();
                        AudioPlayerHelper.getInstance().setSource(playurls.get(playurlindex));

                        AudioPlayerHelper.getInstance().start();
                        mNotifyManager.notify(110, notification);
                    } else {
                        Toast.makeText(context, "没有下一个音频", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
