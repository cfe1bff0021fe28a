/*
 * A PagingKeyBase that ignores its constructor argument and always passes 0.
 */
package app.paging;

public final class DefaultPagingKey extends PagingKeyBase {
    public DefaultPagingKey(Object obj) {
        super(0);
    }
}
