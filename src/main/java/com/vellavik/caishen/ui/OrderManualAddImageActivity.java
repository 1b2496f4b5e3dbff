/*
 * Order form in which the text field, a remark from OrderAddRemark and a grid of uploaded photo
 * URLs make up one submission. takeSuccess, the photo callback inherited from TakePhotoActivity,
 * compresses and uploads each photo and appends the returned URL to imageUrls. That is the same
 * list the grid adapter draws, so adding and deleting images both edit the list and then notify
 * the adapter. addNew checks the input, joins the URLs and posts the form, and onActivityResult
 * brings the edited remark back under request code 1.
 */
package com.vellavik.caishen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.UploadImageGridAdapter;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BeanServerReturn;
import com.seltalix.utilslibrary.util.MaterialDialogUtils;
import com.vellavik.caishen.commons.TakePhotoActivity;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.BitmapUtil;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;
import com.vellavik.caishen.widget.NoScrollGridView;

import org.devio.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 手写订单: a manual order from typed ingredients and/or photos of a handwritten list. Each photo
 * is uploaded (common/updateImage) as soon as it is taken or picked, and the returned URLs go with
 * the text and remark to saveManualOrders ("images", comma separated). On success the manual-order
 * history opens, as after OrderManualAddActivity.
 */
public class OrderManualAddImageActivity extends TakePhotoActivity {

    private EditText etText;
    private TextView tvOrderRemark;
    /**
     * URLs of uploaded photos in grid order; the adapter holds this same list, so it must be
     * changed only in place and each change followed by notifyDataSetChanged.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private UploadImageGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manual_add_image);
        MyTitleBar mytitlebar = (MyTitleBar) findViewById(R.id.mytitlebar);
        mytitlebar.setTitle("手写订单");
        mytitlebar.setRightButtonText("提交");
        // The title bar's right button, labelled 提交, submits the form.
        mytitlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNew();
            }
        });
        etText = (EditText) findViewById(R.id.et_text);
        tvOrderRemark = (TextView) findViewById(R.id.tv_order_remark);
        tvOrderRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderManualAddImageActivity.this, OrderAddRemark.class);
                // The current remark goes to the remark screen under "c", and the edited text
                // comes back under the same key.
                intent.putExtra("c", tvOrderRemark.getText().toString());
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelp.go(OrderManualAddImageActivity.this, OrderManualListActivity.class);
            }
        });

        NoScrollGridView gvImages = (NoScrollGridView) findViewById(R.id.gv_images);
        adapter = new UploadImageGridAdapter(this, imageUrls);
        gvImages.setAdapter(adapter);
        // Cell 0 is the "+" cell; cell i shows imageUrls[i - 1].
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // The action-sheet style is applied before the sheet is shown.
                    setTheme(R.style.ActionSheetStyleIOS7);
                    showActionSheet();
                } else {
                    // Example: tapping cell 3 opens the gallery at URL index 2, with the whole
                    // list passed for paging.
                    UIHelp.goGalleryUrlActivity(OrderManualAddImageActivity.this, position - 1, imageUrls);
                }
            }
        });
        gvImages.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position == 0) {
                    // Returning false leaves a long press on the + cell unhandled, so there is
                    // nothing to delete there.
                    return false;
                }
                MaterialDialogUtils.baseDialog(OrderManualAddImageActivity.this, "删除这张图片？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cell position minus one is the URL index; the removed URL leaves only
                        // the grid and the later submission.
                        imageUrls.remove(position - 1);
                        adapter.notifyDataSetChanged();
                    }
                }, null);
                // Returning true consumes the long press so that no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * The photo is compressed into getFiles() and uploaded at once; its URL joins the grid.
     */
    @Override
    public void takeSuccess(TResult result) {
        File file = new File(getFiles().getPath());
        // The compressed copy written to that file, not the original, is what gets uploaded.
        BitmapUtil.compressAndSaveImage(file, result.getImage().getOriginalPath(), 2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The upload sends the image as the multipart field named file.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        ToastUtils.show(this, "图片上传中...");
        new NetWorks().upload(part, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // URLs join in the order their uploads finish; a failed upload adds nothing, so
                // only uploaded photos are shown and submitted.
                imageUrls.add(bsr.getDecryptObject(String.class));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErron(int code, String message) {
                ToastUtils.show(OrderManualAddImageActivity.this, message);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * Needs typed ingredients or at least one uploaded photo; the remark may be empty.
     */
    private void addNew() {
        String text = etText.getText().toString();//食材
        String remark = tvOrderRemark.getText().toString();//备注
        // Only the case where both are empty is rejected; text alone or photos alone are enough.
        if (StringUtils.isBlank(text) && imageUrls.isEmpty()) {
            ToastUtils.show(this, "请输入要购买的食材或上传采购单图片");
            return;
        }
        StringBuilder images = new StringBuilder();
        // Example: URLs a, b and c become "a,b,c"; a single URL is sent as is, and with no photos
        // images is an empty string.
        for (String url : imageUrls) {
            if (images.length() > 0) {
                images.append(",");
            }
            images.append(url);
        }
        Map<String, String> map = new HashMap<>();
        map.put("text", text);
        map.put("remark", remark);
        map.put("images", images.toString());
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).saveManualOrders(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                ToastUtils.show(OrderManualAddImageActivity.this, beanServerReturn.getMsg());
                // The history opens and this form closes, so going back does not return to a form
                // already submitted.
                UIHelp.go(OrderManualAddImageActivity.this, OrderManualListActivity.class);
                finish();
            }

            @Override
            public void onErron(int code, String message) {
                ToastUtils.show(OrderManualAddImageActivity.this, message);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data returned, the shown remark stays as it was.
        if (requestCode == 1 && data != null) {
            tvOrderRemark.setText(data.getStringExtra("c"));
        }
    }
}
