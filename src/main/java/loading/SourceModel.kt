package loading

/** The model type whose stream loader `social2.SessionHandler` asks for. */
interface SourceModel
