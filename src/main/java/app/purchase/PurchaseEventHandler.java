/*
 * Turns a category load result into an ad tracking call on AdBrazeSync, for a given Tile. With
 * branch 0, a CategorySuccess stores the category name as the last sync id, then looks for the
 * first ad type titled "s" and tracks the category with that item, or with null when none matches.
 * A result that isn't a success, and every other branch, tracks with both category and item null.
 * Each path returns Unit.
 */
package app.purchase;

import app.ads3.AdItem2;

import app.category4.Category;

import app.defaults.CategoryResult;
import app.defaults.CategorySuccess;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tile.Tile;

public final class PurchaseEventHandler implements Function1 {

    public final int branch;
    public final AdBrazeSync viewModel;
    public final Tile resultHandler;

    public PurchaseEventHandler(
            AdBrazeSync adBrazeSync,
            Tile tile,
            int i) {
        this.branch =i;
        this.viewModel = adBrazeSync;
        this.resultHandler = tile;
    }


    @Override
    public Object invoke(Object p1) {
        // The branch is fixed at construction, so one instance always takes the same path.
        switch (branch) {
            case 0:{
                CategoryResult event = (CategoryResult) p1;
                if (event instanceof CategorySuccess) {
                    Category category = ((CategorySuccess) event).category;
                    // This is set before the search, so it is recorded even when no ad type
                    // matches.
                    this.viewModel.setLastSyncId(category.getName());
                    Iterator iterator = category.getAdTypes().iterator();

                    Object found;
                    // Linear search: it stops at the first match and ignores later ones, and found
                    // becomes null once the iterator runs out. An empty list gives null straight
                    // away.
                    while(true) {
                        if (iterator.hasNext()) {
                            Object element = iterator.next();
                            // This is an exact, case-sensitive match on the title; elements are
                            // cast to AdItem2 as they are read.
                            if (!((AdItem2)element).title.equals("s")) {
                                continue;
                            }

                            found = element;
                            break;
                        }

                        found = null;
                        break;
                    }

                    AdItem2 adItem = (AdItem2)found;
                    this.viewModel.trackAdEvent(this.resultHandler, category, adItem);
                } else {
                    // Any CategoryResult other than CategorySuccess lands here and is tracked
                    // without a category or an item.
                    this.viewModel.trackAdEvent(this.resultHandler,null,null);
                }

                return Unit.INSTANCE;
            }
            default:
                // failure: track without a category
               this.viewModel.trackAdEvent(this.resultHandler,null,null);
                return Unit.INSTANCE;
        }
    }
}
