/*
 * Pages through a fixed list of pre-built views. Tapping a page opens the gallery through UIHelp
 * with that page's position and the list of image strings, so page i is meant to match string i.
 */
package com.vellavik.caishen.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.vellavik.caishen.commons.UIHelp;

import java.util.ArrayList;
import java.util.List;

public class GoodsImgPagerAdapter extends PagerAdapter {


        private List<? extends View> list;
        private ArrayList<String> arrayList;

        private Activity context;

        public GoodsImgPagerAdapter(Activity context, List<? extends View> list, ArrayList<String> arrayList) {
            this.list = list;
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the same view that instantiateItem added, looked up again by position.
            container.removeView(list.get(position));
        }



        @Override
        public Object instantiateItem (final ViewGroup container, final int position) {
            View view = list.get(position);
            // The click listener is reset each time the page is instantiated, and it captures this
            // position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelp.goGalleryUrlActivity(context,position,arrayList);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

}
