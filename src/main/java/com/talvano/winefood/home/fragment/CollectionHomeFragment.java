/*
 * Shows a paged goods list that opens the goods detail screen on tap. initData and pull refresh
 * both go through refresh, which resets mPage to 1, calls the adapter's destroy and asks the
 * presenter for page 1; the presenter answers through setGoodsList or getFailInfo. endRefresh is
 * shared by success, failure and dismissLoadingDialog to stop the pull spinner and leave the
 * loading state.
 */
package com.talvano.winefood.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.mvp.XLazyFragment;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.view.refreshlayout.BGARefreshLayout;
import com.talvano.winefood.goods.activity.GoodsInfoActivity;
import com.talvano.winefood.home.adapter.CollectionAdapter;
import com.talvano.winefood.home.bean.Goods;
import com.talvano.winefood.home.present.CollectionHomePresent;

import java.util.List;

public class CollectionHomeFragment extends XLazyFragment<CollectionHomePresent> {
    @BindView(R.id.rcv)
    public RecyclerView rcv;
    @BindView(R.id.swipe)
    public BGARefreshLayout swipe;
    private CollectionAdapter mAdapter;
    /**
     * Next page to request; starts at 1, and setGoodsList sets it to the loaded page plus one.
     */
    private int mPage = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new CollectionAdapter();
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public CollectionHomePresent newP() {
        return new CollectionHomePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_only_list_layout;
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Goods bean = mAdapter.getItem(position);
            Router.newIntent(context)
                    .to(GoodsInfoActivity.class)
                    .putString("id", bean.id)
                    .launch();
        });
        swipe.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public  void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines the refresh layout's own load-more.
                return false;
            }
        });
    }

    public void refresh(){
        mPage = 1;
        if(mAdapter != null) {
            // Calls the adapter's destroy before each reload, the same call onDestroy makes.
            mAdapter.destroy();
            if (mAdapter.getItemCount() == 0) showLoading();
        }
        getP().getGoodsList(mPage);
    }

    private void endRefresh(){
        // Ends the header only while a pull refresh is running, so a load started another way
        // leaves the header alone.
        if(swipe != null && swipe.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING){
            swipe.endRefreshing();
        }
        // Leaves the loading state only when the list is empty, matching where showLoading is
        // called.
        if(mAdapter != null && mAdapter.getItemCount() == 0) showContent();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        endRefresh();
    }

    public void setGoodsList(List<Goods> list, int curPage) {
        if (mAdapter == null) return;
        mPage = curPage + 1;
        // Page 1 replaces all rows and ends the refresh; a later page appends or signals the end,
        // e.g. curPage 2 with rows appends them and sets mPage to 3.
        if (curPage == 1) {
            mAdapter.setNewInstance(list);
            endRefresh();
        } else {
            if (list == null || list.size() == 0) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.addData(list);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }

        }
    }

    public void getFailInfo(int curPage) {
        if(mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
        endRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the adapter.
        if(mAdapter != null) mAdapter.destroy();
    }

    @Override
    public View getStateRootView() {
        // Returns the list view, not the swipe layout, as the state root.
        return rcv;
    }
}
