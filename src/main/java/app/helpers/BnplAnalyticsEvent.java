/*
 * Fixed set of analytics events, each carrying the string that getName reports as the event name
 * to analytics.
 */
package app.helpers;

public enum BnplAnalyticsEvent implements AnalyticsName {
    /**
     * The two view events report names containing NoActiveCards rather than their constant names,
     * so search analytics by the string.
     */
    LC_NO_MAIN_HELPERS_VIEW_APPEARED("LCNoActiveCardsViewAppeared"),
    LC_NO_MAIN_HELPERS_VIEW_DISAPPEARED("LCNoActiveCardsViewDisappeared"),
    TOUCH_MAKE_CARD("TouchMakeCard"),
    TOUCH_MAKE_TRANSFER("TouchMakeTransfer"),
    TOUCH_CANCEL("TouchCancel");
    public final String analyticsName;

    BnplAnalyticsEvent(final String analyticsName) {
        this.analyticsName = analyticsName;
    }

    @Override
    public final String getName() {
        return analyticsName;
    }
}
