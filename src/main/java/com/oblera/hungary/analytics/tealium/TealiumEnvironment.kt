/*
 * Turns a development flag into the environment string dev or prod; dev is the exact value
 * TealiumLibrary checks for verbose logging.
 */
package com.oblera.hungary.analytics.tealium

class TealiumEnvironment {

    companion object {

        @JvmStatic
        fun getEnvForVariant(isDevelopment: Boolean): String {
            return if (isDevelopment) {
                "dev"
            } else {
                "prod"
            }
        }
    }
}
