/*
 * Shows a swipeable three-page guide of fixed images and, from the last page, leaves it for the
 * home screen. initView makes one ImageView per drawable in pics, gives the list to
 * LeadActivityAdapter for the ViewPager, and attaches a click handler to the last view made.
 */
package com.vellavik.caishen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.LeadActivityAdapter;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.util.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导引
 */
public class LeadActivity extends Activity {

    private List<View> viewList;
    private ImageView view;
    private ViewPager lead_vp_pager;
    /**
     * Page order follows this array, and its length sets both the page count and which page ends
     * the guide.
     */
    private static final int[] pics = {R.mipmap.lead_1,R.mipmap.lead_2,R.mipmap.lead_3};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
        initView();
    }

    private void initView() {
        lead_vp_pager = (ViewPager) findViewById(R.id.lead_vp_pager);

        viewList = new ArrayList<>();
        for (int i = 0; i < pics.length; i++) {
            // The view field is overwritten on each pass, so after the loop it holds the last
            // page's image.
            view = (ImageView) ImageView.inflate(getApplicationContext(), R.layout.activity_lead_view, null);
            PicassoUtils.loadDrableImage(this,view,pics[i]);
            viewList.add(view);
        }

        lead_vp_pager.setAdapter(new LeadActivityAdapter(this, viewList));

        // only the last page's image reacts to clicks
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // With three pictures the guide ends only when the current item is 2. The
                // first-launch flag is cleared before the home page opens, and finish closes the
                // guide so Back does not return to it.
                if (lead_vp_pager.getCurrentItem() == pics.length-1) {
                    AppConfig.setiSFirstLauncher(getApplicationContext(),false);
                    UIHelp.go(LeadActivity.this, HomePageActivity.class);
                    finish();
                }
            }
        });
    }
}
