/*
 * Shows the root product categories as a row of radio buttons, and the products of the checked one
 * in the content frame. Each button's view id is its category's id. The checked id is therefore
 * used directly to load the layer "2" categories under it and swap in a new ProductFmt. The first
 * root category is checked once the listener is in place, which loads its products at start.
 */
package com.vellavik.caishen.ui.fmt;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.entity.Category;
import com.vellavik.caishen.util.DisplayUtil;
import com.vellavik.caishen.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductAllRFmt extends BaseFragment {

    List<Category> categoriesRootList = new ArrayList();
    @BindView(R.id.rg_categroy)
    RadioGroup rgCategroy;
    @BindView(R.id.content)
    FrameLayout content;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Cleared first so that creating the view again does not double the categories and their
        // buttons.
        categoriesRootList.clear();
        categoriesRootList.addAll(DBManager.INSTANCE.getCategoryList("1", null, 1));

        View view = inflater.inflate(R.layout.fmt_product_all_r, container, false);
        unbinder = ButterKnife.bind(this, view);
        for (Category category : categoriesRootList) {
            RadioButton rb = new RadioButton(getActivity());
            // The id goes through a String into an int, so each category id must fit in an int.
            // RadioGroup tells buttons apart by id, so each must also be unique.
            setRaidBtnAttribute(rb, category.getName(), Integer.parseInt("" + category.getId()));
            rgCategroy.addView(rb);
        }
        // Set before check() below so that the first check already loads products.
        rgCategroy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                ProductFmt productFmt = new ProductFmt();
                ArrayList<Category> list = new ArrayList<>();
                // checkedId is the category id put on the button, widened back to long for the
                // query.
                list.addAll(DBManager.INSTANCE.getCategoryList("2", (long) checkedId, 1));
                Bundle args = new Bundle();
                args.putParcelableArrayList("categoryList", list);
                productFmt.setArguments(args);
                // Replacing rather than adding keeps one ProductFmt in the frame for the checked
                // category.
                getChildFragmentManager().beginTransaction().replace(R.id.content, productFmt).commit();
            }
        });
        // With no root categories nothing is checked and the frame stays empty.
        if (!ListUtils.isEmpty(categoriesRootList)) {
            rgCategroy.check(Integer.parseInt("" + categoriesRootList.get(0).getId()));
        }
        return view;
    }

    private void setRaidBtnAttribute(RadioButton rb, String name, int id) {
        if (rb == null)
            return;
        rb.setButtonDrawable(null);
        rb.setTextColor(getResources().getColorStateList(R.color.main_top_text_color));
        rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A transparent drawable hides the radio circle, leaving only the centered text as the
        // tab.
        Drawable drawable = new ColorDrawable(0x00000000);
        rb.setButtonDrawable(drawable);
        rb.setId(id);
        rb.setText(name);
        rb.setGravity(Gravity.CENTER);
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A fixed width of 78dp converted to pixels, and the group's full height.
        rb.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(getActivity(), 78), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
