/*
 * A frame layout that draws a speech-bubble background behind its children. The constructor reads
 * the arrow size, arrow position, arrow direction, corner radius, stroke and colours from XML
 * attributes, then widens the padding so children stay clear of the arrow and the stroke. Each
 * layout pass builds a new BubbleDrawable spanning the whole view, and dispatchDraw paints it
 * before the children. Setters that change padding-related values call removePadding while the old
 * values are still set, change the field, then call updatePadding. The colour and radius setters
 * only request a layout, which rebuilds the drawable.
 */
package com.telnevio.smartv3.view.bubbleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.android.mltcode.paycertificationapi.BubbleDrawable;
import com.telnevio.smartv3.R;

/**
 * en: BubbleLayout,setup the background for BubbleLayout
 * zh: BubbleLayout气泡
 */
public class BubbleLayout extends FrameLayout {

    /**
     * Rebuilt on every layout; it stays null until the first layout, so dispatchDraw draws no
     * background before then.
     */
    public BubbleDrawable bubbleDrawable;
    public int bubbleColor;
    public float cornersRadius;
    public float arrowWidth;
    public float arrowHeight;
    public float arrowPosition;
    public float strokeWidth;
    public int strokeColor;
    public ArrowDirection arrowDirection;

    /**
     * The -1 default means no stroke, because the padding methods add or remove stroke space only
     * when strokeWidth is above zero.
     */
    public static float defaultStrokeWidth =-1;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attrs is null when the one-argument constructor is used; each getter then falls back to
        // the default passed with it.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        // Defaults: arrow 8dp wide and 8dp high, arrow position 12dp, corner radius 0, white fill,
        // gray stroke, arrow on the LEFT.
        arrowWidth = arr.getDimension(R.styleable.BubbleLayout_arrowWidth, dp2px(8,context));
        arrowHeight = arr.getDimension(R.styleable.BubbleLayout_arrowHeight, dp2px(8,context));
        cornersRadius = arr.getDimension(R.styleable.BubbleLayout_cornersRadius, 0);
        arrowPosition = arr.getDimension(R.styleable.BubbleLayout_arrowPosition, dp2px(12,context));
        bubbleColor = arr.getColor(R.styleable.BubbleLayout_bubbleColor, Color.WHITE);
        strokeWidth = arr.getDimension(R.styleable.BubbleLayout_strokeWidth, defaultStrokeWidth);
        strokeColor = arr.getColor(R.styleable.BubbleLayout_strokeColor, Color.GRAY);
        arrowDirection = ArrowDirection.fromInt(arr.getInt(R.styleable.BubbleLayout_arrowDirection,
                ArrowDirection.LEFT.getValue()));


        // The typed array must not be read after recycle, so every attribute is copied into a
        // field first.
        arr.recycle();
        // The padding applied from XML by the super constructor is enlarged here rather than
        // replaced.
        updatePadding();
    }

    public  static float dp2px(float val,Context context){
        // Converts dp to px by scaling with densityDpi over the 160 dpi baseline; for example, 8dp
        // at 480 dpi gives 8 × 3 = 24 px.
        return val*(context.getResources().getDisplayMetrics().densityDpi/(float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public final void updatePadding() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Only the side that carries the arrow gets extra room, using arrowWidth for left and
        // right and arrowHeight for top and bottom; for example, LEFT with a left padding of 10
        // and an arrow 24 wide gives 34.
        switch (arrowDirection) {
            case LEFT_CENTER:
            case LEFT:
                paddingLeft = (int) (paddingLeft + arrowWidth);
                break;
            case RIGHT_CENTER:
            case RIGHT:
                paddingRight = (int) (paddingRight + arrowWidth);
                break;
            case TOP_CENTER:
            case TOP_RIGHT:
            case TOP:
                paddingTop = (int) (paddingTop + arrowHeight);
                break;
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
            case BOTTOM:
                paddingBottom = (int) (paddingBottom + arrowHeight);
                break;
        }
        // The stroke takes room on all four sides, so a stroke of 3 adds 3 to each padding value.
        if (strokeWidth > 0) {
            paddingLeft = (int) (paddingLeft + strokeWidth);
            paddingRight = (int) (paddingRight + strokeWidth);
            paddingTop = (int) (paddingTop + strokeWidth);
            paddingBottom = (int) (paddingBottom + strokeWidth);
        }
        setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
    }

    /**
     * The parameters come in the order left, right, top, bottom, unlike RectF. Inverted bounds
     * return early and keep the previous drawable.
     */
    public final void updateBubblePath(int left, int right, int top, int bottom) {


        if (right < left || bottom < top)
            return;

        RectF bubbleBounds = new RectF(left, top, right, bottom);
        // For LEFT, RIGHT, TOP and BOTTOM the stored arrowPosition is used as it is. Centred
        // variants centre the arrow on the matching side: a height of 100 with arrowHeight 20
        // gives 40. The _RIGHT variants measure from the right edge: a width of 300, arrowPosition
        // 36 and arrowWidth 24 give 300 − 36 − 12 = 252.
        float position = this.arrowPosition;
        switch (arrowDirection) {
            case LEFT_CENTER:
            case RIGHT_CENTER:
                position=((bottom-top)/2.0f)-(arrowHeight/2);
                break;
            case TOP_RIGHT:
            case BOTTOM_RIGHT:
                position=right-(arrowPosition)-(arrowWidth/2);
                break;
            case TOP_CENTER:
            case BOTTOM_CENTER:
                position=((right-left)/2.0f)-(arrowWidth/2);
                break;
        }
        // Colour, stroke and radius changes reach the screen only through this rebuild, which is
        // why the plain setters call requestLayout.
        bubbleDrawable = new
                BubbleDrawable(
                bubbleBounds,
                arrowWidth,
                cornersRadius,
                arrowHeight,
                position,
                strokeWidth,
                strokeColor,
                bubbleColor,
                arrowDirection
        );
    }

    /**
     * requestLayout leads to onLayout, which rebuilds the drawable with the new colour.
     */
    public BubbleLayout setBubbleColor(int color) {
        this.bubbleColor = color;
        requestLayout();
        return this;
    }

    /**
     * removePadding must run while the old stroke width is still set, so that it subtracts what
     * updatePadding added for that width.
     */
    public BubbleLayout setStrokeWidth(float strokeWidth) {
        removePadding();
        this.strokeWidth = strokeWidth;
        updatePadding();
        return this;
    }

    public BubbleLayout setStrokeColor(int color) {
        this.strokeColor = color;
        requestLayout();
        return this;
    }

    public BubbleLayout setCornersRadius(float cornersRadius) {
        this.cornersRadius = cornersRadius;
        requestLayout();
        return this;
    }

    public BubbleLayout setArrowWidth(float arrowWidth) {
        removePadding();
        this.arrowWidth = arrowWidth;
        updatePadding();
        return this;
    }

    public BubbleLayout setArrowHeight(float arrowHeight) {
        removePadding();
        this.arrowHeight = arrowHeight;
        updatePadding();
        return this;
    }

    public BubbleLayout setArrowPosition(float arrowPosition) {
        removePadding();
        this.arrowPosition = arrowPosition;
        updatePadding();
        return this;
    }

    /**
     * Moving the arrow shifts its padding to a new side. For example, LEFT to TOP with width 24
     * and height 16 takes 24 off the left and adds 16 to the top.
     */
    public BubbleLayout setArrowDirection(ArrowDirection arrowDirection) {
        removePadding();
        this.arrowDirection = arrowDirection;
        updatePadding();
        return this;
    }

    /**
     * Mirrors updatePadding. It truncates each arrow and stroke value to an int, then subtracts it
     * from the current padding.
     */
    public final void removePadding() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        switch (arrowDirection) {
            case LEFT_CENTER:
            case LEFT:
                paddingLeft = paddingLeft - (int) arrowWidth;
                break;
            case RIGHT_CENTER:
            case RIGHT:
                paddingRight = paddingRight - (int) arrowWidth;
                break;
            case TOP_CENTER:
            case TOP_RIGHT:
            case TOP:
                paddingTop = paddingTop - (int) arrowHeight;
                break;
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
            case BOTTOM:
                paddingBottom = paddingBottom - (int) arrowHeight;
                break;
        }
        if (strokeWidth > 0) {
            paddingLeft = paddingLeft - (int) strokeWidth;
            paddingRight = paddingRight - (int) strokeWidth;
            paddingTop = paddingTop - (int) strokeWidth;
            paddingBottom = paddingBottom - (int) strokeWidth;
        }
        setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
    }

    public float getArrowPosition() {
        return arrowPosition;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public float getCornersRadius() {
        return cornersRadius;
    }

    public float getArrowWidth() {
        return arrowWidth;
    }

    public float getArrowHeight() {
        return arrowHeight;
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The drawable uses the view's own coordinates from 0 to width and 0 to height, not the
        // parent-relative bounds passed to onLayout.
        updateBubblePath(0, getWidth(), 0, getHeight());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The background is painted before super.dispatchDraw so the children appear on top of it.
        if (bubbleDrawable != null)
            bubbleDrawable.draw(canvas);
        super.dispatchDraw(canvas);
    }

}
