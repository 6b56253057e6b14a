/*
 * Shows either a BPM number or a duration as minutes and seconds, using four text views from an
 * inflated layout. The constructor inflates the layout first, and the text views are looked up
 * lazily the first time a setter reaches them. setMBpm shows the number and its unit label and
 * hides the other two views. setMDuration shows all four views as zero-padded minutes, a minute
 * label, zero-padded seconds and a second label. Each setter stores its value in its own field,
 * but the views show only whichever setter ran last.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telnevio.smartv3.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CompletionValueView extends FrameLayout {

    /**
     * Field initializers run before the constructor body inflates the layout, so an eager
     * findViewById here would return null; the lazy lookup waits until a setter first calls
     * getValue.
     */
    public final Lazy<TextView> text1 = LazyKt.lazy(() -> (TextView) this.findViewById(R.id.tv1));
    public final Lazy<TextView> text2 = LazyKt.lazy(() -> (TextView) this.findViewById(R.id.tv2));
    public final Lazy<TextView> text3 = LazyKt.lazy(() -> (TextView) this.findViewById(R.id.tv3));
    public final Lazy<TextView> text4 = LazyKt.lazy(() -> (TextView) this.findViewById(R.id.tv4));

    public int bpm;
    public int duration;

    private final TextView getTv1() {
        return (TextView) this.text1.getValue();
    }

    private final TextView getTv2() {
        return (TextView) this.text2.getValue();
    }

    private final TextView getTv3() {
        return (TextView) this.text3.getValue();
    }

    private final TextView getTv4() {
        return (TextView) this.text4.getValue();
    }

    public final int getMBpm() {
        return this.bpm;
    }

    public final int getMDuration() {
        return this.duration;
    }

    public CompletionValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the layout's children become children of this
        // FrameLayout, which is what lets findViewById on this view find tv1 to tv4.
        LayoutInflater.from(context).inflate(R.layout.completion_value_view, this, true);
    }

    public final void setMBpm(int value) {
        this.bpm = value;
        this.getTv1().setVisibility(View.VISIBLE);
        this.getTv2().setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the unused views take no space in the layout.
        this.getTv3().setVisibility(View.GONE);
        this.getTv4().setVisibility(View.GONE);
        this.getTv1().setText(String.valueOf(this.bpm));
        this.getTv2().setText(this.getContext().getString(R.string.bpm));
    }

    public final void setMDuration(int value) {
        this.duration = value;
        this.getTv1().setVisibility(View.VISIBLE);
        this.getTv2().setVisibility(View.VISIBLE);
        this.getTv3().setVisibility(View.VISIBLE);
        this.getTv4().setVisibility(View.VISIBLE);
        TextView minutesView = this.getTv1();
        // Example: a value of 125 gives "02" minutes and "05" seconds; minutes are not capped at
        // 59, so 6000 or more gives three digits.
        String minutes = String.format("%02d", value / 60);
        minutesView.setText(minutes);
        this.getTv2().setText(this.getContext().getString(R.string.minute_abrv));
        TextView secondsView = this.getTv3();
        String seconds = String.format("%02d", value % 60);
        secondsView.setText(seconds);
        this.getTv4().setText(this.getContext().getString(R.string.second_abrv));
    }

    public CompletionValueView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public CompletionValueView(Context context) {
        this(context, null, 0);
    }
}
