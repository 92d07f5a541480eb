package app.state

/**
 * Draws a requested ad; a request config field.
 */
class AdRenderer
