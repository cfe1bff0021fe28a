package mirevel

/**
 * Glide's bitmap pool key (com.bumptech.glide.load.engine.bitmap_recycle.Poolable, package-private in
 * Glide, so R8 moved it here beside its key pool, AdRequestBase's default kind): a key the pool hands
 * out again once it is offered back.
 */
interface i_2
