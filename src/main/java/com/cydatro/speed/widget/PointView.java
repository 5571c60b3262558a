/*
 * Draws a square speedometer dial and turns a needle bitmap to match a numeric speed string.
 * onDraw paints, in order, the boundary ticks, a three-colour arc, 13 scale ticks and labels, the
 * needle and the speed-plus-unit text, all placed by trigonometry around the view's centre.
 * setCurrentSpeed parses the value and turns it into the needle angle, and setUnit changes the
 * unit suffix; both request a redraw. The dial runs clockwise from 135° to 405° in canvas degrees
 * (y points down). 0–100 fills 135–270, 100–500 fills 270–360 and 500–1000 fills 360–405.
 */
package com.cydatro.speed.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cydatro.speed.R;

public class PointView extends View {
    private Paint paintOne;
    private Paint paintTwo;
    private Paint paintThree;
    private Paint paintAxes;
    private Paint paintText;
    /**
     * Base size in pixels from the dimension resource; every stroke, text size and inset on the
     * dial is a multiple of it.
     */
    private int lineWidth;
    private Paint paintSpeed;
    /**
     * Measured side length, used as both width and height by every draw method; it stays 0 until
     * onMeasure runs.
     */
    private int width;
    /**
     * Needle angle in canvas degrees; 135 is the zero-speed position and 405 is the end of the
     * scale.
     */
    private float degrees;

    private String unit;
    private String speed;
    private Bitmap bitmap;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        paintOne = new Paint();
        paintTwo = new Paint();
        paintThree = new Paint();
        paintAxes = new Paint();
        paintText = new Paint();
        paintSpeed = new Paint();

        paintOne.setColor(Color.WHITE);
        paintTwo.setColor(Color.YELLOW);
        paintThree.setColor(Color.RED);
        paintAxes.setColor(Color.MAGENTA);
        paintText.setColor(Color.WHITE);
        paintSpeed.setColor(Color.WHITE);
        lineWidth = getResources().getDimensionPixelOffset(R.dimen.DIMEN_5DP);
        paintOne.setStrokeWidth(lineWidth);
        paintTwo.setStrokeWidth(lineWidth);
        paintThree.setStrokeWidth(lineWidth);
        paintAxes.setStrokeWidth(lineWidth / 2f);
        paintText.setStrokeWidth(lineWidth / 2f);
        // Labels are 2 × lineWidth high and the speed readout is 3 × lineWidth, so all text scales
        // with the same dimension.
        paintText.setTextSize(2 * lineWidth);
        paintSpeed.setStrokeWidth(lineWidth / 2f);
        paintSpeed.setTextSize(3 * lineWidth);

        paintOne.setAntiAlias(true);
        paintOne.setStyle(Paint.Style.STROKE);
        paintTwo.setAntiAlias(true);
        paintTwo.setStyle(Paint.Style.STROKE);
        paintThree.setAntiAlias(true);
        paintThree.setStyle(Paint.Style.STROKE);
        paintAxes.setAntiAlias(true);
        paintAxes.setStyle(Paint.Style.STROKE);
        paintText.setAntiAlias(true);
        paintSpeed.setAntiAlias(true);

        degrees = 135;
        unit = "Kbps";
        speed = "0";

        Bitmap bitmapTmp = BitmapFactory.decodeResource(getResources(), R.drawable.point_icon);
        // The decoded resource is shrunk to a tenth of its size, and the original is recycled
        // inside scaleBitmap.
        bitmap = scaleBitmap(bitmapTmp, 0.1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to equal the width, and the height spec is ignored, so the dial is
        // always a square.
        width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later calls paint over earlier ones, so the needle sits above the ticks and labels and
        // the speed text sits above the needle.
        super.onDraw(canvas);
        drawLine(canvas);
        drawCircleLine(canvas);
        drawAxes(canvas);
        drawTexts(canvas);
        drawPoint(canvas);
        drawSpeed(canvas);
    }

    /**
     * 画速度
     */
    private void drawSpeed(Canvas canvas) {
        float textWidthSpeed = paintSpeed.measureText(speed + unit);

        Paint.FontMetrics fontMetricsSpeed = paintSpeed.getFontMetrics();
        float fontHeightSpeed = fontMetricsSpeed.bottom - fontMetricsSpeed.top;

        // Puts the vertical centre of the text box on y = 0.8 × width; for width 1000 the text is
        // centred on y = 800.
        float yPoSpeed = width - (2 * width / 10f) + fontHeightSpeed / 2 - fontMetricsSpeed.bottom;//计算开始绘制位置
        canvas.drawText(speed + unit, width / 2f - textWidthSpeed / 2, yPoSpeed, paintSpeed);
    }

    /**
     * 画指针
     */
    private void drawPoint(Canvas canvas) {
        // Integer arithmetic, so the pivot offset is truncated. The pivot is this fraction of the
        // bitmap width, at half its height.
        float tx = bitmap.getWidth() * 62 / 1380;
        float ty = bitmap.getHeight() / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(width / 2f - tx, width / 2f - ty);
        // Translating first puts the pivot on the view centre; rotating afterwards about that
        // centre then turns the needle around the pivot.
        matrix.postRotate(degrees, width / 2f, width / 2f);
        canvas.drawBitmap(bitmap, matrix, paintOne);
    }

    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        // A failed decode gives null here, and bitmap then stays null.
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // Once the scaled copy exists the source is no longer needed; recycling it releases its
        // pixel memory.
        if (!origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    /**
     * 绘制刻度字
     */
    private void drawTexts(Canvas canvas) {
        for (int i = 0; i < 13; i++) {
            drawText(i, canvas);
        }
    }

    /**
     * 绘制每个字
     */
    private void drawText(int i, Canvas canvas) {
        String[] texts = {"0", "16.7", "33.3", "50", "66.7", "83.3", "100", "200", "300", "400", "500", "750", "1000+"};
        // Label i sits at 135 + 22.5·i degrees. Index 3 ("50") lands at 202.5°, the same angle
        // setCurrentSpeed gives for 50.
        double rd = ((i * 22.5f + 135) * Math.PI) / 180; //角度转弧度
        double cos = Math.cos(rd);
        double sin = Math.sin(rd);
        // Labels sit 7 × lineWidth inside the outer edge, inward of the ring and the ticks.
        int adjacentSide = lineWidth * 7;
        float textWidth = paintText.measureText(texts[i]);

        Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
        float fontHeightSpeed = fontMetrics.bottom - fontMetrics.top;

        // xPo is the baseline y that vertically centres the label on its point; the x passed below
        // centres it horizontally using measureText.
        float xPo = (float) (width / 2f + ((width / 2f - adjacentSide) * sin)) + fontHeightSpeed / 2 - fontMetrics.bottom;
        canvas.drawText(texts[i], (float) (width / 2f + (width / 2f - adjacentSide) * cos) - textWidth / 2, xPo, paintText);
    }

    /**
     * 绘制刻度线
     */
    private void drawAxes(Canvas canvas) {
        for (int i = 0; i < 13; i++) {
            drawBigAxes(i, canvas);
        }
    }

    /**
     * 绘制间隔刻度线
     */
    private void drawBigAxes(int i, Canvas canvas) {
        Path path = new Path();
        double rd = ((i * 22.5f + 135) * Math.PI) / 180; //角度转弧度
        double cos = Math.cos(rd);
        double sin = Math.sin(rd);
        // Each tick runs from 2.5 to 4 lineWidths inside the edge, which is just inside the ring
        // drawn at 1 lineWidth inset.
        double adjacentSide1 = lineWidth * 2.5;
        int adjacentSide2 = lineWidth * 4;

        float startX = (float) (width / 2f + (width / 2f - adjacentSide1) * cos);
        float startY = (float) (width / 2f + (width / 2f - adjacentSide1) * sin);
        float endX = (float) (width / 2f + (width / 2f - adjacentSide2) * cos);
        float endY = (float) (width / 2f + (width / 2f - adjacentSide2) * sin);
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        path.close();

        canvas.drawPath(path, paintAxes);
    }

    /**
     * 绘制各扇形的边界半径
     */
    private void drawLine(Canvas canvas) {
        //绘制第一段的半径
        Path path = new Path();
        // Boundary marks run from radius (width − lineWidth)/2 to (width − 4·lineWidth)/2, across
        // the ring and slightly inward.
        int adjacentSide = width - lineWidth;
        int adjacentSide1 = width - 4 * lineWidth;
        double rd1 = (135 * Math.PI) / 180; //角度转弧度
        float startX = (float) (width / 2f + adjacentSide / 2f * Math.cos(rd1));
        float startY = (float) (width / 2f + adjacentSide / 2f * Math.sin(rd1));
        float endX = (float) (width / 2f + adjacentSide1 / 2f * Math.cos(rd1));
        float endY = (float) (width / 2f + adjacentSide1 / 2f * Math.sin(rd1));
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        path.close();
        canvas.drawPath(path, paintOne);
        //绘制第二段的半径
        Path path2 = new Path();
        float adjacentSide2 = (width - lineWidth) / 2f;
        int adjacentSide3 = width - lineWidth * 4;
        double rd2 = (270 * Math.PI) / 180; //角度转弧度
        float startX2 = (float) (width / 2f + adjacentSide2 * Math.cos(rd2));
        float startY2 = (float) (width / 2f + adjacentSide2 * Math.sin(rd2));
        float endX2 = (float) (width / 2f + adjacentSide3 / 2f * Math.cos(rd2));
        float endY2 = (float) (width / 2f + adjacentSide3 / 2f * Math.sin(rd2));
        path2.moveTo(startX2, startY2);
        path2.lineTo(endX2, endY2);
        path2.close();
        canvas.drawPath(path2, paintTwo);
        //绘制第三段的半径
        Path path3 = new Path();
        int adjacentSide4 = width - lineWidth;
        int adjacentSide5 = width - lineWidth * 4;
        // 360° and 405° give the same trig values as 0° and 45°; the larger values keep the
        // numbering of the dial's clockwise sweep.
        double rd3 = (360 * Math.PI) / 180; //角度转弧度
        float startX3 = (float) (width / 2f + adjacentSide4 / 2f * Math.cos(rd3));
        float startY3 = (float) (width / 2f + adjacentSide4 / 2f * Math.sin(rd3));
        float endX3 = (float) (width / 2f + adjacentSide5 / 2f * Math.cos(rd3));
        float endY3 = (float) (width / 2f + adjacentSide5 / 2f * Math.sin(rd3));
        path3.moveTo(startX3, startY3);
        path3.lineTo(endX3, endY3);
        path3.close();
        //绘制第三段末端的半径
        Path path4 = new Path();
        double rd4 = (405 * Math.PI) / 180; //角度转弧度
        float startX4 = (float) (width / 2f + adjacentSide4 / 2f * Math.cos(rd4));
        float startY4= (float) (width / 2f + adjacentSide4 / 2f * Math.sin(rd4));
        float endX4= (float) (width / 2f + adjacentSide5 / 2f * Math.cos(rd4));
        float endY4= (float) (width / 2f + adjacentSide5 / 2f * Math.sin(rd4));
        path4.moveTo(startX4, startY4);
        path4.lineTo(endX4, endY4);
        path4.close();

        // Both marks of the last segment use the red paint, so the 500–1000 range is closed off at
        // each end.
        canvas.drawPath(path3, paintThree);
        canvas.drawPath(path4, paintThree);
    }

    /**
     * 绘制圆圈线
     */
    private void drawCircleLine(Canvas canvas) {
        // Insetting by lineWidth keeps the whole stroke of the arc inside the view bounds.
        RectF rectF = new RectF(lineWidth, lineWidth, width - lineWidth, width - lineWidth);
        // Segment sweeps 135 + 90 + 45 add up to the dial's 270° span.
        canvas.drawArc(rectF, 135, 135, false, paintOne);
        canvas.drawArc(rectF, 270, 90, false, paintTwo);
        canvas.drawArc(rectF, 360, 45, false, paintThree);
    }

    /**
     * 设置当前速度值
     */
    public void setCurrentSpeed(String speed) {
        Log.e("zw", "current Speed is:" + speed);
        this.speed = speed;
        // A string that is not a number makes parseFloat throw after the text has already been
        // stored.
        float sp = Float.parseFloat(this.speed);
        if (sp <= 100) {
            // Each branch maps its speed range linearly onto its arc; for example 300 gives 270 +
            // 200/400 × 90 = 315°, the angle of the "300" label.
            degrees = 135 + sp / 100f * 135;
        } else if (sp <= 500) {
            degrees = 270 + (sp - 100) / (500f - 100f) * 90;
        } else if (sp <= 1000) {
            degrees = 360 + (sp - 500) / (1000f - 500f) * 45;
        } else {
            // Anything above 1000 pins the needle at the end of the scale, 405°.
            degrees = 135 + 270;
        }
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();//重绘
    }
    
    /**
     * 仅输出日志
     */
    public void speedPercentTo(int progress) {
        Log.e("zw", "current unit:" + progress);
    }

    /**
     * 设置当前展示单位
     */
    public void setUnit(String unit) {
        // Only the text suffix changes; the needle angle is left as it is.
        this.unit = unit;
        postInvalidate();//重绘
        Log.e("zw", "current unit:" + unit);
    }
}
