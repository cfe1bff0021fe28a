/*
 * Three endpoint kinds, which ApiEndpoint reduces to two boolean checks.
 */
package com.oblera.scm.evrezo.config;

public enum ApiEndpointType {
    TEMPLATE_BASED,
    PHP_BASED,
    NOT_STANDARD_API_ENDPOINT
}
