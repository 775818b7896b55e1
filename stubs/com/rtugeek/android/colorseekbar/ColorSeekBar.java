// Stand-in for the colour picker bar of com.rtugeek.android.colorseekbar: a plain View that
// blends between its seed colours and reports the colour under the finger.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    // Without setColorSeeds, the bar runs through these.
    private int[] seeds = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private float position;
    private int color = Color.BLACK;
    private float thumbHeight;
    private float barHeight;
    private OnColorChangeListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbHeight = 24 * density;
        barHeight = 6 * density;
    }

    /** Reads the seed colours from an integer or colour array resource. */
    public void setColorSeeds(int arrayResId) {
        TypedArray array = getResources().obtainTypedArray(arrayResId);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        seeds = colors.length > 0 ? colors : seeds;
        position = 0;
        color = seeds[0];
        invalidate();
    }

    /** Sets the thumb's size in pixels. */
    public void setThumbHeight(float height) {
        thumbHeight = height;
        requestLayout();
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    private float left() {
        return getPaddingLeft() + thumbHeight / 2;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbHeight / 2;
    }

    private int colorAt(float fraction) {
        if (seeds.length == 1) {
            return seeds[0];
        }
        float scaled = fraction * (seeds.length - 1);
        int i = Math.min((int) scaled, seeds.length - 2);
        float t = scaled - i;
        int from = seeds[i];
        int to = seeds[i + 1];
        return Color.argb(
                mix(Color.alpha(from), Color.alpha(to), t),
                mix(Color.red(from), Color.red(to), t),
                mix(Color.green(from), Color.green(to), t),
                mix(Color.blue(from), Color.blue(to), t));
    }

    private static int mix(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float width = right() - left();
            float fraction = width > 0 ? (event.getX() - left()) / width : 0;
            position = Math.max(0f, Math.min(1f, fraction));
            color = colorAt(position);
            if (listener != null) {
                // The alpha position passed here is always 255, and the colour position is the
                // thumb's 0 to 100 share of the bar, since this stub draws no alpha bar, unlike
                // the library's ColorSeekBar, which can show one.
                listener.onColorChangeListener(Math.round(position * 100), 255, color);
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(thumbHeight) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = left();
        float right = right();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        barRect.set(left, centerY - barHeight / 2, right, centerY + barHeight / 2);
        if (seeds.length > 1) {
            barPaint.setShader(new LinearGradient(left, 0, right, 0, seeds, null, Shader.TileMode.CLAMP));
        } else {
            barPaint.setShader(null);
            barPaint.setColor(seeds[0]);
        }
        canvas.drawRoundRect(barRect, barHeight / 2, barHeight / 2, barPaint);

        float thumbX = left + (right - left) * position;
        float radius = thumbHeight / 2;
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, centerY, radius, thumbPaint);
        thumbPaint.setColor(color);
        canvas.drawCircle(thumbX, centerY, radius * 0.75f, thumbPaint);
    }
}
