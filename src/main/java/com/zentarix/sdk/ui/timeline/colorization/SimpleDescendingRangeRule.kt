package com.zentarix.sdk.ui.timeline.colorization

/**
 * It is a wrapper around [SimpleAscendingRangeRule] for descending sorted data,
 * see [SimpleAscendingRangeRule] for details.
 */
internal class SimpleDescendingRangeRule<T : TimeRange>(
    dataProvider: () -> List<T>,
    colorElementMapper: (T) -> RecordColor,
) : TimeRangeColorizationRule<T> by SimpleAscendingRangeRule(
    dataProvider = { dataProvider().asReversed() },
    colorElementMapper = colorElementMapper,
)
