/*
 * Mutable single-slot box holding any object, reassignable after construction.
 */
package app.accessibility;

public final class ObjectHolder {
    public Object value;

    public ObjectHolder(Object obj) {
        this.value = obj;
    }
}
