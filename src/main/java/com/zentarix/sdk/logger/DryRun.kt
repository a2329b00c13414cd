/*
 * Logger options value with no settings, held as one shared instance.
 */
package com.zentarix.sdk.logger

object DryRun : LoggerOptions()
