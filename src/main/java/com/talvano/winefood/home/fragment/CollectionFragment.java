/*
 * Shows the user's collected items as a paged list, or a placeholder telling them to log in or
 * visit the home page. getData, a pull refresh or a lazy start asks the presenter for page 1, and
 * the adapter's load-more asks for mPage; the presenter answers through setCollectionList on
 * success or getFailInfo on failure. mPage is shared by all these paths and always holds the next
 * page to request. The placeholder button's label decides what tv_action does: post a ChangeEvent
 * or open the login screen.
 */
package com.talvano.winefood.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XLazyFragment;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.DimenUtils;
import com.talvano.winefood.commen.utils.StringUtils;
import com.talvano.winefood.commen.view.refreshlayout.BGARefreshLayout;
import com.talvano.winefood.goods.activity.MyGoodsInfoActivity;
import com.talvano.winefood.home.adapter.CollectionListAdapter;
import com.talvano.winefood.home.bean.ChangeEvent;
import com.talvano.winefood.home.bean.CollectionBean;
import com.talvano.winefood.home.present.CollectionPresent;
import com.talvano.winefood.login.activity.LoginActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionFragment extends XLazyFragment<CollectionPresent> {
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.rcv)
    public RecyclerView rcv;
    @BindView(R.id.swipe)
    public BGARefreshLayout swipe;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.group_no)
    public Group groupNo;

    /**
     * Next page to request; getData and pull refresh reset it to 1, and setCollectionList sets it
     * to the loaded page plus one.
     */
    private int mPage;
    private CollectionListAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new CollectionListAdapter();
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(mAdapter);
        getData();
    }

    /**
     * 获取藏品列表
     */
    public void getData() {
        // Does nothing when called before initData has created the adapter.
        if (mAdapter != null) {
            // No stored token means logged out: show the login prompt and empty the list instead
            // of requesting data.
            if (TextUtils.isEmpty(SharedPref.getInstance(context).getString("token", ""))) {
                tvTip.setText("登录后查看藏品");
                // The dimension is read in pixels and converted to dp because setTextSize is told
                // the value is in dip units.
                tvTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.pxToDp(context, getResources().getDimensionPixelOffset(R.dimen.qb_px_24)));
                tvAction.setText("登录");
                groupNo.setVisibility(View.VISIBLE);
                mAdapter.setNewInstance(null);
            } else {
                mPage = 1;
                // The full loading state appears only when no rows are shown yet; otherwise the
                // old rows stay visible while page 1 reloads.
                if (mAdapter.getItemCount() == 0) showLoading();
                getP().getCollectionList(mPage);
            }
        }
    }

    @Override
    public CollectionPresent newP() {
        return new CollectionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_layout;
    }

    @Override
    public void initListener() {
        // Opens the owned-item detail screen with collect_id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CollectionBean bean = mAdapter.getItem(position);
            Router.newIntent(context)
                    .to(MyGoodsInfoActivity.class)
                    .putString("id", bean.collect_id)
                    .launch();
        });
        swipe.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public  void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPage = 1;

                if (mAdapter.getItemCount() == 0) showLoading();

                getP().getCollectionList(mPage);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines the refresh layout's own load-more; paging runs through
                // the adapter's load-more module instead.
                return false;
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests whatever mPage the last setCollectionList left, e.g. after page 1 loads
                // this asks for page 2.
                getP().getCollectionList(mPage);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_action})
    public void onClick(View v) {
        switch (v.getId()) {
          case R.id.tv_action:
            // The label contains the home-page text only after setCollectionList shows the
            // empty-collection state, so this posts ChangeEvent; in the logged-out state the label
            // is the login text and LoginActivity opens. Clicks on iv_back reach the default
            // branch.
            if(tvAction.getText().toString().contains("首页")) {
                EventBus.getDefault().post(new ChangeEvent());
            }else {
                Router.newIntent(context).to(LoginActivity.class).launch();
            }
          break;
            default:
            break;
        }
    }

    /**
     * 获取藏品失败
     */
    public void getFailInfo() {
        // The override below also ends the pull refresh, so both spinners stop on failure.
        dismissLoadingDialog();
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * type is the page number just loaded; 1 means a fresh first page that replaces the list.
     */
    public void setCollectionList(List<CollectionBean> list, int type, String total) {
        //当有登陆状态
        if (type == 1 && (list == null || list.size() == 0)) {
            groupNo.setVisibility(View.VISIBLE);
            tvTip.setText("你还没有数字藏品");
            tvTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DimenUtils.pxToDp(context, getResources().getDimensionPixelOffset(R.dimen.qb_px_15)));
            tvAction.setText("逛逛首页");
        } else {
            groupNo.setVisibility(View.GONE);
        }
        // E.g. type 3 sets mPage to 4 for the next load-more.
        mPage = type + 1;

        if (type == 1) {
            // total arrives as a string; when StringUtils.toInt gives zero or less, the count
            // label is cleared instead of showing "(0)".
            if(StringUtils.toInt(total) > 0) {
                tvNum.setText("(" + total + ")");
            }else{
                tvNum .setText("");
            }

            // The first page replaces all rows, including stale ones from before a refresh.
            mAdapter.setNewInstance(list);
        } else {
            if (list != null && list.size() > 0) {
                mAdapter.addData(list);

                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // An empty later page tells the load-more module that no more data exists.
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        swipe.endRefreshing();
        // Leaves the loading state only when the list is empty, matching where showLoading is
        // called.
        if(mAdapter != null && mAdapter.getItemCount() == 0) showContent();
    }


    @Override
    public void onStartLazy() {
        super.onStartLazy();
        // Refetches on each lazy start, so a login or logout made elsewhere is picked up.
        getData();
    }
}
