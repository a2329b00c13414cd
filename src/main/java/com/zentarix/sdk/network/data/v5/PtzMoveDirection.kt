/*
 * Move directions, each carrying its lower-case request string in value.
 */
package com.zentarix.sdk.network.data.v5

enum class PtzMoveDirection(val value: String) {
    UP("up"), DOWN("down"), LEFT("left"), RIGHT("right"), CENTER("center")
}
