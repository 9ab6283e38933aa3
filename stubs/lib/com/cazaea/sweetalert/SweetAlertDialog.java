// Stand-in for com.cazaea.sweetalert.SweetAlertDialog (no registry serves that library): a plain
// dialog built in code with a title, a content text, a spinner for PROGRESS_TYPE and
// cancel/confirm buttons that show once their text is set.
package com.cazaea.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public static class ProgressHelper {
        private final ProgressBar bar;

        ProgressHelper(ProgressBar bar) {
            this.bar = bar;
        }

        public void setBarColor(int color) {
            bar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    private final TextView title;
    private final TextView content;
    private final Button cancel;
    private final Button confirm;
    private final ProgressHelper progressHelper;
    private OnSweetClickListener confirmListener;

    public SweetAlertDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        ProgressBar bar = new ProgressBar(context);
        bar.setVisibility(type == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        progressHelper = new ProgressHelper(bar);
        title = new TextView(context);
        title.setTextSize(18);
        content = new TextView(context);
        content.setVisibility(View.GONE);

        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(v -> dismiss());
        confirm = new Button(context);
        confirm.setVisibility(View.GONE);
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);

        root.addView(bar);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        setContentView(root);
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        content.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        confirm.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }
}
