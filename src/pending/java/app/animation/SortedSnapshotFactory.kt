/*
 * Builds a KeyframesAnimation by scanning the keyframe map's slot table, taking each key as a
 * timestamp and converting each ScaledItem into a KeyframeInfo through the converter. The timeline
 * then gains 0 and durationMillis if missing and is sorted, while entries hold only the configured
 * keyframes.
 */
package app.animation

import app.collections.IntArrayList
import app.collections.IntValueMap
import app.errors.Errors
import java.util.Arrays

class SortedSnapshotFactory(
    val source: KeyframesConfig
) : ListingFragment {
    override fun create(converter: ValueConverter): KeyframesAnimation {
        val config = source
        val keyframes = config.keyframes
        val timestamps = IntArrayList(keyframes.size + 2)
        val entries = IntValueMap(keyframes.size)
        val keys = keyframes.keys
        val values = keyframes.values
        val bits = keyframes.metadata
        // Index of the last metadata word to visit; with fewer than two words the scan is skipped.
        var lastGroup = bits.size - 2
        if (lastGroup >= 0) {
            var group = 0
            // Each metadata word holds eight control bytes; a byte below 0x80 marks an occupied slot.
            while (true) {
                var word = bits[group]
                if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                    // 8 slots for each group before lastGroup and 7 for lastGroup; with lastGroup
                    // 2, groups 0 and 1 get 8 and group 2 gets 7, which also ends the scan.
                    val slotCount = 8 - (((group - lastGroup).inv()) ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((0xffL and word) < 128L) {
                            // Group times 8 plus slot, so group 1 slot 3 reads entry 11.
                            val index = (group shl 3) + slot
                            val key = keys[index]
                            val entry = values[index] as ScaledItem
                            timestamps.add(key)
                            entries.put(key, KeyframeInfo(converter.toVector.invoke(entry.scale) as ValueVector, entry.shape))
                        }
                        word = word shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastGroup) {
                    break
                }
                group++
            }
        }
        // The timeline always starts at 0 and includes the configured end time.
        if (!keyframes.containsKey(0)) {
            val currentSize = timestamps.size
            if (currentSize < 0) {
                Errors.indexOutOfBounds("Index must be between 0 and size")
                throw NullPointerException()
            }
            timestamps.ensureCapacity(currentSize + 1)
            // Shifts every timestamp one place right and writes 0 at the front.
            val items = timestamps.items
            val count = timestamps.size
            if (count != 0) {
                items.copyInto(items, 1, 0, count)
            }
            items[0] = 0
            timestamps.size++
        }
        // With durationMillis 0 and no keyframe at 0, this adds a second 0.
        if (!keyframes.containsKey(config.durationMillis)) {
            timestamps.add(config.durationMillis)
        }
        val size = timestamps.size
        if (size != 0) {
            val items = timestamps.items
            // Needed because the scan follows slot order, not key order, and the duration was
            // appended last.
            Arrays.sort(items, 0, size)
        }
        return KeyframesAnimation(timestamps, entries, config.durationMillis, KeyframeDefaults.mode)
    }
}
