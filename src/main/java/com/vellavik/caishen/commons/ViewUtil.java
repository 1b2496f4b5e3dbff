/*
 * Provides two view helpers. One shows or hides a TextView depending on whether its text is blank.
 * The other fills a container with an empty-state view whose message depends on whether the user
 * is logged in.
 */
package com.vellavik.caishen.commons;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.util.StringUtils;

public class ViewUtil {

    /**
     * On blank input the view is hidden, and its old text is left as it was.
     */
    public static void setTextEmptyGong(TextView textView, String string) {
        if (StringUtils.isNotBlank(string)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(string);
        } else {
            textView.setVisibility(View.GONE);
        }
    }


    public static void setNoLoginEmptyView(final AppContext appContext, final Activity activity, ViewGroup viewGroup) {
        if (null == viewGroup) {
            return;
        }
        // Inflated with the parent for its layout params but not attached, because it is added by
        // hand after the old children are removed.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.pull_widget_pull_to_refresh_empty_nologin, viewGroup, false);
        TextView tvReason = (TextView) emptyView.findViewById(R.id.tv_reason);
        TextView tvTip = (TextView) emptyView.findViewById(R.id.tv_no_tip);
        tvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the target class, so the login screen gets no class under
                // "classes".
                UIHelp.goUserLoginActivity(activity, null);
            }
        });
        // Logged-in users get no login link and see the no-products hint instead.
        if (appContext.isLogin()) {
            tvReason.setVisibility(View.GONE);
            tvTip.setText("您还没有添加商品到本店常用");
        } else {
            tvReason.setVisibility(View.VISIBLE);
            tvTip.setText("您还没有登录，请登录后查看");
        }
        // Clearing first means repeated calls leave exactly one empty view in the container.
        viewGroup.removeAllViews();
        viewGroup.addView(emptyView);
    }
}
