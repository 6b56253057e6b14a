/*
 * Sets up the dial customization screen for a 240x283 watch face and prepares its background image
 * for encoding. initView pushes screen size, preview size, corner radius and format choices into
 * the base activity, then calls the base initView. A chosen background is redrawn into an RGB_565
 * bitmap one row taller. Its raw pixels are then passed to DialImageEncoder in the chosen file
 * format. The screen also supplies a fixed list of three scale drawables and wires six background
 * choices in a picker dialog.
 */
package com.telnevio.smartv3.ui.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.android.mltcode.paycertificationapi.DialBgPickerDialog;
import com.android.mltcode.paycertificationapi.DeviceCapabilities;
import com.android.mltcode.paycertificationapi.DialImageEncoder;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.model.ResourcesIdInfo;
import com.telnevio.smartv3.ui.device.dial.BaseDialCustomizeActivity;

import java.nio.ByteBuffer;
import java.util.List;

import okhttp3.internal.Util;

public final class DialCustomize240_283Activity extends BaseDialCustomizeActivity {
    @Override
    public int layoutId() {
        return R.layout.activity_dial_customize_10;
    }

    @Override
    public void initView() {
        // The PNG support flag picks both the ignore-black value (4 or 1) and the file format
        // ("png" or "bmp"), so it must be set before the two lines that read it.
        setSupportConvertPng(DeviceCapabilities.INSTANCE.supportsPngConversion());
        setIgnoreBlack(isSupportConvertPng()? 4:1);
        setFileFormat(isSupportConvertPng()? "png":"bmp");
        setScreenWidth(240);
        setScreenHeight(283);
        setScreenPreviewWidth(150);
        setScreenPreviewHeight(175);
        setControlValueInterval(1);
        setControlValueRange(10);
        setRoundCornerRadius(40f);
        setRound(false);
        setImageFormat(2);
        setX_CENTER(2);
        setY_CENTER(16);
        // The base initView is called only after every setting above is in place, so it reads the
        // values set for this screen.
        super.initView();
    }

    @Override
    public @NotNull String customizeDir() {
        return "dial_customize_240";
    }

    @Override
    public @NotNull Bitmap getFinalBgBitmap(@NotNull Bitmap bgBitMap) {
        Intrinsics.checkNotNullParameter(bgBitMap, "bgBitMap");
        // The copy is one pixel taller than its source, so a 240x283 background becomes 240x284.
        // Drawing at (0,0) covers only the source area, which leaves the new bottom row as
        // created.
        Bitmap finalBitmap = Bitmap.createBitmap(bgBitMap.getWidth(), bgBitMap.getHeight()+1, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(finalBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawBitmap(bgBitMap, 0, 0, paint);
        return finalBitmap;
    }

    @Override
    public @NotNull byte[] bitmap2Bytes(@NotNull Bitmap finalBgBitMap) {
        Intrinsics.checkNotNullParameter(finalBgBitMap, "finalBgBitMap");
        // For RGB_565, getByteCount is 2 bytes per pixel, so 240x284 gives 136,320 bytes. That is
        // the size copyPixelsToBuffer needs, and the buffer's backing array is returned as-is.
        ByteBuffer byteBuffer = ByteBuffer.allocate(finalBgBitMap.getByteCount());
        finalBgBitMap.copyPixelsToBuffer(byteBuffer);
        byte[] byteArray = byteBuffer.array();
        // Only the width is passed with the raw pixels, and the format string set in initView
        // selects png or bmp output.
        return DialImageEncoder.encode(getFileFormat(), byteArray, finalBgBitMap.getWidth(), 16, 0, false);
    }

    @Override
    public @NotNull List<ResourcesIdInfo> scalesList() {
        return Util
                .immutableListOf(new ResourcesIdInfo[]{new ResourcesIdInfo(R.drawable.dial_customize_scale_10_0, 0, false, 6, null), new ResourcesIdInfo(R.drawable.dial_customize_scale_10_1, 0, false, 6, null), new ResourcesIdInfo(R.drawable.dial_customize_scale_10_2, 0, false, 6, null)});
    }



    @Override
    public void customizeDialBgItemClick(@NotNull DialBgPickerDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<this>");
        // Each option shows its own drawable, from dial_customize_10_0 to 10_5, in the preview and
        // then closes the dialog.
        dialog.getBgOption0().setOnClickListener((v) -> {
            getCustomizeDialBg().setImageResource(R.drawable.dial_customize_10_0);
            dialog.dismiss();
        });
        dialog.getBgOption1().setOnClickListener((v) -> {
            getCustomizeDialBg().setImageResource(R.drawable.dial_customize_10_1);
            dialog.dismiss();
        });
        dialog.getBgOption2().setOnClickListener((v) -> {
            getCustomizeDialBg().setImageResource(R.drawable.dial_customize_10_2);
            dialog.dismiss();
        });
        dialog.getBgOption3().setOnClickListener((v) -> {
            getCustomizeDialBg().setImageResource(R.drawable.dial_customize_10_3);
            dialog.dismiss();
        });
        dialog.getBgOption4().setOnClickListener((v) -> {
            getCustomizeDialBg().setImageResource(R.drawable.dial_customize_10_4);
            dialog.dismiss();
        });
        dialog.getBgOption5().setOnClickListener((v) -> {
            getCustomizeDialBg().setImageResource(R.drawable.dial_customize_10_5);
            dialog.dismiss();
        });
    }

}
