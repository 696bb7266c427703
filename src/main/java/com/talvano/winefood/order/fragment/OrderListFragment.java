/*
 * Shows one filtered, paged list of the user's orders. The states string from the arguments goes,
 * together with a page number, to OrderListPresent.userOrderList. Results come back through
 * setOrderList and failures through getFailInfo. mPage holds the next page to request: the initial
 * load, pull-to-refresh and every resume reset it to 1, and setOrderList moves it one past the
 * page just delivered, which is what the load-more listener then asks for. Tapping a row opens
 * OrderDetailActivity for that order.
 */
package com.talvano.winefood.order.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.mvp.XLazyFragment;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.DimenUtils;
import com.talvano.winefood.commen.view.refreshlayout.BGARefreshLayout;
import com.talvano.winefood.order.activity.OrderDetailActivity;
import com.talvano.winefood.order.adapter.OrderListAdapter;
import com.talvano.winefood.order.bean.UserOrderListBean;
import com.talvano.winefood.order.present.OrderListPresent;

import java.util.List;

public class OrderListFragment extends XLazyFragment<OrderListPresent> {


    @BindView(R.id.swipe)
    public BGARefreshLayout swipe;
    @BindView(R.id.rcv)
    public RecyclerView rcv;
    @BindView(R.id.iv_no)
    public ImageView ivNo;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.group_no)
    public Group groupNo;
    private OrderListAdapter mAdapter;
    private int mPage = 1;
    private String states;


    /**
     * The system recreates the fragment with this one; states comes back from the arguments.
     */
    public OrderListFragment() {
    }

    /**
     * Puts states in the arguments bundle, which initData reads back; a plain field set here would
     * be lost when the fragment is rebuilt.
     */
    public OrderListFragment(String states) {
        Bundle arguments = new Bundle();
        arguments.putString("states", states);
        setArguments(arguments);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments to have been set, as the one-argument constructor does.
        states = getArguments().getString("states");
        mAdapter = new OrderListAdapter();
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(mAdapter);
        showLoading();
        mPage = 1;
        getP().userOrderList(states,mPage);
    }

    @Override
    public OrderListPresent newP() {
        return new OrderListPresent();
    }

    @Override
    public void initListener() {
        // Takes the order from the adapter's current data at the clicked position and passes its
        // order_no under the key order_no.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Router.newIntent(context).to(OrderDetailActivity.class).putString("order_no",mAdapter.getData().get(position).order_no).launch();
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getP().userOrderList(states,mPage);
            }
        });
        // Pull-to-refresh restarts from page 1. Returning false from the layout's own loading-more
        // callback leaves paging to the adapter's load-more module.
        swipe.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPage = 1;
                getP().userOrderList(states,mPage);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
    }

    /**
     * page is the page that was requested. Example: when page 1 brings 10 orders, mPage becomes 2
     * and load-more asks for page 2. If page 2 comes back empty, loadMoreEnd is called and mPage
     * still moves on to 3.
     */
    public void setOrderList(List<UserOrderListBean> list, int page) {
        swipe.endRefreshing();
        // The count is checked before the new list is applied, so showContent only replaces the
        // loading state that was shown while the list was empty.
        if (mAdapter.getItemCount()==0){
            showContent();
        }

        // The empty placeholder appears only for an empty first page; an empty later page leaves
        // the existing rows visible. The tip size converts a pixel dimension to dp so it can be
        // set in dip units.
        if ((list==null||list.size()==0)&&page==1){
            rcv.setVisibility(View.GONE);
            groupNo.setVisibility(View.VISIBLE);
            GlideUtils.load(getActivity(), getActivity().getResources().getDrawable(R.mipmap.icon_no_order),ivNo);
            tvTip.setText("暂无订单");
            tvTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.pxToDp(context, getResources().getDimensionPixelOffset(R.dimen.qb_px_15)));
        }else {
            rcv.setVisibility(View.VISIBLE);
            groupNo.setVisibility(View.GONE);
        }

        mPage = page + 1;
        // Page 1 replaces all rows with list. Later non-empty pages are appended and loading is
        // marked complete, while an empty later page marks the end of the data.
        if (page == 1) {
            mAdapter.setNewInstance(list);
        } else if (list != null && list.size()>0) {
            mAdapter.addData(list);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Marks load-more as failed, swaps out the loading state when no rows exist, and stops any
     * running pull-to-refresh.
     */
    @Override
    public void getFailInfo(NetError errorInfo) {
        super.getFailInfo(errorInfo);
        mAdapter.getLoadMoreModule().loadMoreFail();
        if (mAdapter.getItemCount()==0){
            showContent();
        }
        swipe.endRefreshing();
    }

    /**
     * Each resume reloads page 1. The loading view is shown only when there are no rows yet, so a
     * list already on screen stays visible while it refreshes.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (mAdapter.getItemCount()==0){
            showLoading();
        }
        mPage = 1;
        getP().userOrderList(states,mPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_only_list_layout;
    }
}
