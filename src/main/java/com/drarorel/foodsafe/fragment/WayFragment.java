/*
 * Shows a searchable, letter-indexed list of items loaded from a server, and opens
 * WayContentActivity for the item name the user searches or picks. initView must run before
 * initData, because the network callback uses both adapters that initView creates. The response
 * replaces the contents of listData and searchList in place, and the callback then notifies the
 * adapters that were built on those lists. The sidebar binary search and the scroll listener both
 * read the first pinyin letter of each item's "name", so the search relies on the server list
 * being sorted by that letter.
 */
package com.drarorel.foodsafe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.WayContentActivity;
import com.drarorel.foodsafe.adapter.AutoCompleteTextAdapter;
import com.drarorel.foodsafe.adapter.WayFragmentAdapter;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.databinding.FragmentWayBinding;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.PinYinUtils;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.lzj.sidebar.SideBarLayout;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class WayFragment extends Fragment {

    FragmentWayBinding binding;
    /**
     * Last RecyclerView scroll state, or -1 once scrolling has settled; while it is -1, onScrolled
     * stops updating the sidebar until the next state change.
     */
    private int mScrollState;
    SweetAlertDialog pDialog;
    WayFragmentAdapter wayFragmentAdapter;
    /**
     * Item names for autocomplete, shared with autoCompleteTextAdapter; they are refilled in place
     * so the adapter keeps seeing the same list object.
     */
    List<String> searchList = new ArrayList<>();
    private AutoCompleteTextAdapter autoCompleteTextAdapter;

    /**
     * Rows from the server response; the same list instance is handed to wayFragmentAdapter and
     * also indexed by the sidebar and scroll code.
     */
    public List<Map<String, Object>> listData = new ArrayList<>();

    /**
     * Each element is used as the start of a 512-wide code point block (start through start +
     * 511), not as a start/end pair; for example, 0x1F300 covers 0x1F300 to 0x1F4FF.
     */
    private static final int[] EMOJI_RANGES = {0x1F300, 0x1F5FF, 0x1F600, 0x1F64F};
    /**
     * The EditText applies these filters to each insertion in array order; returning null keeps
     * the inserted text, "" drops all of it, and any other value replaces it.
     */
    private InputFilter[] inputFilters = {new InputFilter() {

        // Matches surrogate-pair characters in two high-surrogate blocks, plus the BMP range given
        // in the third alternative.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // A single match anywhere in the inserted text rejects the whole insertion, not just
            // the matching character.
            if (emojiMatcher.find()) {

                return "";
            }
            return null;
        }
    }, new InputFilter() {
        String speChat = "[^a-zA-Z0-9\\u4E00-\\u9FA5-/·]";
        Pattern pattern = Pattern.compile(speChat);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher m = pattern.matcher(source);
            if (!m.find()) return null;

            // Warns the user that only Chinese characters, English letters, digits and some
            // symbols are accepted, then drops the insertion.
            T.showShort(getActivity(), "只能输入汉字、英文、数字和部分特殊符号");

            return "";
        }
    }, new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                // The loop advances one char at a time, so for a surrogate pair it also reads the
                // low half on its own at the next index.
                int codePoint = Character.codePointAt(source, index);
                // 如果是emoji表情则过滤掉
                for (int range : EMOJI_RANGES) {
                    if (codePoint >= range && codePoint <= range + 511) {
                        return "";
                    }
                }
            }
            return null;
        }
    }, new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                // Drops the insertion when this high surrogate is followed, inside the inserted
                // span, by another surrogate char; index + 1 < end keeps charAt in bounds.
                if (source.charAt(index) == '\ud83c' && source.length() > 1
                        && index + 1 < end
                        && Character.getType(source.charAt(index + 1)) == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    }, new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Copies only the characters that isEmoticonCharacter rejects, so matching characters
            // are stripped instead of dropping the whole insertion.
            StringBuilder buffer = new StringBuilder();
            for (int i = start; i < end; i++) {
                char codePoint = source.charAt(i);
                if (!isEmoticonCharacter(codePoint)) {
                    buffer.append(codePoint);
                }
            }
            // If nothing was removed, it returns null so the original text and its spans are kept;
            // for example, inserting "ab" with no matches gives length 2 == end - start.
            if (buffer.length() == end - start) {
                return null;
            }
            return buffer.toString();
        }
    }, new InputFilter.LengthFilter(200)};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because initView, initData and all listeners reach views
        // through it.
        binding = FragmentWayBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView creates the adapters that initData's callback notifies, so this order must
        // stay.
        initView();
        initData();
    }

    private void initData() {

        // The refresh spinner is turned off in the callback on success, on empty data and on
        // error.
        binding.swiperefreshlayout.setRefreshing(true);

        OkHttpUtils.get(Constant.HEADURL + "/menus/getMethodList").execute(new MyJsonCallback(getActivity()) {
            @Override
            public void onResponse(boolean isFromCache, Map<String, Object> map, Request request, @Nullable Response response) {
                Log.d("king", "getMethodList: " + map);
                // An empty "data" value stops the spinner and leaves the current list and
                // suggestions as they were.
                if (Utils.isNull(map.get("data").toString())) {
                    binding.swiperefreshlayout.setRefreshing(false);
                    return;
                }
                // Expects "data" to be a map whose "result" entry is a list of row maps; each row
                // needs a "name" key for the suggestion loop below.
                List<Map<String, Object>> data = (List<Map<String, Object>>) ((Map) map.get("data")).get("result");
                listData.clear();
                listData.addAll(data);
                wayFragmentAdapter.notifyDataSetChanged();

                List<String> dataList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i).get("name").toString());
                }

                searchList.clear();
                searchList.addAll(dataList);

                autoCompleteTextAdapter.notifyDataSetChanged();

                binding.swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                binding.swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.rvContent.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.rvContent.setLayoutManager(linearLayoutManager);

        wayFragmentAdapter = new WayFragmentAdapter(listData, getActivity());
        binding.rvContent.setAdapter(wayFragmentAdapter);

        binding.swiperefreshlayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull-to-refresh only hides the indicator; it does not call initData again.
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swiperefreshlayout.setRefreshing(false);
            }
        });

        binding.sidebar.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String word) {
                // Lower-bound binary search for the first row whose first pinyin letter is >=
                // word; the match check after the loop confirms that row really starts with word.
                Log.d(Constant.TAG, "onSideBarScrollUpdateItem: " + word);
                //操作RecycleView滚动到对应的position

                //用二分查找拿到这个字母的位置
                int len = listData.size() - 1;
                int L = 0;
                int R = len;

                // R starts at the last index, so the loop never reads past the list, and the final
                // L is checked separately below. Rows A,B,B,D with word "B": M=1 gives R=1, M=0
                // gives L=1, and the scroll goes to 1. With word "C", L ends at 3 ('D'), so "no
                // match" is shown.
                while (L < R) {
                    int M = L + (R - L) / 2;
                    String str = PinYinUtils.getFirstLetter(listData.get(M).get("name").toString());
                    str = str.substring(0, 1);
                    if (str.compareTo(word) < 0)
                        L = M + 1;
                    else
                        R = M;
                }
                // The L < size test covers an empty list, where len is -1, the loop is skipped and
                // L stays 0.
                if (L < listData.size() && PinYinUtils.getFirstLetter(listData.get(L).get("name").toString()).substring(0, 1).equals(word))
                    linearLayoutManager.scrollToPositionWithOffset(L, 0);
                else {
                    // Shown when no row starts with the tapped letter.
                    T.showShort(getContext(), "暂无匹配");
                }
            }
        });

        binding.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mScrollState starts at 0, which equals SCROLL_STATE_IDLE, so the first
                // onScrolled still syncs the sidebar and then sets the field to -1.
                if (mScrollState != -1) {
                    //找到当前屏幕中的第一个item,并获取该item的首字母，让其对应字母在侧边栏高亮
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = 0;
                    // 针对的LinearLayoutManager的get第一个位置
                    if (manager instanceof LinearLayoutManager) {
                        firstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    }

                    //更新右边的sidebar,侧边栏
                    binding.sidebar.onItemScrollUpdateSideBarText(PinYinUtils.getFirstLetter(listData.get(firstVisibleItemPosition).get("name").toString()).substring(0, 1));

                    // After an idle state the sidebar is updated once more, and further onScrolled
                    // calls are ignored until a new scroll state arrives.
                    if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        mScrollState = -1;
                    }
                }
            }
        });

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action is consumed (returns true); other actions return
                // false so the default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!Utils.isNull(binding.etSearch.getText())) {
                        Utils.hideInput(getActivity());
                        //查看防疫方法表
                        Intent intent = new Intent(getActivity(), WayContentActivity.class);
                        // The typed text is passed as the "name" extra, then the field is cleared
                        // so the next search starts empty.
                        intent.putExtra("name", binding.etSearch.getText().toString());
                        getActivity().startActivity(intent);
                        binding.etSearch.setText("");
                    } else {
                        T.showShort(getActivity(), "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });

        //自动补全
        autoCompleteTextAdapter = new AutoCompleteTextAdapter(searchList, getActivity());
        binding.etSearch.setAdapter(autoCompleteTextAdapter);

        binding.etSearch.setFilters(inputFilters);

        // AutoCompleteTextView writes the chosen suggestion into the field before calling this
        // listener, so the text read here is that suggestion.
        binding.etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!Utils.isNull(binding.etSearch.getText())) {
                    Utils.hideInput(getActivity());
                    //查看防疫方法表
                    Intent intent = new Intent(getActivity(), WayContentActivity.class);
                    intent.putExtra("name", binding.etSearch.getText().toString());
                    getActivity().startActivity(intent);
                    binding.etSearch.setText("");
                } else {
                    T.showShort(getActivity(), "请输入搜索内容");
                }
            }
        });
    }

    /**
     * Returns true when the char appears in the fixed literal string below, which ends with ';';
     * the fifth input filter removes such characters.
     */
    private boolean isEmoticonCharacter(char codePoint) {
        return ("\u2200\u2208\u2209\u220b\u220c\u2205\u2206\u2207\u2208\u2209\u220b\u220c\u2205\u2206\u2207\u220f\u2210\u2211\u2212\u2213\u2214\u2215\u2216\u2217\u2218\u2219\u221a\u221b\u221c\u221d\u221e\u221f\u2220\u2221\u2222\u2223\u2224\u2225\u2226\u2227\u2228\u2229\u222a\u222b\u222c\u222d\u222e\u222f\u2230\u2231\u2232\u2233\u2234\u2235\u2236\u2237\u2238\u2239\u223a\u223b\u223c\u223d\u223e\u223f\u2240\u2241\u2242\u2243\u2244\u2245\u2246\u2247\u2248\u2249\u224a\u224b\u224c\u224d\u224e\u224f\u2250\u2251\u2252\u2253\u2254\u2255\u2256\u2257\u2258\u2259\u225a\u225b\u225c\u225d\u225e\u225f\u2260\u2261\u2262\u2263\u2264\u2265\u2266\u2267\u2268\u2269\u226a\u226b\u226c\u226d\u226e\u226f\u2270\u2271\u2272\u2273\u2274\u2275\u2276\u2277\u2278\u2279\u227a\u227b\u227c\u227d\u227e\u227f\u2280\u2281\u2282\u2283\u2284\u2285\u2286\u2287\u2288\u2289\u228a\u228b\u228c\u228d\u228e\u228f\u2290\u2291\u2292\u2293\u2294\u2295\u2296\u2297\u2298\u2299\u229a\u229b\u229c\u229d\u229e\u229f\u22a0\u22a1\u22a2\u22a3\u22a4\u22a5\u22a6\u22a7\u22a8\u22a9\u22aa\u22ab\u22ac\u22ad\u22ae\u22af\u22b0\u22b1\u22b2\u22b3\u22b4\u22b5\u22b6\u22b7\u22b8\u22b9\u22ba\u22bb\u22bc\u22bd\u22be\u22bf\u22c0\u22c1\u22c2\u22c3\u22c4\u22c5\u22c6\u22c7\u22c8\u22c9\u22ca\u22cb\u22cc\u22cd\u22ce\u22cf\u22d0\u22d1\u22d2\u22d3\u22d4\u22d5\u22d6\u22d7\u22d8\u22d9\u22da\u22db\u22dc\u22dd\u22de\u22df\u22e0\u22e1\u22e2\u22e3\u22e4\u22e5\u22e6\u22e7\u22e8\u22e9\u22ea\u22eb\u22ec\u22ed\u22ee\u22ef\u22f0\u22f1\u22f2\u22f3\u22f4\u22f5\u22f6\u22f7\u22f8\u22f9\u22fa\u22fb\u22fc\u22fd\u22fe\u22ff\u27c0\u27c1\u27c2\u27c3\u27c4\u27c5\u27c6\u27c7\u27c8\u27c9\u27ca\u27cb\u27cc\u27cd\u27ce\u27cf\u27d0\u27d1\u27d2\u27d3\u27d4\u27d5\u27d6\u27d7\u27d8\u27d9\u27da\u27db\u27dc\u27dd\u27de\u27df\u27e0\u27e1\u27e2\u27e3\u27e4\u27e5\u27e6\u27e7\u27e8\u27e9\u27ea\u27eb\u27ec\u27ed\u27ee\u27ef\u27f0\u27f1\u27f2\u27f3\u27f4\u27f5\u27f6\u27f7\u27f8\u27f9\u27fa\u27fb\u27fc\u27fd\u27fe\u27ff\u2980\u2981\u2982\u2983\u2984\u2985\u2986\u2987\u2988\u2989\u298a\u298b\u298c\u298d\u298e\u298f\u2990\u2991\u2992\u2993\u2994\u2995\u2996\u2997\u2998\u2999\u299a\u299b\u299c\u299d\u299e\u299f\u29a0\u29a1\u29a2\u29a3\u29a4\u29a5\u29a6\u29a7\u29a8\u29a9\u29aa\u29ab\u29ac\u29ad\u29ae\u29af\u29b0\u29b1\u29b2\u29b3\u29b4\u29b5\u29b6\u29b7\u29b8\u29b9\u29ba\u29bb\u29bc\u29bd\u29be\u29bf\u29c0\u29c1\u29c2\u29c3\u29c4\u29c5\u29c6\u29c7\u29c8\u29c9\u29ca\u29cb\u29cc\u29cd\u29ce\u29cf\u29d0\u29d1\u29d2\u29d3" + ";").indexOf(codePoint) != -1;
    }
}
