package com.zentarix.sdk.logger.abstraction;

public final class R {

    /**
     * Prevents instantiation of this class.
     */
    private R() {}

}
