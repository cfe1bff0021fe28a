/*
 * Builds, once at class load, a table indexed by EntityType ordinal with 1 and 2 in its first two
 * slots, and fills a similar OrderRole table that is then dropped.
 */
package app.complaint2;

import app.orders2.OrderRole;

import app.orders2.EntityType;

public abstract class EnumMappings {
        public static final int[] $SwitchMap$app$orders2$OrdersSection;

        static {
                int[] iArr =new int[EntityType.values(
        ).length];
                try {
                        // Each store sits in its own NoSuchFieldError catch, so one failing entry
                        // leaves its slot at zero without aborting class initialisation.
                        iArr[0] = 1;
                } catch (NoSuchFieldError e) {}
                try {
                        EntityType orders = EntityType.ORDERS;
                        iArr[1] = 2;
                } catch (NoSuchFieldError e) {}
                $SwitchMap$app$orders2$OrdersSection = iArr;
                // this table is filled but never kept
                int[] sideArr =new int[OrderRole.values(
        ).length];
                try {
                        sideArr[0] = 1;
                } catch (NoSuchFieldError e) {}
                try {
                        OrderRole buy = OrderRole.BUY;
                        sideArr[1] = 2;
                } catch (NoSuchFieldError e) {}
        }
        }
