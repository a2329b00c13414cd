/*
 * Sealed root of logger settings, extended here by DebugRun and DryRun.
 */
package com.zentarix.sdk.logger

sealed class LoggerOptions
