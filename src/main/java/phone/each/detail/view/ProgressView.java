/*
 * A horizontal progress bar that fills a rectangle from the left edge across progress percent of
 * the view's width, red unless setColor changes it. onSizeChanged caches the size, and setProgress
 * stores the value and requests a redraw.
 */
package phone.each.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {

    //总宽度
    private int viewWidth;
    //总高度
    private int viewHeight;
    //进度百分比
    private int progress;
    //画笔
    private Paint paint;

    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, @Nullable  AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Integer arithmetic with multiplication first: width 1000 and progress 37 give 1000 * 37
        // / 100 = 370 px. Values are not limited to 0 to 100.
        canvas.drawRect(0,0,viewWidth*progress/100,viewHeight,paint);

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached here because onDraw reads these fields, and they stay 0 until the first layout.
        this.viewWidth = w;
        this.viewHeight = h;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color){
        // The new color is used at the next redraw, such as the one setProgress requests.
        paint.setColor(color);
    }

    public void setProgress(int progress){
        // No bounds check; the caller supplies a percentage.
        this.progress = progress;
        invalidate();
    }

}
