/*
 * navigate takes no target, and provide returns an untyped Any.
 */
package app.helpers

interface Router {
    fun navigate()
}

interface RouterProvider {
    fun provide(): Any
}
