/*
 * Application subclass that, when the process starts, stores the application context and a Handler
 * on the main looper in static fields, then initializes SecurityDatabase. The static helpers read
 * those fields, so getContext and postDelayed work only after onCreate has run. isServiceRunning
 * looks a service class up in the system's list of running services.
 */
package com.selvomex.securityantivirus;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.SecurityDatabase;

public class CoraApplication extends Application {
    private static Context context;
    private static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        SecurityDatabase.init(this);
    }

    // The application context.
    public static Context getContext() {
        return context;
    }

    // Runs the task on the main thread after delayMillis.
    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /**
     * Compares fully qualified class names and returns false when no listed service matches.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
