/*
 * Holds the zone, width, custom target and delay for an ad request. It can be built through the
 * constructor with its defaults or through the nested Builder.
 */
package hu.evrezo.components.adverticum.data

public class AdverticumRequestData(
    public val zoneId: String = "",
    public val width: Int = 0,
    public val customTarget: String = "",
    public val delay: Int = 0
) {

    /**
     * Starts from the same defaults as the constructor. Each setter changes this builder and
     * returns it for chaining. build copies the current values into a new instance, so one builder
     * can produce several.
     */
    public class Builder {

        private var zoneId = ""
        private var width = 0
        private var customTarget = ""
        private var delay = 0

        public fun zoneId(zoneId: String): Builder = apply {
            this.zoneId = zoneId
        }

        public fun width(width: Int): Builder = apply {
            this.width = width
        }

        public fun customTarget(customTarget: String): Builder = apply {
            this.customTarget = customTarget
        }

        public fun delay(delay: Int): Builder = apply {
            this.delay = delay
        }

        public fun build(): AdverticumRequestData =
            AdverticumRequestData(zoneId, width, customTarget, delay)
    }
}
