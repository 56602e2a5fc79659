/*
 * Draws a slider image with six labelled tick stops and a draggable thumb, and keeps the stop the
 * thumb rests on as flashPosition, from 0 to 5. onSizeChanged computes the slider rectangle and
 * clears the stored tick x-positions. The next onDraw rebuilds them and, once all six exist, moves
 * the cursor onto flashPosition. A touch drags the thumb freely, and on release the thumb snaps to
 * a stop. The registered SeekChangeListener is told when a touch starts and ends so it can read
 * getPositionFlash. In "screen" mode the second label reads OFF instead of 1.
 */
package com.torreza.flashlightled.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torreza.flashlightled.R;

import listeners.SeekChangeListener;

import java.util.ArrayList;

public class FlashSeekBar extends View {
    /**
     * Index into positions and labels, where 0 is SOS and 5 the last stop; it starts at stop 1.
     */
    public int flashPosition = 1;
    public Paint borderPaint;
    public Bitmap thumbBitmap;
    public Bitmap sliderBitmap;

    public Paint textPaint;
    /**
     * Pixel x of the thumb's centre; until positions are complete it holds initialCursor.
     */
    public float cursorX = 0;
    public float textSize, initialCursor, strokeWidth = 4;
    public String[] labels = {"SOS", "1", "2", "3", "4", "5"};
    public Paint tickPaint;
    public SeekChangeListener seekListener;
    public float textWidth = 0;
    public String flashModeOn = "flash"; // screen
    public int screenWidth;
    public Rect bounds;

    /**
     * Horizontal inset of the slider, h / 3.8 from onSizeChanged, added to every tick x.
     */
    public float offsetX;
    /**
     * X coordinates of the six ticks, filled by onDraw and read by every cursor and touch method.
     */
    public ArrayList<Float> positions = new ArrayList<>();

    public void setPositionFlash(int pos) {
        Log.e("@@@PPP", "Before pos = " + flashPosition + ", cursor = " + cursorX);
        this.flashPosition = pos;
        // Before the first draw after a size change the list is empty, so the position is only
        // stored, and onDraw applies it when the list is complete; with positions present, a pos
        // outside 0 to 5 makes get throw.
        if (positions.size() == 0) {
            return;
        }

        this.cursorX = positions.get(flashPosition);
        Log.e("@@@PPP", "After pos = " + flashPosition + ", cursor = " + cursorX);
        invalidate();
    }

    public FlashSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the constructor stops here, leaving the paints and bitmaps null.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null){
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE); // Màu của đường viền
        borderPaint.setStrokeWidth(2f); // Độ dày của đường viền
        borderPaint.setStyle(Paint.Style.STROKE); // Kiểu vẽ đường viền

        // Load hình ảnh cho thumbBitmap và sliderBitmap
        sliderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slider);
        sliderBitmap = Bitmap.createScaledBitmap(
                sliderBitmap,
                screenWidth,
                (int) ((float) sliderBitmap.getHeight() / 4.5f),
                false
        );
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_dragx);
        thumbBitmap = Bitmap.createScaledBitmap(
                thumbBitmap,
                (int) ((float) thumbBitmap.getWidth() / 4),
                (int) ((float) thumbBitmap.getHeight() / 4),
                false
        );
        // Tạo đối tượng Paint
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);


        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.FlashSeekBar);
        textSize = styledAttrs.getDimension(R.styleable.FlashSeekBar_textSizeSeek,
                getResources().getDimension(R.dimen.dp_12));
        initialCursor = styledAttrs.getDimension(R.styleable.FlashSeekBar_startCursor,
                getResources().getDimension(R.dimen.dp_4));
        flashModeOn = styledAttrs.getString(R.styleable.FlashSeekBar_modeFlash);
        styledAttrs.recycle();

        tickPaint = new Paint();
        tickPaint.setColor(Color.parseColor("#00C2FF"));
        tickPaint.setStrokeWidth(strokeWidth);
        cursorX = initialCursor;

        textPaint.setTextSize(textSize);
        textWidth = textPaint.measureText(labels[0]);

        if (flashModeOn == null) {
            flashModeOn = "flash";
        }

        if (flashModeOn.equals("screen")) {
            labels = new String[]{"SOS", "OFF", "2", "3", "4", "5"};
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        Log.e("@@@PPP", "pos = " + positions.toString());



        // Vẽ hình ảnh vào Canvas
        canvas.drawBitmap(sliderBitmap, null, bounds, null);

        for (int i = 0; i < labels.length; i++) {
            // With bounds 880 wide and offsetX 100, the step is (880 - 10) / 5 = 174, so the ticks
            // land at 110, 274, 448, 622, 796 and 970; the first tick uses 10 instead of 0.
            float tickStartX = ((float) (bounds.width() - 10) / 5 * i);
            if (i == 0)
                tickStartX = 10;
            tickStartX = tickStartX + offsetX;

            // Positions are recorded only until six exist. onSizeChanged clears them, so the ticks
            // and the cursor follow a resize.
            if (positions.size() < 6) {
                positions.add(tickStartX);
                if (positions.size() == 6) {
                    // Once the list is complete, the cursor is placed on the stored stop (1 by default).
                    cursorX = positions.get(flashPosition);
                }
            }

            // Vẽ vạch trên SeekBar
            textPaint.setColor(getResources().getColor(i == 0 ? R.color.red : R.color.white));
            // Đặt màu cho từng text

            if (labels.length != 0) //để tuỳ chỉnh số liên kết theo số nút trên thanh seekbar
                canvas.drawText(labels[i], tickStartX, (float) getHeight() / 2 - (float) getHeight() / 7, textPaint);
            // Each tick line runs from half the view height down to 60% of it, below its label,
            // while the slider image starts at 65%.
            tickPaint.setColor(getResources().getColor(R.color.gray));
            canvas.drawLine(tickStartX,
                    (float) getHeight() / 2,
                    tickStartX,
                    (float) (getHeight() * 0.6), tickPaint);
        }

        // Vẽ thumb bitmap
        int progressBarTop = bounds.top;
        // sliderBitmap.getHeight() / 2 is integer division, so an odd height rounds down before
        // the thumb is centred on the slider.
        float thumbCenterY = (float) (progressBarTop + sliderBitmap.getHeight() / 2);
        float thumbCenterX = cursorX;
        float thumbLeft = thumbCenterX - thumbBitmap.getWidth() / 2f;
        float thumbTop = thumbCenterY - (float) thumbBitmap.getHeight() / 2;
        canvas.drawBitmap(thumbBitmap, thumbLeft, thumbTop, null);
        super.onDraw(canvas);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For example, w = 1080 and h = 380 give offsetX = 100 and bounds spanning x 100 to 980,
        // with the top at 247.
        offsetX = h / 3.8f;
        int progressBarHeight = sliderBitmap.getHeight();
        int left = (int) offsetX;
        int top = (int) (h * 0.65f) ;// Vị trí trên của progress bar
        int right = (int) (w - offsetX);
        int bottom = top + progressBarHeight; // Vị trí dưới của progress bar
        bounds = new Rect(left, top, right, bottom);
        positions.clear();

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Stopping the parent from intercepting keeps a scrolling container from taking over the
        // drag; up and cancel release this again.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (seekListener != null) {
                    seekListener.onTouchStart();
                }
                break;
            case MotionEvent.ACTION_UP:
                moveCursor(event, true);
                if (seekListener != null) {
                    seekListener.onTouchEnd(this);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            // A cancel ends the touch without moving or snapping the cursor.
            case MotionEvent.ACTION_CANCEL:
                if (seekListener != null) {
                    seekListener.onTouchEnd(this);
                }
                getParent().requestDisallowInterceptTouchEvent(false);

                break;
            case MotionEvent.ACTION_MOVE:
                moveCursor(event, false);
                break;
        }

        return true;
    }

    /**
     * Needs positions to be filled; with an empty list the first get throws
     * IndexOutOfBoundsException.
     */
    public final void moveCursor(MotionEvent event, boolean isUp) {
        float currentPosition = event.getX();
        Log.e("@@@PPP", "currentPosition = " + currentPosition + ", tempArrPosition = " + positions.toString());
        // Within half a thumb width of either end, the thumb jumps to that end; with ticks at 110
        // and 970 and a 60-pixel thumb, x above 940 gives stop 5 and x below 140 gives stop 0.
        if (currentPosition > positions.get(positions.size() - 1) - thumbBitmap.getWidth() / 2f) {
            cursorX = positions.get(positions.size() - 1);
            flashPosition = positions.size() - 1;
        } else if (currentPosition < positions.get(0) + thumbBitmap.getWidth() / 2f) {
            cursorX = positions.get(0);
            flashPosition = 0;
        } else {
            if (isUp) {
                // Snap the cursor to the nearest tick
                for (byte i = 0; i < positions.size() - 1; i++) {
                    // Snapping uses cursorX from the last move, not the release x, and ties go to
                    // the lower stop; cursorX 300 between 274 and 448 gives gaps 26 and 148, so
                    // stop 1 at 274. A cursorX exactly on a tick matches no interval and leaves
                    // the stop unchanged.
                    if (cursorX > positions.get(i) && cursorX < positions.get(i + 1)) {
                        float gap1 = cursorX - positions.get(i);
                        float gap2 = positions.get(i + 1) - cursorX;

                        if (gap1 <= gap2) {
                            flashPosition = i;
                            cursorX = positions.get(i);
                        } else {
                            flashPosition = i + 1;
                            cursorX = positions.get(i + 1);
                        }
                        break;
                    }
                }
            } else {
                // While dragging, the thumb follows the finger, shifted by half the "SOS" label
                // width minus half the thumb width.
                cursorX = currentPosition + textWidth / 2f - thumbBitmap.getWidth() / 2f;
            }
        }
        invalidate();
    }

    public int getPositionFlash() {
        return flashPosition;
    }

    /**
     * The argument is not used; the call only requests a redraw.
     */
    public void setFlashOn(boolean flash) {
        invalidate();
    }

    public void setOnCustomSeekChangeListener(SeekChangeListener listener) {
        this.seekListener = listener;
    }
}
