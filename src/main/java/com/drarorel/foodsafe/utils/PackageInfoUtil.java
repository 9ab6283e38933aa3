/*
 * Returns the app's package name through BaseApplication's static application context.
 */
package com.drarorel.foodsafe.utils;

import com.drarorel.foodsafe.BaseApplication;

public class PackageInfoUtil {

    public static String getPackageName() {
        return BaseApplication.applicationContext.getPackageName();
    }
}
