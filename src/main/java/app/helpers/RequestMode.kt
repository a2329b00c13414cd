/*
 * A request mode whose only value is NONE.
 */
package app.helpers

enum class RequestMode {
    NONE
}
