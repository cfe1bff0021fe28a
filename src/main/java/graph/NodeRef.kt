package graph

// The key of Compose's scope map as app.imageloader.TaggedHolder.readFirst takes it (the first commit
// lacks the name): the map's keys are any object.
typealias NodeRef = Any
