package com.vellavik.caishen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltalix.utilslibrary.widget.touchgallery.TouchView.UrlTouchImageView;
import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.widget.touchgallery.GalleryWidget.GalleryViewPager;

import java.util.ArrayList;

/**
 * Zoomable gallery of images (URLs or file paths), opened on page "point". With "isDelete" the
 * delete button removes the image on screen, and the images left go back to the caller (request
 * code 3) under "imageUrlList".
 */
public class GalleryFileActivity extends BaseActivity {

    GalleryViewPager viewer;
    TextView indicator;
    ImageButton btO;

    private ArrayList<String> imageUrlList;
    private GalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_file);
        ButterKnife.bind(this);
        imageUrlList = getIntent().getStringArrayListExtra("imageUrlList");
        btO.setVisibility(getIntent().getBooleanExtra("isDelete", false) ? View.VISIBLE : View.GONE);
        adapter = new GalleryAdapter();
        viewer.setAdapter(adapter);
        viewer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int point = getIntent().getIntExtra("point", 0);
        viewer.setCurrentItem(point);
        showIndicator(point);
    }

    private void showIndicator(int position) {
        indicator.setText(getString(R.string.viewpager_indicator, position + 1, imageUrlList.size()));
    }

    /**
     * Removes the image on screen.
     */
    public void onClick() {
        imageUrlList.remove(viewer.getCurrentItem());
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs after onClick: hands the images left to the caller, and closes once none is left.
     */
    public void onViewClicked() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("imageUrlList", imageUrlList));
        if (imageUrlList.isEmpty()) {
            finish();
        } else {
            showIndicator(viewer.getCurrentItem());
        }
    }

    class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrlList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UrlTouchImageView imageView = new UrlTouchImageView(GalleryFileActivity.this);
            imageView.setUrl(imageUrlList.get(position));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are rebuilt after a delete, so each shows the image now at its position.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
