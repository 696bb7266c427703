/*
 * Shows a share screen for one item. initData reads the "id" and "is_invite" extras and asks the
 * presenter for share info. setShareInfo, once called with that info, shows the picture and builds
 * one ShareAction around it. The WeChat, QQ and WeChat-moments buttons reuse that ShareAction with
 * a different platform each time. The copy button puts the share URL on the clipboard, and the
 * download button saves the picture. Every button except back and cancel does nothing until
 * setShareInfo has run.
 */
package com.talvano.winefood.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.log.XLog;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.utils.StatusBarUtils;
import com.talvano.winefood.goods.bean.ShareInfo;
import com.talvano.winefood.mine.present.SharePresent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享详情界面
 */

public class ShareActivity extends XActivity<SharePresent> {
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;

    /**
     * Null until setShareInfo runs; the download and copy cases check it before use.
     */
    private ShareInfo mShareInfo;
    /**
     * Built once per setShareInfo call and reused by all three share buttons, which switch its
     * platform before each share.
     */
    private ShareAction shareAction;
    private UMWeb shareWeb;

    /**
     * Logs each step of a share; the certificate's share popup reports through it too.
     */
    public static final UMShareListener SHARE_LOG = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            XLog.e("MSG", "share_onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            XLog.e("MSG", "share_onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // getMessage can be null, which string concatenation logs as "null".
            XLog.e("MSG", "share_onError-" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            XLog.e("MSG", "share_onCancel");
        }
    };

    @Override
    public SharePresent newP() {
        return new SharePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.changeStatusBarTextColor(context, false);
        Intent intent = getIntent();
        // Null when the caller passed no "id" extra; it is handed to the presenter unchecked.
        String id = intent.getStringExtra("id");
        // Defaults to 0 when the extra is absent.
        int isInvite = intent.getIntExtra("is_invite",0);
        getP().getShareInfo(id,isInvite);
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.mShareInfo = shareInfo;
        // The same share_lit_pic URL feeds both the on-screen picture and the shared image, so
        // what is shown is what gets shared.
        GlideUtils.load(context,shareInfo.share_lit_pic, ivPic);
        UMImage image = new UMImage(context, shareInfo.share_lit_pic);
        image.setDescription(shareInfo.share_text);
        // Every share reports start, result, error and cancel through SHARE_LOG and nothing else,
        // so results reach only the log.
        shareAction = new ShareAction(context).withMedia(image)
                .setCallback(SHARE_LOG);
    }

    @OnClick({R.id.iv_back, R.id.iv_download, R.id.btn_cannel, R.id.ll_wx, R.id.ll_qq, R.id.ll_copy, R.id.ll_wx_f})
    public void onClick(View view){
        // Back and cancel fall through to the same finish call.
        switch (view.getId()){
            case R.id.iv_back:
            case R.id.btn_cannel:
                finish();
                break;
            case R.id.iv_download:
                if (mShareInfo!=null) {
                    GlideUtils.downLoad(context, mShareInfo.share_lit_pic);
                }
                break;
            case R.id.ll_wx:
                // setPlatform changes the shared action in place, so a WeChat tap followed by a QQ
                // tap shares the same image to QQ.
                if (shareAction!=null) shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case R.id.ll_qq:
                if (shareAction!=null) shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                break;
            case R.id.ll_copy:
                if (mShareInfo!=null) copy(mShareInfo.share_url);
                break;
            case R.id.ll_wx_f:
                if (shareAction!=null) shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
        }
    }

    /**
     * Writes the string as plain text under the label "Label" and then confirms with a message; a
     * null share_url is passed along as is.
     */
    private void copy(String copyStr) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", copyStr);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        showMsg("复制成功");
    }
    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can finish platform callbacks that come back
        // through activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_1910;
    }
}
