/*
 * Lets the user pick labels from a list fetched from the server and saves the choice. onCreate
 * calls http(), whose success handler fills labelsList and calls initVIew(). initVIew() marks the
 * labels the logged-in user already has and shows all labels in idFlowlayout, then calls
 * initVIewS() to show the chosen ones in idFlowlayoutS. Each selection change rebuilds
 * selectedLabels and the second flow layout. The title bar's right button calls addLabel(), which
 * posts the chosen ids and, on success, stores them on the login user and closes the screen.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.entity.Labels;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.DisplayUtil;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class UserLabsActivity extends BaseActivity {


    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.id_flowlayout_s)
    TagFlowLayout idFlowlayoutS;
    @BindView(R.id.tb_labs)
    MyTitleBar tbLabs;
    /**
     * Filled by http(); the positions the flow layout reports index into this list.
     */
    List<Labels> labelsList = new ArrayList<>();
    /**
     * Kept in labelsList order; read by initVIewS() and sent by addLabel().
     */
    List<Labels> selectedLabels = new ArrayList<>();
    /**
     * Holds only the starting selection; later changes arrive through the select listener and do
     * not update this set.
     */
    TreeSet<Integer> selectedPositions = new TreeSet<>();
    private TagAdapter tagAdapter, tagAdapter1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_labs);
        ButterKnife.bind(this);
        tbLabs.setRightButtonText("完成");
        http();
        tbLabs.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLabel();
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initVIewS() {
        // A new adapter is built on every call, so the lower layout always shows the current
        // contents of selectedLabels.
        tagAdapter1 = new TagAdapter<Labels>(selectedLabels) {
            @Override
            public View getView(FlowLayout parent, int position, Labels o) {
                TextView tv = (TextView) LayoutInflater.from(UserLabsActivity.this).inflate(R.layout.view_time_tag,
                        idFlowlayout, false);
                tv.setText(o.getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                return tv;
            }

        };
        idFlowlayoutS.setAdapter(tagAdapter1);
    }

    /**
     * 初始化界面
     */
    private void initVIew() {
        // Matches by id in a nested loop, and the outer loop runs over labelsList, so results keep
        // that list's order. Example: label ids [10, 11, 12] and user ids [12, 10] give positions
        // {0, 2} and selectedLabels [10, 12].
        if (!ListUtils.isEmpty(ac.getLoginUser().getList())) {
            for (int i = 0; i < labelsList.size(); i++) {
                for (int j = 0; j < ac.getLoginUser().getList().size(); j++) {
                    if (ac.getLoginUser().getList().get(j).getId() == labelsList.get(i).getId()) {
                        selectedPositions.add(i);
                        selectedLabels.add(labelsList.get(i));
                    }
                }
            }
        }

        tagAdapter = new TagAdapter<Labels>(labelsList) {
            @Override
            public View getView(FlowLayout parent, int position, Labels o) {
                TextView tv = null;
                // Layer 1 labels use the disabled-style layout and are stretched to the display
                // width, so each one takes a full row of the flow layout. The no-op listener marks
                // the view clickable.
                if (o.getLayer() == 1) {
                    tv = (TextView) LayoutInflater.from(UserLabsActivity.this).inflate(R.layout.view_labs_unenable_tag,
                            idFlowlayout, false);
                    tv.setWidth(DisplayUtil.getDisplayWidthPixels(UserLabsActivity.this));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    tv.setText(o.getName());
                } else {
                    tv = (TextView) LayoutInflater.from(UserLabsActivity.this).inflate(R.layout.view_time_tag,
                            idFlowlayout, false);
                    tv.setText(o.getName());
                }
                return tv;
            }

        };
        idFlowlayout.setAdapter(tagAdapter);
        // Skipped when the user has no matching labels, so nothing is preselected.
        if (!selectedPositions.isEmpty()) {
            tagAdapter.setSelectedList(selectedPositions);
        }
        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectedLabels.clear();
                // Copying into a TreeSet sorts the positions, so taps on position 5 and then 2
                // still yield labels in the order 2, 5.
                TreeSet<Integer> treeSet = new TreeSet<>();
                treeSet.addAll(selectPosSet);
                for (Integer integer : treeSet) {
                    selectedLabels.add(labelsList.get(integer));
                }
                initVIewS();
            }
        });
        initVIewS();
    }

    /**
     * 获取标签
     */
    private void http() {
        Map<String, String> map = Apis.getlabels();
        new NetWorks().http(this, map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                labelsList.addAll(bsr.getDecryptList(Labels.class));
                initVIew();
            }

            @Override
            public void onErron(int erronCode, String msg) {
                ToastUtils.show(UserLabsActivity.this, msg);
            }

            @Override
            public void onFinsh() {
            }

        });
    }

    /**
     * 上传标签
     */
    private void addLabel() {
        // With nothing chosen, only a toast is shown and no request is sent.
        if (ListUtils.isEmpty(selectedLabels)) {
            ToastUtils.show(this, "请选择标签");
            return;
        }
        String ids = "";
        // Each id is followed by a comma, so ids 3 and 7 become "3,7,".
        for (Labels labels : selectedLabels) {
            ids += labels.getId() + ",";
        }

        Map<String, String> map = Apis.addLabel();
        map.put("userid", "" + ac.getUserCode());
        map.put("labels", ids);
        new NetWorks().http(this, map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // The local user is updated only on success, so a failed request leaves the old
                // labels in place.
                ac.getLoginUser().setList(selectedLabels);
                finish();
                ToastUtils.show(UserLabsActivity.this, "更新成功");

            }

            @Override
            public void onErron(int erronCode, String msg) {
                ToastUtils.show(UserLabsActivity.this, msg);
            }

            @Override
            public void onFinsh() {
            }

        });
    }
}
