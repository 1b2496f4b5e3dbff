/*
 * Shows five order tabs in a ViewPager, each page an OrderListFragment whose "status" argument
 * sets which orders it lists. The adapter builds the pages on the child fragment manager and
 * stores each one in the numbered field for its position, both when getItem creates it and when
 * instantiateItem restores it. onResume and the page-change listener call refresh through those
 * fields, so a tab whose page does not exist yet is skipped. The title bar's two buttons go
 * through UIHelp.checkIsLogin before opening OrderManualAddImageActivity or
 * OrderStatisticsActivity.
 */
package com.vellavik.caishen.ui.fmt

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.vellavik.caishen.R
import com.vellavik.caishen.base.BaseFragment
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.ui.OrderManualAddImageActivity
import com.vellavik.caishen.ui.OrderStatisticsActivity
import com.vellavik.caishen.widget.MyTitleBar
import com.ogaclejapan.smarttablayout.SmartTabLayout

class HomeOrderFmt: BaseFragment() {

    /**
     * Field N holds the page for tab N-1 (orderListFragment1 is tab 0); each stays null until the
     * adapter creates or restores that page, so every refresh on these fields uses a null-safe
     * call.
     */
    internal var orderListFragment1: OrderListFragment? = null
    internal var orderListFragment2: OrderListFragment? = null
    internal var orderListFragment3: OrderListFragment? = null
    internal var orderListFragment4: OrderListFragment? = null
    internal var orderListFragment5: OrderListFragment? = null
    /**
     * Its size of 5 is the page count, and index i is the title of page i; the when branches below
     * cover positions 0 to 4 to match.
     */
    private val tabs = arrayOf("全部", "待付款", "待发货","待收货", "已退款")
    /**
     * Collects the pages built by getItem; destroyItem removes a page from it when the pager tears
     * that page down.
     */
    private val orderListFragments = ArrayList<OrderListFragment>()
    private var adapter : FragmentStatePagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_order_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Only the first tab's page reloads on resume, and only once it exists; the other pages
        // reload when they are selected.
        orderListFragment1?.refresh()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title bar is looked up again for each call; each button passes its target activity
        // class to UIHelp.checkIsLogin rather than starting the activity directly.
        this.view!!.findViewById<MyTitleBar>(R.id.titleBar).setLeftButton("手写订单")
        this.view!!.findViewById<MyTitleBar>(R.id.titleBar).setLeftLayoutClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                UIHelp.checkIsLogin(ac, activity, OrderManualAddImageActivity::class.java)
            }
        })
        this.view!!.findViewById<MyTitleBar>(R.id.titleBar).setRightButtonText("订单统计")
        this.view!!.findViewById<MyTitleBar>(R.id.titleBar).setRightLayoutClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                UIHelp.checkIsLogin(ac, activity, OrderStatisticsActivity::class.java)
            }
        })

        // The child manager makes the pages children of this fragment, so they follow its
        // lifecycle rather than the activity's.
        val fragmentManager = childFragmentManager
        adapter = GoogleMusicAdapter(fragmentManager)
        this.view!!.findViewById<ViewPager>(R.id.pager).adapter = adapter
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first, as it is on the line before.
        this.view!!.findViewById<SmartTabLayout>(R.id.indicator).setViewPager(this.view!!.findViewById<ViewPager>(R.id.pager))
        this.view!!.findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Selecting a tab reloads its page; for example, position 2 refreshes
                // orderListFragment3, the list built with status "2". If that field is null,
                // nothing happens.
                when (position) {
                    0 -> orderListFragment1?.refresh()
                    1 -> orderListFragment2?.refresh()
                    2 -> orderListFragment3?.refresh()
                    3 -> orderListFragment4?.refresh()
                    4 -> orderListFragment5?.refresh()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * A state adapter can destroy pages that are far from the current one and save their state, so
     * getItem may run again for the same position and replace the stored field.
     */
    inner class GoogleMusicAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * Each position gets a new OrderListFragment whose "status" is "" for tab 0, then "0",
         * "2", "4" and "7" for tabs 1 to 4; it is stored in its field and in orderListFragments.
         * Any other position returns null.
         */
        override fun getItem(position: Int): Fragment? {
            val fragment: Fragment?
            var orderListFragment: OrderListFragment
            val bundle = Bundle()
            when (position) {
                0 -> {
                    orderListFragment = OrderListFragment()
                    orderListFragment1 = orderListFragment
                    bundle.putString("status", "")
                    orderListFragment.arguments = bundle
                    orderListFragments.add(orderListFragment)
                    return orderListFragment
                }

                1 -> {
                    orderListFragment = OrderListFragment()
                    orderListFragment2 = orderListFragment
                    bundle.putString("status", "0")
                    orderListFragment.arguments = bundle
                    orderListFragments.add(orderListFragment)
                    return orderListFragment
                }

                2 -> {
                    orderListFragment = OrderListFragment()
                    orderListFragment3 = orderListFragment
                    bundle.putString("status", "2")
                    orderListFragment.arguments = bundle
                    orderListFragments.add(orderListFragment)
                    return orderListFragment
                }

                3 -> {
                    orderListFragment = OrderListFragment()
                    orderListFragment4 = orderListFragment
                    bundle.putString("status", "4")
                    orderListFragment.arguments = bundle
                    orderListFragments.add(orderListFragment)
                    return orderListFragment
                }
                4 -> {
                    orderListFragment = OrderListFragment()
                    orderListFragment5 = orderListFragment
                    bundle.putString("status", "7")
                    orderListFragment.arguments = bundle
                    orderListFragments.add(orderListFragment)
                    return orderListFragment
                }

                else -> fragment = null
            }
            return fragment
        }

        /**
         * A page restored with the activity (after rotation or a process restore) comes back from
         * here without getItem, so its field is set here too.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The cast holds because getItem only builds OrderListFragment pages for positions 0
            // to 4, the whole range that getCount allows.
            val fragment = super.instantiateItem(container, position) as OrderListFragment
            when (position) {
                0 -> orderListFragment1 = fragment
                1 -> orderListFragment2 = fragment
                2 -> orderListFragment3 = fragment
                3 -> orderListFragment4 = fragment
                4 -> orderListFragment5 = fragment
            }
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            // Only the list entry is removed here; the numbered field for that position keeps its
            // reference until getItem or instantiateItem sets it again.
            orderListFragments.remove(`object`)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position]
        }

        override fun getCount(): Int {
            return tabs.size
        }

    }
}
