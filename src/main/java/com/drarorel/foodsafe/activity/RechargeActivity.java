/*
 * Lets the user pick a food-safety detection package and term, creates a payment order on the
 * server, and hands payment off to an external page. onCreate binds the layout, wires the
 * listeners and fills a shared JSON request with user fields. The radio group keeps the selection
 * fields key, ShowInfo, data, Fee and ActualFee current as the choice changes. A button click
 * checks stored preferences for an organization binding or an existing purchase, and only then
 * does upLoadData add the order details to the same JSON object and post it. On a successful
 * reply, the returned message becomes the order id in a payment URL, which is opened with an
 * ACTION_VIEW intent before the activity finishes.
 */
package com.drarorel.foodsafe.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityRechargeBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 *
 */
public class RechargeActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; every listener and text update goes through it, so it
     * must be set before initViews runs.
     */
    ActivityRechargeBinding binding;
    /**
     * 接口相关
     */
    String key = "SPAQ";
    /**
     * Selection state: key names the product module, ShowInfo is the label sent to the server, and
     * data is the term in days as a string. These starting values are what gets sent if the user
     * never changes the radio group, since its listener is the only code that rewrites them.
     */
    String ShowInfo = "全部功能包月";
    String data = "30";
    /**
     * Fee is the price sent to the server; every radio case sets it together with ActualFee.
     */
    double Fee = 27;
    double ActualFee = 27;
    /**
     * Request body shared across calls. initData fills the user fields once, and each upLoadData
     * call overwrites the order keys on this same object, so a second attempt replaces OrderInfo,
     * ShowInfo and Fee rather than adding to them.
     */
    JSONObject jsonObject = new JSONObject();
    /**
     * Set from the server's Message on a successful order creation and used as payId in the
     * payment URL.
     */
    private String orderID;
    /**
     * Acquired in onCreate; nothing else in this class reads it.
     */
    private ConnectivityManager mConnectivityManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Listeners are registered before initData fills the request. This is harmless because
        // clicks can only arrive after onCreate returns, and by then initData has run.
        initViews();
        // 初始化数据
        try {
            // If a put fails, the exception is only printed and the screen still opens, keeping
            // whatever fields were added before the failure.
            initData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化数据
     */
    private void initData() throws JSONException {

        // The name shown here comes from the same preference that upLoadData later writes as
        // username into the order context.
        binding.tvUserName.setText(UserPreference.getSettingString(getMe(), Constant.NAME_TEXT));
        // UID comes from the stored identity id, the same preference value later placed in the
        // payment URL.
        jsonObject.put("UID", UserPreference.getSettingString(getMe(), Constant.IDENTID));
        jsonObject.put("UserIP", "");
        jsonObject.put("Mobile", "");
        jsonObject.put("PlatForm", 113);
        jsonObject.put("OrderType", 3);
        // These fixed fields are set once here; upLoadData never touches them.
        jsonObject.put("URL", "shop.example");

    }


    /**
     * 设置监听
     */
    private void initViews() {
        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The purchase button is gated twice. A non-empty stored parent username blocks buying,
        // and then a stored product id that equals or contains the selected key blocks a repeat
        // purchase.
        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                 * 发送数据
                 * */
                if (!Utils.isNull(UserPreference.getSettingString(getMe(), Constant.PARENT_USERNAME_TEXT))) {
                    T.showShort(getMe(), "您已绑定机构账户，请解绑后重试");
                } else {
                    //已购买则不可重复购买
                    if (UserPreference.getSettingString(getMe(), Constant.PRODUCTID).equals(key) || UserPreference.getSettingString(getMe(), Constant.PRODUCTID).contains(key)){
                        // Because the check uses contains, a stored id such as "SPAQ3" also
                        // contains "SPAQ", so choosing an all-features package is refused for a
                        // user holding any single module.
                        T.showShort(getMe(), "您已购买该模块，请勿重复购买");
                    }else {
                        // Only reached when both checks pass; no other path sends the order.
                        upLoadData();
                    }
                }

            }
        });
        // Each radio id maps to one product key, a label, a term of "30", "90" or "365" days, and
        // a price. The chosen values stay in the fields until the next change or until upLoadData
        // reads them.
        binding.rgItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Worked example: checking rb_pesticide_quarter sets key "SPAQ1", data "90" and
                // Fee 63, so the next order asks for module SPAQ1 for 90 days at 63.
                switch (checkedId) {
                    /*全部功能包*/
                    case R.id.rb_all_month:
                        key = "SPAQ";
                        ShowInfo = "全部功能包月";
                        data = "30";
                        Fee = 110;
                        ActualFee = 110;
                        break;
                    case R.id.rb_all_quarter:
                        key = "SPAQ";
                        ShowInfo = "全部功能包季";
                        data = "90";
                        Fee = 276;
                        ActualFee = 276;
                        break;
                    case R.id.rb_all_year:
                        key = "SPAQ";
                        ShowInfo = "全部功能包年";
                        data = "365";
                        Fee = 1325;
                        ActualFee = 1325;
                        break;
                        /*农药残留*/
                    case R.id.rb_pesticide_month:
                        key = "SPAQ1";
                        ShowInfo = "农药残留检测包月";
                        data = "30";
                        Fee = 25.5;
                        ActualFee = 25.5;
                        break;
                    case R.id.rb_pesticide_quarter:
                        key = "SPAQ1";
                        ShowInfo = "农药残留检测包季";
                        data = "90";
                        Fee = 63;
                        ActualFee = 63;
                        break;
                    case R.id.rb_pesticide_year:
                        key = "SPAQ1";
                        ShowInfo = "农药残留检测包年";
                        data = "365";
                        Fee = 305;
                        ActualFee = 305;
                        break;
                        /*兽药残留*/
                    case R.id.rb_veterinarydrug_month:
                        key = "SPAQ2";
                        ShowInfo = "兽药残留检测包月";
                        data = "30";
                        Fee = 12.2;
                        ActualFee = 12.2;
                        break;
                    case R.id.rb_veterinarydrug_quarter:
                        key = "SPAQ2";
                        ShowInfo = "兽药残留检测包季";
                        data = "90";
                        Fee = 30;
                        ActualFee = 30;
                        break;
                    case R.id.rb_veterinarydrug_year:
                        key = "SPAQ2";
                        ShowInfo = "兽药残留检测包年";
                        data = "365";
                        Fee = 146;
                        ActualFee = 146;
                        break;
                        /*食品污染物*/
                    case R.id.rb_poll_month:
                        key = "SPAQ3";
                        ShowInfo = "食品污染物检测包月";
                        data = "30";
                        Fee = 14.5;
                        ActualFee = 14.5;
                        break;
                    case R.id.rb_poll_quarter:
                        key = "SPAQ3";
                        ShowInfo = "食品污染物检测包季";
                        data = "90";
                        Fee = 36;
                        ActualFee = 36;
                        break;
                    case R.id.rb_poll_year:
                        key = "SPAQ3";
                        ShowInfo = "食品污染物检测包年";
                        data = "365";
                        Fee = 172;
                        ActualFee = 172;
                        break;
                        /*生物毒素*/
                    case R.id.rb_fungus_month:
                        key = "SPAQ4";
                        ShowInfo = "生物毒素检测包月";
                        data = "30";
                        Fee = 12.2;
                        ActualFee = 12.2;
                        break;
                    case R.id.rb_fungus_quarter:
                        key = "SPAQ4";
                        ShowInfo = "生物毒素检测包季";
                        data = "90";
                        Fee = 30;
                        ActualFee = 30;
                        break;
                    case R.id.rb_fungus_year:
                        key = "SPAQ4";
                        ShowInfo = "生物毒素检测包年";
                        data = "365";
                        Fee = 146;
                        ActualFee = 146;
                        break;
                        /*食品添加剂*/
                    case R.id.rb_add_month:
                        key = "SPAQ5";
                        ShowInfo = "食品添加剂检测包月";
                        data = "30";
                        Fee = 13.3;
                        ActualFee = 13.3;
                        break;
                    case R.id.rb_add_quarter:
                        key = "SPAQ5";
                        ShowInfo = "食品添加剂检测包季";
                        data = "90";
                        Fee = 33;
                        ActualFee = 33;
                        break;
                    case R.id.rb_add_year:
                        key = "SPAQ5";
                        ShowInfo = "食品添加剂检测包年";
                        data = "365";
                        Fee = 159;
                        ActualFee = 159;
                        break;
                        /*微生物检测*/
                    case R.id.rb_microbe_month:
                        key = "SPAQ6";
                        ShowInfo = "食品微生物检测包月";
                        data = "30";
                        Fee = 14.5;
                        ActualFee = 14.5;
                        break;
                    case R.id.rb_microbe_quarter:
                        key = "SPAQ6";
                        ShowInfo = "食品微生物检测包季";
                        data = "90";
                        Fee = 36;
                        ActualFee = 3.0;
                        break;
                    case R.id.rb_microbe_year:
                        key = "SPAQ6";
                        ShowInfo = "食品微生物检测包年";
                        data = "365";
                        Fee = 172;
                        ActualFee = 172;
                        break;
                        /*接触检测*/
                    case R.id.rb_touch_month:
                        key = "SPAQ7";
                        ShowInfo = "食品接触包装材料检测包月";
                        data = "30";
                        Fee = 7.8;
                        ActualFee = 7.8;
                        break;
                    case R.id.rb_touch_quarter:
                        key = "SPAQ7";
                        ShowInfo = "食品接触包装材料检测包季";
                        data = "90";
                        Fee = 19;
                        ActualFee = 19;
                        break;
                    case R.id.rb_touch_year:
                        key = "SPAQ7";
                        ShowInfo = "食品接触包装材料检测包年";
                        data = "365";
                        Fee = 93;
                        ActualFee = 93;
                        break;
                        /*非法添加物*/
                    case R.id.rb_illegal_month:
                        key = "SPAQ8";
                        ShowInfo = "非法添加物检测包月";
                        data = "30";
                        Fee = 11.2;
                        ActualFee = 11.2;
                        break;
                    case R.id.rb_illegal_quarter:
                        key = "SPAQ8";
                        ShowInfo = "非法添加物检测包季";
                        data = "90";
                        Fee = 28;
                        ActualFee = 28;
                        break;
                    case R.id.rb_illegal_year:
                        key = "SPAQ8";
                        ShowInfo = "非法添加物检测包年";
                        data = "365";
                        Fee = 133;
                        ActualFee = 133;
                        break;
                    // An unknown id leaves the previous selection untouched.
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 上传数据
     */
    private void upLoadData() {
        // OrderContext is built fresh on each call from the current selection, for example
        // username, key "SPAQ2" and value "30" after choosing the veterinary-drug monthly option.
        JSONObject CreatePaymentOrder_json = new JSONObject();
        JSONObject OrderInfo = new JSONObject();
        try {
            CreatePaymentOrder_json.put("username", UserPreference.getSettingString(getMe(), Constant.NAME_TEXT));
            Log.d("king", "upLoadData: key" + key);
            CreatePaymentOrder_json.put("key", key);
            CreatePaymentOrder_json.put("value", data);
            // The context is stored as a JSON string, not a nested object, so the server receives
            // it as escaped text inside OrderInfo.
            OrderInfo.put("OrderContext", CreatePaymentOrder_json.toString());

            // put replaces any keys an earlier call wrote on the shared object.
            jsonObject.put("OrderInfo", OrderInfo);
            jsonObject.put("ShowInfo", ShowInfo);
            jsonObject.put("Fee", Fee);
            jsonObject.put("ActualFee", Fee);
        } catch (JSONException e) {
            // If any put fails, the exception is only printed and the request is still sent with
            // whatever keys were set.
            e.printStackTrace();
        }
        Log.d("king", "upLoadData: " + jsonObject);

        // The body is the shared object's string form, posted as JSON to the createPaymentOrder
        // path under the configured base URL; MyJsonCallback hands the reply over as a map.
        OkHttpUtils.post(Constant.HEADURL + "/account/createPaymentOrder").postJson(String.valueOf(jsonObject)).execute(new MyJsonCallback(getMe()) {

            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> stringObjectMap, Request request, Response response) {

                Log.d("king", "stringObjectMap: CreatePaymentOrder " + stringObjectMap);
                try {
                    // A missing Success entry unboxes null and throws NullPointerException. The
                    // catch below swallows it, so no message is shown in that case.
                    if ((Boolean) stringObjectMap.get("Success")) {
                        // On success, the Message entry carries the new order id.
                        orderID = stringObjectMap.get("Message").toString();
                        LogSuperUtil.i("ordertest", UserPreference.getSettingString(getMe(), Constant.IDENTID));
                        LogSuperUtil.i("ordertest", orderID);
                        // The UID and order id are concatenated unencoded. The return URL is
                        // already percent-encoded, so its own colon and slashes stay inside the
                        // returnUrl parameter.
                        String url = "https://pay.example/mpay/recharge.html?UID=" + UserPreference.getSettingString(getMe(), Constant.IDENTID) + "&payId=" + orderID + "&AlipayId=spaq&WechatId=spaq&returnUrl=https%3A%2F%2Fshop.example%2Fstatic%2Fpage%2FbuySucceed.html";

                        Intent intent = new Intent();
                        // ACTION_VIEW with an https URI lets the system choose an app, such as a
                        // browser, to show the payment page.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        // Finishing closes this screen after the hand-off, and the return exits
                        // the callback.
                        finish();
                        return;

                    } else {
                        // A reply with Success false only shows the generic system-upgrading
                        // toast; the server's message is not displayed.
                        T.showShort(getContext(), "系统升级中");
                    }
                } catch (NullPointerException e) {
                    // Null or index errors while reading the reply map are only printed, so the
                    // user sees nothing.
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // The parent handler runs first, then the same generic toast as a refused order is
                // shown, so network errors and refusals look alike to the user.
                super.onError(isFromCache, call, response, e);
                Log.d("king", "onError:CreatePaymentOrder " + response + e);
                T.showShort(getContext(), "系统升级中");
            }
        });
    }
}
