package app.core;

import androidx.core.util.Pair;

import java.util.List;

/**
 * The displays of the device besides the default one.
 */
interface DisplayProvider {

    /**
     * Id and name of each display other than the default one.
     */
    List<Pair<Integer, String>> getDisplayList();

    boolean hasMultipleDisplays();
}
