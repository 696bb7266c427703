/*
 * Displays an ImageView shrunk away from its top-right corner, leaving room for a rounded badge
 * that shows a message count. draw() scales and shifts the canvas around the normal image drawing,
 * restores the canvas, then paints the badge at full scale on top. setNotificationNumber stores
 * the count and marks the badge bounds for recalculation when the count changes. It then requests
 * a redraw. Counts of zero or less draw no badge.
 */
package com.talvano.winefood.commen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talvano.winefood.R;

/**
 * Badge size and colours come from the circleButton styleable attributes when inflated from XML.
 */
@SuppressLint("AppCompatCustomView")
public class NotificationImage extends ImageView {

    /** 消息提示圆形或者圆角矩形的颜色, 默认红色 */
    private int circleColor;
    /** 消息提示数字的颜色, 默认白色 */
    private int textColor;
    /** 消息提示圆形或者圆角矩形的宽高, 默认12 */
    private float redCircleSize = 12;
    /** 绘制圆角矩形的范围 */
    private RectF rectF;
    private Paint paint;
    /** 消息数量 */
    private int notificationNumber;
    /** 用户提示数字是否发生了变化, 如果发生变化重新计算 rectF */
    private boolean isChange;

    public NotificationImage(Context context) {
        // This constructor reads no attributes, so both colours stay 0 (fully transparent) and the
        // size stays 12.
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public NotificationImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProperty(context, attrs);
    }

    public NotificationImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProperty(context, attrs);
    }

    /**
     * 设置自定义属性
     * @param context 上下文
     * @param attrs 用户设置的属性
     */
    private void initProperty(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.circleButton);
        // getDimension returns pixels; the field's 12 is the fallback when the attribute is
        // absent.
        redCircleSize = array.getDimension(R.styleable.circleButton_circleSize, redCircleSize);
        circleColor = array.getColor(R.styleable.circleButton_circleColor, Color.RED);
        textColor = array.getColor(R.styleable.circleButton_circleTextColor, Color.WHITE);
        paint = new Paint();
        paint.setAntiAlias(true);
        // The TypedArray is recycled only after all three values are read.
        array.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        //获取宽高缩放的比例
        float scaleX = (getWidth() - redCircleSize) / getWidth();
        // Example: with a 100×100 view and size 12, both scales are 0.88. After the translate, the
        // image occupies x 0–88 and y 10.56–98.56, leaving the top-right free.
        float scaleY = (getHeight() - redCircleSize) / getHeight();
        //设置缩放比例, 为右上角的提示留出空间
        canvas.scale(scaleX, scaleY);
        //进行缩放以后需要对图片的y轴坐标进行平移
        canvas.translate(0, redCircleSize);
        super.draw(canvas);
        // The canvas is restored before the badge is drawn, so the badge is neither scaled nor
        // shifted.
        canvas.restore();
        drawRedCircle(canvas);
    }

    /**
     * 绘制红色小圆形或者圆角矩形
     * @param canvas 画布
     */
    private void drawRedCircle(Canvas canvas) {
        //如果消息数字等于0, 则不进行绘制
        if (notificationNumber <= 0) return;
        paint.setColor(circleColor);
        //用户提示数字是否发生了变化, 如果发生变化重新计算 rectF
        if (rectF == null || isChange) {
            //如果消息数小于10, 绘制圆形
            if (notificationNumber < 10) {
                // With size 12 and width 100, a count under 10 gives a 24×24 box at x 76–100.
                // Corner radius 12 turns that box into a circle.
                rectF = new RectF(getWidth() - 2 * redCircleSize, 0, getWidth(), 2 * redCircleSize);
                //否则绘制圆角矩形
            } else if (notificationNumber < 100) {
                // Two-digit counts widen the box to 3 × size: 36 px for size 12.
                rectF = new RectF(getWidth() - 3 * redCircleSize, 0, getWidth(), 2 * redCircleSize);
            } else {
                // Counts of 100 or more use 4 × size to fit the "99+" text.
                rectF = new RectF(getWidth() - 4 * redCircleSize, 0, getWidth(), 2 * redCircleSize);
            }
        }
        //绘制圆角矩形
        canvas.drawRoundRect(rectF, redCircleSize, redCircleSize, paint);
        //设置消息数字的颜色, 大小
        paint.setColor(textColor);
        // The text is 1.5 × the badge size: 18 px for size 12.
        paint.setTextSize(3 * redCircleSize / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        //获取画笔的文字度量
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        //获取文字在圆角矩形中垂直居中的基线坐标
        int rectCenterY = (int) ((rectF.bottom + rectF.top - metricsInt.bottom - metricsInt.top) / 2);
        //如果消息数小于100, 绘制消息数字
        if (notificationNumber < 100) {
            // The x coordinate is the box's horizontal centre, because the box is anchored at the
            // right edge; centre alignment keeps the digits there.
            canvas.drawText(String.valueOf(notificationNumber), getWidth() - rectF.width() / 2 + 1, rectCenterY - 2, paint);
        } else {
            canvas.drawText("99+", getWidth() - rectF.width() / 2 + 1, rectCenterY - 2, paint);
        }
    }

    /**
     * 设置消息数量
     * @param num 消息数量
     */
    public void setNotificationNumber(int num){
        // isChange is set only for a different value; the redraw happens on every call.
        if (num != notificationNumber)
            isChange = true;
        notificationNumber = num;
        invalidate();
    }
}
