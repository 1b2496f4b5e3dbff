/*
 * Shows one news item in a WebView. The item id from the "param" extra is sent with the user code;
 * a non-blank reply is decrypted, converted by CharFunction.Unicode2Cn and wrapped in a small HTML
 * page, while a blank reply gives a not-found page. The title text is fixed, and if the request
 * fails nothing is loaded.
 */
package com.vellavik.caishen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CharFunction;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.Map;

public class InformationDetialActivity extends BaseActivity {

    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.mytitlebar)
    MyTitleBar mytitlebar;
    private String information;
    /**
     * Starts empty, so a blank reply leads initDesc to the not-found page.
     */
    private String descHtml = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_view_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The item id; if the extra is missing, null goes into the request map.
        information = intent.getStringExtra("param");
        mytitlebar.setTitle("资讯详情");
        getInformationDetials();
    }

    private void getInformationDetials() {
        Map<String, String> params = Apis.informationDetials();
        params.put("informationId", information);
        params.put("userid", ac.getUserCode() + "");
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).informationDetials(params), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn response) {
                String data = response.getDecryptObject(String.class);
                if (StringUtils.isNotBlank(data)) {
                    // Only a non-blank reply is converted; a blank one leaves descHtml empty.
                    descHtml = CharFunction.Unicode2Cn(data);
                }
                // Called even for an empty reply, so the placeholder page still appears.
                initDesc();
            }

            @Override
            public void onErron(int code, String erro) {

            }

            @Override
            public void onFinsh() {

            }
        });
    }

    private void initDesc() {
        if (StringUtils.isNotBlank(descHtml)) {
            // The charset and viewport meta tags make the fragment render as UTF-8 at device
            // width.
            descHtml = "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "<meta " +
                    "http-equiv=\"Content-Type\"" +
                    " content=\"text/html;charset=utf-8\">" +
                    "<meta " +
                    "name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                    "</head>\n" +
                    "<body>" + descHtml + "</body>\n" +
                    "</html>";
        } else {
            // The placeholder body text says the item does not exist.
            descHtml = "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "</head>\n" +
                    "<body>" + "资讯不存在..." + "</body>\n" +
                    "</html>";
        }
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport with overview mode opens the page zoomed out to fit the screen width;
        // pinch zoom still works while the on-screen zoom buttons stay hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With a null base URL, relative links and image paths in the HTML have no base to resolve
        // against.
        wvContent.loadDataWithBaseURL(null, descHtml, "text/html", "UTF-8", null);
    }

}
