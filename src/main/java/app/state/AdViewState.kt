package app.state

/**
 * The view state of a requested ad; a request config field.
 */
class AdViewState
