/*
 * An immutable pair of flags, isButtonVisible and isChosen, with no behavior.
 */
package com.jalbemex.office.domain.model

class SecurityInterface(val isButtonVisible: Boolean, val isChosen: Boolean)
