/*
 * Keeps one process-wide wrapper over the app's SharedPreferences file, which is named after the
 * package, for reading and writing basic values. init must run before getInstance() is used,
 * because the no-argument getInstance returns the stored field as is, which is null before init.
 * Every put goes through one shared editor and commits synchronously.
 */
package com.drarorel.foodsafe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**   
 * @Description:用于SharedPreferences存取基本数据类型数据
 */
public class SPUtil {

    private static SPUtil instance;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private static SPUtil getInstance(Context context) {
        synchronized (SPUtil.class) {
            if (instance == null) {
                // Only the context from the first init is used; later calls return the existing
                // instance.
                instance = new SPUtil(context);
            }
        }
        return instance;
    }

    public static SPUtil getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = getInstance(context);
    }

    private SPUtil(Context context){
        sp = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    //保存数据
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    //根据key获取值
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    //保存String数据
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getStringdefault(String key) {
        // Returns the string "0" rather than an empty string for a missing key.
        return sp.getString(key, "0");
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key) {
        // A missing key gives -1, which LogSuperUtil treats as a very old timestamp.
        return sp.getLong(key, -1);
    }

}
