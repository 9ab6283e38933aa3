/*
 * Static helpers shared across screens: a click throttle, checks against system services for
 * running tasks, services, location providers and the keyboard, sp and dp to pixel conversion,
 * screen-width and view-coverage checks, and a JSON summary of device and app version. Most
 * methods need a Context and read system state fresh on each call. lastClickTime carries state
 * between isFastClick calls. isChinese reads MainActivity.instance, so it works only after that
 * field has been set.
 */
package com.drarorel.foodsafe.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.drarorel.foodsafe.activity.MainActivity;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class CommonUtil {
    /**
     * Time in milliseconds of the previous isFastClick call. It starts at 0, so the first call
     * always counts as slow.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1500;// 两次点击间隔不能少于1500ms
    private static Dialog dialogTip;

    /**
     * Returns true when less than MIN_DELAY_TIME has passed since the previous call, and records
     * this call's time either way, so a burst of taps keeps being rejected. Example: calls at
     * 10000, 11000 and 12200 ms give false, true, true; a further call at 13800 gives false,
     * because 1600 ms passed since 12200.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
    /**
     * 获取当前activity名
     *
     * @param context
     * @return
     */
    public static String getTopActivity(Context context) {

        // Asks for at most one running task and reads its top activity. An empty list makes get(0)
        // throw.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        ComponentName topActivity = runningTaskInfos.get(0).topActivity;
        String className = topActivity.getClassName();

        return className;
    }

    public static void show(Context mContext, String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断系统语言是否为中文
     *
     * @return true:中文，false:非中文
     */
    public static boolean isChinese() {
        // From Android N on, the first entry of the locale list is used; before that, the single
        // configuration locale is used.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? MainActivity.instance.getResources().
                getConfiguration().getLocales().get(0) : MainActivity.instance.getResources().getConfiguration().locale;
        String language = locale.getLanguage() + "-" + locale.getCountry();
        // Only the language code is tested, so zh-CN and zh-TW both give true.
        return locale.getLanguage().toLowerCase().startsWith("zh");
    }

    public static long getCurrentTimeAsSecond() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Despite the name, returns the same value as getCurrentTimeAsSecond, seconds since the epoch,
     * boxed as a Long.
     */
    public static Long getCurrentMinute() {
        return (System.currentTimeMillis() / 1000);
    }

    /**
     * 停留时长计算
     *
     * @param begin
     * @return
     */
    public static int getStayMinute(long begin) {
        // Expects begin in seconds, as from getCurrentTimeAsSecond, and returns elapsed seconds; a
        // zero or negative span becomes 1. Example: begin 1000 and now 1090 give 90.
        int stayMinute = 0;
        long end = getCurrentTimeAsSecond();
        long lConsume = (end - begin);
        if (lConsume > 0) {
            stayMinute = (int) (lConsume);
        } else {
            stayMinute = 1;
        }
        return stayMinute;
    }

    /**
     * 动态隐藏软键盘
     *
     * @param activity
     */
    public static void closeKeyboard(Activity activity) {
        //隐藏软键盘
        View view = activity.getWindow().peekDecorView();
        // peekDecorView returns null before the window's decor exists, and in that case nothing is
        // done.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel. Example:
        // 14sp at scaledDensity 2.75 gives 38.5 + 0.5 = 39.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * dp转为PX
     */
    public static int dip2px(Context context, float dp) {
        // Same rounding as sp2px, but with density, which ignores the user's font scale. Example:
        // 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 判断当前网络是否已经连接
     */
    public static boolean isNetworkConnected(Context context) {
        return NetUtil.hasNetWork(context);
    }

    /**
     * 判断GPS是否打开
     */
    public static final boolean isGPSOPen(final Context context) {
        // True when either the GPS or the network provider is enabled, so network location alone
        // counts as on.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 判断service是否运行
     */
    public static boolean isServiceRunning(String className, Context context) {
        //创建一个ActivityManager管理类的对象
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //getRunningServices可以返回正在运行的服务
        List<ActivityManager.RunningServiceInfo> is = activityManager.getRunningServices(100);
        // Scans up to 100 running services and matches the full class name exactly. className must
        // not be null.
        for (ActivityManager.RunningServiceInfo i : is) {
            if (className.equals(i.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 程序是否在前台运行
     */
    public static boolean isInStack(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most five tasks and compares each task's root activity with this app's
        // MainActivity.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(5);
        // Returns true when MainActivity is the root activity of any of those tasks, whichever
        // task is on top.
        if (taskInfos != null && taskInfos.size() > 0) {
            for (int i = 0; i < taskInfos.size(); i++) {
                if (MainActivity.class.getName().
                        equals(taskInfos.get(i).baseActivity.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取屏幕宽度--屏幕判断
     *
     * @param context
     * @return
     */
    public static int getAndroiodScreenProperty(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidthDip = (int) (dm.widthPixels / dm.density);        // 屏幕宽度(dp)
        // Example: 1080 px wide at density 2.625 gives 411.4, truncated to 411 dp.
        return screenWidthDip;
    }

    /**
     * view是否被覆盖
     */
    public static boolean judgeViewCovered(final View view) {
        // Returns true when the view is clipped or may be hidden. First, the view's global visible
        // rect must cover its full measured size. Then each ancestor is walked upward, and the
        // view counts as covered if an ancestor is not VISIBLE, or if a sibling after the current
        // node in child order intersects the view's on-screen rect.
        Rect rect = new Rect();
        boolean isPartiallyVisible = view.getGlobalVisibleRect(rect);
        boolean isNotClipedVertically = (rect.bottom - rect.top) >= view.getMeasuredHeight();
        boolean isNotClipedHorizontally = (rect.right - rect.left) >= view.getMeasuredWidth();
        boolean isTotallyVisible = isPartiallyVisible && isNotClipedVertically && isNotClipedHorizontally;

        if (!isTotallyVisible) {
            return true;
        } else {
            View current = view;
            ViewParent parent = current.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup parentGroup = (ViewGroup) parent;
                if (parentGroup.getVisibility() != View.VISIBLE) {
                    return true;
                }
                // 只检查绘制顺序在当前层级之后的兄弟view
                int start = indexOfViewInParent(current, parentGroup) + 1;
                for (int i = start; i < parentGroup.getChildCount(); i++) {
                    Rect viewRect = new Rect();
                    view.getGlobalVisibleRect(viewRect);
                    View otherView = parentGroup.getChildAt(i);
                    Rect otherViewRect = new Rect();
                    otherView.getGlobalVisibleRect(otherViewRect);
                    if (Rect.intersects(viewRect, otherViewRect)) {
                        return true;
                    }
                }
                current = parentGroup;
                parent = current.getParent();
            }
            return false;
        }
    }

    /**
     * Returns the child index of view, or the child count when view is not a direct child; in that
     * case the caller's sibling loop runs zero times.
     */
    private static int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) {
                break;
            }
        }
        return index;
    }

    /**
     * 获取手机及应用版本信息
     */
    public static JSONObject getPhoneInfo(Context context) {
        // Returns null if anything throws before the JSONObject is created, for example when
        // getPackageInfo cannot find this package.
        String model = "";
        String release = "";
        String appVersion = "";
        PackageManager packageManager = context.getPackageManager();
        JSONObject jsonObject = null;
        try {
            // Model and product are joined with no separator.
            model = Build.MODEL + Build.PRODUCT ;// 系统定制商
            release = Build.VERSION.SDK_INT + "";// 手机系统版本
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersion = packInfo.versionName;
            jsonObject = new JSONObject();
            jsonObject.put("client", model);
            jsonObject.put("clientid", "");
            jsonObject.put("clientos", release);
            jsonObject.put("baseos", "Android");
            jsonObject.put("version", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
