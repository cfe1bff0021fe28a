package selection

/**
 * A selection screen's controller whose mapper turns the picked
 * items into the result handed back (app.lambdas.LambdaDispatcher kind 4).
 */
interface SelectionController {
    val mapper: Mapper

    fun interface Mapper {
        fun map(items: List<*>): Any?
    }
}
