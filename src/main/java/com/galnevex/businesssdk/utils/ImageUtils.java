/*
 * Holds two independent helpers: an asynchronous dominant-color extractor that reports through a
 * callback, and a fluent builder that records shape settings and applies them to a new
 * GradientDrawable in build(). Extraction falls back to the supplied default color on a null or
 * recycled bitmap, a missing Palette class or any exception, so callers get a color on each of
 * those paths without handling errors. Builder setters only record fields; no drawable exists
 * until build() runs.
 */
package com.galnevex.businesssdk.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.palette.graphics.Palette;

import com.galnevex.businesssdk.MessageBuilder;

/**
 * 图片处理工具类
 * 提供图片主题色提取等功能
 */
public class ImageUtils {
    /**
     * 获取图片主题色回调
     */
    public interface Callback {
        /**
         * 主题色获取成功回调
         *
         * @param color 主题色值
         */
        void onMainColorGot(int color);
    }

    /**
     * 获取图片主题色
     *
     * @param bitmap       图片Bitmap
     * @param defaultColor 默认颜色值（获取失败时返回）
     * @param callback     主题色获取回调
     */
    public static void getDominantColor(Bitmap bitmap, final int defaultColor, final Callback callback) {
        // With no callback there is nowhere to report a color, so the method returns without work.
        if (callback == null) return;
        if (bitmap == null || bitmap.isRecycled()) {
            callback.onMainColorGot(defaultColor);
            return;
        }
        try {
            Class.forName("androidx.palette.graphics.Palette");
            // Hardware bitmaps keep their pixels in graphics memory and cannot be read directly,
            // so they are copied to a readable ARGB_8888 bitmap before Palette samples them.
            Palette.Builder paletteBuilder = Palette.from(bitmap.getConfig() == Bitmap.Config.HARDWARE ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : bitmap);
            // generate with a listener runs asynchronously, so the callback fires after this
            // method returns; the color count is capped at 16.
            paletteBuilder.maximumColorCount(16).generate(palette -> {
                try {
                    // getDominantColor returns defaultColor when the palette found no dominant
                    // swatch.
                    callback.onMainColorGot(palette.getDominantColor(defaultColor));
                } catch (Exception e) {
                    callback.onMainColorGot(defaultColor);
                }
            });
        } catch (ClassNotFoundException e) {
            Logger.w("ImageUtils", "androidx.palette库不存在，无法提取主题色，使用默认颜色");
            callback.onMainColorGot(defaultColor);
        } catch (Exception e) {
            Logger.e("ImageUtils", MessageBuilder.create("提取主题色失败: ").append(e.getMessage()).toString());
            callback.onMainColorGot(defaultColor);
        }
    }

    /**
     * Drawable构建工具类
     * 用于构建GradientDrawable
     */
    public static class GradientDrawableBuilder {
        public int stroke;
        public int strokeColor;
        public GradientDrawable.Orientation mOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
        public int color = Color.TRANSPARENT;
        public float[] cornerRadII;
        public int[] colors;
        public float cornerRadius;

        public GradientDrawableBuilder color(int color) {
            this.color = color;
            return this;
        }

        public GradientDrawableBuilder cornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public GradientDrawableBuilder color(int[] colors) {
            this.colors = colors;
            return this;
        }

        /**
         * Parameters arrive as top-left, bottom-left, top-right, bottom-right but are stored in
         * GradientDrawable's clockwise order with an x and y radius per corner; for example
         * cornerRadius(4, 0, 8, 0) stores [4, 4, 8, 8, 0, 0, 0, 0].
         */
        public GradientDrawableBuilder cornerRadius(float topLeftRadius, float bottomLeftRadius, float topRightRadius, float bottomRightRadius) {
            if (cornerRadII == null) {
                cornerRadII = new float[8];
            }
            cornerRadII[0] = topLeftRadius;
            cornerRadII[1] = topLeftRadius;
            cornerRadII[2] = topRightRadius;
            cornerRadII[3] = topRightRadius;
            cornerRadII[4] = bottomRightRadius;
            cornerRadII[5] = bottomRightRadius;
            cornerRadII[6] = bottomLeftRadius;
            cornerRadII[7] = bottomLeftRadius;
            return this;
        }

        /**
         * 构建GradientDrawable
         *
         * @return GradientDrawable 对象
         */
        public GradientDrawable build() {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(cornerRadius);
            // Per-corner radii, when set, take the place of the single cornerRadius.
            if (cornerRadII != null) {
                gradientDrawable.setCornerRadii(cornerRadII);
            } else {
                gradientDrawable.setCornerRadius(cornerRadius);
            }
            if (colors != null) {
                gradientDrawable.setColors(colors);
            }
            // A non-transparent solid color is applied after any gradient colors, so it replaces
            // the gradient; passing Color.TRANSPARENT is treated the same as never calling
            // color(int).
            if (color != Color.TRANSPARENT) {
                gradientDrawable.setColor(color);
            }
            // A stroke is drawn only for a positive width.
            if (stroke > 0) {
                gradientDrawable.setStroke(stroke, strokeColor);
            }

            gradientDrawable.setOrientation(mOrientation);
            return gradientDrawable;

        }

        public GradientDrawableBuilder orientation(GradientDrawable.Orientation orientation) {
            this.mOrientation = orientation;
            return this;
        }

        public GradientDrawableBuilder stroke(int width, int strokeColor) {
            this.stroke = width;
            this.strokeColor = strokeColor;
            return this;
        }
    }
}
