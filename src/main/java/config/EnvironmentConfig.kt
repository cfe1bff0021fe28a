package config

import app.config2.MockServerDetector

/**
 * The backend settings as the Retrofit factories, the insert-ad mapper and the chat holder take
 * them; the same object as [app.config2.ApiEndpoints].
 */
interface EnvironmentConfig : MockServerDetector
