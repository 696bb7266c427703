/*
 * Holds the settings BasePopup reads when it builds and shows its window, copied from a Builder.
 * The Builder starts with dimming on at 0.5, centered gravity, outside dismiss on and WRAP sizing.
 * build() or customeBuild() then normalizes the values: alpha 1 turns dimming off, and the fit
 * mode writes WRAP_CONTENT or MATCH_PARENT into width and height, leaving them as set for CUSTOM.
 * The fields are public and can still be changed after building.
 */
package com.talvano.winefood.commen.basepopul;

import android.view.Gravity;
import android.view.WindowManager;

/**
 * Popup配置类
 */
public class PopupConfig {
    // 宽度
    public int width;
    // 高度
    public int height;
    // 背景透明度
    public float alpha;
    // 背景是否需要透明
    public boolean changeAlpha;
    // 大小类型
    public BasePopup.PopFitMode fitMode;
    // 是否在外部可点击
    public boolean isOutDismiss;
    // 外部点击控制 <=0 按isOutDismiss设置 1 true 其他 false
    public int isOutDismiss1;
    // 是否创建后立即展示
    public boolean showImmediately;
    // 重力 比如居中居上居下
    public int gravity;
    // x偏移量
    public int offsetX;
    // Y偏移量
    public int offsetY;

    /**
     * Copies the builder fields as they are, so the normalization in build or customeBuild has to
     * happen first.
     */
    public PopupConfig(Builder builder) {
        width = builder.width;
        height = builder.height;
        alpha = builder.alpha;
        fitMode = builder.fitMode;
        isOutDismiss = builder.isOutDismiss;
        isOutDismiss1 = builder.isOutDismiss1;
        showImmediately = builder.showImmediately;
        gravity = builder.gravity;
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
        changeAlpha = builder.changeAlpha;
    }

    public static class Builder {
        private int width;
        private int height;
        private float alpha = 0.5f;
        private boolean changeAlpha = true;
        private int offsetX = 0;
        private int offsetY = 0;
        private int gravity = Gravity.CENTER;
        private boolean isOutDismiss = true;
        private int isOutDismiss1 = 0;
        private boolean showImmediately = false;
        private BasePopup.PopFitMode fitMode = BasePopup.PopFitMode.WRAP;

        /**
         * Turning off isOutDismiss forces FULL over any chosen mode, so setOutDismiss(false) with
         * CUSTOM 300x200 ends up MATCH_PARENT in both directions.
         */
        public PopupConfig build() {
            // An alpha of exactly 1 means no dimming, so BasePopup also skips its Activity and
            // range checks.
            if (alpha == 1) changeAlpha = false;
            if (!isOutDismiss) fitMode = BasePopup.PopFitMode.FULL;
            setMode(fitMode);
            return new PopupConfig(this);
        }

        /**
         * Same as build, except that the chosen fit mode is kept when isOutDismiss is false, for
         * example a CUSTOM-sized popup that still blocks outside dismissal.
         */
        public PopupConfig customeBuild() {
            if (alpha == 1) changeAlpha = false;
            setMode(fitMode);
            return new PopupConfig(this);
        }

        /**
         * CUSTOM matches no case, so the values from setWidth and setHeight survive; WRAP and FULL
         * overwrite them.
         */
        private void setMode(BasePopup.PopFitMode mode) {
            switch (mode) {
                case WRAP:
                    width = WindowManager.LayoutParams.WRAP_CONTENT;
                    height = WindowManager.LayoutParams.WRAP_CONTENT;
                    break;
                case FULL:
                    width = WindowManager.LayoutParams.MATCH_PARENT;
                    height = WindowManager.LayoutParams.MATCH_PARENT;
                    break;
            }
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * While dimming is on, only values in (0, 1] pass BasePopup's check; 1 switches dimming
         * off at build time.
         */
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder changeAlpha(boolean changeAlpha) {
            this.changeAlpha = changeAlpha;
            return this;
        }

        public Builder setFitMode(BasePopup.PopFitMode fitMode) {
            this.fitMode = fitMode;
            return this;
        }

        public Builder setOutDismiss(boolean outDismiss) {
            this.isOutDismiss = outDismiss;
            return this;
        }

        /**
         * A value above 0 overrides isOutDismiss for outside touches: 1 allows them and any other
         * positive value forbids them.
         */
        public Builder setOutDismiss1(int outDismiss1) {
            this.isOutDismiss1 = outDismiss1;
            return this;
        }

        public Builder setShowImmediately(boolean showImmediately) {
            this.showImmediately = showImmediately;
            return this;
        }

        /**
         * The same gravity is passed to both showAtLocation and showAsDropDown.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }
    }
}
