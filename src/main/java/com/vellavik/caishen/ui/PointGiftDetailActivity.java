/*
 * Shows one points gift and lets the user exchange points for it. onCreate parses the gift id from
 * the "param" string extra and requests the gift details. The success callback stores the
 * decrypted PointGift and only then fills the views through showView. The buy button calls
 * exchangePoingGift, which uses the stored gift's own id, so taps made before the details arrive
 * send nothing. Server errors from either request are shown as toasts.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.entity.PointGift;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.HashMap;
import java.util.Map;

public class PointGiftDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    @BindView(R.id.iv_reference_pic)
    ImageView ivReferencePic;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_gift_price)
    TextView tvGiftPrice;
    @BindView(R.id.tv_p_tip)
    TextView tvPTip;
    @BindView(R.id.bt_buy)
    Button btBuy;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.wv_htmlDesc)
    WebView wvHtmlDesc;

    /**
     * Parsed once in onCreate and sent as the id of the detail request.
     */
    private int id;
    /**
     * Null until the detail request succeeds; both showView and exchangePoingGift read it.
     */
    private PointGift pointGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_gift_detail);
        ButterKnife.bind(this);
        // Integer.parseInt throws NumberFormatException when the extra is missing or not a whole
        // number: "12" gives 12, but "12a" throws.
        id = Integer.parseInt(getIntent().getStringExtra("param"));

        getPointGift();
    }


    private void showView() {
        PicassoUtils.loadImage(this, pointGift.getImage(), ivGoodsPic);
        tvGiftName.setText(pointGift.getName());
        // Appends the 积分 suffix to the point count, so 500 is shown as 500积分.
        tvGiftPrice.setText(pointGift.getPoint() + "积分");
        tvIntroduce.setText(pointGift.getIntroduction());
        // A blank description hides the WebView entirely. Otherwise the HTML string is loaded
        // directly with a null base URL, which WebView treats as about:blank.
        if (StringUtils.isBlank(pointGift.getHtmlDesc())) {
            wvHtmlDesc.setVisibility(View.GONE);
        } else {
            WebSettings webSettings = wvHtmlDesc.getSettings();
            webSettings.setDefaultTextEncodingName("UTF - 8");
            webSettings.setJavaScriptEnabled(true);
            wvHtmlDesc.loadDataWithBaseURL(null, pointGift.getHtmlDesc(), "text/html", "UTF-8", null);
        }
    }


    private void getPointGift() {

        Map<String, String> paramsMap = new HashMap<>();
        // The id travels as a string, so 7 becomes "7", because the request map holds only
        // strings.
        paramsMap.put("id", id + "");
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getPointGiftDetail(paramsMap), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn result) {
                // showView runs only after pointGift is set, because every view it fills reads
                // from that field.
                pointGift = result.getDecryptObject(PointGift.class);
                showView();
            }

            @Override
            public void onErron(int errcode, String errText) {
                ToastUtils.show(PointGiftDetailActivity.this, errText);
            }

            @Override
            public void onFinsh() {
            }
        });


    }

    /**
     * Sends the loaded gift's id as giftId and shows the server's message in a toast on success or
     * on error. Until the gift has loaded, or when it failed to load, it does nothing.
     */
    private void exchangePoingGift() {
        if (pointGift == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("giftId", pointGift.getId() + "");
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).exchangePoingGift(paramsMap), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn result) {
                ToastUtils.show(PointGiftDetailActivity.this, result.getMsg());
            }

            @Override
            public void onErron(int errcode, String errText) {
                ToastUtils.show(PointGiftDetailActivity.this, errText);
            }

            @Override
            public void onFinsh() {
            }
        });


    }


    @OnClick(R.id.bt_buy)
    public void onViewClicked() {
        exchangePoingGift();
    }
}
