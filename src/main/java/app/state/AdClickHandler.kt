package app.state

/**
 * Handles clicks on a requested ad; a request config field.
 */
class AdClickHandler
