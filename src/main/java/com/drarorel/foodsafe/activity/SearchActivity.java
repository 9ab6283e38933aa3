/*
 * Builds a search screen with a category spinner, a text field, a fixed grid of six hot topics and
 * a suggestion list fetched from the server as the user types. Filters on the field strip or
 * reject certain symbol characters and cap the input at 200 characters. Each non-empty edit stores
 * the text in mWords and calls getWord, whose reply refills mSearchWordsList only if mWords has
 * not changed since the request. The spinner sets searchType, which is sent with both the
 * suggestion request and the result screen. The search key, the search button and a tapped
 * suggestion each open SearchContentActivity with a text and searchType, and onCreate must run
 * initView before initData because initData notifies an adapter that initView creates.
 */
package com.drarorel.foodsafe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarorel.foodsafe.adapter.HotSearchAdapter;
import com.drarorel.foodsafe.adapter.SearchWordsAdapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.ActivitySearchBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The adapters are built around mHotList and mSearchWordsList themselves, so every update in this
 * class clears and refills those same list objects instead of assigning new ones.
 */
public class SearchActivity extends BaseActivity {
    ActivitySearchBinding binding;
    HotSearchAdapter hotSearchAdapter;
    SearchWordsAdapter searchWordsAdapter;
    /**
     * Shared by reference with hotSearchAdapter; reassigning this field would leave the adapter
     * showing the old list.
     */
    List<Map<String, Object>> mHotList = new ArrayList<>();
    /**
     * Shared by reference with searchWordsAdapter and refilled only by getWord's response handler.
     */
    List<Map<String, Object>> mSearchWordsList = new ArrayList<>();

    /**
     * Last non-empty text from the field, or "" once it is cleared; getWord's stale-reply check
     * and the search button both read it.
     */
    private String mWords = "";
    /**
     * Starts as "1", matching the first spinner label and the initial hint set in initView; the
     * spinner handler sets it to "1" through "6".
     */
    String searchType = "1";

    /**
     * Each value is the start of a window that the second filter tests as start to start + 0x1FF.
     * For example, 0x1F300 covers up to 0x1F4FF and 0x1F64F covers up to 0x1F84E. Together the
     * four windows cover 0x1F300–0x1F4FF and 0x1F5FF–0x1F84E.
     */
    private static final int[] EMOJI_RANGES = {
            Integer.parseInt("1F300", 16),
            Integer.parseInt("1F5FF", 16),
            Integer.parseInt("1F600", 16),
            Integer.parseInt("1F64F", 16)
    };

    // Filters that strip emoji and symbol characters from the search input and cap its length
    private InputFilter[] inputFilters = {
            new InputFilter() {
                // The two surrogate-pair ranges are matched as whole code points, and the third
                // range is a plain BMP range. Android runs the filters in array order, each on
                // what the previous one returned.
                Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // The matcher scans the whole source, not just start to end, and any single
                    // match rejects the entire insertion. For example, pasting five letters plus
                    // one matching character inserts nothing.
                    Matcher emojiMatcher = emoji.matcher(source);
                    if (emojiMatcher.find()) {
                        return "";
                    }
                    return null;
                }
            },
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Steps one char at a time. At a high surrogate, codePointAt returns the full
                    // supplementary code point. At the following low surrogate it returns that
                    // unit alone, which is below every window, so only the pair's first index can
                    // match.
                    for (int i = start; i < end; i++) {
                        int codePoint = Character.codePointAt(source, i);
                        for (int range : EMOJI_RANGES) {
                            // Returning "" drops the whole inserted text, not just the matching
                            // code point.
                            if (codePoint >= range && codePoint <= range + 0x1FF) {
                                return "";
                            }
                        }
                    }
                    return null;
                }
            },
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        Character.getType(source.charAt(i));
                        // Rejects the insertion only when a 0xD83C unit is followed, inside start
                        // to end, by another surrogate. The length check is on the whole source,
                        // so a lone 0xD83C at the last index never reaches the inner test.
                        if (source.charAt(i) == 0xD83C && source.length()>1) {
                            if (i + 1 < end) {
                                int after = Character.getType(source.charAt(i + 1));
                                if (after == Character.SURROGATE) {
                                    return "";
                                }
                            }
                        }
                    }
                    return null;
                }
            },
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Unlike the filters above, this one removes only the matching chars and keeps
                    // the rest. For example, typing "a;b" results in "ab".
                    StringBuilder builder = new StringBuilder();
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);
                        if (!isEmoticonCharacter(c)) {
                            builder.append(c);
                        }
                    }
                    // Returning null when nothing was removed keeps the original source with its
                    // spans; otherwise a plain String replaces it.
                    if (builder.length() == end - start) {
                        return null;
                    } else {
                        return builder.toString();
                    }
                }
            },
            new InputFilter.LengthFilter(200)
    };

    /**
     * Matches U+2200, U+2205–U+2209, U+220B, U+220C, U+220F–U+22FF, U+27C0–U+27FF, U+2980–U+29D3
     * and the semicolon. Values such as U+2201–U+2204, U+220A, U+220D and U+220E are not in the
     * list and pass through. A single chunk containing a char from U+27C0–U+27FF is already
     * rejected whole by the first filter before this one sees it.
     */
    private boolean isEmoticonCharacter(char c) {
        return c == '\u2200' || c == '\u2208' || c == '\u2209' || c == '\u220B' || c == '\u220C' ||
                c == '\u2205' || c == '\u2206' || c == '\u2207' || c == '\u2208' || c == '\u2209' ||
                c == '\u220B' || c == '\u220C' || c == '\u2205' || c == '\u2206' || c == '\u2207' ||
                c == '\u220F' || c == '\u2210' || c == '\u2211' || c == '\u2212' || c == '\u2213' ||
                c == '\u2214' || c == '\u2215' || c == '\u2216' || c == '\u2217' || c == '\u2218' ||
                c == '\u2219' || c == '\u221A' || c == '\u221B' || c == '\u221C' || c == '\u221D' ||
                c == '\u221E' || c == '\u221F' || c == '\u2220' || c == '\u2221' || c == '\u2222' ||
                c == '\u2223' || c == '\u2224' || c == '\u2225' || c == '\u2226' || c == '\u2227' ||
                c == '\u2228' || c == '\u2229' || c == '\u222A' || c == '\u222B' || c == '\u222C' ||
                c == '\u222D' || c == '\u222E' || c == '\u222F' || c == '\u2230' || c == '\u2231' ||
                c == '\u2232' || c == '\u2233' || c == '\u2234' || c == '\u2235' || c == '\u2236' ||
                c == '\u2237' || c == '\u2238' || c == '\u2239' || c == '\u223A' || c == '\u223B' ||
                c == '\u223C' || c == '\u223D' || c == '\u223E' || c == '\u223F' || c == '\u2240' ||
                c == '\u2241' || c == '\u2242' || c == '\u2243' || c == '\u2244' || c == '\u2245' ||
                c == '\u2246' || c == '\u2247' || c == '\u2248' || c == '\u2249' || c == '\u224A' ||
                c == '\u224B' || c == '\u224C' || c == '\u224D' || c == '\u224E' || c == '\u224F' ||
                c == '\u2250' || c == '\u2251' || c == '\u2252' || c == '\u2253' || c == '\u2254' ||
                c == '\u2255' || c == '\u2256' || c == '\u2257' || c == '\u2258' || c == '\u2259' ||
                c == '\u225A' || c == '\u225B' || c == '\u225C' || c == '\u225D' || c == '\u225E' ||
                c == '\u225F' || c == '\u2260' || c == '\u2261' || c == '\u2262' || c == '\u2263' ||
                c == '\u2264' || c == '\u2265' || c == '\u2266' || c == '\u2267' || c == '\u2268' ||
                c == '\u2269' || c == '\u226A' || c == '\u226B' || c == '\u226C' || c == '\u226D' ||
                c == '\u226E' || c == '\u226F' || c == '\u2270' || c == '\u2271' || c == '\u2272' ||
                c == '\u2273' || c == '\u2274' || c == '\u2275' || c == '\u2276' || c == '\u2277' ||
                c == '\u2278' || c == '\u2279' || c == '\u227A' || c == '\u227B' || c == '\u227C' ||
                c == '\u227D' || c == '\u227E' || c == '\u227F' || c == '\u2280' || c == '\u2281' ||
                c == '\u2282' || c == '\u2283' || c == '\u2284' || c == '\u2285' || c == '\u2286' ||
                c == '\u2287' || c == '\u2288' || c == '\u2289' || c == '\u228A' || c == '\u228B' ||
                c == '\u228C' || c == '\u228D' || c == '\u228E' || c == '\u228F' || c == '\u2290' ||
                c == '\u2291' || c == '\u2292' || c == '\u2293' || c == '\u2294' || c == '\u2295' ||
                c == '\u2296' || c == '\u2297' || c == '\u2298' || c == '\u2299' || c == '\u229A' ||
                c == '\u229B' || c == '\u229C' || c == '\u229D' || c == '\u229E' || c == '\u229F' ||
                c == '\u22A0' || c == '\u22A1' || c == '\u22A2' || c == '\u22A3' || c == '\u22A4' ||
                c == '\u22A5' || c == '\u22A6' || c == '\u22A7' || c == '\u22A8' || c == '\u22A9' ||
                c == '\u22AA' || c == '\u22AB' || c == '\u22AC' || c == '\u22AD' || c == '\u22AE' ||
                c == '\u22AF' || c == '\u22B0' || c == '\u22B1' || c == '\u22B2' || c == '\u22B3' ||
                c == '\u22B4' || c == '\u22B5' || c == '\u22B6' || c == '\u22B7' || c == '\u22B8' ||
                c == '\u22B9' || c == '\u22BA' || c == '\u22BB' || c == '\u22BC' || c == '\u22BD' ||
                c == '\u22BE' || c == '\u22BF' || c == '\u22C0' || c == '\u22C1' || c == '\u22C2' ||
                c == '\u22C3' || c == '\u22C4' || c == '\u22C5' || c == '\u22C6' || c == '\u22C7' ||
                c == '\u22C8' || c == '\u22C9' || c == '\u22CA' || c == '\u22CB' || c == '\u22CC' ||
                c == '\u22CD' || c == '\u22CE' || c == '\u22CF' || c == '\u22D0' || c == '\u22D1' ||
                c == '\u22D2' || c == '\u22D3' || c == '\u22D4' || c == '\u22D5' || c == '\u22D6' ||
                c == '\u22D7' || c == '\u22D8' || c == '\u22D9' || c == '\u22DA' || c == '\u22DB' ||
                c == '\u22DC' || c == '\u22DD' || c == '\u22DE' || c == '\u22DF' || c == '\u22E0' ||
                c == '\u22E1' || c == '\u22E2' || c == '\u22E3' || c == '\u22E4' || c == '\u22E5' ||
                c == '\u22E6' || c == '\u22E7' || c == '\u22E8' || c == '\u22E9' || c == '\u22EA' ||
                c == '\u22EB' || c == '\u22EC' || c == '\u22ED' || c == '\u22EE' || c == '\u22EF' ||
                c == '\u22F0' || c == '\u22F1' || c == '\u22F2' || c == '\u22F3' || c == '\u22F4' ||
                c == '\u22F5' || c == '\u22F6' || c == '\u22F7' || c == '\u22F8' || c == '\u22F9' ||
                c == '\u22FA' || c == '\u22FB' || c == '\u22FC' || c == '\u22FD' || c == '\u22FE' ||
                c == '\u22FF' || c == '\u27C0' || c == '\u27C1' || c == '\u27C2' || c == '\u27C3' ||
                c == '\u27C4' || c == '\u27C5' || c == '\u27C6' || c == '\u27C7' || c == '\u27C8' ||
                c == '\u27C9' || c == '\u27CA' || c == '\u27CB' || c == '\u27CC' || c == '\u27CD' ||
                c == '\u27CE' || c == '\u27CF' || c == '\u27D0' || c == '\u27D1' || c == '\u27D2' ||
                c == '\u27D3' || c == '\u27D4' || c == '\u27D5' || c == '\u27D6' || c == '\u27D7' ||
                c == '\u27D8' || c == '\u27D9' || c == '\u27DA' || c == '\u27DB' || c == '\u27DC' ||
                c == '\u27DD' || c == '\u27DE' || c == '\u27DF' || c == '\u27E0' || c == '\u27E1' ||
                c == '\u27E2' || c == '\u27E3' || c == '\u27E4' || c == '\u27E5' || c == '\u27E6' ||
                c == '\u27E7' || c == '\u27E8' || c == '\u27E9' || c == '\u27EA' || c == '\u27EB' ||
                c == '\u27EC' || c == '\u27ED' || c == '\u27EE' || c == '\u27EF' || c == '\u27F0' ||
                c == '\u27F1' || c == '\u27F2' || c == '\u27F3' || c == '\u27F4' || c == '\u27F5' ||
                c == '\u27F6' || c == '\u27F7' || c == '\u27F8' || c == '\u27F9' || c == '\u27FA' ||
                c == '\u27FB' || c == '\u27FC' || c == '\u27FD' || c == '\u27FE' || c == '\u27FF' ||
                c == '\u2980' || c == '\u2981' || c == '\u2982' || c == '\u2983' || c == '\u2984' ||
                c == '\u2985' || c == '\u2986' || c == '\u2987' || c == '\u2988' || c == '\u2989' ||
                c == '\u298A' || c == '\u298B' || c == '\u298C' || c == '\u298D' || c == '\u298E' ||
                c == '\u298F' || c == '\u2990' || c == '\u2991' || c == '\u2992' || c == '\u2993' ||
                c == '\u2994' || c == '\u2995' || c == '\u2996' || c == '\u2997' || c == '\u2998' ||
                c == '\u2999' || c == '\u299A' || c == '\u299B' || c == '\u299C' || c == '\u299D' ||
                c == '\u299E' || c == '\u299F' || c == '\u29A0' || c == '\u29A1' || c == '\u29A2' ||
                c == '\u29A3' || c == '\u29A4' || c == '\u29A5' || c == '\u29A6' || c == '\u29A7' ||
                c == '\u29A8' || c == '\u29A9' || c == '\u29AA' || c == '\u29AB' || c == '\u29AC' ||
                c == '\u29AD' || c == '\u29AE' || c == '\u29AF' || c == '\u29B0' || c == '\u29B1' ||
                c == '\u29B2' || c == '\u29B3' || c == '\u29B4' || c == '\u29B5' || c == '\u29B6' ||
                c == '\u29B7' || c == '\u29B8' || c == '\u29B9' || c == '\u29BA' || c == '\u29BB' ||
                c == '\u29BC' || c == '\u29BD' || c == '\u29BE' || c == '\u29BF' || c == '\u29C0' ||
                c == '\u29C1' || c == '\u29C2' || c == '\u29C3' || c == '\u29C4' || c == '\u29C5' ||
                c == '\u29C6' || c == '\u29C7' || c == '\u29C8' || c == '\u29C9' || c == '\u29CA' ||
                c == '\u29CB' || c == '\u29CC' || c == '\u29CD' || c == '\u29CE' || c == '\u29CF' ||
                c == '\u29D0' || c == '\u29D1' || c == '\u29D2' || c == '\u29D3' || c == ';';
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding must exist before initView, since every listener and adapter in
        // initView is reached through it.
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // Clears the translucent flags so that the transparent status bar color set below takes
        // effect, and lets the layout extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);


            // setSystemUiVisibility replaces the earlier value rather than adding to it. The final
            // flags are LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR, without LAYOUT_STABLE.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }

        // initData calls hotSearchAdapter.notifyDataSetChanged, and that adapter is only created
        // in initView, so swapping these two calls would fail on a null adapter.
        initView();
        initData();

    }


    private void initData() {

        // Six fixed entries, each a map with a single "name" key; nothing here comes from the
        // server.
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("name", "大米中镉的测定方法有哪些");
        Map<String, Object> map2 = new HashMap<>();
        map2.put("name", "枸杞中叶黄素的检测");
        Map<String, Object> map3 = new HashMap<>();
        map3.put("name", "蔬菜中砷的检测");
        Map<String, Object> map4 = new HashMap<>();
        map4.put("name", "茶叶中毒死蜱的检测");
        Map<String, Object> map5 = new HashMap<>();
        map5.put("name", "小麦中黄曲霉毒素B1的检测");

        Map<String, Object> map6 = new HashMap<>();
        map6.put("name", "牛奶中三聚氰胺的检测");


        list.add(map1);
        list.add(map2);
        list.add(map3);
        list.add(map4);
        list.add(map5);
        list.add(map6);

        // Clear and addAll keep the same list object that HotSearchAdapter holds, and the notify
        // below redraws it.
        mHotList.clear();
        mHotList.addAll(list);
        hotSearchAdapter.notifyDataSetChanged();
    }


    /**
     * Sends the current mWords and searchType to the suggestion endpoint. Uri.encode escapes the
     * word so non-ASCII text and characters like & or = stay inside the word parameter. An answer
     * for a word no longer in mWords is dropped, so a late one can't replace newer suggestions.
     */
    private void getWord() {
        final String word = mWords;
        OkHttpUtils.get(Constant.HEADURL + "/search/getWord?word=" + Uri.encode(mWords) + "&searchType=" + searchType).execute(new MyJsonCallback(getMe()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> object, Request request, Response response) {
                if (!word.equals(mWords)) {
                    return;
                }
                // When "data" is missing, the current suggestions stay on screen unchanged.
                if (!Utils.isNull(object.get("data"))) {
                    // Tests the string form of "result", then casts the same value to a list of
                    // maps, so the server must send result as an array of objects for this cast to
                    // hold.
                    if (!Utils.isNull(((Map<String, Object>) object.get("data")).get("result").toString())) {
                        List<Map<String, Object>> plist = (List<Map<String, Object>>) ((Map<String, Object>) object.get("data")).get("result");
                        mSearchWordsList.clear();
                        mSearchWordsList.addAll(plist);
                        searchWordsAdapter.notifyDataSetChanged();
                    } else {
                        // A result that fails the isNull check empties the suggestion list rather
                        // than keeping the previous word's entries.
                        mSearchWordsList.clear();
                        searchWordsAdapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // Errors are left entirely to MyJsonCallback, and the suggestion list is not
                // touched.
                super.onError(isFromCache, call, response, e);
            }
        });
    }

    private void initView() {
        // The initial hint matches the default searchType "1", the first spinner label.
        binding.textInputEditText.setHint("请输入具体问题");

        binding.backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        List<String> dataSource = new ArrayList<>();
        dataSource.add("主题");
        dataSource.add("仪器");
        dataSource.add("题名");
        dataSource.add("作者");
        dataSource.add("机构");
        dataSource.add("来源");
        // The labels' order only sets their place in the spinner; searchType is chosen from the
        // label text in the handler below.
        binding.spAge.attachDataSource(dataSource);
        binding.spAge.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s = ((TextView) view).getText().toString();
                Log.d("king", "onItemClick: " + s);
                // Matches on the displayed text, so a label renamed in dataSource without the
                // matching case leaves both the hint and searchType unchanged. Changing the type
                // does not re-request suggestions; the next edit sends the new value.
                switch (s) {
                    case "主题":
                        binding.textInputEditText.setHint("请输入具体问题");
                        searchType = "1";
                        break;
                    case "仪器":
                        binding.textInputEditText.setHint("请输入仪器名");
                        searchType = "2";
                        break;
                    case "题名":
                        binding.textInputEditText.setHint("请输入篇名或标准号");
                        searchType = "3";
                        break;
                    case "作者":
                        binding.textInputEditText.setHint("请输入来源作者");
                        searchType = "4";
                        break;
                    case "机构":
                        binding.textInputEditText.setHint("请输入机构名称");
                        searchType = "5";
                        break;
                    case "来源":
                        binding.textInputEditText.setHint("请输入文献刊名");
                        searchType = "6";
                        break;


                }
            }
        });

        // Six spans in a horizontal grid means six rows filled column by column. The six hot
        // entries from initData therefore form a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6, LinearLayoutManager.HORIZONTAL, false);
        binding.rvHot.setLayoutManager(gridLayoutManager);
        binding.rvHot.setNestedScrollingEnabled(false);
        // Built with mHotList itself, which is why initData refills that list in place.
        hotSearchAdapter = new HotSearchAdapter(mHotList, this);
        binding.rvHot.setAdapter(hotSearchAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMe(), LinearLayoutManager.VERTICAL, false);


        // Suggestions are shown vertically with a divider between rows. This list only becomes
        // visible while the field has text.
        binding.rvContent.addItemDecoration(new DividerItemDecoration(getMe(), DividerItemDecoration.VERTICAL));
        binding.rvContent.setLayoutManager(layoutManager);
        searchWordsAdapter = new SearchWordsAdapter(mSearchWordsList, getMe());
        binding.rvContent.setAdapter(searchWordsAdapter);

        // setFilters replaces any filters already on the field, including a maxLength from the
        // layout. The 200-character cap therefore comes only from the array.
        binding.textInputEditText.setFilters(inputFilters);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every non-empty change stores the text in mWords and fires a request, so one is
                // sent per edit. An empty field clears mWords and swaps the visible list; the
                // suggestion list keeps its last values.
                if (s.length() > 0) {
                    // Typing swaps the hot grid for the suggestion list; the else branch swaps
                    // them back when the field becomes empty.
                    binding.rvContent.setVisibility(View.VISIBLE);
                    binding.rvHot.setVisibility(View.GONE);
                    mWords = s.toString();
                    // mWords is set before getWord reads it, so each request carries the text of
                    // this edit, and the staleness check compares against it.
                    getWord();

                } else {
                    mWords = "";
                    binding.rvContent.setVisibility(View.GONE);
                    binding.rvHot.setVisibility(View.VISIBLE);
                }

            }
        });

        binding.textInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returns true); any other action returns
                // false so the field's default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reads the field directly rather than mWords; after afterTextChanged these
                    // hold the same text.
                    String key = v.getText().toString();
                    if (!Utils.isNull(key)) {

                        performSearch(key);
                    } else {
                        T.showShort(getMe(), "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        binding.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset explicitly; the empty text set on the next line also reaches
                // afterTextChanged, which clears mWords as well.
                mWords = "";
                binding.textInputEditText.setText("");
            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mWords, which afterTextChanged keeps in step with the field. Both empty
                // paths show the same prompt toast.
                if (!Utils.isNull(mWords)) {
                    if (!Utils.isNull(mWords)) {

                        performSearch(mWords);
                    } else {
                        T.showShort(getMe(), "请输入搜索内容");
                    }
                } else {
                    T.showShort(getMe(), "请输入搜索内容");
                }
            }
        });

        // A tapped suggestion is opened with the current searchType, which may differ from the
        // type that was active when that suggestion was fetched.
        searchWordsAdapter.setOnItemClickListener(new SearchWordsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String string) {
                Intent intent = new Intent(getMe(), SearchContentActivity.class);
                intent.putExtra("searchText", string);
                intent.putExtra("searchType", searchType);
                startActivity(intent);
            }
        });


    }

    /**
     * Passes the text and the current searchType under the keys "searchText" and "searchType".
     * These are the same extras the suggestion click handler sends.
     */
    private void performSearch(String key) {
        Intent intent = new Intent(getMe(), SearchContentActivity.class);
        intent.putExtra("searchText", key);
        intent.putExtra("searchType", searchType);

        startActivity(intent);
    }
}
