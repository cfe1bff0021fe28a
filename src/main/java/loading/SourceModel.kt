package loading

/** Missing from the first commit under this made-up name: the model type whose stream loader `social2.SessionHandler` asks for. */
interface SourceModel
