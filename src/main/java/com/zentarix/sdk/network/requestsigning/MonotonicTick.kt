package com.zentarix.sdk.network.requestsigning

import java.util.concurrent.atomic.AtomicLong

private val tick = AtomicLong()

/**
 * Grows by one on every call, so each signed request of a session gets a new sequence number.
 */
internal fun monotonicTick(): Long = tick.incrementAndGet()
