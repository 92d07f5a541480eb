/*
 * A generic holder that carries one mutable flag, enabled, which starts false.
 */
package app.base

open class StateHolder<T> {
    var enabled: Boolean = false
}
