/*
 * Shows a paged list of information items, opens an item in a detail screen, and adds it to or
 * removes it from the user's favorites. onRefresh fetches one page at a time, keeping the next
 * page number in page and appending results to the inherited mDataList. SampleViewHolder fills
 * each row from that list and sends favorite clicks to fav. fav updates a row only after the
 * server accepts the change. The title bar's right button leads to the favorites list.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Information;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.PicassoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stay4it.core.BaseListActivity;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class InformationListActivity extends BaseListActivity<Information> {

    /**
     * Number of the next page to request: a refresh sets it back to 0, and each successful
     * response adds one.
     */
    private int page = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recycler.setRefreshing();
        setTitle("行业资讯");
        myTitleBar.setRightImageResource(R.mipmap.ic_infor_myfav);
        myTitleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelp.checkIsLogin(ac,InformationListActivity.this,InformationMyListActivity.class);
            }
        });
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but attachToRoot is false because the
        // RecyclerView adds the row itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_list,parent,false);
        return new SampleViewHolder(v);
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getApplicationContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return super.getItemDecoration();
    }

    /**
     * An inner class that is not static, so each row can read mDataList and call fav on the
     * activity; ButterKnife.bind in the constructor fills the fields.
     */
    class SampleViewHolder extends BaseViewHolder{
        @BindView(R.id.iv_infor_image)
        ImageView ivInforImage;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.tv_summary)
        TextView tvSummary;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.ll_infor_fav)
        LinearLayout llInforFav;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;

        public SampleViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }

        @Override
        public void onBindViewHolder(final int position) {
            final Information infor= mDataList.get(position);
            PicassoUtils.loadListImage(InformationListActivity.this,infor.getImage(),ivInforImage);
            author.setText(infor.getAntuor());
            tvContent.setText(infor.getTitle());
            tvAddTime.setText(infor.getAddTime());
            tvSummary.setText(infor.getSummary());
            // An isFav of 1 shows the checked icon with the remove label, and any other value
            // shows the normal icon with the add label. Both branches set both widgets because a
            // holder is reused for other rows.
            if (infor.getIsFav()==1){
                ivFav.setImageResource(R.mipmap.ic_infor_fav_checked);
                tvFav.setText("取消收藏");
            }else{
                ivFav.setImageResource(R.mipmap.ic_infor_fav_normal);
                tvFav.setText("收藏");
            }
            // A new listener is set on each bind, so a reused holder acts on the position it was
            // last bound to.
            llInforFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fav(ivFav,tvFav,position);
                }
            });
        }
        @Override
        public void onItemClick(View view, int position) {
            // The numeric informationId is turned into a string and becomes the detail screen's
            // parameter.
            UIHelp.goParam(InformationListActivity.this,InformationDetialActivity.class,mDataList.get(position).getInformationId()+"");
        }
    }

    @Override
    public void onRefresh(final int action) {
        if (mDataList==null){
            mDataList=new ArrayList<>();
        }
        // Action 1 starts again from page 0, and any other action asks for the page after the last
        // one loaded. For example, a refresh sends page 0 and leaves page at 1, then the next load
        // sends page 1 and leaves page at 2.
        if (action==1){
            page=0;
        }
        Map<String,String> map= Apis.informationList();
        map.put("page",page+"");
        map.put("userid",ac.getUserCode()+"");
        new NetWorks().http(this, map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // Old rows are dropped only when the refresh response arrives, so they stay
                // visible while the request is running.
                if (action==1){
                    mDataList.clear();
                }
                page++;
                List<Information> list= bsr.getDecryptList(Information.class);
                // An empty page turns off loading more, so no further pages are requested. A page
                // with items turns it back on and is appended.
                if (ListUtils.isEmpty(list)){
                    recycler.enableLoadMore(false);
                }else{
                    recycler.enableLoadMore(true);
                    mDataList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErron(int errorCode, String erronmessage) {

            }

            @Override
            public void onFinsh() {
                recycler.onRefreshCompleted();
            }
        });
    }

    /**
     * 收藏
     * @param ivFav
     * @param tvFav
     */
    private void fav(final ImageView ivFav, final TextView tvFav, final int position) {
        // Without a login no request is sent; the login screen opens instead and the row stays
        // unchanged.
        if(!ac.isLogin()){
            UIHelp.go(InformationListActivity.this,LoginRegActivity.class);
            return;
        }
        final Information infor = mDataList.get(position);

        // An isFav of 0 sends an add request, and any other value sends a remove request.
        if (mDataList.get(position).getIsFav()==0){
            Map<String,String> map= Apis.addInforFav();
            map.put("userid",ac.getUserCode()+"");
            map.put("informationId",mDataList.get(position).getInformationId()+"");
            new NetWorks().http(this, map, new CallbackListener() {
                @Override
                public void onSuccess(BeanServerReturn bsr) {
                    // The icon, label and isFav change only in onSuccess, so a request that fails
                    // leaves the row and the item as they were.
                    ivFav.setImageResource(R.mipmap.ic_infor_fav_checked);
                    tvFav.setText("取消收藏");
                    infor.setIsFav(1);
                }

                @Override
                public void onErron(int errorCode, String erronmessage) {

                }

                @Override
                public void onFinsh() {

                }
            });
        }else{
            Map<String,String> map= Apis.delInforFav();
            map.put("userid",ac.getUserCode()+"");
            map.put("informationId",mDataList.get(position).getInformationId()+"");
            new NetWorks().http(this, map, new CallbackListener() {
                @Override
                public void onSuccess(BeanServerReturn bsr) {
                    // This mirrors the add case: after a successful remove the row shows the
                    // normal icon and add label, and isFav becomes 0.
                    ivFav.setImageResource(R.mipmap.ic_infor_fav_normal);
                    tvFav.setText("收藏");
                    infor.setIsFav(0);
                }

                @Override
                public void onErron(int errorCode, String erronmessage) {

                }

                @Override
                public void onFinsh() {

                }
            });
        }
    }
}
