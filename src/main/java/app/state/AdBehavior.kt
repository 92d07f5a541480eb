package app.state

/**
 * How a requested ad behaves; a request config field.
 */
class AdBehavior
