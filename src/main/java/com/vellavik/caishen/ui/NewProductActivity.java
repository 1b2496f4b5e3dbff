/*
 * Provides a form for proposing a new product. The activity loads categories from the local
 * database and lets the user pick one in a list dialog. On submit it checks that a category and a
 * name are present, then posts the field values through NetWorks. The chosen category's id is kept
 * in category_id between the dialog callback and the submit. A success response shows the server
 * message and closes the screen, and an error only shows the message, leaving the form open.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellavik.caishen.R;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.seltalix.utilslibrary.util.MaterialDialogUtils;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.Category;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewProductActivity extends BaseActivity {

    @BindView(R.id.et_category)
    EditText etCategory;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_attribute)
    EditText etAttribute;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.bt_submit)
    Button btSubmit;


    /**
     * categoryList and stringList share indices, so a dialog position maps straight back to its
     * Category.
     */
    private List<Category> categoryList;
    private List<String> stringList = new ArrayList<>();
    /**
     * Stays null until a category is picked in the dialog, and checkInput rejects submission while
     * it is blank.
     */
    private String category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product);
        ButterKnife.bind(this);

        categoryList = DBManager.INSTANCE.getCategoryList("1", null, null);
        for (Category category : categoryList) {
            stringList.add(category.getName());
        }

    }

    private void add() {
        String name = etName.getText().toString();
        String price = etPrice.getText().toString();
        String brand = etBrand.getText().toString();
        String attrr = etAttribute.getText().toString();
        String remark = etRemark.getText().toString();

        // Returns early without a request, because checkInput has already shown the reason as a
        // toast.
        if (!checkInput(category_id, name)) {
            return;
        }
        // The base parameter map comes from Apis.addNewProduct, and the form fields are added to
        // it by key.
        Map map = Apis.addNewProduct();
        MapUtils.putMapNotEmptyKeyAndValue(map, "userid", "" + ac.getUserCode());
        MapUtils.putMapNotEmptyKeyAndValue(map, "category_id", category_id);
        MapUtils.putMapNotEmptyKeyAndValue(map, "name", name);
        MapUtils.putMapNotEmptyKeyAndValue(map, "price", price);
        MapUtils.putMapNotEmptyKeyAndValue(map, "brand", brand);
        // The attribute field is sent under the key "size".
        MapUtils.putMapNotEmptyKeyAndValue(map, "size", attrr);
        MapUtils.putMapNotEmptyKeyAndValue(map, "remark", remark);


        // The callbacks run with this activity as context. finish happens only on success, so a
        // failed request leaves the entered data in place for another try.
        new NetWorks().http(NewProductActivity.this, map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                ToastUtils.show(NewProductActivity.this, beanServerReturn.getMsg());
                finish();
            }

            @Override
            public void onErron(int code, String msg) {
                ToastUtils.show(NewProductActivity.this, msg);
            }

            @Override
            public void onFinsh() {

            }
        });

    }

    /**
     * The category is checked before the name, so only the first missing item produces a toast.
     */
    private boolean checkInput(String category_id, String name) {
        if (StringUtils.isBlank(category_id)) {
            ToastUtils.show(this, "请选择分类");
            return false;
        }
        if (StringUtils.isBlank(name)) {
            ToastUtils.show(this, "请输入商品名称");
            return false;
        }
        return true;
    }


    @OnClick({R.id.et_category, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_category:
                MaterialDialogUtils.showListDialog(this, stringList, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The dialog position is used to read the id from categoryList, which
                        // relies on stringList having been built in the same order.
                        category_id = "" + categoryList.get(position).getId();
                        etCategory.setText(text);
                    }
                });
                break;
            case R.id.bt_submit:
                add();
                break;
        }
    }
}
