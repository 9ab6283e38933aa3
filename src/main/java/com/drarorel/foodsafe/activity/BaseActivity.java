/*
 * Common parent of the app's screens. On creation it re-applies any saved token as a common
 * request header and registers the activity with BaseApplication; on destruction it unregisters
 * it, so the application's list holds only live screens. It also offers a 500 ms click debounce
 * and getMe.
 */
package com.drarorel.foodsafe.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarorel.foodsafe.BaseApplication;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;

public class BaseActivity extends AppCompatActivity {

    public static final String TAG = "king";
    private final  int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    protected boolean mCheckNetWork=true;
    public BaseApplication getMyApplication(){
        return (BaseApplication) getApplication();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header is added only when a token is stored, and this runs before a subclass
        // inflates its views, because subclasses call super.onCreate first.
        if (!Utils.isNull(UserPreference.getSettingString(getMe(), Constant.TOK_TEXT))){
            Utils.addCommonHeader(getMe(), UserPreference.getSettingString(getMe(), Constant.TOK_TEXT));
        }
        getMyApplication().addActivity(this);

    }
    @Override
    protected void onResume() {
        super.onResume();

    }


    long lastClick=0;
    /**
     * Returns true when a click may proceed. A rejected click does not move lastClick: with clicks
     * at 1000, 1300 and 1600 ms, the second is refused and the third passes, 600 ms after the
     * first.
     */
    public boolean fastClick() {
        if ((System.currentTimeMillis() - lastClick) <= 500) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMyApplication().removeActivity(this);
    }

    /**
     * Inside anonymous listeners this refers to the listener, so getMe supplies the activity as a
     * Context.
     */
    public Context getMe() {
        return this;
    }
}
