package callbacks

/**
 * R8's merged Rx callback under the names its callers import from this package (the click
 * handler's address callbacks, the edit presenter's success and error handlers): it is
 * [consumers.FunctionConsumer], which hands the item or error to its block.
 */
typealias CallbackConsumer = consumers.FunctionConsumer

typealias CallbackBridge = consumers.FunctionConsumer
