/*
 * Wraps an Android PopupWindow whose settings come from the subclass's buildConfig, whose layout
 * comes from getLayoutId and whose views are bound in initView. The constructor calls these three
 * in that order, inside the superclass constructor and before subclass field initializers run, so
 * they must not rely on subclass fields. show places the window by gravity inside the anchor's
 * window, and showAnchor drops it below the anchor. When dimming is on, both then lower the
 * Activity window's alpha. Each dismissal calls the registered listener and restores the alpha to
 * 1.
 */
package com.talvano.winefood.commen.basepopul;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup基类
 */
public abstract class BasePopup {
    /**
     * Taken from the runtime subclass name, so each popup type logs under its own class name.
     */
    public String TAG = this.getClass().getSimpleName();
    public Context mContext;
    private IPopupDismissListener mListener;
    private PopupWindow popupWindow;
    /**
     * Built once in the constructor and never replaced, so every size, touch and placement setting
     * is fixed for the popup's life.
     */
    private final PopupConfig mConfig;

    /**
     * With no anchor and showImmediately set, the popup is shown against the Activity's window, so
     * the context must be an Activity.
     */
    public BasePopup(Context context) {
        this(context, null);
    }

    /**
     * With dimming on, the context must be an Activity and alpha must lie in (0, 1]: 0 or 1.5
     * throws, and 0.5 passes. A null anchor with showImmediately uses the Activity's decor view,
     * which needs an Activity even when dimming is off.
     */
    public BasePopup(Context context, View anchorView) {
        mContext = context;
        // Must come before initPopup, which reads the size and touch settings from this config.
        mConfig = buildConfig();
        if (mConfig.changeAlpha) {
            if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("context must Activity");
            }
            if (mConfig.alpha > 0 && mConfig.alpha <= 1) {
                initPopup(context);
            } else {
                throw new IllegalArgumentException("alpha must in 0 -> 1");
            }
        } else {
            initPopup(context);
        }
        if (mConfig.showImmediately) {
            // Goes through show(), so the immediate path always uses showAtLocation, not the
            // drop-down placement.
            show(anchorView == null ? ((Activity) context).getWindow().getDecorView() : anchorView);
        }
    }

    /**
     * FULL fills the parent, WRAP sizes to content, and CUSTOM uses the width and height given to
     * the builder.
     */
    public enum PopFitMode {FULL, WRAP, CUSTOM}

    @SuppressLint("WrongConstant")
    private void initPopup(Context context) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        boolean isOutDismiss = mConfig.isOutDismiss;
        int isOutDismiss1 = mConfig.isOutDismiss1;
        setSize();
        // Transparent, so only the inflated layout's own background is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        // A focusable popup takes key events, including Back, away from the window below.
        popupWindow.setFocusable(isOutDismiss);
        //点击外部 是否需要关闭
        if (isOutDismiss1 > 0) {
            popupWindow.setOutsideTouchable(isOutDismiss1 == 1);
        } else {
            popupWindow.setOutsideTouchable(!isOutDismiss);
        }
        // Inflated without a parent, so the root's layout params are dropped and the window size
        // comes only from setSize.
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        initView(contentView);
        popupWindow.setContentView(contentView);
        //回调
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.onDismiss();
                }
                // Runs on every dismissal, whether from dismiss() or from the window itself, and
                // resets the alpha even when dimming was never applied.
                changeAlpha(1);
            }
        });
    }

    public abstract int getLayoutId();
    public abstract void initView(View view);

    /**
     * For WRAP and FULL, the builder has already written WRAP_CONTENT or MATCH_PARENT into width
     * and height. CUSTOM needs both to be non-zero, so width 300 with height 0 throws.
     */
    private void setSize() {
        if (mConfig.fitMode == PopFitMode.CUSTOM && (mConfig.width == 0 || mConfig.height == 0)) {
            throw new IllegalArgumentException("must call setWidth and setHeight");
        }
        popupWindow.setWidth(mConfig.width);
        popupWindow.setHeight(mConfig.height);
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

    public abstract PopupConfig buildConfig();
    public void log(String log) {
        Log.d(TAG, log);
    }

    public void setOnDismissListener(IPopupDismissListener iPopupListener) {
        this.mListener = iPopupListener;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * The anchor only supplies the window token; the position comes from gravity plus the offsets.
     */
    public void show(View anchorView) {
        checkImmediately();
        popupWindow.showAtLocation(anchorView, mConfig.gravity, mConfig.offsetX, mConfig.offsetY);
        showPopup();
    }

    public void showAnchor(View anchorView) {
        checkImmediately();
        // The four-argument showAsDropDown with gravity needs API 19 or later.
        popupWindow.showAsDropDown(anchorView, mConfig.offsetX, mConfig.offsetY, mConfig.gravity);
        showPopup();
    }

    /**
     * With showImmediately set, showing again while still visible throws; after a dismissal it may
     * be shown again.
     */
    private void checkImmediately() {
        if (mConfig.showImmediately && isShowing()) {
            throw new RuntimeException("when showImmediately you can not call this method");
        }
    }

    private void showPopup() {
        // Pushes the current size and flags to the window that is now showing.
        popupWindow.update();
        if (mConfig.changeAlpha) {
            changeAlpha(mConfig.alpha);
        }
    }

    /**
     * Changes the alpha of the whole Activity window so the page behind the popup dims; with a
     * non-Activity context it does nothing.
     */
    public void changeAlpha(float alpha) {
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = alpha;
            window.setAttributes(attributes);
        }
    }
}
