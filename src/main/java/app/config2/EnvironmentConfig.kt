package app.config2

/**
 * The backend settings of one environment, as the config holders and the sign-in controller take
 * them. The one implementation is [ApiEndpoints].
 */
interface EnvironmentConfig
