/*
 * An impression-specific StateHolder with no members beyond the inherited enabled flag.
 */
package app.state

import app.base.StateHolder

class ImpressionState : StateHolder<Any>()
