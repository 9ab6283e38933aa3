/*
 * Fills each list row from a map of string keys: title and source as plain text, the body text
 * with image blocks removed, a topic label, a status tag and a list of screen name/value pairs.
 * Tapping the source opens QuestionRouteActivity only when login settings exist and, for rows
 * whose type is not "标准", a parent username is saved; otherwise it opens LoginActivity or shows a
 * toast. Tapping more opens PollutantMoreActivity with the whole row map and the top-level type.
 * Each row's checkbox feeds three pieces of selection state (count, positions, data), capped at
 * two and reported to the listener on every change; clearSelections resets all three together.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.LoginActivity;
import com.drarorel.foodsafe.activity.PollutantMoreActivity;
import com.drarorel.foodsafe.activity.QuestionRouteActivity;
import com.drarorel.foodsafe.minterface.OnItemSelectionChanged;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PollutantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> mContentList;
    private OnItemSelectionChanged mListener;
    /**
     * Number of checked rows. The checkbox listener raises and lowers it, and its new value goes
     * to mListener after each change that is kept.
     */
    private int mSelectedCount;

    /**
     * Adapter positions of checked rows. On bind, a recycled holder's checkbox is restored from
     * this set rather than keeping the state of whatever row it showed before.
     */
    private HashSet<Integer> mSelectedPositions;
    /**
     * Cap on checked rows; a check beyond it is reverted and a toast is shown.
     */
    private static final int MAX_SELECTION_COUNT = 2;

    /**
     * Insertion-ordered summaries of checked rows (id, type, name, subject). Unchecking builds a
     * new HashMap with the same entries and removes it by map equality, so the summary must be
     * rebuilt the same way both times.
     */
    private LinkedHashSet<Map<String,Object>> mSelectedData;


    /**
     * The row list is stored by reference, so this adapter reads whatever the caller's list holds
     * at bind time. type becomes topType, which is passed on to PollutantMoreActivity.
     */
    public PollutantListAdapter(List<Map<String, Object>> _listContent, Context context, OnItemSelectionChanged listener ,String type) {
        this.mContentList = _listContent;

        this.context = context;
        mSelectedCount = 0;
        this.mListener = listener;
        mSelectedPositions = new HashSet<>();
        mSelectedData = new LinkedHashSet<>();
        topType = type;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pollutant_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the type given to the constructor, which replaces this empty default.
     */
    String topType = "";
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map<String, Object> tempMap = mContentList.get(position);

        LogSuperUtil.i("devtest", tempMap.toString());

        // Html.fromHtml followed by toString keeps only the text, so markup in title or source is
        // dropped; a missing value becomes "".
        Spanned titleText = Html.fromHtml(Utils.isNull(tempMap.get("title")) ? "" : tempMap.get("title").toString());
        Spanned fromText = Html.fromHtml(Utils.isNull(tempMap.get("source")) ? "" : tempMap.get("source").toString());

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_title.setText(titleText.toString().trim());
        viewHolder.tv_from.setText(fromText.toString().trim());

        viewHolder.tv_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If Utils.isNull reports either the saved name or the saved password, the login
                // screen opens instead of the detail screen.
                if(Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context), Constant.NAME_TEXT))||Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
                    //未登录
                    Intent mIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(mIntent);
                }else {

                    LogSuperUtil.d("devtest", UserPreference.getSettingString(context, Constant.PARENT_USERNAME_TEXT));

                    // For rows whose type is not "标准", a null or empty parent username blocks
                    // access with a toast. Objects.requireNonNull throws if the row has no type.
                    if(!Objects.requireNonNull(tempMap.get("type")).toString().equals("标准")  &&( UserPreference.getSettingString(context, Constant.PARENT_USERNAME_TEXT) == null || UserPreference.getSettingString(context, Constant.PARENT_USERNAME_TEXT).isEmpty())) {
                        Toast.makeText(context, "个人用户无访问权限", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent mIntent = new Intent(context, QuestionRouteActivity.class);
                        mIntent.putExtra("type", Objects.requireNonNull(tempMap.get("type")).toString());
                        mIntent.putExtra("id", Objects.requireNonNull(tempMap.get("id")).toString());
                        context.startActivity(mIntent);
                    }
                }
            }
        });

        String _tempContent = Utils.isNull(tempMap.get("text"))?"":Objects.requireNonNull(tempMap.get("text")).toString();
        // Removes every div with class "img-xml" before the text is shown. DOTALL lets the body
        // span line breaks, and the lazy .*? stops at the first closing div, so "<p>A</p><div
        // class=\"img-xml\">x</div><p>B</p>" becomes "<p>A</p><p>B</p>".
        Pattern p = Pattern.compile("<div\\s+class\\s*=\\s*\"img-xml\"[^>]*>.*?</div>", Pattern.DOTALL);
        Matcher matcher = p.matcher(_tempContent);
        _tempContent = matcher.replaceAll("");
        Spanned tempContent = Html.fromHtml(_tempContent,Html.FROM_HTML_MODE_COMPACT);
        viewHolder.tv_content.setText(tempContent.toString().trim());
        // topicNameId values "1" to "8" pick a topic label. Any other non-empty value still shows
        // the subject view, with empty text. A null or empty value hides the view.
        if (tempMap.get("topicNameId") != null && !tempMap.get("topicNameId").toString().isEmpty()) {
            String  subject = "";
            switch (tempMap.get("topicNameId").toString()) {
                case "1":
                    subject = "专题：农药残留检测";

                    break;
                case "2":
                    subject = "专题：兽药残留检测";

                    break;
                case "3":
                    subject = "专题：食品污染物检测";

                    break;
                case "4":
                    subject = "专题：生物毒素检测";

                    break;
                case "5":
                    subject = "专题：食品添加剂检测";

                    break;
                case "6":
                    subject = "专题：食品微生物检测";

                    break;
                case "7":
                    subject = "专题：食品接触包装材料检测";

                    break;
                case "8":
                    subject = "专题：非法添加物检测";

                    break;
                default:
                    subject = "";
                    break;
            }
            viewHolder.tv_subject.setVisibility(View.VISIBLE);
            viewHolder.tv_subject.setText(subject);
        } else {
            viewHolder.tv_subject.setVisibility(View.GONE);
        }


        // Journal ("期刊") rows skip the status tag. Other rows set it from the identifying codes 0
        // to 4, and any other code leaves the tag empty. A recycled holder's old tag is cleared first.
        viewHolder.tv_tag.setText("");
        viewHolder.tv_tag.setBackgroundColor(Color.TRANSPARENT);
        // Objects.equals compares the stored object itself with "期刊", so the match holds only when
        // the value is that exact String.
        if(!Objects.equals(tempMap.get("type"),"期刊")) {



            if (!Utils.isNull(tempMap.get("identifying")) && "1".equals(tempMap.get("identifying").toString())) {
                //现行有效（1）
                viewHolder.tv_tag.setText("现行有效");
                viewHolder.tv_tag.setBackgroundColor(Color.parseColor("#FEF3D6"));
                viewHolder.tv_tag.setTextColor(Color.parseColor("#9A510A"));
            } else if (!Utils.isNull(tempMap.get("identifying")) && "0".equals(tempMap.get("identifying").toString())) {
                //即将实施（0）
                viewHolder.tv_tag.setText("即将实施");
                viewHolder.tv_tag.setBackgroundColor(Color.parseColor("#DAF3FE"));
                viewHolder.tv_tag.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else if (!Utils.isNull(tempMap.get("identifying")) && "4".equals(tempMap.get("identifying").toString())) {
                //已经废止（4）
                viewHolder.tv_tag.setText("已经废止");
                viewHolder.tv_tag.setBackgroundColor(Color.parseColor("#e4cbc4"));
                viewHolder.tv_tag.setTextColor(Color.parseColor("#d48b0a"));
            } else if (!Utils.isNull(tempMap.get("identifying")) && "2".equals(tempMap.get("identifying").toString())) {
                //部分有效（2）
                viewHolder.tv_tag.setText("部分有效");
                viewHolder.tv_tag.setBackgroundColor(Color.parseColor("#FEF3D6"));
                viewHolder.tv_tag.setTextColor(Color.parseColor("#9A510A"));
            } else if (!Utils.isNull(tempMap.get("identifying")) && "3".equals(tempMap.get("identifying").toString())) {
                //即将废止（3）
                viewHolder.tv_tag.setText("即将废止");
                viewHolder.tv_tag.setBackgroundColor(Color.parseColor("#e4cbc4"));
                viewHolder.tv_tag.setTextColor(Color.parseColor("#d48b0a"));
            }
        }

        // "screen" is cast to a list of string maps, and each entry adds "name: value; ". For
        // example, [{name:A, value:1}, {name:B, value:2}] gives "A: 1; B: 2; ". A missing key
        // appends "null". Unlike the title, this text keeps its HTML styling.
        if(!Utils.isNull(tempMap.get("screen"))){

            List<Map<String,String>> checkList = (List<Map<String,String>>) tempMap.get("screen");
            viewHolder.tv_sequence.setVisibility(View.VISIBLE);
            viewHolder.tv_sequence.setText("");
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < checkList.size(); i++) {
                sb.append(checkList.get(i).get("name")+": "+checkList.get(i).get("value")+"; ");

            }

            Spanned checkResult = Html.fromHtml(sb.toString(),Html.FROM_HTML_MODE_COMPACT);
            viewHolder.tv_sequence.setText(checkResult);

        }else{
            viewHolder.tv_sequence.setVisibility(View.GONE);

        }

        viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogSuperUtil.i("devtest","onClick: tv_more"+tempMap);

                Intent intent = new Intent(context, PollutantMoreActivity.class);
                // The whole row map is sent as an extra, so the cast succeeds only if the map's
                // runtime class is Serializable.
                intent.putExtra("more", (Serializable) tempMap);
                intent.putExtra("topType", topType);
                context.startActivity(intent);


            }
        });




        // 取消事件监听器
        viewHolder.cb_item.setOnCheckedChangeListener(null);
        // The listener is detached before setChecked so that restoring a recycled row's state does
        // not fire the previous row's listener and change the count or sets.
        viewHolder.cb_item.setChecked(mSelectedPositions.contains(position));

        // 重新设置事件监听器
        viewHolder.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // At the cap, a new check is undone and a toast says at most two may be chosen.
                if (isChecked && mSelectedCount >= MAX_SELECTION_COUNT) {
                    buttonView.setChecked(false);
                    Toast.makeText(buttonView.getContext(), "最多只允许选择两个", Toast.LENGTH_SHORT).show();
                } else {
                    // The summary stored on check and removed on uncheck. A missing topicNameId
                    // gives subject "-1". The calls to toString on id and type throw if either key
                    // is absent.
                    Map<String, Object> selectedData = new HashMap<>();
                    selectedData.put("id", tempMap.get("id").toString());
                    selectedData.put("type", tempMap.get("type").toString());
                    selectedData.put("name", titleText.toString().trim());
                    selectedData.put("subject", Utils.isNull(tempMap.get("topicNameId")) ? "-1" : tempMap.get("topicNameId").toString());

                    if (isChecked) {
                        mSelectedCount++;
                        // position is the value captured when this row was bound, so the set
                        // records the row's position at bind time.
                        mSelectedPositions.add(position);
                        mSelectedData.add(selectedData);
                    } else {
                        mSelectedCount--;
                        mSelectedPositions.remove(position);
                        mSelectedData.remove(selectedData);
                    }
                    // The listener is called with the count after each accepted check or uncheck.
                    mListener.onSelectionChanged(mSelectedCount);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;
        TextView tv_sequence;
        TextView tv_title;
        TextView tv_from;
        TextView tv_content;
        TextView tv_more;
        LinearLayout rl_content;
        CheckBox cb_item;
        TextView tv_subject;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_sequence = itemView.findViewById(R.id.tv_sequence);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_more = itemView.findViewById(R.id.tv_more);
            rl_content = itemView.findViewById(R.id.rl_content);
            cb_item = itemView.findViewById(R.id.cb_item);
            tv_subject = itemView.findViewById(R.id.tv_subject);

        }
    }

    /**
     * Resets count, positions and data together and reports zero. notifyDataSetChanged rebinds
     * every row, so the checkboxes read the now-empty position set and show unchecked.
     */
    public void clearSelections() {
        mSelectedCount = 0;
        mSelectedPositions.clear();
        mSelectedData.clear();
        mListener.onSelectionChanged(mSelectedCount);
        Log.d("ContentValues", "clearSelections: "+mSelectedCount);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own set, not a copy, so a caller sees later changes and its own
     * changes affect this adapter.
     */
    public LinkedHashSet<Map<String, Object>> getSelectedData() {
        return mSelectedData;
    }

}
