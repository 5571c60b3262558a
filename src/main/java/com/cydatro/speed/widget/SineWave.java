/*
 * Draws a line chart of long samples that are appended one at a time. Set adds a sample, records a
 * low/high mode flag and invalidates the view. onDraw scans all samples for min and max, scales
 * each one into that range and joins neighbours with line segments. X positions start from
 * Util.centerStartingX and step by Util.ScaleX, and the vertical layout is scaled by Util.ScaleY.
 */
package com.cydatro.speed.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cydatro.speed.R;
import com.cydatro.speed.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SineWave extends View {
    private Paint mPaint = null;

    /**
     * Holds every sample since the last clearData; each draw rescans the whole list.
     */
    List<Long> datas;
    private boolean isLow;
    int centerStartingX;

    public SineWave(Context context) {
        super(context);
        datas = new ArrayList<Long>();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0x686de8);
        // 0x686de8 has a zero alpha byte, so this setAlpha after setColor is what makes the line
        // visible.
        mPaint.setAlpha(200);
        mPaint.setStrokeWidth(3);
        isLow = false;
    }

    public SineWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.WaveView, 0, 0);
        datas = new ArrayList<Long>();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // This constructor never assigns isLow, so it starts false.
        mPaint.setColor(styledAttrs.getColor(R.styleable.WaveView_sw_wave_color, 0x686de8));
        styledAttrs.recycle();
        mPaint.setAlpha(200);
        mPaint.setStrokeWidth(3);
    }

    public void Set(long data, boolean isLow) {
        this.datas.add(data);
        this.isLow = isLow;
        reFresh();
    }

    /**
     * setColor also replaces the alpha of 200 with the alpha byte of the given color.
     */
    public void setWaveColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset from the shared value on every draw, so the x steps never accumulate across
        // redraws.
        centerStartingX = Util.centerStartingX;
        // A negative maxData is taken to mean that no sample has been seen yet.
        long minData = -1;
        long maxData = -1;
        long baseData = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (maxData < 0) {
                maxData = datas.get(i);
                minData = datas.get(i);
            } else {
                if (maxData < datas.get(i)) {
                    maxData = datas.get(i);
                }
                if (minData > datas.get(i)) {
                    minData = datas.get(i);
                }
            }
        }

        // Also true for an empty list (both stay −1). With fewer than two samples every loop below
        // runs zero times.
        if (minData == maxData) {
            // 数据无波动时画一条水平线
            if (isLow) {
                // A flat series is drawn only in low mode, at y = 50·ScaleY; in high mode nothing
                // is drawn.
                for (int i = 0; i < datas.size() - 1; i++) {
                    centerStartingX += Util.ScaleX;
                    baseData = 50;
                    canvas.drawLine(centerStartingX, baseData * Util.ScaleY, centerStartingX + Util.ScaleX,
                            baseData * Util.ScaleY, mPaint);
                }
            }
        } else {
            if (isLow) {
                // The minimum maps to y = 100·ScaleY and the maximum to (100 − baseData)·ScaleY.
                // With ScaleY 2, min 10 and max 30, a sample of 20 gives 200 − 19·2·0.5 = 181.
                baseData = 19;
                for (int i = 0; i < datas.size() - 1; i++) {
                    centerStartingX += Util.ScaleX;
                    canvas.drawLine(
                            centerStartingX,
                            (100 * Util.ScaleY-baseData * Util.ScaleY * (datas.get(i) - minData) / (maxData - minData)),
                            centerStartingX + Util.ScaleX,
                            (100 * Util.ScaleY - baseData * Util.ScaleY * (datas.get(i + 1) - minData) / (maxData - minData)),
                            mPaint);
                }
            } else {
                // High mode stretches the same range over 75 units instead of 19, so the curve
                // rises higher.
                baseData = 75;
                for (int i = 0; i < datas.size() - 1; i++) {
                    centerStartingX += Util.ScaleX;
                    canvas.drawLine(
                            centerStartingX,
                            (100 * Util.ScaleY-baseData * Util.ScaleY * (datas.get(i) - minData) / (maxData - minData)),
                            centerStartingX + Util.ScaleX,
                            (100 * Util.ScaleY - baseData * Util.ScaleY * (datas.get(i + 1) - minData) / (maxData - minData)),
                            mPaint);
                }
            }
        }
    }

    public void clearData() {
        // The view is not invalidated here; the cleared chart appears only at the next redraw.
        datas.clear();
    }

    public void reFresh() {
        invalidate();
    }
}
