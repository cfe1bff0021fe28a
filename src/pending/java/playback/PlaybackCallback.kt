/*
 * Runs as a no-argument callback that reacts to one of two player events, chosen by kind. For kind
 * 0 it logs, sets the player state and the audio state for audioHash to their IDLE values, then
 * calls start. For any other kind it logs and hands audioHash to finishPlayback.
 */
package playback

import kotlin.jvm.functions.Function0
import log.LogLevel

// kind 0 handles the prepared event, any other kind handles playback completion.
class PlaybackCallback(
    val player: ConsumerWrapper,
    val audioHash: Int,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val logRef = player.logger()
                val autoPlay = true
                // Builds and writes the log message only when the logger's filter accepts INFO for
                // this tag.
                val useStub = logRef.filter.isLoggable(LogLevel.INFO, logRef.tag)
                if (useStub) {
                    logRef.logger.log(LogLevel.INFO, logRef.tag, "[onPrepared] audioHash: $audioHash, autoPlay: $autoPlay", null)
                }
                // The state updates run before start, so they are in place by the time playback
                // begins.
                player.setState(KeywordComposables.IDLE)
                player.updateAudioState(audioHash, AdViewData.IDLE)
                player.start()
            }
            else -> {
                val logRef = player.logger()
                val useStub = logRef.filter.isLoggable(LogLevel.INFO, logRef.tag)
                if (useStub) {
                    logRef.logger.log(LogLevel.INFO, logRef.tag, "[onComplete] audioHash: $audioHash", null)
                }
                player.finishPlayback(audioHash)
            }
        }
    }
}
