package app.chat.ui5

/**
 * The Facebook SDK's on-device model (`com.facebook.appevents.ml.Model`) as the rule-file download
 * R8 merged into ad.insert.CallbackAdapter builds it: from the file's weights ([FloatTensor]s), whose
 * keys it first renames by [keyMapping]. Like the SDK's model, it refuses weights that lack one of
 * its layers.
 */
class RuleSet(val weights: Map<String, FloatTensor>) {
    init {
        for (key in requiredWeights) checkNotNull(weights[key]) { "Required value was null." }
    }

    companion object {
        /** The file's weight names and the names the model reads them by. */
        val keyMapping: Map<String, String> = hashMapOf(
            "embedding.weight" to "embed.weight",
            "dense1.weight" to "fc1.weight",
            "dense2.weight" to "fc2.weight",
            "dense3.weight" to "fc3.weight",
            "dense1.bias" to "fc1.bias",
            "dense2.bias" to "fc2.bias",
            "dense3.bias" to "fc3.bias",
        )

        private val requiredWeights = listOf(
            "embed.weight", "convs.0.weight", "convs.1.weight", "convs.2.weight", "convs.0.bias",
            "convs.1.bias", "convs.2.bias", "fc1.weight", "fc2.weight", "fc1.bias", "fc2.bias",
        )
    }
}
