package input

/**
 * What MultiTypeHolder's release() lets go of: R8 left the holder's
 * release as a cast of its target to this type, with nothing called on it.
 */
interface ReleasableState
