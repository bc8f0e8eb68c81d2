/*
 * Draws a spirit-level dial. setAngles turns roll and pitch into a bubble position offset from the
 * dial center, clamps it so the bubble stays inside the outer ring, and requests a redraw. onDraw
 * paints the inner ring, the outer ring and then the bubble. When the bubble lies within one pixel
 * of the center, the fill and ring switch to activeColor. Sizes and colors are read from styled
 * attributes in init, and the center is recomputed on each measure.
 */
package phone.each.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import phone.each.detail.R;

/**
 * 根据俯仰角和横滚角绘制水平仪气泡的自定义View
 */

public class GradienterView extends View {

    /**
     * Defaults are in pixels and apply when the layout sets no matching attribute; init overwrites
     * any that are set.
     */
    private float outerRadius = 400;
    private float bubbleRadius = 50;

    private int ringColor = Color.parseColor("#B58350");
    private float ringWidth = 15;

    private int innerRingColor = Color.WHITE;
    private float innerRingWidth = 10;

    private float innerRadius = 40;

    private int activeColor = Color.parseColor("#B58350");
    private int baseColor = Color.parseColor("#B58350");

    private final PointF center = new PointF();
    /**
     * Only reported by the getters; the bubble is not drawn until the first setAngles call sets
     * bubblePos.
     */
    private double pitchAngle = -90;
    private double rollAngle = -90;
    private PointF bubblePos;
    private Paint fillPaint;
    private Paint ringPaint;
    private Paint innerRingPaint;

    public GradienterView(Context context) {
        super(context);
        init(null, 0);
    }

    public GradienterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public GradienterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void updateCenter(int widthMeasureSpec, int heightMeasureSpec) {
        // The center uses half the smaller of the two offered sizes, so the dial sits in the
        // top-left square; offered 1080 by 1500 gives a center of (540, 540).
        int widthSize = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int heightSize = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
        int orientSize = Math.min(widthSize, heightSize);
        center.set(orientSize / 2, orientSize / 2);
    }

    private PointF computePoint(double roll, double pitch, double radius) {
        // Pixels per radian: an angle of pi/2 maps to a full radius. With radius 400 this is about
        // 254.6, so a roll of 0.1 moves the bubble about 25.5 px right of center.
        double rad = radius / Math.toRadians(90);
        // Subtracting the negated offset adds it, so positive roll moves right and positive pitch,
        // on the next line, moves down.
        double cx = center.x - -(rad * roll);
        double cy = center.y - -(rad * pitch);
        return new PointF((float) cx, (float) cy);
    }

    private void drawBubble(Canvas canvas) {
        if (bubblePos != null) {
            canvas.drawCircle(bubblePos.x, bubblePos.y, bubbleRadius, fillPaint);
        }
    }

    private void init(AttributeSet attrs, int defStyle) {
        // 属性下标为 R.styleable.GradienterView 中的位置
        final TypedArray a = getContext().obtainStyledAttributes( attrs, R.styleable.GradienterView, defStyle, 0);
        // Each getter falls back to the field's current value when the attribute is absent; the
        // TypedArray must not be used after recycle.
        innerRingColor = a.getColor( 2, innerRingColor );
        baseColor = a.getColor( 0, baseColor );
        ringColor = a.getColor( 7, ringColor );
        activeColor = a.getColor( 5, activeColor );
        outerRadius = a.getDimension( 8, outerRadius );
        bubbleRadius = a.getDimension( 1, bubbleRadius );
        ringWidth = a.getDimension( 6, ringWidth );
        innerRingWidth = a.getDimension( 4, innerRingWidth );
        innerRadius = a.getDimension( 3, innerRadius );
        a.recycle();

        fillPaint = new Paint();
        fillPaint.setColor( baseColor );
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias( true );

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor( ringColor );
        ringPaint.setStrokeWidth( ringWidth );
        ringPaint.setAntiAlias( true );

        innerRingPaint = new Paint();
        innerRingPaint.setColor( innerRingColor );
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setStrokeWidth( innerRingWidth );
        innerRingPaint.setAntiAlias( true );
    }

    private boolean isAtCenter(PointF point) {
        if (point == null) return false;
        // Equality is within 1 px on each axis; null is never at center, so activeColor is not
        // shown before the first setAngles.
        return Math.abs(point.x - center.x) < 1f && Math.abs(point.y - center.y) < 1f;
    }

    private void clampToRadius(PointF p, double r) {
        // Keeps the point's direction from the center and moves it onto the circle of radius r;
        // with center (540, 540), point (1000, 540) and r 350, the result is (890, 540).
        double angle = Math.atan2(p.y - center.y, p.x - center.x);
        if (angle < 0) angle += 2 * Math.PI;

        float x = (float) (center.x + Math.cos(angle) * r);
        float y = (float) (center.y + Math.sin(angle) * r);
        p.set(x, y);
    }

    private boolean isOutsideCircle(PointF point, float radius) {
        // Compares squared distance with squared radius to avoid a square root; a point exactly on
        // the circle counts as inside.
        return (point.x - center.x) * (point.x - center.x) +
                (point.y - center.y) * (point.y - center.y) - radius * radius > 0;
    }

    public double getPitchAngle() {
        return pitchAngle;
    }

    public double getRollAngle() {
        return rollAngle;
    }

    public void setAngles(double roll, double pitch) {
        pitchAngle = pitch;
        rollAngle = roll;

        // The bubble center may move at most outerRadius minus bubbleRadius from the dial center,
        // so the bubble's edge stays inside the ring; the defaults give 400 - 50 = 350.
        float VisualRadius = (outerRadius - bubbleRadius);
        bubblePos = computePoint(roll, pitch, outerRadius);
        if (isOutsideCircle(bubblePos, VisualRadius)) {
            clampToRadius(bubblePos, VisualRadius);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int currentRingColor, currentBaseColor;
        if (isAtCenter(bubblePos)) {
            currentRingColor = currentBaseColor = activeColor;
        } else {
            currentRingColor = ringColor;
            currentBaseColor = baseColor;
        }

        // The paints are shared across frames, so both colors are set on every draw to undo an
        // earlier activeColor state.
        fillPaint.setColor(currentBaseColor);
        ringPaint.setColor(currentRingColor);

        canvas.drawCircle(center.x, center.y, innerRadius, innerRingPaint);
        canvas.drawCircle(center.x, center.y, outerRadius, ringPaint);
        // Drawn last so the bubble covers both rings.
        drawBubble(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure records the measured size first; the center is then refreshed from the
        // same specs.
        updateCenter(widthMeasureSpec, heightMeasureSpec);
    }
}
