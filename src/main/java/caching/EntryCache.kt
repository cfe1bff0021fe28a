package caching

// The entry table that app.imageloader.TaggedHolder (kind 16) builds beside its buffer: androidx.collection's
// MutableScatterMap (the first commit lacks the name).
typealias EntryCache = androidx.collection.MutableScatterMap<Any?, Any?>
