/*
 * Lists search words, each shown as HTML-rendered text from the row's "word" entry, and reports
 * item taps to an OnItemClickListener with the tapped position and the stored word. The listener
 * is handed to each holder when it is created, so setOnItemClickListener has to be called before
 * the list first creates its rows; holders made earlier keep the listener they got.
 */
package com.drarorel.foodsafe.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.utils.Utils;

import java.util.List;
import java.util.Map;

public class SearchWordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> mContentList;
    private OnItemClickListener mClickListener;

    public SearchWordsAdapter(List<Map<String, Object>> mContentList, Context context) {
        this.mContentList = mContentList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_words_list, parent, false);
        return new ViewHolder(view,mClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map tempMap = mContentList.get(position);
        // A missing word shows as empty text.
        Spanned  htmlText = Html.fromHtml(Utils.isNull(tempMap.get("word"))?"":tempMap.get("word").toString());
        ((ViewHolder)holder).tv_name.setText(htmlText);
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        TextView tv_name;
        private OnItemClickListener mListener;
        public ViewHolder(View view,OnItemClickListener listener) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            this.mListener = listener;
            // The whole item view is the click target.
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // Passes the stored word string, markup included, rather than the rendered text shown
            // in tv_name.
            mListener.onItemClick(view,getPosition(), mContentList.get(getPosition()).get("word").toString());
        }
    }

    /**
     * Callback for a tapped search word.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, String text); // text 为搜索词
    }
}
