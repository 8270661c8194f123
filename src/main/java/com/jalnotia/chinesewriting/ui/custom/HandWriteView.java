/*
 * Records handwritten strokes on a drawing pad, sends them to an online handwriting recognizer
 * each time a finger lifts, and checks whether the recognizer's top candidates match an expected
 * text. initView inflates the layout, binds its views and adds the inner PaintView. PaintView's
 * touch handler appends every point to four parallel lists on this view, and on finger lift raises
 * the stroke count and calls requestApi. The asynchronous answer goes through showModeTest, which
 * sets the result flag that checkResultTests reads and then clears. The expected text and the
 * language code are static, so all instances share them.
 */
package com.jalnotia.chinesewriting.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.jalnotia.chinesewriting.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandWriteView extends RelativeLayout {


    @BindView(R.id.handwriting_layout)
    LinearLayout layoutHandWriting;
    @BindView(R.id.drawing_layout)
    LinearLayout layoutDrawing;
    @BindView(R.id.btn_result_a)
    TextView result1;
    @BindView(R.id.btn_clear)
    ImageView btnClear;

    private Paint paint;

    PaintView paintView;

    /**
     * The verdict for the ink on the pad: set by the answer to each request, false when the
     * request fails or its answer has no candidate, and cleared with the ink.
     */
    private boolean result = false;

    /**
     * Parallel lists: index j holds point j's x, y, milliseconds since the first touch and stroke
     * number. onTouchEvent appends to all four together and refreshView replaces all four
     * together, so they stay the same length and requestApi can index arrayPoint by arrayX's
     * index.
     */
    ArrayList<Float> arrayX;
    ArrayList<Float> arrayY;
    ArrayList<Integer> arrayPoint;
    ArrayList<Integer> arrayTime;
    /**
     * Uptime of the first touch since the last reset; 0 means no touch yet, so the next
     * ACTION_DOWN stamps it and every point stores its offset from it.
     */
    Long time = 0l;
    /**
     * Pad width and height in pixels, written by PaintView.onSizeChanged and sent as the writing
     * area size.
     */
    int x, y;
    /**
     * Count of finished strokes, raised on ACTION_UP; while a stroke is drawn it is also that
     * stroke's number, so the first stroke's points get 0.
     */
    int strokeIndex = 0;

    private OnHandWriteListener onHandWriteListener;

    /**
     * Put into the request URL's itc parameter; because it is static, a change affects the next
     * request of every instance.
     */
    public static String LANGUAGE_CODE = "zh";
    /**
     * Expected answer compared against the candidates; static, and changed only by setTextResult.
     */
    public static String textResults1 = "";
    private int mode;

    public HandWriteView(Context context) {
        super(context);
        initView(context);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HandWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HandWriteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, which finds the fields by id in the inflated
     * tree, and layoutDrawing must be bound before PaintView is added to it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.handwriteview, this, true);
        ButterKnife.bind(this);
        arrayX = new ArrayList<>();
        arrayY = new ArrayList<>();
        arrayTime = new ArrayList<>();
        arrayPoint = new ArrayList<Integer>();
        strokeIndex = 0;
        paintView = new PaintView(this, context);
        layoutDrawing.addView(paintView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initPaint();

    }

    /**
     * Clears the shown candidate; a null or empty argument keeps the previous expected text.
     */
    public void setTextResult(String result) {
        if (result1 != null) {
            result1.setText("");
        }
        if (!TextUtils.isEmpty(result))
            textResults1 = result;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setColor(Color.parseColor("#312A6C"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(15);
    }


    /**
     * Serialises the points as ink, one stroke [[x...],[y...],[t...]] for each stroke number in
     * arrayPoint: [[[x...],[y...],[t...]],...]. For example, X=[1.0,2.5] becomes "[1.0,2.5]". Each
     * list must hold at least one value, otherwise deleteCharAt removes the bracket instead of a
     * trailing comma.
     */
    private void requestApi() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        // Only strokes 0 to strokeIndex-1 are written; since ACTION_UP raises strokeIndex before
        // calling this, the stroke just finished is included. With arrayPoint [0,0,1], stroke 0
        // gets points 0 and 1 and stroke 1 gets point 2.
        for (int s = 0; s < strokeIndex; s++) {
            stringBuilder.append("[");
            stringBuilder.append("[");
            for (int j = 0; j < arrayX.size(); j++) {
                if (arrayPoint.get(j) == s) stringBuilder.append(arrayX.get(j) + ",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            stringBuilder.append("],[");
            for (int j = 0; j < arrayY.size(); j++) {
                if (arrayPoint.get(j) == s) stringBuilder.append(arrayY.get(j) + ",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            stringBuilder.append("],[");
            for (int j = 0; j < arrayTime.size(); j++) {
                if (arrayPoint.get(j) == s) stringBuilder.append(arrayTime.get(j) + ",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            stringBuilder.append("]],");
        }
        // Drops the comma after the last stroke, so at least one stroke must exist, which the call
        // from ACTION_UP ensures.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append("]");
        try {
            // The ink text becomes part of the body string; if it is not valid JSON the
            // constructor throws, the catch below logs it and no request is sent.
            JSONObject jsonObject = new JSONObject("{\"options\":\"enable_pre_space\",\"requests\":[{\"max_num_results\":7,\"writing_guide\":{\"writing_area_width\":" + x + ",\"writing_area_height\":" + y + "},\"ink\":" + stringBuilder.toString() + "}]}");
            AndroidNetworking.post("http://inputtools.google.com/request?itc=" + LANGUAGE_CODE + "-t-i0-handwrit&app=translate")
                    .addJSONObjectBody(jsonObject)
                    .addHeaders("Content-type", "application/json")
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // Narrows the answer to the candidate list at response[1][0][1].
                                response = response.getJSONArray(1).getJSONArray(0).getJSONArray(1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                // Up to three candidates are read; a missing second or third one
                                // reads as "". With none, getString throws and the verdict is false.
                                showResponse(response.getString(0), response.optString(1), response.optString(2));
                            } catch (Exception e) {
                                result = false;
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // A network or server failure counts as no match.
                            result = false;
                        }
                    });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showResponse(String result1, String result2, String result3) {


        showModeTest(result1, result2, result3);
    }

    /**
     * Matches when the expected text equals the first or the second candidate, ignoring case; the
     * third is not compared. With expected "你" and candidates "尔", "你", the verdict is true.
     */
    private void showModeTest(String result1, String result2, String result3) {
        if (textResults1.equalsIgnoreCase(result1) || textResults1.equalsIgnoreCase(result2)) {
            this.result1.setText(textResults1);
            result = true;
        } else {
            this.result1.setText("");
            result = false;
        }
        // The label is hidden whatever the outcome, so the matched text is set but not shown.
        this.result1.setVisibility(INVISIBLE);
    }

    /**
     * Returns the outcome of the last completed request for the ink on the pad. A request still in
     * flight is not awaited. Also wipes the drawing, the collected points and the outcome.
     */
    public boolean checkResultTests() {
        result1.setText("");
        // The flag is read before refreshView resets it to false.
        boolean checked = result;
        refreshView();
        return checked;
    }

    @OnClick(R.id.btn_clear)
    protected void onClearClick() {
        refreshView();
    }


    /**
     * Clears the drawn path, the points, the time base, the stroke count and the verdict; a
     * request already sent is not cancelled, and its answer can still set the verdict afterwards.
     */
    private void refreshView() {
        paintView.onDestroyPaint();
        time = 0l;
        arrayX = new ArrayList<>();
        arrayY = new ArrayList<>();
        arrayPoint = new ArrayList<Integer>();
        arrayTime = new ArrayList<>();
        strokeIndex = 0;
        result = false;
    }

    public void setOnHandWriteListener(OnHandWriteListener onHandWriteListener) {
        this.onHandWriteListener = onHandWriteListener;
    }

    /**
     * Drawing surface that writes touch data straight into the outer view's lists and counters
     * through handWriteView and redraws the accumulated path.
     */
    class PaintView extends View {


        private Canvas canvas;
        private Bitmap bitmap;
        private Path path = new Path();
        private ArrayList<MyPaint> myPaints;
        final HandWriteView handWriteView;

        public PaintView(HandWriteView handWriteView, Context context) {
            super(context);
            this.handWriteView = handWriteView;
            myPaints = new ArrayList<>();
            setBackgroundColor(Color.WHITE);
        }


        public void onDestroyPaint() {
            myPaints.clear();
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // path is reset only in onDestroyPaint and each stroke is added with moveTo, so the
            // newest entry's path holds every stroke since the last clear.
            if (myPaints.size() > 0) {
                canvas.drawPath(myPaints.get(myPaints.size() - 1).getPath(), myPaints.get(myPaints.size() - 1).getPaint());
            }
        }

        /**
         * Passes the pad size on for the request's writing area and builds an offscreen bitmap and
         * canvas of the new size; a failed allocation is ignored.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            handWriteView.x = w;
            handWriteView.y = h;
            try {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
            }
            if (bitmap != null) {
                canvas = new Canvas(bitmap);
            }

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            MyPaint myPaint = new MyPaint();
            canvas.drawPath(path, handWriteView.paint);

            // moveTo starts a new subpath for the stroke, and lineTo to the same point lets a
            // single tap show as a round dot.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());

                path.lineTo(event.getX(), event.getY());
                myPaint.setPath(path);
                myPaint.setPaint(handWriteView.paint);
                myPaints.add(myPaint);
                if (handWriteView.time == 0l) {
                    handWriteView.time = SystemClock.uptimeMillis();
                }

                handWriteView.arrayX.add(event.getX());
                handWriteView.arrayY.add(event.getY());
                // Elapsed time as an int: a first touch at uptime 5000 stores 0, and a move at
                // 5120 stores 120.
                handWriteView.arrayTime.add((int) (SystemClock.uptimeMillis() - handWriteView.time));
                // The stroke number splits the points into the request's strokes.
                handWriteView.arrayPoint.add(strokeIndex);


            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());

                handWriteView.arrayX.add(event.getX());
                handWriteView.arrayY.add(event.getY());
                handWriteView.arrayTime.add((int) (SystemClock.uptimeMillis() - handWriteView.time));
                handWriteView.arrayPoint.add(strokeIndex);

                myPaint.setPath(path);
                myPaint.setPaint(handWriteView.paint);
                myPaints.add(myPaint);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // No point is recorded on lift; all ink since the last clear is sent again, so
                // after the second stroke the request holds two strokes.
                strokeIndex++;
                requestApi();
            }
            invalidate();
            // Returning true keeps the move and up events of the gesture coming to this view.
            return true;
        }
    }


}
