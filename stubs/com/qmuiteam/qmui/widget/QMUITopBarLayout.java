// Stand-in for QMUI's top bar (com.qmuiteam.qmui.widget.QMUITopBarLayout), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * A title bar: a centred title, buttons added from the left edge and buttons added from the right
 * edge. Title, back arrow and text buttons are white unless the caller changes them; without a
 * background from the layout the bar is dark blue.
 */
public class QMUITopBarLayout extends RelativeLayout {
    private static final int DEFAULT_BACKGROUND = 0xFF2F3B52;

    private TextView titleView;
    private int lastLeftId = View.NO_ID;
    private int lastRightId = View.NO_ID;

    public QMUITopBarLayout(Context context) {
        this(context, null);
    }

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(DEFAULT_BACKGROUND);
        }
        setMinimumHeight(dp(56));
    }

    /** Sets the centred title and returns its view, created on the first call. */
    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            params.leftMargin = dp(56);
            params.rightMargin = dp(56);
            addView(titleView, params);
        }
        titleView.setText(title);
        return titleView;
    }

    /** Adds a back arrow button at the left and returns it; the caller sets what it does. */
    public QMUIAlphaImageButton addLeftBackImageButton() {
        QMUIAlphaImageButton button = newImageButton(View.generateViewId());
        button.setImageDrawable(new BackArrow(dp(2)));
        button.setContentDescription("返回");
        LayoutParams params = buttonParams();
        if (lastLeftId == View.NO_ID) {
            params.addRule(ALIGN_PARENT_LEFT);
        } else {
            params.addRule(RIGHT_OF, lastLeftId);
        }
        lastLeftId = button.getId();
        addView(button, params);
        return button;
    }

    /** Adds an image button with this icon and id at the right and returns it. */
    public QMUIAlphaImageButton addRightImageButton(int drawableRes, int id) {
        QMUIAlphaImageButton button = newImageButton(id);
        button.setImageResource(drawableRes);
        addRight(button);
        return button;
    }

    /** Adds a text button with this text and id at the right and returns it. */
    public Button addRightTextButton(String text, int id) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(dp(12), 0, dp(12), 0);
        addRight(button);
        return button;
    }

    private QMUIAlphaImageButton newImageButton(int id) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(id);
        button.setBackground(null);
        int pad = dp(12);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private void addRight(View button) {
        LayoutParams params = buttonParams();
        if (lastRightId == View.NO_ID) {
            params.addRule(ALIGN_PARENT_RIGHT);
        } else {
            params.addRule(LEFT_OF, lastRightId);
        }
        lastRightId = button.getId();
        addView(button, params);
    }

    private LayoutParams buttonParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(56));
        params.addRule(CENTER_VERTICAL);
        return params;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** A left-pointing chevron drawn in white. */
    private static final class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(int strokeWidth) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            size = strokeWidth * 12;
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            Path path = new Path();
            path.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.2f);
            path.lineTo(getBounds().left + w * 0.35f, getBounds().top + h * 0.5f);
            path.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
