/*
 * Two enums, horizontal and vertical direction, with two values each.
 */
package com.jalbemex.office.utils

enum class DirectionX { LEFT, RIGHT }

enum class DirectionY { TOP, BOTTOM }
