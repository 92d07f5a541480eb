package app.state

/**
 * Metrics of a requested ad; a request config field.
 */
class AdMetrics
