/*
 * Feeds a fixed list of pre-built views to a ViewPager, one page per view. Each view is added to
 * the container when its page is created and removed when the page is destroyed.
 */
package com.vellavik.caishen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LeadActivityAdapter extends PagerAdapter {

        private Context context;
        private List<View> list;

        public LeadActivityAdapter(Context context, List<View> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = list.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, so an identity comparison matches a page to its view.
            return view == object;
        }

}
