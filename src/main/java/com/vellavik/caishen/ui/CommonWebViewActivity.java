/*
 * Shows a web page whose URL arrives as the "param" string extra, with JavaScript on and caching
 * off, and sets the title bar to each loaded page's title. onCreate binds the views, reads the
 * URL, then calls initDesc, which configures the WebView, starts the load and installs the
 * handlers. Links whose first query segment holds t= are handled in the app instead of loaded, and
 * t=closeWindow closes the screen. The title bar's left button and the back key both step back
 * through web history first.
 */
package com.vellavik.caishen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.widget.MyTitleBar;

public class CommonWebViewActivity extends BaseActivity {
    @BindView(R.id.wv_content) WebView wvContent;
    @BindView(R.id.mytitlebar) MyTitleBar mytitlebar;
    private String load_url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_view_activity);
        ButterKnife.bind(this);
        Intent intent =  getIntent();
        // getStringExtra returns null when no "param" extra was put on the intent; the value goes
        // straight to loadUrl.
        load_url = intent.getStringExtra("param");
        initDesc();
    }

    private void initDesc(){
        wvContent = (WebView) findViewById(R.id.wv_content);
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvContent.loadUrl(load_url);
        wvContent.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    String args = url.substring(url.indexOf("?") + 1);
                    String[] param = args.split("&");
                    if (!param[0].contains("t=")) {
                        throw new Exception();
                    }
                    String vailed = param[0].replace("t=", "");
                    if (vailed.equals("closeWindow")) {
                        finish();
                    }
                    return true;
                } catch (Exception e) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mytitlebar.setTitle(view.getTitle());
            }
        });

        mytitlebar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen only when the page has no history to go back to.
                if (wvContent.canGoBack()) {
                    wvContent.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 监听  back 键
            if (wvContent.canGoBack()) {
                wvContent.goBack();
                return true; // 返回 true 不会再执行后面的 返回键操作
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
