package com.vellavik.caishen.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.vellavik.caishen.ui.ViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page per image URL, and the page count follows the size of the URL list.
 */
public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> imageUrlList = null;
    private ViewPagerFragment mCurrentFragment;

    public ScreenSlidePagerAdapter(FragmentManager fm, List<String> imageUrlList) {
        super(fm);
        this.imageUrlList = imageUrlList;
    }

    @Override
    public Fragment getItem(int i) {
        ViewPagerFragment fragment = new ViewPagerFragment();

        fragment.setAsset(imageUrlList.get(i));
        // fragmentList gains a page on every getItem call and loses it in destroyItem, so a page
        // created again is not kept twice.
        fragmentList.add(fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentList.remove(object);
        super.destroyItem(container, position, object);
    }

    /**
     * BaseActivity drops the saved fragments, so the pages keep no state that a restore would
     * look up among them: the pages are made anew.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        return imageUrlList.size();
    }

    // 记录当前显示的页面
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only ever creates ViewPagerFragment pages.
        mCurrentFragment = (ViewPagerFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public ViewPagerFragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
