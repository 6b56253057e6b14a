/*
 * Vertical letter index that draws each entry of a static letter array in an equal-height slot and
 * reports the slot under the finger. dispatchTouchEvent maps the touch position to an index and,
 * when the index changes, calls the listener and updates an optional hint TextView. onDraw then
 * marks that index, held in lastIndex, with a translucent circle. The array is shared by every
 * instance and can be replaced through Companion. Touch and drawing both divide by letters.length,
 * so they agree on the number of slots.
 */
package com.telnevio.smartv3.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telnevio.smartv3.R;

public final class ContactSideBar extends View {
    public static final Companion Companion = new Companion();

    /**
     * Static, so one array serves every bar; the default holds 27 entries, with "#" as the last
     * slot.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public final Paint paint = new Paint();
    /**
     * -1 means no letter is selected, and onDraw never matches it, so nothing is highlighted.
     */
    public int lastIndex = -1;
    public TextView hintView;
    public ContactSideBar.OnTouchingLetterChangedListener touchListener;

    @Override
    @SuppressLint({"NewApi"})
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldChoose = this.lastIndex;
        ContactSideBar.OnTouchingLetterChangedListener listener = this.touchListener;
        // Example: with a height of 540 and 27 letters, y = 100 gives 100 / 540 * 27 = 5.0, so
        // index 5, "F"; the cast truncates toward zero, so a y slightly above the view still gives
        // 0.
        int currentIndex = (int) (y / (float) this.getHeight() * (float) letters.length);
        // 1 is ACTION_UP. The hint hides and lastIndex is cleared, so touching the same letter
        // again calls the listener.
        if (action == 1) {
            this.lastIndex = -1;
            this.invalidate();
            if (this.hintView != null) {
                TextView hint = this.hintView;
                hint.setVisibility(View.INVISIBLE);
            }
        } else {
            this.setAlpha(0.7F);
            // The listener fires only when the index changes, so moving within one slot does not
            // repeat it; an out-of-range index is ignored and lastIndex is kept.
            if (oldChoose != currentIndex && currentIndex >= 0 && currentIndex < letters.length) {
                if (listener != null) {
                    listener.onTouchingLetterChanged(letters[currentIndex]);
                }

                if (this.hintView != null) {
                    TextView hint = this.hintView;
                    hint.setText(letters[currentIndex]);
                    hint = this.hintView;
                    hint.setVisibility(View.VISIBLE);
                }

                this.lastIndex = currentIndex;
                this.invalidate();
            }
        }

        // Consuming every event keeps the later move and up events of the gesture coming to this
        // view.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = this.getHeight();
        int width = this.getWidth();
        // Integer division, e.g. 540 / 27 = 20; any leftover pixels stay blank below the last
        // letter.
        int singleHeight = height / letters.length;
        int i = 0;

        for (int count = letters.length; i < count; ++i) {
            // The paint has to be set up again on each pass because reset at the end of the loop
            // clears all of these settings.
            this.paint.setColor(this.getResources().getColor(R.color.colorAccent));
            this.paint.setTypeface(Typeface.DEFAULT);
            this.paint.setAntiAlias(true);
            this.paint.setTextSize(28.0F);
            this.paint.setFakeBoldText(true);
            float xPos = (float) (width / 2) - this.paint.measureText(letters[i]) / (float) 2;
            // The text baseline sits at the bottom of slot i, so with 20-pixel slots the first
            // letter's baseline is at y = 20.
            float yPos = (float) (singleHeight * i + singleHeight);
            float circleRadius = Math.max(this.paint.measureText(letters[i]), 20.0F);
            if (i == this.lastIndex) {
                this.paint.setAlpha(70);
                // The centre is moved half the text width right of xPos and half of it above the
                // baseline, which roughly centres the circle on the letter.
                canvas.drawCircle(xPos + this.paint.measureText(letters[i]) / (float) 2, yPos - this.paint.measureText(letters[i]) / (float) 2, circleRadius, this.paint);
            } else {
                this.paint.setAlpha(255);
            }

            canvas.drawText(letters[i], xPos, yPos, this.paint);
            this.paint.reset();
        }

    }

    public final void setOnTouchingLetterChangedListener(ContactSideBar.OnTouchingLetterChangedListener listener) {
        this.touchListener = listener;
    }

    public final void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public final void setBar(String[] list) {
    }


    public ContactSideBar(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    public ContactSideBar(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public ContactSideBar(Context context) {
        this(context, null, 0);
    }


    public static final class Companion {

        /**
         * Swaps the array used by every bar; it does not redraw any bar, so the new letters appear
         * on each bar's next draw.
         */
        public final void setLetters(String[] letters) {
            ContactSideBar.letters = letters;
        }

        public final String[] getLetters() {
            return ContactSideBar.letters;
        }

        private Companion() {
        }
    }

    public interface OnTouchingLetterChangedListener {

        void onTouchingLetterChanged(String letter);
    }
}
