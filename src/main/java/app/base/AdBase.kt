/*
 * Declares an empty abstract base type with no members or state.
 */
package app.base

abstract class AdBase
