/*
 * findCheapestLocker scans a DeliveryProvider's delivery types once and returns the Price of the
 * first type with the smallest integer amount. The static initializer builds Foxpost, GLS and MPL
 * locker entries through ViewUtils2.
 */
package app.parcel;

import delivery.DeliveryMethod;

import delivery.ShippingProvider;

import app.links.Price;

import app.orders2.AdState;

import app.ui.util.ViewUtils2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ParcelLockerCatalog {
    // Sample catalog data; the built lists are not stored.
    static {
        ViewUtils2.singletonListOf(new DeliveryProvider(AdState.FOXPOST, "Foxpost", ViewUtils2.singletonListOf(new DeliveryType("1", "name", null, new Price("1 000 Ft", 1000), false, null, null, null))));
        ViewUtils2.listOfElements(new ShippingProvider[]{new ShippingProvider("foxpost", new DeliveryMethod("locker", "Csomagautomata", new Price("500 Ft", 500), null, null, null, "Csomagfelvétel automatából"), ViewUtils2.singletonListOf(new DeliveryMethod("locker", "Csomagautomata", new Price("500 Ft", 500), null, null, null, "Csomagfelvétel automatából"))), new ShippingProvider("gls", new DeliveryMethod("locker", "Csomagautomata", new Price("500 Ft", 500), null, null, null, "Csomagfelvétel automatából"), ViewUtils2.singletonListOf(new DeliveryMethod("locker", "Csomagautomata", new Price("500 Ft", 500), null, null, null, "Csomagfelvétel automatából"))), new ShippingProvider("mpl", new DeliveryMethod("pickup_point_to_post_office", "Csomagautomata", new Price("500 Ft", 500), null, null, null, "Átvétel postán vagy csomagponton"), ViewUtils2.singletonListOf(new DeliveryMethod("locker", "Csomagautomata", new Price("500 Ft", 500), null, null, null, "Csomagfelvétel automatából")))});
    }

    public static final Price findCheapestLocker(DeliveryProvider deliveryProvider) {
        Iterator it = deliveryProvider.getDeliveryTypes().iterator();
        if (!it.hasNext()) {
            // An empty list throws NoSuchElementException, so callers must pass a provider with at
            // least one delivery type.
            throw new NoSuchElementException();
        }
        Object cheapest = it.next();
        if (it.hasNext()) {
            // The comparison uses the integer amount, never the display text of the Price.
            int minAmount = ((DeliveryType) cheapest).getPrice().amount;
            do {
                Object candidate = it.next();
                int amount = ((DeliveryType) candidate).getPrice().amount;
                // Strict greater-than keeps the earlier entry on ties: with amounts 1000, 500 and
                // 500, the second type's Price is returned.
                if (minAmount > amount) {
                    cheapest = candidate;
                    minAmount = amount;
                }
            } while (it.hasNext());
        }
        // The Price object itself is returned, so the caller gets its display text along with the
        // amount.
        return ((DeliveryType) cheapest).getPrice();
    }
}
