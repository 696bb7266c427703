/*
 * Hosts the home screen: a banner carousel above a two-page ViewPager holding a
 * CollectionHomeFragment and an IssueDateFragment, with two header tabs that switch between them.
 * initData asks the presenter for banner data, which comes back later through setBannerList, and
 * then builds the pager. Tab clicks move the pager, and each page change restyles the tabs, so
 * tabs and pager stay in step whichever side starts the change. changeData pushes a reload into
 * both child pages.
 */
package com.talvano.winefood.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvano.winefood.R;
import com.talvano.winefood.base.XFragmentAdapter;
import com.talvano.winefood.commen.log.XLog;
import com.talvano.winefood.commen.mvp.XFragment;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.view.MyBanner;
import com.talvano.winefood.home.bean.BannerBean;
import com.talvano.winefood.home.present.HomePresent;
import com.talvano.winefood.login.activity.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends XFragment<HomePresent> {
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.root)
    public View root;
    /**
     * Pages in tab order: index 0 belongs to tvLeft and index 1 to tvRight. Stays null until
     * initData runs, which changeData checks for.
     */
    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The banner request starts before the pager is built; its data arrives later through
        // setBannerList.
        getP().getBanner();
        fragments = new ArrayList<>();
        fragments.add(new CollectionHomeFragment());
        fragments.add(new IssueDateFragment());
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // hosting activity.
        XFragmentAdapter adapter = new XFragmentAdapter(getChildFragmentManager(), fragments, new String[2]);
        viewPager.setAdapter(adapter);
        // The pager opens on page 0, so the left tab is styled as selected here to match it.
        tvLeft.setSelected(true);
        tvLeft.getPaint().setFakeBoldText(true);
    }

    @Override
    public HomePresent newP() {
        return new HomePresent();
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // There are only two pages. Each case selects and bolds one tab and clears the
                // other, so any other position leaves the tabs unchanged.
                switch (position) {
                    case 0:
                        tvLeft.setSelected(true);
                        tvRight.setSelected(false);
                        tvLeft.getPaint().setFakeBoldText(true);
                        tvRight.getPaint().setFakeBoldText(false);
                        break;
                    case 1:
                        tvLeft.setSelected(false);
                        tvRight.setSelected(true);
                        tvLeft.getPaint().setFakeBoldText(false);
                        tvRight.getPaint().setFakeBoldText(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        // Changing the current item fires onPageSelected, which restyles the tabs; this handler
        // never touches them itself.
        switch (view.getId()) {
            case R.id.tv_left:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_right:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * The list is final because the click listener below reads it again on each tap.
     */
    public void setBannerList(final List<BannerBean> list) {
        XLog.e("MSG", "设置banner");
        new MyBanner().playBanner(banner, 15, list, new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes the same list handed to playBanner, so a tap opens that
                // banner's url with its title in WebViewActivity.
                BannerBean bean = list.get(position);
                Router.newIntent(context).to(WebViewActivity.class).putString("url", bean.url).putString("title", bean.title).launch();
            }
        });


    }


    /**
     * Reloads both pages: CollectionHomeFragment through refresh, and IssueDateFragment by
     * rerunning initData, which rebuilds its adapter and refetches its list. It does nothing
     * before initData has created the page list.
     */
    public void changeData() {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof CollectionHomeFragment) {
                    ((CollectionHomeFragment) fragment).refresh();
                } else if (fragment instanceof IssueDateFragment) {
                    ((IssueDateFragment) fragment).initData(null);
                }
            }
        }
    }
}
