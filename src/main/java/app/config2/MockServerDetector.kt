package app.config2

/**
 * The backend settings as the network modules take them; they ask it whether a mock server
 * answers in place of the real backend.
 */
interface MockServerDetector : EnvironmentConfig {
    fun isMockServerPresent(): Boolean
}
