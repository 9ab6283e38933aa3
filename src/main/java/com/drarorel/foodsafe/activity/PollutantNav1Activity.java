/*
 * Shows a two-pane category picker: the left list holds top-level categories from the
 * /menus/foodType endpoint, and picking one loads that category's children into the right list
 * from the same endpoint. The left click listener, initLeftData and the goto and search buttons
 * share foodID, tempFoodID, mSearchID, tempSearchID, type and limitType, and those values are
 * passed as extras to the next screens. onCreate runs initViews first because it creates pDialog,
 * which initLeftData shows at once. getLimitType runs after initLeftData has already posted, so
 * only later requests and intents carry the limitType it fetches.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.adapter.PNav1LeftAdapter;
import com.drarorel.foodsafe.adapter.PNav1RightAdapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivityPollutantNav1Binding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;
import com.drarorel.foodsafe.view.BottomMenu.BottomMenuFragment;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PollutantNav1Activity extends BaseActivity {

    ActivityPollutantNav1Binding binding;

    /**
     * Rows of the left pane; each row is read for its "indexId". The code clears and refills this
     * same list object and then notifies the adapter that was given it.
     */
    public List<Map<String, Object>> listData = new ArrayList<>();
    /**
     * Rows of the right pane, refilled in place by initRightData in the same way as listData.
     */
    public List<Map<String, Object>> listRightData = new ArrayList<>();
    /**
     * foodID and mSearchID are the working values and get overwritten by the goto and search
     * buttons. tempFoodID and tempSearchID keep the values taken from the selected left category
     * and serve as fallbacks when the right adapter reports nothing checked.
     */
    String foodID, tempFoodID, mSearchID, tempSearchID;
    /**
     * type "1" means the test-method lookup and "2" means the limit lookup; it is sent with every
     * foodType request and decides where the search button leads. topType and topButton come from
     * the launching intent and are passed on unchanged.
     */
    String type = "1", topType, topButton;
    /**
     * Path segment for the limitType request. It keeps "pollution" when topType matches none of
     * the branches in getLimitType.
     */
    String requestUrl = "pollution";
    /**
     * Filled asynchronously from the first row of the limitType reply; until then it holds null.
     */
    private String limitType;

    /**
     * Progress dialog shared by both foodType requests; it exists only after initViews has run.
     */
    private SweetAlertDialog pDialog;
    PNav1LeftAdapter pNav1LeftAdapter;
    PNav1RightAdapter pNav1RightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPollutantNav1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //将顶部状态栏设置为透明，状态栏图标为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the content draw under a transparent status bar: translucent flags are
            // cleared, the layout extends fullscreen and the window paints the system bar
            // background itself.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // setSystemUiVisibility replaces the whole flag set, so this call leaves
            // LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN in effect and LAYOUT_STABLE from the earlier
            // call is dropped.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        topType = getIntent().getStringExtra("topType");
        topButton = getIntent().getStringExtra("button");
        initViews();
        initLeftData();
        // Asynchronous; the foodType request started by initLeftData has already gone out without
        // its result.
        getLimitType();
    }


    private void initViews() {
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.tvGotoPollutant.setText(getIntent().getStringExtra("button"));
        // The slogan follows the button text, "choose contact material" or "choose veterinary drug
        // residue". Any other text keeps the slogan from the layout.
        if ("选择接触材料".equals(getIntent().getStringExtra("button"))) {
            binding.tvSlogan.setText("/请选择材料种类");
        }
        if ("选择兽药残留".equals(getIntent().getStringExtra("button"))) {
            binding.tvSlogan.setText("/请选择动物种类");
        }
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(getMe(), LinearLayoutManager.VERTICAL, false);
        binding.rvContentLeft.setLayoutManager(leftLayoutManager);

        pNav1LeftAdapter = new PNav1LeftAdapter(listData, getMe());
        binding.rvContentLeft.setAdapter(pNav1LeftAdapter);


        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(getMe(), LinearLayoutManager.VERTICAL, false);
        binding.rvContentRight.addItemDecoration(new DividerItemDecoration(getMe(), DividerItemDecoration.VERTICAL));
        binding.rvContentRight.setLayoutManager(rightLayoutManager);


        pNav1RightAdapter = new PNav1RightAdapter(listRightData, getMe());
        binding.rvContentRight.setAdapter(pNav1RightAdapter);

        binding.swRight.setColorSchemeResources(R.color.colorPrimary);
        // Pulling only stops the spinner again; no data is reloaded.
        binding.swRight.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swRight.setRefreshing(false);
            }
        });
        // leftFlag stores the selected left position in preferences. It starts at 0 here and is
        // reset to 0 whenever a new left list arrives.
        UserPreference.setSettingInt(getMe(), "leftFlag", 0);
        pNav1LeftAdapter.setOnItemClickListener(new PNav1LeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String indexId, String id) {
                // The message is queued, so the left list redraws only after this listener
                // returns, by which time the new leftFlag position below has been stored.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                UserPreference.setSettingInt(getMe(), "leftFlag", position);
                // Clears the right-pane selection before the new children load, so a check from
                // the previous category cannot carry over.
                pNav1RightAdapter.clearCheck();
                initRightData(indexId);

                pNav1RightAdapter.clearCheckedID();
                pNav1RightAdapter.clearSearchID();
                foodID = indexId;
                tempFoodID = foodID;
                // The search fallback takes the row's id, while foodID takes its indexId. After a
                // fresh left load both are set from indexId instead (see initLeftData).
                mSearchID = id;
                tempSearchID = mSearchID;
            }
        });

        pNav1RightAdapter.setOnItemClickListener(new PNav1RightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id, String name) {
                Intent intent = new Intent(getMe(), PollutantNav2Activity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                intent.putExtra("limitType", limitType);
                intent.putExtra("topType", topType);
                intent.putExtra("button", topButton);
                startActivity(intent);
            }
        });

        binding.tvGotoPollutant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("king", "onClick: pNav1RightAdapter->" + pNav1RightAdapter.getCheckedID());
                // A checked right row wins: its id replaces foodID and the adapter's search id
                // goes along. Otherwise the left category's tempFoodID and mSearchID are sent.
                if (!Utils.isNull(pNav1RightAdapter.getCheckedID())) {
                    foodID = pNav1RightAdapter.getCheckedID();
                    Log.d("king", "onClick: one->" + foodID);
                    Intent intent = new Intent(getMe(), PollutantNav4Activity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("limitType", limitType);
                    intent.putExtra("id", foodID);
                    intent.putExtra("searchID", pNav1RightAdapter.getSearchID());
                    intent.putExtra("topType", topType);
                    intent.putExtra("button", topButton);
                    startActivity(intent);
                } else  {
                    Intent intent = new Intent(getMe(), PollutantNav4Activity.class);
                    intent.putExtra("id", tempFoodID);
                    intent.putExtra("type", type);
                    intent.putExtra("limitType", limitType);
                    intent.putExtra("searchID", mSearchID);
                    intent.putExtra("topType", topType);
                    intent.putExtra("button", topButton);
                    startActivity(intent);
                }
            }
        });


        // Labels read "look up test methods" and "look up limits". When topType is "8" only the
        // first label is offered.
        List<String> menuItems = new ArrayList<>();
        menuItems.add("查检验方法");
        if (!"8".equals(topType)) {
            menuItems.add("查限量");
        }
        binding.llSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomMenuFragment bottomMenuFragment = new BottomMenuFragment(PollutantNav1Activity.this);
                bottomMenuFragment.setTitle("请选择").addMenuItems(menuItems).setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(TextView item, int position) {
                        binding.tvGotoWay.setText(item.getText());
                        pNav1RightAdapter.clearCheck();
                        Log.d("king", "onItemClick: " + position);
                        // Position 1 sets type "1" and position 2 sets type "2"; any other
                        // position leaves type as it was, but the left list is still reloaded.
                        if (position == 1) {
                            type = "1";
                        } else if (position == 2) {
                            type = "2";
                        }
                        // Reloading resets the left selection to the first category and refetches
                        // its children with the new type.
                        initLeftData();
                    }
                }).show();
            }
        });


        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" opens the list screen. Type "2" opens a limit screen chosen by topType.
                // In each branch the adapter's search id is used when set (and kept in mSearchID),
                // else tempSearchID.
                if (type == "1") {
                    if (!Utils.isNull(pNav1RightAdapter.getSearchID())) {
                        mSearchID = pNav1RightAdapter.getSearchID();
                        Intent intent = new Intent(getMe(), PollutantListActivity.class);
                        intent.putExtra("searchID", mSearchID);
                        intent.putExtra("topType", topType);
                        startActivity(intent);
                    } else {
                        // Nothing is checked on the right, so the left category's search id is
                        // used.
                        LogSuperUtil.i("zzhtest", "?1");
                        Intent intent = new Intent(getMe(), PollutantListActivity.class);
                        intent.putExtra("searchID", tempSearchID);
                        intent.putExtra("topType", topType);
                        startActivity(intent);
                    }
                } else if (type == "2") {
                    // topType picks the limit screen: "3", "5", "1", "6", "4", "2" and "7" each
                    // have their own activity. Any other topType, such as "8", starts nothing.
                    if ("3".equals(topType)) {
                        if (!Utils.isNull(pNav1RightAdapter.getSearchID())) {
                            mSearchID = pNav1RightAdapter.getSearchID();
                            Intent intent = new Intent(getMe(), LimitPActivity.class);
                            intent.putExtra("searchID", mSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getMe(), LimitPActivity.class);
                            intent.putExtra("searchID", tempSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        }
                    } else if ("5".equals(topType)) {
                        if (!Utils.isNull(pNav1RightAdapter.getSearchID())) {
                            mSearchID = pNav1RightAdapter.getSearchID();
                            Intent intent = new Intent(getMe(), LimitAddActivity.class);
                            intent.putExtra("searchID", mSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getMe(), LimitAddActivity.class);
                            intent.putExtra("searchID", tempSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        }
                    } else if ("1".equals(topType)) {
                        if (!Utils.isNull(pNav1RightAdapter.getSearchID())) {
                            mSearchID = pNav1RightAdapter.getSearchID();
                            Intent intent = new Intent(getMe(), LimitPCActivity.class);
                            intent.putExtra("searchID", mSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getMe(), LimitPCActivity.class);
                            intent.putExtra("searchID", tempSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        }
                    } else if ("6".equals(topType)) {
                        if (!Utils.isNull(pNav1RightAdapter.getSearchID())) {
                            mSearchID = pNav1RightAdapter.getSearchID();
                            Intent intent = new Intent(getMe(), LimitMicActivity.class);
                            intent.putExtra("searchID", mSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getMe(), LimitMicActivity.class);
                            intent.putExtra("searchID", tempSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        }
                    } else if ("4".equals(topType)) {
                        if (!Utils.isNull(pNav1RightAdapter.getSearchID())) {
                            mSearchID = pNav1RightAdapter.getSearchID();
                            Intent intent = new Intent(getMe(), LimitFunActivity.class);
                            intent.putExtra("searchID", mSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getMe(), LimitFunActivity.class);
                            intent.putExtra("searchID", tempSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        }
                    } else if ("2".equals(topType)) {
                        Log.d("king", "topType2: " + pNav1RightAdapter.getSearchID() + "--" + tempSearchID);
                        if (!Utils.isNull(pNav1RightAdapter.getSearchID())) {
                            mSearchID = pNav1RightAdapter.getSearchID();
                            Intent intent = new Intent(getMe(), LimitDrugActivity.class);
                            intent.putExtra("searchID", mSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getMe(), LimitDrugActivity.class);
                            intent.putExtra("searchID", tempSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        }
                    } else if ("7".equals(topType)) {
                        if (!Utils.isNull(pNav1RightAdapter.getSearchID())) {
                            mSearchID = pNav1RightAdapter.getSearchID();
                            Intent intent = new Intent(getMe(), LimitTActivity.class);
                            intent.putExtra("searchID", mSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getMe(), LimitTActivity.class);
                            intent.putExtra("searchID", tempSearchID);
                            intent.putExtra("topType", topType);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // Not cancelable. It closes only on a dismiss() from either foodType response or error
        // handler.
        pDialog = new SweetAlertDialog(getMe(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#00BECF"));
        pDialog.setTitleText("加载中");
        pDialog.setCancelable(false);
    }


    /**
     * Runs on the main thread; only what == 1 is handled, and it only redraws the left list.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (1 == msg.what) {
                pNav1LeftAdapter.notifyDataSetChanged();
            }
            return false;
        }
    });


    private void initLeftData() {
        // Any reply or error dismisses this dialog. On success the initRightData() call started
        // for the first category shows it again until the right list arrives.
        pDialog.show();
        // An empty foodIndexId asks for the top-level categories; initRightData sends the same
        // request with a category's indexId to get its children.
        OkHttpUtils.post(Constant.HEADURL + "/menus/foodType")
                .params("limitType", limitType)
                .params("foodIndexId", "")
                .params("nameIndexId", "")
                .params("topType", topType)
                .params("type", type)
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> stringObjectMap, Request request, @Nullable Response response) {
                        Log.d(Constant.TAG, "foodType: stringObjectMap " + stringObjectMap);
                        pDialog.dismiss();
                        if ("200".equals(stringObjectMap.get("code").toString())) {
                            Log.d("king", "foodType: " + ((Map<String, Object>) stringObjectMap.get("data")).get("result"));
                            List<Map<String, Object>> mListData = (List<Map<String, Object>>) ((Map<String, Object>) stringObjectMap.get("data")).get("result");
                            // An empty result leaves the previous left and right lists and IDs
                            // unchanged.
                            if (mListData.size() > 0) {
                                listData.clear();
                                listData.addAll(mListData);
                                // Resetting leftFlag and scrolling to the top matches the
                                // automatic selection of row 0 just below.
                                UserPreference.setSettingInt(getMe(), "leftFlag", 0);
                                pNav1LeftAdapter.notifyDataSetChanged();
                                binding.rvContentLeft.scrollToPosition(0);
                                // Example: if row 0 has indexId "12", the children of "12" load on
                                // the right and all four IDs become "12".
                                initRightData(listData.get(0).get("indexId").toString());
                                foodID =  listData.get(0).get("indexId").toString();
                                tempFoodID = listData.get(0).get("indexId").toString();
                                mSearchID = listData.get(0).get("indexId").toString();
                                tempSearchID = listData.get(0).get("indexId").toString();
                            }
                        } else {
                            // Non-200 codes show the server's "msg" text.
                            T.showShort(getMe(), stringObjectMap.get("msg").toString());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The dialog is closed here as well, so a failed request does not leave
                        // the screen blocked.
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + response + e);
                        pDialog.dismiss();
                        T.showShort(getContext(), "网络错误,请稍后再试");
                    }
                });
    }

    private void initRightData(String foodIndexId) {
        pDialog.show();
        // Same endpoint and parameters as initLeftData, except that foodIndexId selects whose
        // children are returned.
        OkHttpUtils.post(Constant.HEADURL + "/menus/foodType")
                .params("limitType", limitType)
                .params("foodIndexId", foodIndexId)
                .params("nameIndexId", "")
                .params("topType", topType)
                .params("type", type)
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> stringObjectMap, Request request, @Nullable Response response) {
                        Log.d(Constant.TAG, "foodType1: stringObjectMap " + stringObjectMap);
                        if ("200".equals(stringObjectMap.get("code").toString())) {
                            Log.d("king", "foodType1: " + ((Map<String, Object>) stringObjectMap.get("data")).get("result"));
                            // When Utils.isNull reports the result absent, the list is emptied and
                            // the no-data image shown. A result that passes that check but has no
                            // rows changes nothing.
                            if (!Utils.isNull(((Map<String, Object>) stringObjectMap.get("data")).get("result"))) {
                                List<Map<String, Object>> mListData = (List<Map<String, Object>>) ((Map<String, Object>) stringObjectMap.get("data")).get("result");
                                if (mListData.size() > 0) {
                                    // Hides the no-data image a previous empty category may have
                                    // left visible.
                                    binding.ivNoData.setVisibility(View.GONE);
                                    listRightData.clear();
                                    listRightData.addAll(mListData);
                                    pNav1RightAdapter.notifyDataSetChanged();
                                }
                            } else {
                                listRightData.clear();
                                pNav1RightAdapter.notifyDataSetChanged();
                                binding.ivNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            T.showShort(getMe(), stringObjectMap.get("msg").toString());
                        }
                        // Closes the dialog for every response, whatever the code.
                        pDialog.dismiss();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("king", "onError: " + response + e);
                        pDialog.dismiss();
                        T.showShort(getContext(), "网络错误,请稍后再试");
                    }
                });
    }


    private void getLimitType() {
        // Each topType maps to its own path segment, for example "5" gives GET
        // HEADURL/additive/limitType.
        if ("3".equals(topType)) {
            requestUrl = "pollution";
        } else if ("5".equals(topType)) {
            requestUrl = "additive";
        } else if ("1".equals(topType)) {
            requestUrl = "pesticide";
        } else if ("6".equals(topType)) {
            requestUrl = "microbe";
        } else if ("4".equals(topType)) {
            requestUrl = "fungus";
        } else if ("2".equals(topType)) {
            requestUrl = "veterinaryDrugs";
        } else if ("7".equals(topType)) {
            requestUrl = "touch";
        } else if ("8".equals(topType)) {
            requestUrl = "illegalAdditive";
        }
        // No onError override, so a failed request leaves limitType as it was.
        OkHttpUtils.get(Constant.HEADURL + "/" + requestUrl + "/limitType")
                .execute(new MyJsonCallback(getMe()) {
                    @Override
                    public void onResponse(boolean isFromCache, Map<String, Object> stringObjectMap, Request request, @Nullable Response response) {
                        if ("200".equals(stringObjectMap.get("code").toString())) {
                            List<Map<String, Object>> mListData = (List<Map<String, Object>>) ((Map<String, Object>) stringObjectMap.get("data")).get("result");
                            Log.d("king", "limitType: " + mListData);
                            // Only the first row of the result is used; later rows are ignored.
                            limitType = mListData.get(0).get("limitType").toString();
                        }
                    }
                });
    }
}
