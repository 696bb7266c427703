/*
 * Forwards each scroll-position change to a single optional listener, passing the view itself with
 * the new and old horizontal and vertical offsets. Setting a listener replaces the previous one,
 * and null turns forwarding off.
 */
package com.talvano.winefood.commen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的ScrollView
 */
public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    private OnScrollChangeListener scrollChangeListener = null;


    public interface OnScrollChangeListener {

        void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    public void setScrollViewListener(OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            // The listener runs after ScrollView has handled the change. Offsets are scroll
            // positions in pixels, with l and t new and oldl and oldt previous.
            scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

}
