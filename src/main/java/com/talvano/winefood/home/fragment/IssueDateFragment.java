/*
 * Shows a list of GoodsCalendar entries with pull-to-refresh, a share button and a subscribe
 * button. initData sets up the list, marks the button subscribed when the user JSON stored under
 * "user" has calendar_subscribe 1, and asks the presenter for the list, which comes back through
 * setList. A tap on subscribe either calls the presenter or, when no user is stored, opens login;
 * subscribeSc then locks the button and writes the flag into the stored user. dismissLoadingDialog
 * ends each load and also stops the refresh spinner.
 */
package com.talvano.winefood.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.click.ClickUtils;
import com.talvano.winefood.commen.mvp.XLazyFragment;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.commen.view.refreshlayout.BGARefreshLayout;
import com.talvano.winefood.home.adapter.GoodsCalendarAdapter;
import com.talvano.winefood.home.bean.GoodsCalendar;
import com.talvano.winefood.home.present.IssueDatePresent;
import com.talvano.winefood.login.activity.LoginActivity;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.mine.activity.ShareActivity;

import java.util.List;

public class IssueDateFragment extends XLazyFragment<IssueDatePresent> {
    @BindView(R.id.rcv)
    public RecyclerView rcv;
    @BindView(R.id.swipe)
    public BGARefreshLayout swipe;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.tv_action)
    public TextView tvAction;

    private GoodsCalendarAdapter mAdapter;
    private Gson gson;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_date_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // HomeFragment.changeData can call this with null before the views are bound; rcv is then
        // null and nothing is set up.
        if (rcv == null) {
            return;
        }
        rcv.setLayoutManager(new LinearLayoutManager(context));
        // Each call builds a fresh adapter, so rerunning initData clears the shown list until
        // getList answers.
        mAdapter = new GoodsCalendarAdapter();
        rcv.setAdapter(mAdapter);
        gson = new Gson();
        String user = SharedPref.getInstance(ToastUtils.getApp().getApplicationContext()).getString("user", "");
        if (!TextUtils.isEmpty(user)) {
            LoginResult.UserBean userBean = gson.fromJson(user, LoginResult.UserBean.class);
            // Disabled, with the pale background and the subscribed text: this is the same locked
            // look that setList and subscribeSc apply.
            if (userBean.calendar_subscribe == 1) {
                tvAction.setText("已订阅");
                tvAction.setEnabled(false);
                tvAction.setBackgroundResource(R.drawable.cor_fdf7eb_13);
            }
        }
        getP().getList();

    }

    @Override
    public IssueDatePresent newP() {
        return new IssueDatePresent();
    }

    @Override
    public void initListener() {
        swipe.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getP().getList();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines load-more, so only pull-to-refresh refetches, and it
                // always fetches the whole list.
                return false;
            }
        });
    }

    public void setList(List<GoodsCalendar> list) {
        // mAdapter is null when initData returned early, and the list is then dropped.
        if (mAdapter != null) {
            mAdapter.setList(list);
        }
        //通过获取数据的状态，知道用户是否订阅，为了控制重复订阅，前端禁掉
        if (list != null && list.size() > 0) {
            // Only the first entry's flag is read; a null or empty list leaves the button as it
            // was.
            GoodsCalendar calendar = list.get(0);
            int calendarsubscribe = calendar.calendar_subscribe;
            // The button is updated only while it is visible.
            if (tvAction.getVisibility() == View.VISIBLE) {
                // A flag of 0 locks the button with the subscribed text. Any other value only
                // re-enables it and leaves its text and background unchanged.
                if (calendarsubscribe == 0) {
                    //已订阅
                    tvAction.setText("已订阅");
                    tvAction.setEnabled(false);
                    tvAction.setBackgroundResource(R.drawable.cor_fdf7eb_13);
                } else {
                    tvAction.setEnabled(true);
                }
            }
        }
    }

    @OnClick({R.id.tv_share, R.id.tv_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                Router.newIntent(context).to(ShareActivity.class).launch();
                break;
            case R.id.tv_action:
                // ClickUtils.check gates the tap: the subscribe path runs only when it returns
                // false.
                if (!ClickUtils.check(view)) {
                    // Any non-empty stored user string counts as logged in; its content is not
                    // parsed here.
                    String user = SharedPref.getInstance(ToastUtils.getApp().getApplicationContext()).getString("user", "");
                    if (!TextUtils.isEmpty(user)) {
                        getP().subscribe();
                    } else {
                        Router.newIntent(context).to(LoginActivity.class).launch();
                    }
                }
                break;
        }
    }


    @Override
    public void dismissLoadingDialog() {
        // Runs when a presenter request ends, so the spinner stops after both the first load and a
        // pull-to-refresh.
        super.dismissLoadingDialog();
        swipe.endRefreshing();
    }


    /**
     * Called after a successful subscribe. It locks the button and stores calendar_subscribe = 1
     * in the saved user JSON, so the next initData starts in the subscribed state. It relies on a
     * user string being stored, which onClick checks before subscribing.
     */
    public void subscribeSc() {
        tvAction.setText("已订阅");
        tvAction.setEnabled(false);
        tvAction.setBackgroundResource(R.drawable.cor_fdf7eb_13);
        Gson gson = new Gson();
        SharedPref sharedPref = SharedPref.getInstance(ToastUtils.getApp().getApplicationContext());
        LoginResult.UserBean userBean = gson.fromJson(sharedPref.getString("user", ""), LoginResult.UserBean.class);
        userBean.calendar_subscribe = 1;
        sharedPref.putString("user", gson.toJson(userBean));
    }
}
