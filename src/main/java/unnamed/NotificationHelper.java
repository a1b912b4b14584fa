/*
 * Posts a notification that is dismissed when tapped, and keeps one instance made for the monitor
 * service. showNotification builds the notification, adds a tap action only when an intent is
 * given, and posts it under the caller's id. init stores the first service it is passed and
 * ignores later calls.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.selvomex.securityantivirus.R;
import com.selvomex.securityantivirus.service.MonitorShieldService;

import java.util.ArrayList;

public final class NotificationHelper {

    private static NotificationHelper instance = null;

    private MonitorShieldService service;

    /**
     * A shared list, empty at first, that any class can read or change. Nothing in this class adds
     * to it.
     */
    public static ArrayList<String> packageNames = new ArrayList<>(0);

    private NotificationHelper(MonitorShieldService service) {
        this.service = service;
    }

    public static void showNotification(Context context, int id, int idLargeIcon, String msgTicker,
                                        String contentTitle, String contentText, Intent notificationIntent) {
        try {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            idLargeIcon))
                    .setContentTitle(contentTitle).setContentText(contentText).setTicker(msgTicker);
            if (notificationIntent != null) {
                // The id serves as both the pending intent's request code and the notification id.
                // A second call with id 5 therefore replaces notification 5, and
                // FLAG_UPDATE_CURRENT puts the new intent's extras in place.
                PendingIntent contentIntent = PendingIntent.getActivity(context, id,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(contentIntent);
            }
            mBuilder.setAutoCancel(true);
            // Posting again under the same id then updates the notification without sounding a new
            // alert.
            mBuilder.setOnlyAlertOnce(true);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(id, mBuilder.build());
        } catch (Exception e) {
            // Any exception while building or posting is printed and nothing is shown. The caller
            // gets no error.
            e.printStackTrace();
        }


    }

    public static void init(MonitorShieldService service) {
        if (instance == null) {
            instance = new NotificationHelper(service);
        }
    }

}
