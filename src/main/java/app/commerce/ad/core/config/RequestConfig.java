package app.commerce.ad.core.config;

/**
 * Options of a request for user tags; none are read yet.
 */
public class RequestConfig {
}
