// kotlinx.coroutines' FlowCollector under the made-up name holders.MultiTypeHolder's kind 7 collects with.
package collectors

typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
