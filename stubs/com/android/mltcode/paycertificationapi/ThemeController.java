// Stand-in for the skin engine of skin-support (its skin manager, which the code calls ThemeController
// and SkinInitializer sets up; no registry serves it). It keeps the view inflaters it is given and the
// name of the chosen skin; the app has one look, so changing the skin changes no resources.
package com.android.mltcode.paycertificationapi;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ThemeController {

    /** Makes the skinnable view for a tag of a layout, or null to leave it to the next one. */
    public interface SkinLayoutInflater {
        View createView(Context context, String name, AttributeSet attrs);
    }

    private static ThemeController instance;

    public final Application app;
    public final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    /** The chosen skin; "" is the default one. */
    private String themeName = "";

    private ThemeController(Application app) {
        this.app = app;
    }

    public static synchronized ThemeController init(Application app) {
        if (instance == null) {
            instance = new ThemeController(app);
        }
        return instance;
    }

    /** null until init. */
    public static ThemeController getInstance() {
        return instance;
    }

    public ThemeController addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    /** Loads the skin chosen last (the default one at first). */
    public ThemeController loadSkin() {
        return this;
    }

    public void changeTheme(String name, Object listener, int strategy) {
        themeName = name;
    }

    public void useDefaultTheme() {
        themeName = "";
    }

    public String getThemeName() {
        return themeName;
    }
}
