/*
 * Lists secondary displays and reports whether more than one display exists, using DisplayManager
 * on API 17 and up and returning an empty list or false on older levels.
 */
package app.core;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

class DisplayInfoProvider implements DisplayProvider {
    private DisplayManager displayManager;

    DisplayInfoProvider(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Left null below API 17; each method checks for null before using it.
            this.displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        }
    }

    @Override
    public List<Pair<Integer, String>> getDisplayList() {
        List<Pair<Integer, String>> displayNames = new ArrayList<>(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (displayManager != null) {
                for (Display display : displayManager.getDisplays()) {
                    int displayId = display.getDisplayId();
                    // Skips the default display (id 0) and 0xFFFFFFFF, which is the int -1, so
                    // only secondary displays are listed.
                    if (displayId != Display.DEFAULT_DISPLAY && displayId != 0xFFFFFFFF) {
                        displayNames.add(Pair.create(displayId, display.getName()));
                    }
                }
            }

        }
        return displayNames;
    }

    @Override
    public boolean hasMultipleDisplays() {
        // Counts every display including the default one, so a single extra display makes this
        // true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && displayManager != null && displayManager.getDisplays().length > 1;
    }
}
