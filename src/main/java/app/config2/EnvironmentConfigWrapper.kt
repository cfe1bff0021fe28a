/*
 * Wraps one EnvironmentConfig, set at construction and exposed read-only.
 */
package app.config2

class EnvironmentConfigWrapper(val environmentConfig: EnvironmentConfig)
