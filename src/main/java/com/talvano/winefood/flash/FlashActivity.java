/*
 * Splash screen that asks its presenter for configuration in initData and prepares a three-second
 * countdown without starting it. The countdown starts only when setConfig receives the
 * configuration, which also loads the splash image into the image view. Each second the skip
 * button shows the seconds left. When the countdown ends, or the button is tapped, the home screen
 * opens and this screen finishes. All paths share one timer instance created by initTimer.
 */
package com.talvano.winefood.flash;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.DeviceUuidFactory;
import com.talvano.winefood.commen.utils.ImageUtil;
import com.talvano.winefood.flash.bean.BaseConfig;
import com.talvano.winefood.flash.bean.FlashPic;
import com.talvano.winefood.flash.present.FlashPresent;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.net.NetWork;

import org.jetbrains.annotations.NotNull;

public class FlashActivity extends XActivity<FlashPresent> {

    /**
     * Null until initTimer first runs, then reused by setConfig, clickNext and clickAD.
     */
    private CountDownTimer countDownTimer;

    /**
     * Filled in by the view binding; taps on it are routed to clickAD.
     */
    @BindView(R.id.iv_flash)
    public ImageView ivFlash;

    /**
     * Shows the countdown text; taps on it are routed to clickNext.
     */
    @BindView(R.id.welcome_sweep)
    public Button sweepButton;

    /**
     * Read only by clickAD, to decide whether a tap on the image stops the countdown.
     */
    private FlashPic mFlash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The config request comes first, while the timer is only built here; setConfig is what
        // starts it.
        getP().getConfig();
        initTimer();
    }

    @Override
    public void initListener() {

    }

    /**
     * Builds a 3000 ms timer with 1000 ms ticks only when none exists, so calls from initData and
     * setConfig share a single instance.
     */
    private void initTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The view binding's unbind sets sweepButton to null, so ticks arriving after
                    // unbinding are ignored.
                    if (sweepButton != null) {
                        // Ticks report the time left in ms; rounding up to whole seconds shows
                        // "3, 2, 1" instead of "2, 1, 0", e.g. 2999 ms and 3000 ms both give 3.
                        sweepButton.setText("跳过 " + ((millisUntilFinished + 999) / 1000) + " 秒");
                    }
                }

                @Override
                public void onFinish() {
                    // Navigation sits behind the same null check, so a finish arriving after
                    // unbind neither changes text nor opens the home screen.
                    if (sweepButton != null) {
                        sweepButton.setText("跳过");
                        gotoNext();
                    }
                }
            };
        }
    }

    /**
     * Cancels the countdown before navigating, so onFinish cannot call gotoNext a second time
     * after the user has skipped.
     */
    @OnClick(R.id.welcome_sweep)
    public void clickNext(View view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        gotoNext();
    }

    /**
     * Stops the countdown only when the current FlashPic has a non-empty link_url; it never
     * navigates, so the screen then stays until the skip button is tapped.
     */
    @OnClick(R.id.iv_flash)
    public void clickAD(View view) {
        if (mFlash != null && !TextUtils.isEmpty(mFlash.link_url)) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public FlashPresent newP() {
        return new FlashPresent();
    }

    /**
     * Finishing after launching HomeActivity removes the splash from the back stack, so pressing
     * back does not return to it.
     */
    public void gotoNext() {
        Router.newIntent(context).to(HomeActivity.class).launch();
        finish();
    }

    /**
     * Calls initTimer again in case the timer is not built yet, then starts the countdown before
     * the image request, so the countdown does not wait for the download.
     */
    public void setConfig(BaseConfig config) {
        initTimer();
        countDownTimer.start();

        // The image address is the config's img_url with pics.open_pics appended directly, with no
        // separator added between them.
        Glide.with(context).asBitmap()
                .load(config.img_url + config.pics.open_pics)
                .placeholder(R.mipmap.bg_item)
                .error(R.mipmap.bg_item)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull @NotNull Bitmap bitmap, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                        ivFlash.setImageBitmap(bitmap);
                        ImageUtil.scaleImage(context, ivFlash, bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

    private void getPic() {

    }

    private void initDevice() {
        SharedPref pref = SharedPref.getInstance(context);
        // Registration only runs when is_agree is exactly 1; the default of 0 covers a missing
        // entry.
        int isAgree = pref.getInt("is_agree", 0);
        if (isAgree == 1) {
            String id = pref.getString("device_id", "");
            String token = pref.getString("token", "");
            // register the device only once, and only when logged in
            if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
                String uuid = new DeviceUuidFactory(this).getDeviceUuid().toString();
                NetWork.putDevice(uuid, "", new ApiSubscriber<NetResult>() {
                    @Override
                    public void onNext(NetResult result) {
                        if (result.isSuccess()) {
                            // The uuid is stored only on a successful result, so a failed or
                            // unsuccessful request leaves device_id empty and allows another
                            // attempt later.
                            pref.putString("device_id", uuid);
                        }

                    }

                    @Override
                    public void onFail(NetError error) {
                    }
                }, null);
            }
        }
    }
}
