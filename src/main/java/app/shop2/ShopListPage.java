/*
 * Immutable page of a shop listing that holds the current page, the page count, the total shop
 * count and the shops on this page.
 */
package app.shop2;

import java.util.ArrayList;

import app.orders.HashUtils;

import strings.ObjectHasher;

public final class ShopListPage {
    public final int currentPage;
    public final int pageCount;
    public final int shopCount;
    public final ArrayList shops;

    public ShopListPage(int currentPage, int pageCount, int shopCount, ArrayList shops) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.shopCount = shopCount;
        this.shops = shops;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopListPage)) {
            return false;
        }
        ShopListPage shopListPage = (ShopListPage) obj;
        // The three counts are compared first, and the list comparison then checks the elements
        // one by one in order.
        return this.currentPage == shopListPage.currentPage && this.pageCount == shopListPage.pageCount && this.shopCount == shopListPage.shopCount && this.shops.equals(shopListPage.shops);
    }

    public final int hashCode() {
        // Nests HashUtils.combineHash over pageCount and then shopCount, starting from
        // currentPage's hash times 31, and then adds the list's hash; any field added to equals
        // must be fed in here too.
        return this.shops.hashCode() + HashUtils.combineHash(this.shopCount, HashUtils.combineHash(this.pageCount, Integer.hashCode(this.currentPage) * 31, 31), 31);
    }

    public final String toString() {
        return ObjectHasher.twoIntBuilder("ShopListPage(currentPage=", this.currentPage, ", pageCount=", this.pageCount, ", shopCount=")
                .append(this.shopCount).append(", shops=").append(this.shops).append(")").toString();
    }
}
