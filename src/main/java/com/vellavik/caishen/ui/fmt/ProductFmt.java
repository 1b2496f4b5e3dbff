/*
 * Shows one category's products, with a category list on the left, a filter popup and sort
 * buttons. The categories arrive as the "categoryList" argument, and the first one is selected at
 * start. Each selection or filter change builds a request map and puts a new ProductListFragment
 * in the pinnedListView frame. subCategoryIds holds the filter chosen in the popup and takes
 * precedence over the selected category. Choosing another left item clears it along with every
 * check mark in subList. The sort buttons only post MessageEvents with codes 9 and 8 on the
 * default EventBus.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltalix.utilslibrary.CommonPopupWindow;
import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.TALeftAdapter;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.ShaiXuanPopWin;
import com.vellavik.caishen.entity.Category;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProductFmt extends BaseFragment {

    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.ll_shaixuan)
    LinearLayout llShaixuan;
    @BindView(R.id.left_listview)
    ListView leftListview;
    @BindView(R.id.pinnedListView)
    FrameLayout pinnedListView;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    Unbinder unbinder;
    /**
     * Built with this fragment as its first argument; getSelectedPoint below exposes the chosen
     * row index.
     */
    private TALeftAdapter taLeftAdapter;
    /**
     * 左边listview的当前选中项
     */
    private int selectedPoint = 0;

    private List<Category> categoryList = new ArrayList<>();
    private Category category;
    /**
     * Ids of the checked filter categories, each followed by a comma, such as "3,7,"; empty means
     * no filter.
     */
    String subCategoryIds = "";
    /**
     * Extra request entries parsed from the JSON "map" argument. They are copied into every
     * request before its own keys, so those keys win on clashes.
     */
    Map<String, String> extandMap;
    /**
     * Categories offered in the filter popup; their checked flags are the popup's state and are
     * read when it closes.
     */
    final ArrayList<Category> subList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fmt_product, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryList = arguments.getParcelableArrayList("categoryList");
            // When the first entry is named 全部, its count becomes the sum of pCount over layer-2
            // entries. For example, layer-2 counts 3 and 5 give 8; entries of other layers add
            // nothing.
            if (!ListUtils.isEmpty(categoryList) && categoryList.get(0).getName().equals("全部")) {
                int count = 0;
                for (Category categroy : categoryList) {
                    if (categroy.getLayer() == 2) {
                        count += categroy.getPCount();
                    }
                }
                categoryList.get(0).setpCount(count);
            }
            extandMap = GsonUtil.GsonToBean(getArguments().getString("map"), Map.class);
        }
        if (!ListUtils.isEmpty(categoryList)) {
            // The first category is selected by default, matching selectedPoint 0.
            category = categoryList.get(0);
            initLeftListView();
            refushProduct();
            if (getActivity() == null) {

            }
        }

    }

    private void initLeftListView() {
        taLeftAdapter = new TALeftAdapter(this, getActivity(), categoryList);
        leftListview.setAdapter(taLeftAdapter);
        leftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Stored before notifyDataSetChanged so the adapter redraws with the new row
                // highlighted.
                selectedPoint = position;
                taLeftAdapter.notifyDataSetChanged();
                category = categoryList.get(position);
                // The filter belonged to the old category. It is dropped, and every check mark in
                // subList is cleared down to the third level, before reloading.
                subCategoryIds = "";
                for (Category category1 : subList) {
                    if (!ListUtils.isEmpty(category1.getCategoryArrayList())) {
                        for (Category category2 : category1.getCategoryArrayList()) {
                            category2.setChecked(false);
                            if (!ListUtils.isEmpty(category2.getCategoryArrayList()))
                                for (Category category3 : category2.getCategoryArrayList()) {
                                    category3.setChecked(false);
                                }
                        }
                    }
                    category1.setChecked(false);
                }
                refushProduct();


            }

        });

    }

    private void refushProduct() {
        Map<String, String> map = new HashMap<>();
        if (!MapUtils.isEmpty(extandMap))
            map.putAll(extandMap);
        // Precedence: a filter sends subCategory alone; 全部 sends its own id when it has one; id -1
        // sends the parent category id with promoiton 5; anything else sends its id.
        if (StringUtils.isNotBlank(subCategoryIds)) {
            map.put("subCategory", subCategoryIds);
        } else if ("全部".equals(category.getName())) {
            if (category.getId() != null)
                map.put("categoryId", category.getId() + "");
        } else if (category.getId() == -1) {
            map.put("categoryId", category.getParentCategoryD() + "");
            map.put("promoiton", "5");
        } else {
            map.put("categoryId", category.getId() + "");
        }
        ProductListFragment productListFragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        // The JSON is stored as a String, so getString("map") can read it back.
        bundle.putSerializable("map", GsonUtil.GsonString(map));
        productListFragment.setArguments(bundle);
        // Replacing drops the previous list, so only one product list sits in the frame.
        getChildFragmentManager().beginTransaction().replace(R.id.pinnedListView, productListFragment).commit();

    }

    @Override
    public int getSelectedPoint() {
        return selectedPoint;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_sale, R.id.ll_name, R.id.ll_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sale:
                EventBus.getDefault().post(new MessageEvent(9));
                break;
            case R.id.ll_name:
                EventBus.getDefault().post(new MessageEvent(8));
                break;
            case R.id.ll_shaixuan:
                subList.clear();

                // A layer-1 category offers its children as filters; any other offers only itself.
                if (category.getLayer() == 1)
                    subList.addAll(category.getCategoryArrayList());
                else
                    subList.add(category);
                CommonPopupWindow window = ShaiXuanPopWin.INSTANCE.getCom(getActivity(), subList);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        String oldIDs = subCategoryIds;
                        subCategoryIds = "";
                        // Rebuilt from the checked entries of the first two levels; for example,
                        // checked ids 3 and 7 give "3,7,".
                        for (Category category1 : subList) {
                            if (category1.isChecked()) {
                                subCategoryIds += category1.getId() + ",";
                            }
                            for (Category category2 : category1.getCategoryArrayList()) {
                                if (category2.isChecked()) {
                                    subCategoryIds += category2.getId() + ",";
                                }
                            }
                        }
                        // Reloads only when the id string changed, so closing the popup with no
                        // change sends no new request.
                        if (!subCategoryIds.equals(oldIDs)) {
                            refushProduct();
                        }
                    }
                });
                // Anchored at the bottom-right corner of rlRoot.
                window.showAtLocation(rlRoot, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

                break;
            default:
                break;
        }
    }
}
