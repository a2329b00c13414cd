package com.zentarix.sdk.logger;

public final class R {

    /**
     * Prevents instantiation of this class.
     */
    private R() {}

}
