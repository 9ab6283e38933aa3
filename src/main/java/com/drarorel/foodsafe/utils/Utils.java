package com.drarorel.foodsafe.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;

public class Utils {

    private static long lastClick = 0;

    /**
     * True for null and for values whose text is empty or "null" (JSON nulls arrive as
     * JSONObject.NULL, whose toString is "null").
     */
    public static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        }
        String s = obj.toString().trim();
        return s.length() == 0 || "null".equals(s);
    }

    /**
     * Every later request carries the login token in the "token" header.
     */
    public static void addCommonHeader(Context context, String token) {
        OkHttpUtils.getInstance().addCommonHeader("token", token);
    }

    /**
     * Same rule as BaseActivity.fastClick: false within 500 ms of the last accepted click.
     */
    public static boolean fastClick() {
        if ((System.currentTimeMillis() - lastClick) <= 500) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    //屏幕宽度(px)
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void hideInput(Activity activity) {
        CommonUtil.closeKeyboard(activity);
    }

    //大陆手机号：1[3-9]开头的11位数字
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    //PDFReaderActivity.baseDir
    public static void makePDFDir() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cnki" + File.separator + "pdf");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
