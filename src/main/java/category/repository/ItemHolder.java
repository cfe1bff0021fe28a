/*
 * Mutable holder for a single untyped list, null until assigned.
 */
package category.repository;

import java.util.List;

public final class ItemHolder {
    public List items;
}
