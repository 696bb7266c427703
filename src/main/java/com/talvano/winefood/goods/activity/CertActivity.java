/*
 * Shows the certificate details for one item. It reads an id from the launching intent, asks
 * CertPresent to load it, and fills its bound views when setCertInfo is called with the loaded
 * bean. The views and the onClick handler are wired by the generated CertActivity_ViewBinding. The
 * back control closes the screen, the share controls open a popup for the same id, and two pairs
 * of expand controls each toggle a Group between shown and hidden, swapping a label and an arrow
 * icon to match.
 */
package com.talvano.winefood.goods.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.goods.bean.CertBean;
import com.talvano.winefood.goods.bean.CollectionGoods;
import com.talvano.winefood.goods.present.CertPresent;

public class CertActivity extends XActivity<CertPresent> {


    /**
     * Id from the intent extra "id", kept so the share popup can reuse it; it is null when the
     * extra is absent, and that null is passed on as is.
     */
    private String mId;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_explan_info)
    public ImageView ivExplanInfo;
    @BindView(R.id.tv_explan_info)
    public TextView tvExplanInfo;
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rcv_tip)
    public RecyclerView rcvTip;
    @BindView(R.id.iv_explan_pay)
    public ImageView ivExplanPay;
    @BindView(R.id.tv_explan_pay)
    public TextView tvExplanPay;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R.id.tv_pay_hash)
    public TextView tvPayHash;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.tv_fx_time)
    public TextView tvFxTime;
    @BindView(R.id.tv_company_hash)
    public TextView tvCompanyHash;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_owner)
    public TextView tvOwner;
    @BindView(R.id.tv_bs)
    public TextView tvBs;
    @BindView(R.id.tv_fx_name)
    public TextView tvFxName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.more_tip)
    public Group moreTip;
    @BindView(R.id.group_no)
    public Group groupNo;
    @BindView(R.id.root)
    public ConstraintLayout root;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cret_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loading starts as soon as data is initialised; the result comes back later through
        // setCertInfo.
        mId = getIntent().getStringExtra("id");
        getP().getCertInfo(mId);
    }

    @Override
    public CertPresent newP() {
        return new CertPresent();
    }

    @Override
    public void initListener() {

    }

    /**
     * Each icon and its label share one case below, so a tap on either gives the same result.
     */
    @OnClick({R.id.iv_back, R.id.tv_share, R.id.iv_share, R.id.iv_explan_pay, R.id.tv_explan_pay,R.id.iv_explan_info, R.id.tv_explan_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
            case R.id.iv_share:
                // A new popup is built on every tap, given the same id, and anchored to the bottom
                // of the window's decor view with no offset.
                ShowOffPopupwindow showOffPopupwindow =
                        new ShowOffPopupwindow(context);
                showOffPopupwindow.setId(mId);
                showOffPopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_explan_info:
            case R.id.tv_explan_info:
                // The group's current visibility is the only state kept; anything other than
                // VISIBLE, including INVISIBLE, takes the else branch and shows the group, and the
                // label then offers the opposite action.
                if (moreTip.getVisibility() == View.VISIBLE) {
                    tvExplanInfo.setText("展开");
                    ivExplanInfo.setImageResource(R.mipmap.icon_down_cert);
                    moreTip.setVisibility(View.GONE);
                }else {
                    tvExplanInfo.setText("收起");
                    ivExplanInfo.setImageResource(R.mipmap.icon_up_cert);
                    moreTip.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_explan_pay:
            case R.id.tv_explan_pay:
                // Same toggle as above, applied to groupNo with the pay label and icon.
                if (groupNo.getVisibility() == View.VISIBLE) {
                    tvExplanPay.setText("展开");
                    ivExplanPay.setImageResource(R.mipmap.icon_down_cert);
                    groupNo.setVisibility(View.GONE);
                }else {
                    tvExplanPay.setText("收起");
                    ivExplanPay.setImageResource(R.mipmap.icon_up_cert);
                    groupNo.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }
    }

    /**
     * A null bean leaves the screen untouched. goods and biz are dereferenced without checks,
     * while contract_hash and transaction are optional and, when null, leave their views with
     * whatever text they already held.
     */
    public void setCertInfo(CertBean data) {
        if (data == null) {
            return;
        }
        tvTitle.setText(data.cert_txt);
        GlideUtils.load(context, data.cert_logo, ivLogo);
        GlideUtils.loadRadius(context, data.goods.lit_pic, ivImg, 15);
        tvName.setText(data.goods.goods_name);
        // data.owner fills both tvUserName here and tvOwner further down.
        tvUserName.setText(data.owner);
        tvCompany.setText(data.biz.name);
        CollectionGoods.HashBean contract = data.contract_hash;
        if (contract != null) {
            tvBs.setText(contract.contract_no);
            tvAddress.setText(contract.contract_addr);
        }
        CollectionGoods.Transation transation = data.transaction;
        if (transation != null) {
            tvFxName.setText(transation.publisher_name);
            tvFxTime.setText(transation.publish_time);
            tvPayTime.setText(transation.transaction_time);
            tvPayHash.setText(transation.buyer_hash);
            tvCompanyHash.setText(transation.publish_hash);
        }
        tvOwner.setText(data.owner);
        tvCode.setText(data.collection_no);
    }
}
