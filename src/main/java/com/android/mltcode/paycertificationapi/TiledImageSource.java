/*
 * Adapts ImageSourceBase for an image anchored to a cell range and taken from a URL, a file or a
 * named resource on a sheet. Every constructor forwards to the base class and fills in defaults
 * for the arguments it omits, and each setter delegates to its base version.
 */
package com.android.mltcode.paycertificationapi;

import java.io.File;
import java.net.URL;

public class TiledImageSource extends ImageSourceBase implements ImageSource {
    public TiledImageSource(ImageSource image, SheetWriter sheet) {
        super(image, sheet);
    }

    public TiledImageSource(int startColumn, int startRow, URL url) {
        // Makes a single-cell anchor: the end column and row repeat the start, so (2, 5) covers
        // only column 2, row 5.
        this(startColumn, startRow, startColumn, startRow, url);
    }

    public TiledImageSource(int startColumn, int startRow, int endColumn, int endRow, URL url) {
        // Passes null for the text argument when none is given.
        this(startColumn, startRow, endColumn, endRow, url, null);
    }

    public TiledImageSource(int startColumn, int startRow, int endColumn, int endRow, URL url, String tileExcelText) {
        super(startColumn, startRow, endColumn, endRow, url, tileExcelText);
    }

    public TiledImageSource(int startColumn, int startRow, File file) {
        this(startColumn, startRow, startColumn, startRow, file, (String) null);
    }

    public TiledImageSource(int startColumn, int startRow, File file, String tileExcelText) {
        this(startColumn, startRow, startColumn, startRow, file, tileExcelText);
    }

    public TiledImageSource(int startColumn, int startRow, int endColumn, int endRow, File file) {
        super(startColumn, startRow, endColumn, endRow, file, (String) null);
    }

    public TiledImageSource(int startColumn, int startRow, int endColumn, int endRow, File file, String tileExcelText) {
        super(startColumn, startRow, endColumn, endRow, file, tileExcelText);
    }

    public TiledImageSource(int startColumn, int startRow, String resourceName, SheetWriter sheet, int tileWidth, int tileHeight) {
        // Repeats the start cell as the end cell and passes tileWidth and tileHeight twice, so
        // they also fill the last two parameters: width 64 and height 32 become 64, 32, 64, 32.
        this(startColumn, startRow, startColumn, startRow, resourceName, sheet, tileWidth, tileHeight, tileWidth, tileHeight);
    }

    public TiledImageSource(int startColumn, int startRow, int endColumn, int endRow, String resourceName, SheetWriter sheet, int width, int height, int startZoomLevel, int endZoomLevel) {
        super(startColumn, startRow, endColumn, endRow, resourceName, sheet, width, height, startZoomLevel, endZoomLevel);
    }

    @Override
    public void setFile(File file) {
        super.setFile(file);
    }

    @Override
    public void setUrl(URL url) {
        super.setUrl(url);
    }

    public void setResourceName(String resourceName) {
        // Routes to the base class's setResource, the one setter here whose base method has a
        // different name.
        super.setResource(resourceName);
    }

    @Override
    public void setAnchor(String resourceName, SheetWriter sheet, int width, int height, int startZoomLevel, int endZoomLevel) {
        super.setAnchor(resourceName, sheet, width, height, startZoomLevel, endZoomLevel);
    }
}
