package phone.each.detail.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A ruler down the left edge of the view, in real units from the display's vertical dpi:
 * unit type 0 centimetres (millimetre ticks), 1 inches (1/8 inch ticks).
 */
public class RulerView extends View {

    private static final float MM_PER_INCH = 25.4f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unitType = 0;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(14 * density);
    }

    /**
     * 0 centimetres, 1 inches.
     */
    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixels per centimetre or per inch, and the ticks in one unit.
        float pxPerUnit = unitType == 0 ? metrics.ydpi * 10 / MM_PER_INCH : metrics.ydpi;
        int ticksPerUnit = unitType == 0 ? 10 : 8;
        float step = pxPerUnit / ticksPerUnit;
        float longTick = getWidth() / 4f;
        String unitName = unitType == 0 ? "cm" : "in";
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = i * step;
            float length;
            if (i % ticksPerUnit == 0) {
                length = longTick;
            } else if (i % (ticksPerUnit / 2) == 0) {
                length = longTick * 0.7f;
            } else {
                length = longTick * 0.45f;
            }
            canvas.drawLine(0, y, length, y, linePaint);
            if (i % ticksPerUnit == 0) {
                String label = i == 0 ? unitName : String.valueOf(i / ticksPerUnit);
                // Centred on the tick; the first label is moved down so it stays inside the view.
                float baseline = Math.max(y + textPaint.getTextSize() / 3, textPaint.getTextSize());
                canvas.drawText(label, length + textPaint.getTextSize() / 2, baseline, textPaint);
            }
        }
    }
}
