/*
 * Implements a scratch card: a line of text is drawn on the view, and an offscreen bitmap covering
 * the whole view is painted over it and erased along the user's finger path. onMeasure rebuilds
 * the cover bitmap and its canvas. onTouchEvent grows a single Path while scratching is enabled,
 * and each onDraw erases that path from the cover before drawing the cover. On each finger lift a
 * background thread counts the fully transparent cover pixels. Past half the area it posts the
 * callback to the UI thread, stops scratching and sets isComplete, after which the cover is no
 * longer drawn.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velretix.project.R;

public class GuaGuaKa extends View {

    /**
     * Shared by the cover fill in onMeasure, the erasing stroke in drawPath and the wipe in
     * clearPaint, so each of these sets the style or transfer mode it needs before drawing.
     */
    public Paint mOutterPaint;
    /**
     * Holds every stroke since construction and is never reset here, so drawPath erases the whole
     * accumulated path on every frame.
     */
    private Path mPath;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private int mLastX;
    private int mLastY;
    private Paint mBackPint = new Paint();
    private Rect mTextBound = new Rect();
    private String mText = "奖品溜走了";

    /**
     * Touches are ignored until setTextStype enables this, and the coverage checker turns it off
     * once more than half of the cover is erased.
     */
    private boolean isBegin = false;

    private CallBack callBack;

    public GuaGuaKa(Context context) {
        this(context, null);
    }

    public GuaGuaKa(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuaGuaKa(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets whether scratching is allowed and what text lies under the cover, then recomputes the
     * text bounds that onDraw uses to centre the text.
     */
    public void setTextStype(boolean isBegin, String mText) {
        this.isBegin = isBegin;
        this.mText = mText;
        setUpBackPaint();

    }

    public void init() {

        mPath = new Path();

        mOutterPaint = new Paint();

        setUpOutPaint();

        setUpBackPaint();

    }

    public void clearPaint() {
        mOutterPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.CLEAR));

        // Clears the cover bitmap, so this works once the view has been measured.
        mCanvas.drawPaint(mOutterPaint);

        // 记得重置paint的Xfermode
        mOutterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        invalidate();
    }

    private void setUpBackPaint() {
        mBackPint.setStyle(Paint.Style.FILL);
        mBackPint.setTextScaleX(2);
        mBackPint.setColor(getResources().getColor(R.color.green_coupon));
        mBackPint.setTextSize(30);
        mBackPint.getTextBounds(mText, 0, mText.length(), mTextBound);
    }

    Canvas canvas;

    @Override
    protected void onDraw(Canvas canvas) {

        this.canvas = canvas;
        // The text is centred horizontally from its measured bounds, with its baseline at a
        // quarter of the height; for a 600 px wide view and 200 px wide text, x is 300 - 100 =
        // 200.
        canvas.drawText(mText, getWidth() / 2 - mTextBound.width() / 2, getHeight() / 4, mBackPint);

        // isComplete is written by the checker thread and read here on the UI thread.
        if (!isComplete) {
            drawPath();
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Width and height are clamped to at least 1 because Bitmap.createBitmap rejects zero
        // sizes; a new bitmap starts fully transparent.
        mBitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);

        // 画出圆角遮盖层
        mOutterPaint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF(0, 0, width, height);
        // Uses a corner radius of 30 on both axes; drawPath switches the fill style set just above
        // back to stroke.
        mCanvas.drawRoundRect(rect, 30, 30, mOutterPaint);
    }

    /**
     * 初始化画笔
     */
    private void setUpOutPaint() {
        mOutterPaint.setColor(Color.parseColor("#c0c0c0"));
        mOutterPaint.setAntiAlias(true);
        mOutterPaint.setDither(true);
        mOutterPaint.setStyle(Paint.Style.STROKE);
        mOutterPaint.setStrokeJoin(Paint.Join.ROUND);
        mOutterPaint.setStrokeCap(Paint.Cap.ROUND);
        // The 20 px round-capped stroke sets how wide each erased line is.
        mOutterPaint.setStrokeWidth(20);
    }

    /**
     * 设置擦除区域
     */
    private void drawPath() {
        //需要盖住的地方的画笔
        mOutterPaint.setStyle(Paint.Style.STROKE);
        // DST_OUT ( 结果 = 目标图像 - 源图像 )
        // 即 结果 = mBitmap - mOutterPaint
        // 用 mOutterPaint 的透明度乘以 mBitmap在绘制
        mOutterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Drawing the path with DST_OUT removes cover alpha under the stroke, and the
        // transparent-pixel count later measures exactly that.
        mCanvas.drawPath(mPath, mOutterPaint);
    }

    /**
     * 当清除区域大于50%的时候，标记完成并重绘，不再画出遮盖层
     */
    public boolean isComplete;
    /**
     * Runs on a new worker thread for each finger lift, so several runs can overlap, and each one
     * reads the current cover bitmap.
     */
    private Runnable mRunnable = new Runnable() {
        private int[] mPixels;

        @Override
        public void run() {
            int w = getWidth();
            int h = getHeight();

            float wipeArea = 0;
            float totalArea = w * h;

            Bitmap bitmap = mBitmap;

            mPixels = new int[w * h];
            // The pixels are copied into a row-major array (index = x + y * width). Each pixel
            // equal to 0, which is fully transparent, counts as erased.
            bitmap.getPixels(mPixels, 0, w, 0, 0, w, h);
            for (int i = 0; i < w; i++)
                for (int j = 0; j < h; j++) {
                    int index = i + j * w;
                    if (mPixels[index] == 0) {
                        // 擦除的区域
                        wipeArea++;
                    }
                }

            if (wipeArea > 0 && totalArea > 0) {

                // The percentage is truncated to an integer. On a 200 x 100 view, 12000 erased
                // pixels give 12000 * 100 / 20000 = 60, which passes the check, while 10100 pixels
                // give 50 and do not.
                int percent = (int) (wipeArea * 100 / totalArea);
                Log.e("TAG", "" + percent);

                if (percent > 50) {
                    // Called without a null check, so setCallBack must run before scratching can
                    // pass half. It is handed to the UI thread, where its handler may touch views.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.resultOK();
                        }
                    });

                    isBegin = false;

                    Log.e("TAG", "清除区域达到50%，下面自动清除");
                    // Nothing in this class sets this back to false, so the cover stays hidden
                    // after completion.
                    isComplete = true;
                    // Uses postInvalidate rather than invalidate because this code runs off the UI
                    // thread.
                    postInvalidate();
                }
            }

        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (isBegin) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = x;
                    mLastY = y;
                    mPath.moveTo(mLastX, mLastY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = Math.abs(x - mLastX);
                    int dy = Math.abs(y - mLastY);
                    // A move of 3 px or less on both axes adds no segment, but mLastX and mLastY
                    // still advance to the new point.
                    if (dx > 3 || dy > 3)
                        mPath.lineTo(x, y);
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // The coverage scan runs on a new thread so that reading the full bitmap does
                    // not block touch handling.
                    new Thread(mRunnable).start();
                    break;
            }
        }
        invalidate();
        // Returning true keeps the move and up events of the gesture coming to this view, even
        // while scratching is disabled.
        return true;
    }

    public interface CallBack {
        void resultOK();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
