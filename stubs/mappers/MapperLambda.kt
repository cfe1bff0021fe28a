/*
 * Stand-in for the chat SDK's mention query filter step that hands each scored item to an action
 * (its log line, app.logs.ActionDispatcher kind 20) and passes it on unchanged (Sequence.onEach, R8-merged;
 * app.drawing.ObjectHolder.filter).
 */
package mappers

class MapperLambda(private val kind: Int, private val action: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        action(item)
        return item
    }
}
