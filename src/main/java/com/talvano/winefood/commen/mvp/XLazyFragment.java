package com.talvano.winefood.commen.mvp;

/**
 * A page of a ViewPager whose adapter (XFragmentAdapter) resumes only the page on screen: its data
 * is loaded the first time it is shown, then onStartLazy and onResumeLazy run each time it is.
 */
public abstract class XLazyFragment<P> extends XFragment<P> {
    private boolean initReady;

    @Override
    protected void onViewReady() {
        // Replaces the immediate load, and a rebuilt view loads again at its next resume.
        initReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can come while there is no view, and then there is nothing to fill.
        if (getView() == null) {
            return;
        }
        if (!initReady) {
            initReady = true;
            initData(savedState);
            initListener();
        }
        onStartLazy();
        onResumeLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (initReady) {
            // onPauseLazy only follows a page that has loaded.
            onPauseLazy();
        }
    }

    public void onStartLazy() {
    }

    public void onResumeLazy() {
    }

    public void onPauseLazy() {
    }
}
