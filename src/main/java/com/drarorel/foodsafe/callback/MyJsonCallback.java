/*
 * Turns a JSON response body into nested HashMaps and ArrayLists. parseNetworkResponse and
 * parseGson both read the body text, require a top-level object and convert it with jsonObjToMap,
 * which recurses through jsonArrayToArrayList. parseNetworkResponse logs the converted map and
 * returns it. parseGson also requires a "result" field equal to 1 and otherwise throws with the
 * "info" text.
 */
package com.drarorel.foodsafe.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class MyJsonCallback extends EncryptCallback<Map<String, Object>> {

    Context context;

    public MyJsonCallback(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Map<String, Object> parseNetworkResponse(Response response) throws Exception {
        String json = response.body().string();
        // An empty body yields null rather than an empty map, so callers must handle null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A body whose top-level value is an array or a bare value fails this cast with
        // ClassCastException.
        JSONObject mJson = (JSONObject) new JSONTokener(json).nextValue();
        Map<String, Object> result = jsonObjToMap(mJson);
        Log.d("httptest", result.toString());
        // Both the lowercase and capitalised keys are read; a present value whose text is not an
        // integer makes parseInt throw.
        if (!Utils.isNull(result.get("code"))) {
            int i = Integer.parseInt(result.get("code").toString());
        }
        if (!Utils.isNull(result.get("Code"))) {
            int i = Integer.parseInt(result.get("Code").toString());
        }
        return result;
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Log.e(Constant.TAG, "onError: " + "请求全局错误" + e + response);
    }


    public static Map<String, Object> parseGson(Response response) throws Exception {
        String json = response.body().string();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject mJson = (JSONObject) new JSONTokener(json).nextValue();
        Map<String, Object> result = jsonObjToMap(mJson);
        // The "result" value must arrive as a JSON string. For example,
        // {"result":"0","info":"expired"} parses to 0 and throws a RuntimeException with message
        // "expired", while a numeric 1 fails the String cast.
        int i = Integer.parseInt((String) result.get("result"));
        String info = (String) result.get("info");
        if (i != 1) {
            throw new RuntimeException(info);
        }
        return result;
    }

    /**
     * Each nested object becomes a HashMap and each array an ArrayList, so {"a":{"b":[1,{"c":2}]}}
     * becomes a→{b→[1,{c→2}]}. A null argument gives an empty map.
     */
    public static HashMap<String, Object> jsonObjToMap(JSONObject aJsonObj) throws JSONException {
        if (aJsonObj == null)
            return new HashMap<>();

        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> vKeyIter = aJsonObj.keys();
        String key;
        Object value;
        while (vKeyIter.hasNext()) {
            key = vKeyIter.next();
            value = aJsonObj.get(key);
            if (value instanceof JSONObject) {
                value = jsonObjToMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = jsonArrayToArrayList((JSONArray) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * A null or empty array gives a fresh empty list; otherwise elements keep their order, and
     * JSON null stays as the org.json null marker.
     */
    private static ArrayList jsonArrayToArrayList(JSONArray array) throws JSONException {
        if (array == null || array.length() <= 0) {
            return new ArrayList();
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
                list.add(jsonObjToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                list.add(jsonArrayToArrayList((JSONArray) value));
            } else {
                list.add(value);
            }
        }
        return list;
    }


}
