package app.dispatch2

import app.chat.ui5.RuleSet
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model

/**
 * The Facebook SDK's on-device model made from the downloaded weights:
 * the rule download R8 merged into ad.insert.CallbackAdapter reads them as its [RuleSet] (the tree's
 * copy of the SDK's Model), while the SDK's task handler holds its own Model, whose constructor the SDK
 * keeps private. DispatchAdapter kind 19 hands the handler the model through this.
 */
object SdkModels {
    // Inferred from its callers: the handler's Model is built from the rule set's weights.
    @JvmStatic
    fun toModel(ruleSet: RuleSet): Model {
        val tensors = ruleSet.weights.mapValues { (_, weight) ->
            MTensor(weight.shape).also { System.arraycopy(weight.data, 0, it.data, 0, weight.size) }
        }
        val constructor = Model::class.java.getDeclaredConstructor(Map::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(tensors)
    }
}
