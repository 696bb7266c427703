/*
 * Configures a Banner carousel from a list of image sources and a click listener. The variants
 * differ in indicator style and position, autoplay, interval, transition, corner radius and
 * titles. Each variant installs a MyLoader, sets the images and timing, and calls start() as its
 * final step, so the carousel starts with the full configuration. The inner MyLoader loads each
 * item's toString() through Glide, rounding corners when a nonzero radius is given.
 */
package com.talvano.winefood.commen.view;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.talvano.winefood.commen.imageloader.transform.GlideRoundTransform;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 轮播图
 */
public class MyBanner {

    /**
     * 默认轮播不截图不切圆角
     */
    public void playBanner(Banner banner, List<?> imgUrl, OnBannerListener onBannerListener) {
        banner.setBannerStyle(1);//设置指示器样式
        // A new loader is created per call, so each banner gets its own loader with no shared
        // state.
        banner.setImageLoader(new MyLoader());//设置播放器
        banner.setImages(imgUrl);//url地址
        banner.setBannerAnimation(Transformer.Default);
        // The delay is in milliseconds: 3000 means three seconds per page.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);//是否自动轮播
        banner.setIndicatorGravity(6)//设置指示器位置
                .setOnBannerListener(onBannerListener)
                .start();
    }

    /**
     * 播放轮播图  可带changeListener
     */
    public void playBanner(Banner banner, boolean isAutoPlay, List<?> imgUrl, OnBannerListener onBannerListener, ViewPager.OnPageChangeListener onPageChangeListener) {
        banner.setBannerStyle(1);//设置指示器样式

        banner.setImageLoader(new MyLoader());//设置播放器

        banner.setImages(imgUrl);//url地址

        banner.setBannerAnimation(Transformer.Default);

        banner.setDelayTime(3000);

        banner.isAutoPlay(isAutoPlay);

        banner.setIndicatorGravity(6)//设置指示器位置
                .setOnBannerListener(onBannerListener);
        banner.setOnPageChangeListener(onPageChangeListener);
        banner.start();
    }

    /**
     * 播放右角标轮播图
     */
    public void playBannerRight(Banner banner, List<?> imgUrl, OnBannerListener onBannerListener) {
        // A list of zero or one image gets style 0; two or more get style 1.
        if (imgUrl.size() > 1)
            banner.setBannerStyle(1);//设置指示器样式
        else
            banner.setBannerStyle(0);
        banner.setImageLoader(new MyLoader());//设置播放器
        banner.setImages(imgUrl);//url地址
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        // The indicator gravity here is 7, where the other variants use 6.
        banner.setIndicatorGravity(7)//设置指示器位置
                .setOnBannerListener(onBannerListener)
                .start();
    }

    /**
     * 播放轮播图   缩放切换动画, 间隔以秒计
     */
    public void playBanner2(Banner banner, int time, List<?> imgUrl, OnBannerListener onBannerListener, ViewPager.OnPageChangeListener onPageChangeListener) {
        banner.setBannerStyle(0);//设置指示器样式
        banner.setImageLoader(new MyLoader());//设置播放器
        banner.setImages(imgUrl);//url地址
        // Any running view animation is cleared before the ZoomIn page transformer is set.
        banner.clearAnimation();
        banner.setBannerAnimation(Transformer.ZoomIn);
        // The interval is given in seconds: time 5 becomes 5000 ms.
        banner.setDelayTime(time * 1000);
        banner.isAutoPlay(true);
        banner.setOnPageChangeListener(onPageChangeListener);
        banner.setOnBannerListener(onBannerListener)
                .start();


    }

    /**
     * 播放轮播图    可以自己设错切圆角
     */
    public void playBanner(Banner banner, int bannerRadius, List<?> imgUrl, OnBannerListener onBannerListener) {
        // Delegates with the default 3000 ms interval.
        playBanner(banner, bannerRadius, 3000, imgUrl, onBannerListener);
    }

    /**
     * 播放轮播图    可以自己设错切圆角 和 播放间隔
     */
    public void playBanner(Banner banner, int bannerRadius, int delayTime, List<?> imgUrl, OnBannerListener onBannerListener) {
        //必须设定播放器才可以
        banner.setBannerStyle(1);//设置指示器样式
        banner.setImageLoader(new MyLoader(bannerRadius));//设置播放器
        banner.setImages(imgUrl);//url地址
        banner.setBannerAnimation(Transformer.Default);

        banner.setDelayTime(delayTime);

        banner.isAutoPlay(true);

        banner.setIndicatorGravity(6)//设置指示器位置
                .setOnBannerListener(onBannerListener)
                .start();

    }


    /**
     * 播放轮播图    可以自己设错切圆角  设定tile样式
     */
    public void playBanner(Banner banner, int bannerRadius, List<?> imgUrl, List<String> titles, OnBannerListener onBannerListener) {
        //必须设定播放器才可以
        banner.setBannerStyle(5);//设置指示器样式
        banner.setImageLoader(new MyLoader(bannerRadius));//设置播放器
        banner.setImages(imgUrl);//url地址
        banner.setBannerAnimation(Transformer.Default);

        // Style 5 is used with the titles list, which is handed to the banner as given.
        banner.setBannerTitles(titles);

        banner.setDelayTime(3000);

        banner.isAutoPlay(true);

        banner.setIndicatorGravity(6)//设置指示器位置
                .setOnBannerListener(onBannerListener)
                .start();

    }


    /**
     * Glide-based image loader used by every variant; a radius of 0 means no rounding.
     */
    public class MyLoader extends ImageLoader {
        private int radius = 0;  //  切角半径


        public MyLoader() {
        }

        public MyLoader(int radius) {
            this.radius = radius;
        }


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Radius 0 loads the image as a plain bitmap with a half-resolution thumbnail and no
            // transforms.
            if (radius == 0)
                try {
                    // The item's toString() is used as the source, so any object whose string form
                    // Glide can load works; a null item throws inside the try and is only logged.
                    Glide.with(context).asBitmap().load(path.toString()).thumbnail(0.5f).into(imageView);
                } catch (Exception e) {
                    // On failure the exception is logged and the ImageView is left as it was.
                    Log.i("HomeFragmentException", e.toString());
                }
            else {
                Log.e("MSG", "角度-" + radius);
                try {
                    // The image is center-cropped to fill the view, then its corners are rounded
                    // with the configured radius.
                    Glide.with(context).load(path.toString()).fitCenter().thumbnail(0.5f).transform(new CenterCrop(), new GlideRoundTransform(context, radius)).into(imageView);
                } catch (Exception e) {
                    Log.i("HomeFragmentException", e.toString());
                }
            }

        }

    }

}
