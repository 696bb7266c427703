/*
 * Builds one OrderListFragment for each order state inside a ViewPager. Four text tabs mirror the
 * current page, and the two sides stay in sync. A tab click moves the pager, and every page
 * change, whether from a swipe or a click, goes through selectTab to light the matching tab.
 */
package com.talvano.winefood.order.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvano.winefood.R;
import com.talvano.winefood.base.XFragmentAdapter;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.order.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders, a page for each state: all, waiting for payment, paid and closed.
 */
public class OrderListActivity extends XActivity {
    /**
     * STATES and TAB_IDS are parallel: index i is page i, fragment state STATES[i] and tab
     * TAB_IDS[i]. Adding a state means adding a tab at the same index.
     */
    private static final String[] STATES = {"", "0", "1", "4"};
    private static final int[] TAB_IDS = {R.id.tv_all, R.id.tv_wait, R.id.tv_paid, R.id.tv_closed};
    public ViewPager vp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        for (String state : STATES) {
            fragments.add(new OrderListFragment(state));
        }
        vp = findViewById(R.id.vp);
        // A limit of 4 is more than the 3 neighbours four pages can have, so every fragment stays
        // alive and keeps its list while tabs are switched.
        vp.setOffscreenPageLimit(STATES.length);
        vp.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), fragments, null));
        // The first page gets no onPageSelected event, so its tab is lit by hand.
        selectTab(0);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A final copy of i is made for the lambda, so each tab moves to its own page.
            final int page = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> vp.setCurrentItem(page));
        }
        // setCurrentItem from a tab click also fires onPageSelected, so this single listener
        // handles both swipes and clicks.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * Sets selected on the tab at position and clears it on the other three. A position outside 0
     * to 3 leaves all four unselected.
     */
    private void selectTab(int position) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setSelected(i == position);
        }
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }
}
