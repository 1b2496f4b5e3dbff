/*
 * Shows a full-screen pager of images whose URLs come from the starting intent. It opens at a
 * given index and keeps a "current of total" text in step with the page. The adapter builds the
 * pages from the URL list, and a page-change listener refreshes the indicator.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.ScreenSlidePagerAdapter;
import com.vellavik.caishen.base.BaseActivity;

import java.util.List;

/**
 * Class ViewPagerActivity
 */
public class ViewPagerActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    TextView indicator;

    private List<String> imageUrlList;
    private ScreenSlidePagerAdapter pagerAdapter;
    private int point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pager);
        ButterKnife.bind(this);

        imageUrlList = getIntent().getStringArrayListExtra("imageUrlList");
        // Zero-based start index, 0 when the extra is absent. It is shown one-based, so point 2
        // with 5 images passes 3 and 5 to the format string.
        point = getIntent().getIntExtra("point", 0);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), imageUrlList);
        pager.setAdapter(pagerAdapter);
        String indicatorText = getString(R.string.viewpager_indicator, point + 1, pager.getAdapter().getCount());
        indicator.setText(indicatorText);
        // The listener is added after this jump, which is why the first indicator text is set
        // explicitly above.
        pager.setCurrentItem(point);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String indicatorText = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicator.setText(indicatorText);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the viewer.
        finish();
        return true;
    }
}
