/*
 * Shows one sentence per row with its source beneath, and turns a tap on the source into a
 * document view, a refusal toast, or the login screen. The sentence is parsed as HTML, with
 * HtmlImageGetter loading images into its TextView; the source is parsed as plain HTML. A tap
 * checks the stored credentials. With a name, a password and a non-empty parent user name, it
 * opens QuestionRouteActivity for the row's id and fileName; with credentials but no parent user
 * name, it refuses; with no credentials, it opens LoginActivity.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.LoginActivity;
import com.drarorel.foodsafe.activity.QuestionRouteActivity;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.HtmlImageGetter;
import com.drarorel.foodsafe.utils.LogSuperUtil;
import com.drarorel.foodsafe.utils.UserPreference;
import com.drarorel.foodsafe.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WayContentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content,tv_from;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    private List<Map<String, Object>> mContentList;
    private Context context;

    public WayContentItemAdapter(List<Map<String, Object>> contentList, Context context) {
        this.mContentList = contentList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_way_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map<String, Object> tempMap = mContentList.get(position);
        // A null entry binds nothing, so no text or listener is set for that row.
        if (!Utils.isNull(tempMap)) {

            StringBuilder sentenceText = new StringBuilder();
            // String.valueOf turns a missing sentence into the text "null" instead of throwing.
            String sentence = String.valueOf(tempMap.get("sentence"));
            sentenceText.append(tempMap.get("source"));
            LogSuperUtil.i("zzhtest",""+mContentList.size());
            // source must be present: toString on a missing value throws NullPointerException
            // here, before anything is shown.
            LogSuperUtil.i("zzhtest",tempMap.get("source").toString());
            Spanned source = Html.fromHtml(tempMap.get("source").toString());
            ((ViewHolder) holder).tv_content.setText(Html.fromHtml((sentence).trim(), new HtmlImageGetter(context, ((ViewHolder) holder).tv_content, 900), null));
            ((ViewHolder) holder).tv_from.setText((source));
            ((ViewHolder) holder).tv_from.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged in means that Utils.isNull reports neither the stored name nor the
                    // stored password as null; requireNonNull fails fast on a null context.
                    if (!Utils.isNull(UserPreference.getSettingString(Objects.requireNonNull(context), Constant.NAME_TEXT))
                            && !Utils.isNull(UserPreference.getSettingString(context, Constant.PASS_TEXT))) {
                        // A null and an empty parent user name both lead to the refusal toast, so
                        // only accounts with a parent user name reach the document.
                        if (UserPreference.getSettingString(context, Constant.PARENT_USERNAME_TEXT) != null &&
                                !(UserPreference.getSettingString(context, Constant.PARENT_USERNAME_TEXT)).isEmpty()) {
                            // type is a fixed value, while id and fileName come from the tapped
                            // row; requireNonNull throws if either one is absent.
                            Intent intent = new Intent(context, QuestionRouteActivity.class);
                            intent.putExtra("type", "期刊");
                            intent.putExtra("id", Objects.requireNonNull(tempMap.get("id")).toString());
                            intent.putExtra("fileName", Objects.requireNonNull(tempMap.get("fileName")).toString());
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "个人用户无访问权限", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // With no stored credentials, the tap opens the login screen instead of
                        // checking access.
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }
}
