/*
 * Shows a fixed list of eight test categories and a search box that opens StandardSecondActivity
 * with the typed text. onViewCreated runs initView before initData because initData notifies the
 * adapter that initView creates, and both work on the shared listData.
 */
package com.drarorel.foodsafe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.StandardSecondActivity;
import com.drarorel.foodsafe.adapter.StandardFirstListAdapter;
import com.drarorel.foodsafe.databinding.FragmentStandardBinding;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardFragment extends Fragment {
    FragmentStandardBinding binding;
    public List<Map<String, Object>> listData = new ArrayList<>();
    StandardFirstListAdapter standardFirstListAdapter;

    public StandardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =  FragmentStandardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // Each entry pairs a label and a mipmap icon with a string id; the ids run 3, 5, 1, 6, 4,
        // 2, 7, 8 down the list, so list position and id differ.
        List<Map<String, Object>> list = new ArrayList<>();

        Map<String, Object> item1 = new HashMap<>();
        item1.put("name", "食品污染物检测");
        item1.put("id", "3");
        item1.put("img", R.mipmap.ic_1);
        Map<String, Object> item2 = new HashMap<>();
        item2.put("name", "食品添加剂检测");
        item2.put("id", "5");
        item2.put("img", R.mipmap.ic_2);
        Map<String, Object> item3 = new HashMap<>();
        item3.put("name", "农药残留检测");
        item3.put("id", "1");
        item3.put("img", R.mipmap.ic_3);
        Map<String, Object> item4 = new HashMap<>();
        item4.put("name", "食品微生物检测");
        item4.put("id", "6");
        item4.put("img", R.mipmap.ic_4);
        Map<String, Object> item5 = new HashMap<>();
        item5.put("name", "生物毒素检测");
        item5.put("id", "4");
        item5.put("img", R.mipmap.ic_5);
        Map<String, Object> item6 = new HashMap<>();
        item6.put("name", "兽药残留检测");
        item6.put("id", "2");
        item6.put("img", R.mipmap.ic_6);
        Map<String, Object> item7 = new HashMap<>();
        item7.put("name", "食品接触材料检测");
        item7.put("id", "7");
        item7.put("img", R.mipmap.ic_7);
        Map<String, Object> item8 = new HashMap<>();
        item8.put("name", "非法添加物检测");
        item8.put("id", "8");
        item8.put("img", R.mipmap.ic_8);

        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        list.add(item6);
        list.add(item7);
        list.add(item8);

        // Clear then add, so a second call replaces the entries rather than appending them.
        listData.clear();
        listData.addAll(list);
        standardFirstListAdapter.notifyDataSetChanged();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Draws a divider line between the vertical rows.
        binding.rvContent.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.rvContent.setLayoutManager(linearLayoutManager);
        standardFirstListAdapter = new StandardFirstListAdapter(listData, getActivity());
        binding.rvContent.setAdapter(standardFirstListAdapter);

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input shows a prompt toast instead of navigating; the search action is
                    // consumed either way.
                    if (!Utils.isNull(binding.etSearch.getText())) {
                        Utils.hideInput(getActivity());
                        Intent intent = new Intent(getActivity(), StandardSecondActivity.class);
                        intent.putExtra("name", binding.etSearch.getText().toString());
                        getActivity().startActivity(intent);
                        // The box is cleared after the text has gone into the intent, so coming
                        // back shows an empty search box.
                        binding.etSearch.setText("");
                    } else {
                        T.showShort(getActivity(), "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
