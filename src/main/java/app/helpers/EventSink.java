/*
 * Analytics sender contract. send takes an event name plus request mode, interaction type,
 * parameter map, count, payload and input source. EventSinkDefaults.send$default fills in omitted
 * arguments, then delegates to send.
 */
package app.helpers;

import java.util.Map;

public interface EventSink extends MetricUtil {

    /**
     * Отправить событие аналитики
     */
    void send(
            final AnalyticsName analyticsName,
            final RequestMode requestMode,
            final InteractionType interactionType,
            final Map<String, String> params,
            final Integer count,
            final String payload,
            final String inputSource
    );

    final class EventSinkDefaults {
        // Bits of mask mark the arguments that take their default value.
        public static void send$default(
                final EventSink eventSink,
                final AnalyticsName analyticsName,
                RequestMode requestMode,
                final InteractionType interactionType,
                Map params,
                Integer count,
                String payload,
                String inputSource,
                final int mask) {
            // Bit 2 resets requestMode to RequestMode.NONE, and bits 8, 16, 32 and 64 set params,
            // count, payload and inputSource to null. Bits 1 and 4 are not checked, so
            // analyticsName and interactionType always pass through. Example: mask 34 (2 + 32)
            // sends NONE and a null payload and keeps the other arguments.
            requestMode = (mask & 2) != 0 ? RequestMode.NONE : requestMode;
            params = (mask & 8) != 0 ? null : params;
            count = (mask & 16) != 0 ? null : count;
            payload = (mask & 32) != 0 ? null : payload;
            inputSource = (mask & 64) != 0 ? null : inputSource;
            eventSink.send(analyticsName, requestMode, interactionType, params, count, payload, inputSource);
        }
    }
}
