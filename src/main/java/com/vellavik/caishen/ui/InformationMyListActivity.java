/*
 * Shows the user's favorite information items in pages and lets each row be opened or its favorite
 * state toggled. onRefresh fetches pages from the favorites endpoint into the inherited mDataList,
 * tracking the next page number in page. SampleViewHolder draws each row and sends favorite clicks
 * to fav. fav sends an add or remove request and changes the row only once the server confirms it.
 * Removing a favorite does not take the row out of this list; it only switches the icon, label and
 * flag.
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

public class InformationMyListActivity extends BaseListActivity<Information> {

    /**
     * Next page to request: 0 after a refresh, one higher after each successful response.
     */
    private int page = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recycler.setRefreshing();
        setTitle("我的收藏");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // This is the same row layout as the full information list, inflated without attaching
        // because the RecyclerView adds the row itself.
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
     * The holder is inner so rows can read mDataList and call fav; its fields are set by
     * ButterKnife.bind in the constructor.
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
        public void onBindViewHolder(final  int position) {
            final Information infor= mDataList.get(position);
            PicassoUtils.loadListImage(InformationMyListActivity.this,infor.getImage(),ivInforImage);
            author.setText(infor.getAntuor());
            tvContent.setText(infor.getTitle());
            tvAddTime.setText(infor.getAddTime());
            tvSummary.setText(infor.getSummary());
            // An isFav of 1 means favorited and shows the checked icon and remove label; any other
            // value shows the normal icon and add label. Both widgets are always set because
            // holders are reused.
            if (infor.getIsFav()==1){
                ivFav.setImageResource(R.mipmap.ic_infor_fav_checked);
                tvFav.setText("取消收藏");
            }else{
                ivFav.setImageResource(R.mipmap.ic_infor_fav_normal);
                tvFav.setText("收藏");
            }
            // The listener is replaced on every bind, so the click uses the position this holder
            // was last bound to.
            llInforFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fav(ivFav,tvFav,position);
                }
            });
        }
        @Override
        public void onItemClick(View view, int position) {
            // The detail screen receives the item's informationId as a string.
            UIHelp.goParam(InformationMyListActivity.this,InformationDetialActivity.class,mDataList.get(position).getInformationId()+"");
        }
    }

    @Override
    public void onRefresh(final int action) {
        if (mDataList==null){
            mDataList=new ArrayList<>();
        }
        // Action 1 resets to page 0, and other actions continue from the stored page. For example,
        // a refresh requests page 0 and leaves page at 1, and a later load requests page 1.
        if (action==1){
            page=0;
        }
        Map<String,String> map= Apis.favInformationList();
        map.put("page",page+"");
        map.put("userid",ac.getUserCode()+"");
        new NetWorks().http(this, map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // Clearing waits for the response, so the old rows stay on screen until the new
                // first page replaces them.
                if (action==1){
                    mDataList.clear();
                }
                page++;
                List<Information> list= bsr.getDecryptList(Information.class);
                // An empty page stops load-more; a page with items re-enables it and is appended.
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
        // Without a login no request is sent, and the login screen opens instead.
        if(!ac.isLogin()){
            UIHelp.go(InformationMyListActivity.this,LoginRegActivity.class);
            return;
        }
        final Information infor = mDataList.get(position);

        // An isFav of 0 triggers an add request, and any other value triggers a remove request.
        if (mDataList.get(position).getIsFav()==0){
            Map<String,String> map= Apis.addInforFav();
            map.put("userid",ac.getUserCode()+"");
            map.put("informationId",mDataList.get(position).getInformationId()+"");
            new NetWorks().http(this, map, new CallbackListener() {
                @Override
                public void onSuccess(BeanServerReturn bsr) {
                    // The row and isFav change only after a successful response, so a failed
                    // request changes nothing.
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
                    // After a successful remove the row stays in this list but shows the normal
                    // icon and add label, with isFav set to 0.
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
