/*
 * Builds app storage paths and creates them on disk as needed. Most paths share one base from
 * getCZDataPath: getExternalFilesDir("") plus "data", then "TTKN" and the package name. Every
 * getter built on that base (download, Glide cache, image cache, apk) calls initDir before
 * returning, so the directory exists when the caller gets the path. getDownloadCachePath also
 * creates an empty download.txt file. The no-argument getRootFilePath and getExternalFilePath
 * check whether external storage is mounted and fall back to internal storage when it is not.
 */
package com.drarorel.foodsafe.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件有关工具类
 */
public class FileUtil {

    //判断SD卡是否挂载
    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        // A read-only mount has its own state value, so it counts as not mounted here.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    //获取根目录，如果SD卡已挂载，返回SD卡根路径；否则返回内存的根路径
    public static String getRootFilePath() {
        String rootFilePath = "";
        if (hasSDCard()) {
            rootFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            // On a typical device the data directory is "/data", which gives "/data/data".
            rootFilePath = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data";
        }
        return rootFilePath;
    }

    //获取数据存储根目录：getExternalFilesDir("")/data
    public static String getRootFilePath(Context context) {
        String rootFilePath = "";
        // This overload has no mount check, unlike the one without arguments. It appends "data" to
        // the app-specific external files directory.
        rootFilePath = context.getExternalFilesDir("") + File.separator + "data";
        return rootFilePath;
    }

    /**
     * 获取私有的Android/data/com.drarorel.foodsafe/files/
     *
     * @param context
     * @param type    如 Environment.DIRECTORY_DOWNLOADS
     * @return
     */
    public static String getExternalFilePath(Context context, String type) {
        String filePath = "";
        // 外部存储已挂载时使用外部私有目录，否则使用内部文件目录
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            filePath = context.getExternalFilesDir(type).getAbsolutePath();
        } else {
            // The internal fallback keeps the requested type as a subfolder name, for example
            // filesDir/Download.
            filePath = context.getFilesDir() + File.separator + type;
        }
        File dir = new File(filePath);
        // The directory is created here so callers can write into the returned path straight away.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return filePath;
    }

    //应用数据文件存储根目录：数据存储根目录/TTKN/包名
    public static String getCZDataPath(Context context) {
        String czDataPath = "";
        // For example, this gives <external files dir>/data/TTKN/<package name>.
        czDataPath = getRootFilePath(context) + File.separator + "TTKN" + File.separator + PackageInfoUtil.getPackageName();
        initDir(czDataPath);
        return czDataPath;
    }

    /**
     * 下载目录：应用数据文件存储根目录/包名
     *
     * @param context
     * @return
     */
    public static String getDownloadDir(Context context) {
        // The package name appears twice in this path: once from getCZDataPath and once here.
        String showDir = getCZDataPath(context) + File.separator + PackageInfoUtil.getPackageName();
        initDir(showDir);
        return showDir;
    }

    /**
     * Glide图片请求缓存目录
     *
     * @return
     */
    public static String getGlideImageCacheDir(Context context) {
        String glideImageCacheDir = getCZDataPath(context) + File.separator + "cache" + File.separator + "glideImages";
        initDir(glideImageCacheDir);
        return glideImageCacheDir;
    }

    /**
     * 下载缓存，防止重复下载
     *
     * @param context
     * @return
     */
    public static String getDownloadCachePath(Context context) {
        String showDir = getDownloadDir(context) + File.separator + "download.txt";

        File file = new File(showDir);
        //不存在就创建
        if (!file.exists()) {
            try {
                // If creation fails, the error is only printed and the path is still returned.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return showDir;
    }

    /**
     * 图片缓存目录
     *
     * @param context
     * @return
     */
    public static String getImageCachePath(Context context) {
        String showDir = getCZDataPath(context) + File.separator + "cache" + File.separator + "images";
        initDir(showDir);
        return showDir;
    }

    /**
     * apk目录
     *
     * @param context
     * @return
     */
    public static String getApkDir(Context context) {
        String path = getCZDataPath(context) + File.separator + "apk";

        initDir(path);
        return path;
    }

    /**
     * Creates any missing parent directories and leaves existing ones untouched.
     */
    private static void initDir(String showDir) {
        File file = new File(showDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
