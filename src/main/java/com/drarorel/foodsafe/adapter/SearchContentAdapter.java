/*
 * Shows search results as cards whose title, source, cleaned body text, topic label, status tag
 * and filter summary come from each row map, and lets the user tick rows for later use. Taps on
 * the source and on the more link first check the saved login and account settings in
 * UserPreference, then open the question route screen, the details screen or the login screen.
 * Ticked rows are tracked in three pieces of state that change together: a count reported to the
 * OnItemSelectionChanged listener after each change, the set of adapter positions used to restore
 * check boxes on rebinding, and a tick-ordered set of small id/type/name/subject maps returned by
 * getSelectedData. clearSelections resets all three and redraws the list.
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

public class SearchContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declared static, so every instance shares the context passed to the latest constructor;
     * binding and all click handlers read it.
     */
    private static Context context;
    private List<Map<String, Object>> mContentList;
    /**
     * Count of ticked rows, raised and lowered in the check box listener, reset by clearSelections
     * and passed to mListener after each change.
     */
    private int mSelectedCount;
    private OnItemSelectionChanged mListener;
    /**
     * Adapter positions of ticked rows, so a recycled holder shows the right checked state when it
     * is bound again.
     */
    private HashSet<Integer> mSelectedPositions;
    /**
     * Insertion-ordered, so getSelectedData returns selections in the order they were ticked;
     * entries are new HashMaps compared by content, which lets an untick remove the entry built at
     * tick time.
     */
    private LinkedHashSet<Map<String, Object>> mSelectedData;
    private static final int MAX_SELECTION_COUNT = 2;
    String topType = "";
    /**
     * Topic code for the more link's access check, written while binding a row whose topicNameId
     * is "1" to "8" and read by that listener when it is tapped.
     */
    private String key = "";
    /**
     * Selection state starts empty; topType is passed on unchanged to the details screen.
     */
    public SearchContentAdapter(List<Map<String, Object>> mContentList, Context context, OnItemSelectionChanged listener, String topType) {
        this.mContentList = mContentList;
        this.context = context;
        mSelectedCount = 0;
        mListener = listener;
        mSelectedPositions = new HashSet<>();
        mSelectedData = new LinkedHashSet<>();
        this.topType =topType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pollutant_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Kept as a raw map so values can be read without casts; the click listeners below capture
        // it for this row.
        final Map tempMap = mContentList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // A missing title or source shows as empty text; otherwise the value is parsed as HTML so
        // markup in results renders as styled text.
        viewHolder.tv_title.setText(Html.fromHtml(Utils.isNull(tempMap.get("title"))?"":Objects.requireNonNull(tempMap.get("title")).toString()));
        viewHolder.tv_from.setText(Html.fromHtml(Utils.isNull(tempMap.get("source"))?"":Objects.requireNonNull(tempMap.get("source")).toString()));



        viewHolder.tv_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged in means the saved name and password both pass Utils.isNull; otherwise
                // the login screen opens.
                if(!Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context),Constant.NAME_TEXT)) && !Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
                    // Rows of type "标准" open for every logged-in user; other types also need a
                    // saved parent username, and users without one get a no-access toast.
                    if(!Objects.requireNonNull(tempMap.get("type")).toString().equals("标准") && (UserPreference.getSettingString(context,Constant.PARENT_USERNAME_TEXT) == null || UserPreference.getSettingString(context,Constant.PARENT_USERNAME_TEXT).isEmpty())){
                        Toast.makeText(context,"个人用户无访问权限",Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(context, QuestionRouteActivity.class);
                        intent.putExtra("type", tempMap.get("type").toString());
                        intent.putExtra("id", tempMap.get("id").toString());
                        context.startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // 要清除标签
        String text =  Utils.isNull(tempMap.get("text"))?"":tempMap.get("text").toString();
        // 使用正则表达式移除 img-xml 标签
        String regex = "<div\\s+class\\s*=\\s*\"img-xml\"[^>]*>.*?</div>";

        // DOTALL lets .*? cross line breaks inside the block, and the lazy match stops at the
        // first </div>; for example a<div class="img-xml">x, newline, y</div>b becomes ab.
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);
        // 移除匹配的 img-xml 标签
        String newText = matcher.replaceAll("");
        // The HTML is parsed only to strip tags and decode entities; the result is set as plain
        // trimmed text, so no styling from the markup is kept.
        CharSequence  htmlText = Html.fromHtml(newText,Html.FROM_HTML_MODE_COMPACT);
        LogSuperUtil.i("debugtest",htmlText.toString().trim());
        viewHolder.tv_content.setText(htmlText.toString().trim());
        // Topic ids "1" to "8" set both the label and key; any other non-empty id shows the
        // subject view with an empty label and leaves key as it was.
        if (tempMap.get("topicNameId") != null && !tempMap.get("topicNameId").toString().isEmpty()){
            String topicNameId = tempMap.get("topicNameId").toString();
            String name = "";
            switch (topicNameId){
                case "1":
                    name =  "专题：农药残留检测";
                    this.key = "SPAQ1";
                    break;
                case "2":
                    name =  "专题：兽药残留检测";
                    this.key = "SPAQ2";
                    break;
                case "3":
                    name =  "专题：食品污染物检测";
                    this.key = "SPAQ3";
                    break;
                case "4":
                    name =  "专题：生物毒素检测";
                    this.key = "SPAQ4";
                    break;
                case "5":
                    name = "专题：食品添加剂检测";
                    this.key = "SPAQ5";
                    break;
                case "6":
                    name =  "专题：食品微生物检测";
                    this.key = "SPAQ6";
                    break;
                case "7":
                    name =  "专题：食品接触包装材料检测";
                    this.key = "SPAQ7";
                    break;
                case "8":
                    name =  "专题：非法添加物检测";
                    this.key = "SPAQ8";
                    break;
            }
            viewHolder.tv_subject.setVisibility(View.VISIBLE);
            viewHolder.tv_subject.setText(name);

        }else {
            viewHolder.tv_subject.setVisibility(View.GONE);
        }


        // Journal ("期刊") rows get no status tag. For other types, identifying "0" to "4" each
        // select a label and colors. Other values leave the tag empty, as a recycled holder's old
        // tag is cleared first.
        viewHolder.tv_tag.setText("");
        viewHolder.tv_tag.setBackgroundColor(Color.TRANSPARENT);
        if (!Objects.equals(tempMap.get("type"), "期刊")){
            if (!Utils.isNull(tempMap.get("identifying")) && "1".equals(tempMap.get("identifying").toString())){
                viewHolder.tv_tag.setText("现行有效");
                viewHolder.tv_tag.setBackgroundColor(Color.parseColor("#FEF3D6"));
                viewHolder.tv_tag.setTextColor(Color.parseColor("#9A510A"));
            }else if (!Utils.isNull(tempMap.get("identifying")) && "0".equals(tempMap.get("identifying").toString())){
                viewHolder.tv_tag.setText("即将实施");
                viewHolder.tv_tag.setBackgroundColor(Color.parseColor("#DAF3FE"));
                viewHolder.tv_tag.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }else if (!Utils.isNull(tempMap.get("identifying")) && "4".equals(tempMap.get("identifying").toString())){
                viewHolder.tv_tag.setText("已经废止");
                viewHolder.tv_tag.setBackgroundColor(Color.parseColor("#e4cbc4"));
                viewHolder.tv_tag.setTextColor(Color.parseColor("#d48b0a"));
            } else if (!Utils.isNull(tempMap.get("identifying")) && "2".equals(tempMap.get("identifying").toString())){
                viewHolder.tv_tag.setText("部分有效");
                viewHolder.tv_tag.setBackgroundColor(Color.parseColor("#FEF3D6"));
                viewHolder.tv_tag.setTextColor(Color.parseColor("#9A510A"));
            } else if (!Utils.isNull(tempMap.get("identifying")) && "3".equals(tempMap.get("identifying").toString())){
                viewHolder.tv_tag.setText("即将废止");
                viewHolder.tv_tag.setBackgroundColor(Color.parseColor("#e4cbc4"));
                viewHolder.tv_tag.setTextColor(Color.parseColor("#d48b0a"));
            }
        }


        // Each screen entry becomes "name: value; ", or "name: " when the value is null or empty;
        // for example [{name:A, value:1}, {name:B, value:""}] gives "A: 1; B: ", which is then
        // parsed as HTML.
        if (!Utils.isNull(tempMap.get("screen"))) {
            List<Map<String,Object>> screenList = (List<Map<String,Object>>) tempMap.get("screen");
            viewHolder.tv_sequence.setVisibility(View.VISIBLE);
            viewHolder.tv_sequence.setText("");
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < screenList.size(); i++) {
                if(screenList.get(i).get("value") != null && !screenList.get(i).get("value").toString().isEmpty()){
                    sb.append(screenList.get(i).get("name") + ": "+ screenList.get(i).get("value")  + "; ");
                }else {
                    sb.append(screenList.get(i).get("name") + ": ");
                }
            }
            Spanned htmlSpanned = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_COMPACT);
            viewHolder.tv_sequence.setText(htmlSpanned);
        } else {
            viewHolder.tv_sequence.setVisibility(View.GONE);
        }

        viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login test as the source link.
                if(!Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context),Constant.NAME_TEXT)) && !Utils.isNull(UserPreference.getSettingString(context,Constant.PASS_TEXT))){
                    // Users without a parent username must have the row's topic code or the
                    // package-wide code "[SPAQ]" in the saved product id string; users with a
                    // parent username go straight to the details screen.
                    if(UserPreference.getSettingString(context,Constant.PARENT_USERNAME_TEXT) == null ||UserPreference.getSettingString(context,Constant.PARENT_USERNAME_TEXT).isEmpty()){
                        if(UserPreference.getSettingString(context,Constant.PRODUCTID).contains(key) || UserPreference.getSettingString(context,Constant.PRODUCTID).contains("[SPAQ]")){
                            Intent intent = new Intent(context,PollutantMoreActivity.class);
                            // The cast requires the row map itself to be Serializable; the details
                            // screen receives the whole row plus topType.
                            intent.putExtra("more", (Serializable) tempMap);
                            intent.putExtra("topType",topType);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context,"更多详情请购买相关专题后查看",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        LogSuperUtil.i("debugtest", "onClick: tv_more" + htmlText);
                        Intent intent = new Intent(context,PollutantMoreActivity.class);
                        intent.putExtra("more", (Serializable) tempMap);
                        intent.putExtra("topType",topType);
                        context.startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // 设置 CheckBox 的状态
        viewHolder.cb_item.setOnCheckedChangeListener(null); // 防止触发多次回调
        // Checked state comes from mSelectedPositions, not from whatever the recycled holder
        // showed last.
        viewHolder.cb_item.setChecked(mSelectedPositions.contains(position));
        viewHolder.cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A tick while the count is already at MAX_SELECTION_COUNT is undone with a toast
                // instead of being recorded.
                if (isChecked && mSelectedCount >= MAX_SELECTION_COUNT) {
                    buttonView.setChecked(false);
                    android.widget.Toast.makeText(buttonView.getContext(), "最多只允许选择两个", android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    // Builds a fresh summary of the row; since HashMap equality compares entries,
                    // the untick branch can remove the map added at tick time. A missing
                    // topicNameId is stored as subject "-1".
                    Map tmpmap = new HashMap();
                    tmpmap.put("id",tempMap.get("id").toString());
                    tmpmap.put("type",tempMap.get("type").toString());
                    tmpmap.put("name",Utils.isNull(tempMap.get("title"))?"":Objects.requireNonNull(tempMap.get("title")).toString());
                    tmpmap.put("subject",Utils.isNull(tempMap.get("topicNameId"))?"-1":Objects.requireNonNull(tempMap.get("topicNameId")).toString());
                    if (isChecked) {
                        mSelectedCount++;
                        // position is the value captured when this row was bound.
                        mSelectedPositions.add(position);
                        mSelectedData.add(tmpmap);
                    } else {
                        mSelectedCount--;
                        mSelectedPositions.remove(position);
                        mSelectedData.remove(tmpmap);
                    }
                    // 通知监听器选择数量改变
                    mListener.onSelectionChanged(mSelectedCount);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    /**
     * Resets the count and both selection sets, reports zero to the listener, then rebinds every
     * row so each check box is redrawn unticked; binding detaches the old listener before setting
     * the state, so no selection callbacks fire.
     */
    public void clearSelections() {
        mSelectedCount = 0;
        mSelectedPositions.clear();
        mSelectedData.clear();
        mListener.onSelectionChanged(mSelectedCount);
        Log.d("ContentValues", "clearSelections: " + mSelectedCount);
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy, so later ticks and clearSelections change what the caller
     * holds.
     */
    public LinkedHashSet<Map<String, Object>> getSelectedData() {
        return mSelectedData;
    }

    /**
     * Holds the row views looked up once per inflated item_pollutant_list layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_from,tv_tag,tv_sequence,tv_more,tv_content,tv_subject;
        LinearLayout rl_content;
        CheckBox cb_item;
        public ViewHolder(View view) {
            super(view);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_sequence = view.findViewById(R.id.tv_sequence);
            tv_title = view.findViewById(R.id.tv_title);
            tv_from = view.findViewById(R.id.tv_from);
            tv_content = view.findViewById(R.id.tv_content);
            tv_more = view.findViewById(R.id.tv_more);
            rl_content = view.findViewById(R.id.rl_content);
            cb_item = view.findViewById(R.id.cb_item);
            tv_subject = view.findViewById(R.id.tv_subject);
        }
    }
}
