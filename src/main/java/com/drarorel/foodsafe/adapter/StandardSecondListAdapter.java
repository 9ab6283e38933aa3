/*
 * Lists standards as rows showing an HTML-parsed title with its implementation and publication
 * dates, and opens a row's PDF when it is tapped. A tap stores the row id in a shared field and
 * asks for storage permissions through PermissionX. Only after every permission is granted does it
 * request the PDF details for that id from the server. A 200 reply with a result starts
 * PDFReaderActivity with the file path, name and size; a non-200 reply shows the server's message,
 * and a failed request shows a network error toast.
 */
package com.drarorel.foodsafe.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.foodsafe.R;
import com.drarorel.foodsafe.activity.PDFReaderActivity;
import com.drarorel.foodsafe.activity.StandardSecondActivity;
import com.drarorel.foodsafe.callback.MyJsonCallback;
import com.drarorel.foodsafe.utils.Constant;
import com.drarorel.foodsafe.utils.T;
import com.drarorel.foodsafe.utils.Utils;
import com.lzy.okhttputils.OkHttpUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class StandardSecondListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Id of the most recently tapped row. It is written in the click handler before the permission
     * request, and the server call reads it later inside onResult, so a second tap before the
     * first request resolves replaces it.
     */
    String id;
    /**
     * Caches the title, two date views and the clickable container of item_stand_list, so binding
     * does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_implet_date,tv_name,tv_publish_date;
        LinearLayout ll_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_publish_date = itemView.findViewById(R.id.tv_publish_date);
            tv_implet_date = itemView.findViewById(R.id.tv_implet_date);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_content = itemView.findViewById(R.id.ll_content);
        }
    }
    private List<Map<String, Object>> mContentList;
    private Context context;

    public StandardSecondListAdapter(List<Map<String, Object>> contentList, Context context) {
        this.mContentList = contentList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_stand_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes mContentList directly, so the list must not change without the adapter
        // being notified.
        Map<String, Object> tempMap = mContentList.get(position);
        // A title that Utils.isNull reports as null becomes an empty string, so fromHtml never
        // receives the text "null"; other titles are trimmed before their tags are parsed.
        CharSequence name01 = Utils.isNull(tempMap.get("title"))?"":
                tempMap.get("title").toString().trim();
        Spanned result = Html.fromHtml(String.valueOf(name01));
        ((ViewHolder) holder).tv_name.setText(result);
        ((ViewHolder) holder).tv_implet_date.setText("实施日期："+tempMap.get("impletDate"));
        ((ViewHolder) holder).tv_publish_date.setText("发布日期："+tempMap.get("publishDate"));
        ((ViewHolder) holder).ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toString throws if the row has no id, so every row must carry one.
                id = tempMap.get("id").toString();
                // On API 30 (VERSION_CODES.R) and above, the all-files access permission is
                // requested as well, and allGranted then needs all three.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                }else{
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }
    private void requestPermission(String... permissions){
        // Hosts the request on the static StandardSecondActivity.instance rather than on the
        // adapter's context, so that activity must be alive when a row is tapped.
        PermissionX.init(StandardSecondActivity.instance)
                .permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        // PermissionX calls this with the denied permissions, and the dialog
                        // explains why storage access is needed before asking again.
                        scope.showRequestReasonDialog(deniedList,
                                "只有同意读写权限才能在本机查看该文件","同意","拒绝");
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {

            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // Only a full grant starts the server lookup; if any permission is denied, a toast
                // points the user to the settings instead.
                if(allGranted){
                    //打开pdf阅读器
                    OkHttpUtils.get(Constant.HEADURL + "/pollution/specificMethed?id=" +id)
                            .execute(new MyJsonCallback(context) {
                                @Override
                                public void onResponse(boolean b, Map<String, Object> response, Request request, Response response2) {
                                    // The reply must carry code, data and, on failure, msg. Each
                                    // is read with toString, so a missing one throws.
                                    if("200".equals(response.get("code").toString())){
                                        Log.d(Constant.TAG, "specificMethed: "+ ((Map<String, Object>) response.get("data")).get("result"));
                                        // A 200 reply whose result is null does nothing: no reader
                                        // opens and no toast appears.
                                        if (!Utils.isNull(((Map<String, Object>) response.get("data")).get("result"))) {

                                            Map<String, Object> pdfInfo = (Map<String, Object>) ((Map<String, Object>) response.get("data")).get("result");
                                            String path = pdfInfo.get("data").toString();
                                            // pdfSize is parsed from its text form, so "1.5" and
                                            // 1.5 both give 1.5, and a non-numeric value throws
                                            // NumberFormatException.
                                            double size = Double.parseDouble(pdfInfo.get("pdfSize").toString());
                                            String name = pdfInfo.get("pdfName").toString();
                                            // PDFReaderActivity receives three extras: path and
                                            // name as strings and size as a double.
                                            Intent intent = new Intent(context, PDFReaderActivity.class);
                                            intent.putExtra("path", path);
                                            intent.putExtra("name", name);
                                            intent.putExtra("size", size);
                                            context.startActivity(intent);
                                        }
                                    }else{
                                        T.showShort(context,response.get("msg").toString());
                                    }

                                }

                                @Override
                                public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                                    // The base callback's error handling runs first; the response
                                    // and exception are then logged, and a toast uses the
                                    // callback's own context.
                                    super.onError(isFromCache, call, response, e);
                                    Log.e(Constant.TAG, "onError: "+response+e );
                                    T.showShort(getContext(),"网络错误,请稍后再试");
                                }
                            });
                }else{
                    T.showShort(context,"您拒绝了读取存储权限，请去设置中开启之后方可查看该文件");
                }
            }
        });
    }
}
