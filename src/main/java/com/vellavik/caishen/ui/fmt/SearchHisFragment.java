/*
 * Shows saved search history as tappable tags, or a "no history" text when there is none. The
 * "type" argument decides which history is read, which activity a tapped tag is sent to and which
 * preference key the delete icon removes. refushList rereads the history into the adapter's list
 * and switches between the two views. It runs when the view is built and on every resume, so the
 * history is read twice when the fragment first appears.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.ui.SearchActivity;
import com.vellavik.caishen.ui.SearchSupplierActivity;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.PreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchHisFragment extends BaseFragment {


    Unbinder unbinder;

    @BindView(R.id.tv_search_his_tip)
    TextView tvSearchHisTip;
    @BindView(R.id.iv_search_his_del)
    ImageView ivSearchHisDel;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.tv_no_his_tip)
    TextView tvNoHisTip;
    /**
     * Backing list shared with the TagAdapter; refushList replaces its contents in place so the
     * adapter sees the new entries.
     */
    private List<String> hisStringList = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Stays null when no "type" argument is given, which selects the SearchActivity path; any
     * non-null value selects SearchSupplierActivity.
     */
    String type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_his, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        initVIew();
        return view;
    }

    private void initVIew() {

        tagAdapter = new TagAdapter<String>((hisStringList)) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_friend_add_marker_tag,
                        idFlowlayout, false);
                view.setText(s);
                return view;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        // refushList calls tagAdapter, so it can run only after the adapter has been made and set
        // here.
        refushList();
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The host activity is cast according to type, so it must be a
                // SearchSupplierActivity when type is set and a SearchActivity otherwise.
                if (type != null) {
                    ((SearchSupplierActivity) getActivity()).goSearchResult(hisStringList.get(position));
                } else {
                    ((SearchActivity) getActivity()).goSearchResult(hisStringList.get(position));
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refushList();

    }


    private void refushList() {
        hisStringList.clear();
        hisStringList.addAll(CommonUtils.INSTANCE.getHotKey(getActivity(), type));
        // The adapter is notified before visibility changes, so the tags already match the list
        // when the flow layout is shown.
        tagAdapter.notifyDataChanged();
        // An empty list hides the flow layout and shows the no-history text; a non-empty one does
        // the reverse.
        if (ListUtils.isEmpty(hisStringList)) {
            idFlowlayout.setVisibility(View.GONE);
            tvNoHisTip.setVisibility(View.VISIBLE);
        } else {
            idFlowlayout.setVisibility(View.VISIBLE);
            tvNoHisTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.iv_search_his_del)
    public void onViewClicked() {
        // The key is "SEARCH_HIS", prefixed with type when set: with type "shop" the removed key
        // is "shopSEARCH_HIS". The list is then reread so the view reflects the removal.
        String key = "SEARCH_HIS";
        if (type != null) {
            key = type + key;
        }
        PreferencesUtils.removeKey(getActivity(), key);
        refushList();
    }
}
