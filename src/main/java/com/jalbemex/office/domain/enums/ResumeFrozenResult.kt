/*
 * Pairs each outcome of resuming with the string resource shown for it.
 */
package com.jalbemex.office.domain.enums

import com.jalbemex.office.R

enum class ResumeFrozenResult(val message: Int) {
    ERROR(R.string.stop_control_resume_error),
    SUCCESSFULLY(R.string.stop_control_resume_successes)
}
