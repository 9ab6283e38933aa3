/*
 * Application subclass that sets up process-wide state when the process starts. onCreate stores
 * itself in a static context field, initialises the OkHttpUtils client with a 5000 ms connect
 * timeout and caches the screen's pixel size and density in static fields. On Android P and later
 * it also gives WebView a separate data directory in any process other than the main one. A static
 * activity list is filled and emptied by BaseActivity's onCreate and onDestroy, so
 * removeAllActivity can finish every registered screen.
 */
package com.drarorel.foodsafe;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends Application {

    private static final String TAG = "king";

    private List<Service> mServiceList = new LinkedList<>();

    public static  Context applicationContext;
    private static List<Activity> mList = new LinkedList();
    public static int screenWidth;//屏幕宽
    public static int screenHeight;//屏幕高
    public static float screenDensity;//屏幕dpi


    @Override
    public void onCreate() {
        super.onCreate();

        // Static, so any class can read the context after onCreate has run.
        this.applicationContext = this;
        OkHttpUtils.init(this);
        // OkHttpUtils.init must come first, because getInstance configures the client that init
        // set up; 5000 is in milliseconds.
        OkHttpUtils.getInstance().setConnectTimeout(5000);

        initScreenSize();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            webviewSetPath(this);
        }
    }
   private void webviewSetPath(Context context) {
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
           String processName = getProcessName(context);
           String packageName = getApplicationContext().getPackageName();
           // The main process is named after the package and keeps the default WebView directory;
           // any other process passes its own name as the suffix, so separate processes do not
           // share one WebView data directory.
           if (!packageName.equals(processName)) {
               WebView.setDataDirectorySuffix(processName);
           }
       }
   }
    /**
     * Matches this process's pid against the running app processes; returns null for a null
     * context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void initScreenSize() {
        Resources resources = getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Raw pixels; divide by density for dp, e.g. 1080 px at density 3.0 is 360 dp.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mList.remove(activity);
    }

    /**
     * Only calls finish on each activity; entries leave the list through removeActivity, which
     * BaseActivity.onDestroy calls.
     */
    public static void removeAllActivity() {
        for (Activity activity : mList) {
            activity.finish();
        }
    }


    public void addService(Service service) {
        mServiceList.add(service);
    }

    public void removeService(Service service) {
        mServiceList.remove(service);
    }
}
