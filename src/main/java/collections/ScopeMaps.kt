package collections

// The names under which R8's merged holders (app.imageloader.TaggedHolder kinds 14/16) use
// androidx.collection's tables: Compose's multi-value scope map keeps a
// key's one value, or its several values in an ObjectList, in a MutableScatterMap.

typealias ScatterTable = androidx.collection.MutableScatterMap<Any?, Any?>

typealias ValueList = androidx.collection.ObjectList<*>

typealias SizedBuffer = androidx.collection.MutableObjectList<Any?>
