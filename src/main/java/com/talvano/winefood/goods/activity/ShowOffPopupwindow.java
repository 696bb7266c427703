/*
 * Full-screen share sheet for a collected item's certificate. setId fetches the share info, and on
 * success it stores the info and loads the poster into the image view. Each button then reads that
 * stored info: it downloads the poster, copies the share link, or shares the poster through UMeng
 * to WeChat, Moments or QQ.
 */
package com.talvano.winefood.goods.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.goods.bean.ShareInfo;
import com.talvano.winefood.mine.activity.ShareActivity;
import com.talvano.winefood.net.NetWork;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a collected item's certificate: its poster, shared to WeChat, Moments or QQ, its link
 * copied, or the poster saved, the ways ShareActivity offers, on the same layout.
 */
public class ShowOffPopupwindow extends PopupWindow implements View.OnClickListener {
    private final Activity activity;
    private final ImageView ivPic;
    private ShareInfo shareInfo;

    public ShowOffPopupwindow(Activity activity) {
        // The final true makes the popup focusable, so it takes key and touch input while shown.
        super(LayoutInflater.from(activity).inflate(R.layout.activity_share_1910, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        // An opaque white background covers the screen under the sheet.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        View v = getContentView();
        ivPic = v.findViewById(R.id.iv_pic);
        // One listener serves all seven buttons and onClick tells them apart by view id.
        for (int id : new int[]{R.id.iv_back, R.id.btn_cannel, R.id.iv_download, R.id.ll_wx, R.id.ll_wx_f, R.id.ll_qq, R.id.ll_copy}) {
            v.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * The collected item whose certificate is shared; its share info is fetched now.
     */
    public void setId(String id) {
        // The request runs in the background. Until onNext succeeds, shareInfo stays null and only
        // the close buttons respond.
        NetWork.getCertShareInfo(id, new ApiSubscriber<NetResult<ShareInfo>>() {
            @Override
            public void onFail(NetError error) {
                // A failed request leaves shareInfo as it was and only shows the error's message.
                ToastUtils.showToast(error.getMessage());
            }

            @Override
            public void onNext(NetResult<ShareInfo> result) {
                if (result.isSuccess()) {
                    // A later successful setId replaces the earlier info and poster.
                    shareInfo = result.data;
                    GlideUtils.load(activity, shareInfo.share_lit_pic, ivPic);
                } else {
                    ToastUtils.showToast(result.msg);
                }
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and cancel work even before the share info has arrived.
        if (id == R.id.iv_back || id == R.id.btn_cannel) {
            dismiss();
        } else if (shareInfo == null) {
            return;
        } else if (id == R.id.iv_download) {
            GlideUtils.downLoad(activity, shareInfo.share_lit_pic);
        } else if (id == R.id.ll_copy) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", shareInfo.share_url));
            ToastUtils.showToast("复制成功");
        } else {
            // Of the listened ids, only ll_qq reaches here besides the two WeChat ids, so it maps
            // to QQ.
            share(id == R.id.ll_wx ? SHARE_MEDIA.WEIXIN : id == R.id.ll_wx_f ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.QQ);
        }
    }

    private void share(SHARE_MEDIA platform) {
        UMImage image = new UMImage(activity, shareInfo.share_lit_pic);
        image.setDescription(shareInfo.share_text);
        // The description is the share text, and ShareActivity's SHARE_LOG callback receives the
        // share's outcome.
        new ShareAction(activity).withMedia(image).setPlatform(platform).setCallback(ShareActivity.SHARE_LOG).share();
    }
}
