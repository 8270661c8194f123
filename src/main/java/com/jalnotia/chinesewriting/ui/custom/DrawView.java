package com.jalnotia.chinesewriting.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.chinesewriting.ui.model.JapanText;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the strokes of one character and checks the user's strokes against them, one stroke at a
 * time and in order.
 */
public class DrawView extends View {

    /**
     * Paint to draw the strokes
     */
    private Paint strokePaint;
    /**
     * Path of the user's current input stroke
     */
    private Path userPath;
    /**
     * Paint to draw the guide lines across the background
     */
    private Paint guidePaint;
    /**
     * Paint to draw the background rect
     */
    private Paint backgroundPaint;
    /**
     * Saved cached width, used later for detecting size change in OnMeasure
     */
    private int cachedWidth = 0;
    /**
     * Saved cached height, used later for detecting size change in OnMeasure
     */
    private int cachedHeight = 0;
    /**
     * Guide stroke color
     */
    private int guideColor;
    /**
     * User drawing stroke color
     */
    private int userStrokeColor;
    /**
     * Current stroke color
     */
    private int currentStrokeColor;
    /**
     * Permanent stroke color
     */
    private int strokeColor;
    /**
     * Dot color being drawn at the start of the stroke
     */
    private int startDotColor;
    /**
     * Stroke Width
     */
    private float strokeWidth;
    /**
     * The draw size being defined by the view
     */
    private int drawSize;
    /**
     * X offset of the drawn stroke onscreen
     */
    private int offsetX;
    /**
     * Y offset of the drawn stroke onscreen
     */
    private int offsetY;
    /**
     * The control point for drawing the next guide segment
     */
    private Point guidePoint = new Point();
    /**
     * Current scale of the strokes
     */
    private float scale;
    /**
     * The stroke data array
     */
    private List<List<Point>> strokes;
    /**
     * Index of the current input stroke
     */
    private int strokeIndex;
    /**
     * A flag to lock user input
     */
    private boolean inputLocked = false;
    /**
     * Last stroke points recorded
     */
    private List<Point> currentStroke;
    /***
     * A flag to show all the strokes, set after a wrong stroke
     */
    private boolean showAll = false;
    /**
     * Hint mode for the strokes not yet written
     * 0 - the strokes are shown as a light guide
     * 1 - start and end points of the strokes
     * 2 - start points of the strokes
     * 3 - no hint
     */
    private int hintMode = 0;
    /**
     * The radius of the start and end ponts hint marks
     */
    private int markerRadius;
    private DrawResultListener drawResultListener;
    private List<List<Point>> sampledStrokes;
    private int pointIndex;

    public DrawView(Context context) {
        super(context);
        initPaints();
    }

    public DrawView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initPaints();
    }

    /*
     Những thuộc tính cân chỉnh dể giải thuật tốt hơn
     */

    int angleWeight = 300;          // Trọng lượng cho sự khác biệt về góc
    int pointSpacing = 40;          // Khoảng cách giữa mỗi điểm mẫu
    double angleThreshold = 0.35;   // Ngưỡng chấp nhận sự khác biệt góc giữa hai phân đoạn (0 .. 1.0)
    int maxScaledDistance = 60;     // Ngưỡng khoảng cách cao nhất cho phép giữa hai điểm liên tiếp được chấp nhận
    int maxMatchDistance = 200;     // Điểm tối đa cho phép giữa hai phân đoạn để đủ điều kiện cho so sánh
    int maxMidErrors = 1;           //Số lần giữa từng lần viết mà không cần viết lại nét / nét
    int midMatchThreshold = 120;    // Giá trị ít hơn sẽ yêu cầu một vạch rõ ràng và chính xác hơn ở giữa nét vẽ / từ
    int maxSkips = 2;               // Số điểm mẫu bỏ qua cho phép để xử lý khi bắt đầu nhập nét  (ngoài sample đó)
    int minMoveDistance = 10;       // Khoảng cách di chuyển tối thiểu để cho phép khi nhập, khoảng nhỏ hơn này sẽ bị bỏ qua

    int markerSize = 4;                             // Kích cỡ điểm bắt đầu / kết thúc
    ShapeDrawable startMarker = new ShapeDrawable(new OvalShape());

    private int mistakeCount = 0;
    public boolean drawing = false;
    Path guidePath = new Path();                        // Đối tượng đường dẫn chung giữ tuyến các điểm lấy mẫu
    int lastMatchIndex = 0;                             // Lưu trữ chỉ số điểm phù hợp cuối cùng cho nét / mục hiện tại.
    /**
     * Turns each stroke from data units into view pixels (times scale, plus offset) and samples it
     * as a chain of quadratic Bezier segments. Needs scale > 0, so it runs only from onMeasure or
     * from initRaw after measuring. A stroke with no points throws on get(0).
     */
    private void sampleStrokes() {
        sampledStrokes = new ArrayList<>(); //Mảng các điểm lấy mẫu (mỗi nét được có một mảng riêng biệt)
        if (strokes != null) {
            for (int i = 0; i < strokes.size(); i++) {
                List<Point> sampled = new ArrayList<Point>();            // Mảng các điểm lấy mẫu
                double p1x = strokes.get(i).get(0).x * scale + offsetX; // Điểm Start
                double p1y = strokes.get(i).get(0).y   * scale + offsetY;
                // The control point starts on the start point, so the first segment comes out as a
                // straight line.
                double c1x = p1x, c1y = p1y;                              // Control point
                for (int ai = 1; ai < strokes.get(i).size(); ai++) {
                    double p2x = strokes.get(i).get(ai).x * scale + offsetX;
                    double p2y = strokes.get(i).get(ai).y * scale + offsetY;

                    // Xác định số lượng điểm mẫu theo khoảng cách giữa hai điểm
                    float numPoints = (float) Math.floor(Math.sqrt(Math.pow(p1x - p2x, 2) + Math.pow(p1y - p2y, 2))
                            / (scale * pointSpacing)) + 3;
                    Log.d("database", "Num puntos: " + numPoints);
                    // For each sample ...
                    for (float ti = 0; ti < numPoints; ti += 1) {
                        float t = ti / numPoints;
                        float u = 1 - t;
                        // Sample the quadratic Bezier curve
                        int cx = (int) Math.round(Math.pow(u, 2) * p1x + 2 * t * u * c1x + Math.pow(t, 2) * p2x);
                        int cy = (int) Math.round(Math.pow(u, 2) * p1y + 2 * t * u * c1y + Math.pow(t, 2) * p2y);
                        // Thêm điểm
                        sampled.add(new Point(cx,cy));
                    }
                    // Mirror the control point for the next segment
                    c1x = 2 * p2x - c1x;
                    c1y = 2 * p2y - c1y;
                    p1x = p2x;
                    p1y = p2y;
                }
                // t = 1 is never sampled inside the loop, so the stroke's end is added here; a
                // one-point stroke yields just that point.
                sampled.add(new Point((int) Math.round(p1x), (int) Math.round(p1y))); //Điểm cuối cùng
                sampledStrokes.add(sampled); // Thêm các mẫu vào các mẫu
            }
        }
    }

    /***********************************************************
     *  Touch handling
     ***********************************************************/
    private void startUserPath(float x, float y) {
        userPath.reset();
        userPath.moveTo(x, y);
        // The one-pixel line gives the path length, so a single touch shows as a dot.
        userPath.lineTo(x + 1, y + 1);                    // display a dot from the start
    }

    private void extendUserPath(float x, float y) {
        userPath.lineTo(x, y);
    }

    /**
     * Needs at least two recorded points. Each sample segment past lastMatchIndex is compared with
     * the last user segment; the stroke ends correctly unless more than maxSkips of them fail.
     * Example: with lastMatchIndex 10 and 14 samples, segments 11 to 13 are checked and up to 2
     * may fail.
     */
    private boolean checkStrokeEnd(Point p) {
        Point p2 = currentStroke.get(currentStroke.size() - 2);                                              // P2 = previous mouse point
        Point v2 = currentStroke.get(currentStroke.size() - 1);                                              // C2 = current mouse point
        Point[] d2 = {new Point(), sampledStrokes.get(strokeIndex).get(pointIndex)};                  // D2 = current dataref segment
        if (this.pointIndex > 0) {
            d2[0] = sampledStrokes.get(strokeIndex).get(pointIndex - 1);
        } else {
            // Mirrors sample 1 through sample 0 into a virtual earlier point; this needs two
            // samples, which any stroke with two or more data points has.
            d2[0].x = sampledStrokes.get(strokeIndex).get(pointIndex).x * 2 - sampledStrokes.get(strokeIndex).get(pointIndex + 1).x; // D1 = last dataref point
            d2[0].y = sampledStrokes.get(strokeIndex).get(pointIndex).y * 2 - sampledStrokes.get(strokeIndex).get(pointIndex + 1).y; // D1 = last dataref point
        }
        int k = pointIndex + 1;
        int skips = 0;
        // Only a few unmatched samples after the last matched one are allowed
        for (; sampledStrokes.get(strokeIndex).size() > k; k++) {
            if (!(segmentPairCost(new Point[]{sampledStrokes.get(strokeIndex).get(k - 1), sampledStrokes.get(strokeIndex).get(k)}, new Point[]{p2, v2}) <= maxMatchDistance)
                    && k > lastMatchIndex) {
                if (skips >= maxSkips) return false;
                skips++;
            }
        }
        return true;
    }

    /**
     * Moves pointIndex forward to the sample segment that best matches the last user segment and
     * returns whether any segment matched within maxMatchDistance.
     */
    private boolean checkMidStroke(Point p) {
        Point p2 = currentStroke.get(currentStroke.size() - 2);                                              // P2 = previous mouse point
        Point v2 = currentStroke.get(currentStroke.size() - 1);                                              // C2 = current mouse point

        // Initial segment, from current guide point to next guide point
        Point d1 = new Point();
        if (this.pointIndex > 0) {
            d1 = sampledStrokes.get(strokeIndex).get(pointIndex - 1);
        } else {
            // At the first sample a virtual previous point is mirrored through sample 0 so the
            // starting segment has a direction.
            d1.x = sampledStrokes.get(strokeIndex).get(pointIndex).x * 2 - sampledStrokes.get(strokeIndex).get(pointIndex + 1).x; // D1 = last dataref point
            d1.y = sampledStrokes.get(strokeIndex).get(pointIndex).y * 2 - sampledStrokes.get(strokeIndex).get(pointIndex + 1).y; // D1 = last dataref point
        }
        int k = pointIndex + 1;
        double bestcost = segmentCost(d1.x, d1.y, sampledStrokes.get(strokeIndex).get(pointIndex).x, sampledStrokes.get(strokeIndex).get(pointIndex).y, p2.x, p2.y, v2.x, v2.y);
        // Once a segment misses the middle threshold, the pointer is no longer moved
        boolean offMid = false;
        int olderK = k, skips = 0;
        while (sampledStrokes.get(strokeIndex).size() > k) {
            double tcost = segmentCost(sampledStrokes.get(strokeIndex).get(k - 1).x, sampledStrokes.get(strokeIndex).get(k - 1).y, sampledStrokes.get(strokeIndex).get(k).x, sampledStrokes.get(strokeIndex).get(k).y, p2.x, p2.y, v2.x, v2.y);
            // Once a segment is worse than midMatchThreshold while the best cost still counts as a
            // match, pointIndex stops advancing for this call.
            if (!(tcost <= midMatchThreshold) && !(bestcost > maxMatchDistance)) offMid = true;
            // Segments up to lastMatchIndex count as matched even at high cost, so already covered
            // ground uses no skips.
            if (tcost <= maxMatchDistance || k <= lastMatchIndex) {
                if (!offMid && !(tcost > bestcost)) {
                    pointIndex = k;     // move the pointer on the path
                    bestcost = tcost;
                }
                olderK = k;
                k++;
            } else {
                if (skips >= maxSkips) break;
                k++;                    // skip a few samples and try again
                skips++;
            }
        }

        // Holds the last segment reached without skipping, which the next call and checkStrokeEnd
        // start from.
        lastMatchIndex = olderK;

        return (bestcost <= maxMatchDistance);
    }

    private void onAllStrokesDone() {
        lastMatchIndex = 0;
        // strokeIndex equal to the stroke count makes onDraw treat every stroke as written.
        strokeIndex = strokes.size();         // Stroke index will be outside the array if we got everything
        invalidate();

        if (drawResultListener != null) drawResultListener.onResult(false);

    }

    /**
     * Input stays locked until initRaw; showAll makes onDraw highlight the current stroke and the
     * user's path.
     */
    private void onWrongStroke() {
        showAll = true;
        lastMatchIndex = 0;
        inputLocked = true;
        pointIndex = 0;
        invalidate();
        if (drawResultListener != null) drawResultListener.onResult(true);
    }

    /***********************************************************
     *  Helpers
     ***********************************************************/

    private double distance(Point a, Point b) {
        return Math.sqrt(Math.pow(a.x - b.x, 2) + Math.pow(a.y - b.y, 2));
    }

    Point vectorBetween(Point a, Point b) {
        return new Point(b.x - a.x, b.y - a.y);
    }

    /**
     * Cost is distance in data units plus the angle difference times angleWeight. Example: 30 px
     * at scale 1.5 and angle 0.1 give 20 + 30 = 50. A rejected pair returns maxMatchDistance + 1,
     * so callers' "<= maxMatchDistance" fails.
     */
    double segmentPairCost(Point[] s1, Point[] s2) {
        double distDiff = distance(s1[1], s2[1]);
        double angleDiff = angleDifference(vectorBetween(s1[0], s1[1]), vectorBetween(s2[0], s2[1]));
        if (angleDiff > angleThreshold ||              // If a of the vectors is too different, no match
                distDiff / scale > maxScaledDistance)        // If the distance between two points in the two segments is too large, no match
        {
            return maxMatchDistance + 1;
        }
        return (distDiff / scale) + (angleDiff * angleWeight);
    }

    double segmentCost(float p1x, float p1y, float p2x, float p2y, float q1x, float q1y, float q2x, float q2y) {
        double p2q2dist = Math.sqrt(Math.pow(p2x - q2x, 2) + Math.pow(p2y - q2y, 2));
        double vectdiff = Math.abs(angleOfVector(p2x - p1x, p2y - p1y) - angleOfVector(q2x - q1x, q2y - q1y));
        // The angle difference wraps around and is taken as a fraction of π, in 0..1: 350° and 10°
        // give 20°, about 0.11.
        double angleDiff = (vectdiff > Math.PI ? (2 * Math.PI) - vectdiff : vectdiff) / Math.PI;
        if (angleDiff > angleThreshold ||      // If a of the vectors is too different, no match
                p2q2dist / scale > maxScaledDistance) // If the distance between two points in the two segments is too large, no match
        {
            return maxMatchDistance + 1;
        }
        return (p2q2dist / scale) + (angleDiff * angleWeight);
    }

    /**
     * Angle of a vector
     *
     * @param p the vector
     * @return angle in rads from 0 to 2π
     */
    private double angleOfPoint(Point p) {
        // A zero vector falls into this branch and gets 3π/2.
        if (p.x == 0) return (p.y > 0 ? Math.PI / 2 : (3 * Math.PI) / 2);
        if (p.x > 0) return (p.y > 0 ? Math.atan((float) p.y / p.x) : Math.atan((float) p.y / p.x) + 2 * Math.PI);
        return Math.atan((float) p.y / p.x) + Math.PI;
    }

    private double angleOfVector(float x, float y) {
        if (x == 0) return (y > 0 ? Math.PI / 2 : (3 * Math.PI) / 2);
        if (x > 0) return (y > 0 ? Math.atan(y / x) : Math.atan(y / x) + 2 * Math.PI);
        return Math.atan(y / x) + Math.PI;
    }

    private double angleDifference(Point p1, Point p2) {
        double vectdiff = Math.abs(angleOfPoint(p1) - angleOfPoint(p2));
        return (vectdiff > Math.PI ? (2 * Math.PI) - vectdiff : vectdiff) / Math.PI;
    }

    /**
     * Return DPI accurate float measures
     *
     * @param f: float value to convert according to density
     * @return device density adjusted float equivalent of f
     */
    public static float getFloat(float f, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Converts dp to pixels: 12 at 480 dpi gives 36 px.
        return (f * (dm.densityDpi / 160f));
    }

    /***********************************************************
     *  Initialisation
     ***********************************************************/

    //
    // Internal function, initialize all paints
    //
    private void initPaints() {
        guideColor = Color.LTGRAY;
        userStrokeColor = Color.RED;
        currentStrokeColor = Color.GREEN;
        strokeColor = Color.BLACK;
        startDotColor = Color.YELLOW;
        userPath = new Path();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = getFloat(12f, getContext());

        strokePaint.setStrokeWidth(strokeWidth);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);

        guidePaint = new Paint();
        guidePaint.setColor(guideColor);
        guidePaint.setStrokeWidth(getFloat(1f, getContext()));

        markerRadius = (int) getFloat(4f, getContext());
    }

    /**
     * onDraw function, the central Android method for drawing on canvas
     *
     * @param canvas: standard android canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the background
        canvas.drawRect(offsetX, offsetY, offsetX + drawSize, offsetY + drawSize, backgroundPaint);
        // Guide lines cross the square through its middle.
        canvas.drawLine(offsetX, offsetY + (drawSize / 2), offsetX + drawSize, offsetY + (drawSize / 2), guidePaint);
        canvas.drawLine(offsetX + (drawSize / 2), offsetY, offsetX + (drawSize / 2), offsetY + drawSize, guidePaint);
        // Draw the strokes one by one
        if (strokes != null)
            for (int i = 0; i < strokes.size(); i++) {
                //no stroke to be shown?
                if (!showAll && strokeIndex <= i && hintMode !=0) {
                        if(hintMode < 3){
                            //Getting ready to draw hint
                            int px = Math.round((strokes.get(i).get(0).x * scale) + offsetX);
                            int py = Math.round((strokes.get(i).get(0).y * scale) + offsetY);
                            startMarker.getPaint().setColor(guideColor);
                            startMarker.setBounds(px - markerRadius, py - markerRadius, px + markerRadius, py + markerRadius);
                            startMarker.draw(canvas);
                            if (hintMode == 1) {
                                int px1 = Math.round((strokes.get(i).get(strokes.get(i).size() - 1).x * scale) + offsetX);
                                int py1 = Math.round((strokes.get(i).get(strokes.get(i).size() - 1).y * scale) + offsetY);
                                startMarker.getPaint().setColor(guideColor);
                                startMarker.setBounds(px1 - markerRadius, py1 - markerRadius, px1 + markerRadius, py1 + markerRadius);
                                startMarker.draw(canvas);
                            }
                        }
                } else {
                    // Start point from our data
                    guidePoint.set(Math.round((strokes.get(i).get(0).x * scale) + offsetX),
                            Math.round((strokes.get(i).get(0).y * scale) + offsetY));
                    guidePath.moveTo(guidePoint.x, guidePoint.y);
                    // Cache the rest of the quad points in a loop
                    for (int ai = 1; ai < strokes.get(i).size(); ai++) {
                        // New dataref point
                        int p1x = Math.round((strokes.get(i).get(ai).x * scale) + offsetX);
                        int p1y = Math.round((strokes.get(i).get(ai).y * scale) + offsetY);
                        // Cache the line to the segment point
                        guidePath.quadTo(guidePoint.x, guidePoint.y, p1x, p1y);
                        // Last dataref point becomes control point for the next segment
                        guidePoint.x = p1x * 2 - guidePoint.x;
                        guidePoint.y = p1y * 2 - guidePoint.y;

                    }

                    strokePaint.setStrokeWidth(strokeWidth);
                    if (showAll) {
                        // The stroke at strokeIndex is highlighted
                        if (strokeIndex == i) strokePaint.setColor(currentStrokeColor);
                        else strokePaint.setColor(strokeColor);
                    } else {
                        // Strokes already written are drawn in strokeColor, the remaining ones in guideColor
                        if (strokeIndex > i) strokePaint.setColor(strokeColor);
                        else strokePaint.setColor(guideColor);
                    }
                    // Draw the quad path
                    canvas.drawPath(guidePath, strokePaint);
                    guidePath.reset();
                }
            }
        strokePaint.setStrokeWidth(strokeWidth);
        // Draw the user strokes, not among guiding strokes since we want strokes always on top
        if (showAll) {
            // showAll is set only while strokeIndex points to a stroke, so this index is in range.
            if (strokes.get(strokeIndex).size() > 0) {
                strokePaint.setColor(startDotColor);
                strokePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(Math.round((strokes.get(strokeIndex).get(0).x * scale) + offsetX),
                        Math.round((strokes.get(strokeIndex).get(0).y * scale) + offsetY), markerRadius * 2, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(userStrokeColor);
                canvas.drawPath(userPath, strokePaint);
            }
        } else {
            // Draws the current stroke up to pointIndex through sample points, so progress follows
            // the matched part.
            if (strokeIndex < this.sampledStrokes.size()) {
                strokePaint.setColor(strokeColor);
                guidePath.moveTo(sampledStrokes.get(strokeIndex).get(0).x, sampledStrokes.get(strokeIndex).get(0).y);
                for (int i = 1; i <= pointIndex; i++) {
                    if (i < sampledStrokes.get(strokeIndex).size())
                        guidePath.lineTo(sampledStrokes.get(strokeIndex).get(i).x, sampledStrokes.get(strokeIndex).get(i).y);
                }
                canvas.drawPath(guidePath, strokePaint);
                guidePath.reset();
            }
        }
    }

    /**
     * Measures the view as a square of the smaller available side
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // desiredWidth and desiredHeight end up equal, so offsets stay 0 and drawSize is the side
        // length.
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (desiredWidth > desiredHeight) desiredWidth = desiredHeight;
        else desiredHeight = desiredWidth;
        if (cachedWidth != desiredWidth || cachedHeight != desiredHeight) {
            cachedWidth = desiredWidth;
            cachedHeight = desiredHeight;
            setMeasuredDimension(cachedWidth, cachedHeight);
            offsetX = 0;
            offsetY = 0;
            drawSize = cachedHeight;
            if (cachedWidth < cachedHeight) {
                // Width working space is more limited then height
                offsetX = (cachedHeight - cachedWidth) / 2;
                drawSize = cachedWidth;
            } else {
                offsetY = (cachedWidth - cachedHeight) / 2;
            }
            // Stroke data spans 300 units; a 900 px side gives scale 3. Samples are rebuilt only
            // when the size changes.
            scale = drawSize / 300.0F;
            /* Calculate sample point */
            sampleStrokes();
        }
        setMeasuredDimension(cachedWidth, cachedWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Let's handle the user input
     * @param event: the Motion Event of hand
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returns true even when locked or empty, so the view keeps getting the rest of the
        // gesture.
        if (!inputLocked && strokes != null) {
            Point point = new Point(Math.round(event.getX()), Math.round(event.getY()));
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mistakeCount = 0;
                    currentStroke = new ArrayList<>();
                    currentStroke.add(point);
                    if (strokeIndex < strokes.size()) {
                        // Check the first point is correct
                        startUserPath(point.x, point.y);
                        pointIndex = 0; // Restart from the first sample point
                        lastMatchIndex = 0;
                        // The first touch must lie within maxMatchDistance data units of sample 0:
                        // at scale 3, up to 600 px away.
                        if ((distance(sampledStrokes.get(strokeIndex).get(pointIndex), point) / scale) > maxMatchDistance) {
                            drawing = false;
                            onWrongStroke();
                        } else {
                            invalidate();
                            drawing = true;     // First point is Ok ... Carry on
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    // The end check always scans from the first sample.
                    pointIndex = 0;
                    if (drawing) {
                        // A tap with fewer than two recorded points counts as a wrong stroke.
                        if (currentStroke.size() >= 2) {
                            if (checkStrokeEnd(currentStroke.get(currentStroke.size() - 1))) {
                                strokeIndex++;                                          // And carry on
                                if (strokeIndex == strokes.size()) onAllStrokesDone(); // Fire off event
                                invalidate();
                                drawing = false;
                            } else {
                                Log.d("database", "Error al final");
                                onWrongStroke();
                            }
                        }else{
                            onWrongStroke();
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves under minMoveDistance data units (30 px at scale 3) are dropped, so
                    // small jitters add no segments.
                    if (minMoveDistance <= distance(currentStroke.get(currentStroke.size() - 1), point) / scale) {
                        extendUserPath(point.x, point.y);
                        currentStroke.add(point);
                        if (drawing) {
                                // Check the rest of the stroke
                                if (checkMidStroke(point)) {
                                    invalidate();
                                } else {
                                    // mistakeCount resets on each touch down; with maxMidErrors 1,
                                    // the second failing move in a stroke is wrong.
                                    if (mistakeCount < (maxMidErrors)) mistakeCount++;
                                    else {
                                        Log.d("database", "Error en el medio");
                                        drawing = false;
                                        onWrongStroke();
                                    }
                                }
                        }
                    }
                    break;
            }
        }
        return true;
    }
    /**
     * Assign a listener to be called when correct/wrong stroke drawn
     * @param drawResultListener : the listener
     */
    public void setDrawResultListener (DrawResultListener drawResultListener) {
        this.drawResultListener = drawResultListener;
    }
    /**
     * Initialize drawview with strokes/sampled strokes & dimensions
     * @param lines: the strokes of the japan text
     * @param hintMode: define how the strokes not yet written are shown
     * 0 - the strokes are shown as a light guide
     * 1 - start and end points of the strokes
     * 2 - start points of the strokes
     * 3 - no hint
     */
    public void initRaw (List<List<Point>> lines, int hintMode){
        userPath = new Path();
        strokes = lines;
        showAll = false;
        // Before the first measure scale is 0; onMeasure samples the strokes then.
        if (scale > 0) sampleStrokes();
        this.hintMode = hintMode;
        strokeIndex = 0;
        invalidate();
        inputLocked = false;
    }

    /**
     * Public function: Lines and sampled lines by japan text
     *
     * @param jt: japan text
     */

    public void setLines(JapanText jt) {
        // Always uses hint mode 0, the light guide.
        initRaw (jt.getStrokes(), 0);
    }

}
