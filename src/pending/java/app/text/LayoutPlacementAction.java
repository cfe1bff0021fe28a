/*
 * Places one stored Placeable at offset 0,0 when invoked with a PlacementScope, with the kind
 * choosing how. Kinds 0 to 2 and 10 to 14 use placeAt, while kinds 3 to 6, 8, 9 and every value
 * outside 0 to 14 use placeRelative. Kind 7 positions by hand: in a non-Ltr layout of nonzero
 * width it aligns the block to the right edge, and otherwise it places it at the origin.
 */
package app.text;

import app.compose.support.Placeable;
import app.compose.support.PlacementScope;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import layoutunits.IntOffsets;
import layoutunits.LayoutDirection;

public final class LayoutPlacementAction implements Function1 {
    public final Placeable block;
    /**
     * Selects the placement branch; several values share the same call.
     */
    public final int kind;

    public LayoutPlacementAction(Placeable placeable, int i) {
        this.kind = i;
        this.block = placeable;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                PlacementScope.placeAt((PlacementScope) obj, block, 0, 0);
                break;
            case 1:
                PlacementScope.placeAt((PlacementScope) obj, block, 0, 0);
                break;
            case 2:
                PlacementScope.placeAt((PlacementScope) obj, block, 0, 0);
                break;
            case 3:
                PlacementScope.placeRelative((PlacementScope) obj, block, 0, 0);
                break;
            case 4:
                PlacementScope.placeRelative((PlacementScope) obj, block, 0, 0);
                break;
            case 5:
                PlacementScope.placeRelative((PlacementScope) obj, block, 0, 0);
                break;
            case 6:
                PlacementScope.placeRelative((PlacementScope) obj, block, 0, 0);
                break;
            case 7:
                PlacementScope placementScope = (PlacementScope) obj;
                // A zero layout width takes the origin path rather than giving x a value of minus
                // the block's width.
                if (placementScope.getLayoutDirection() != LayoutDirection.Ltr && placementScope.getLayoutWidth() != 0) {
                    Placeable placeable = block;
                    // For example, a layout width of 300 and a block width of 100 give x = 200.
                    int x = placementScope.getLayoutWidth() - placeable.width;
                    int y = (int) 0L;
                    // prepare runs before place in both branches of this case.
                    PlacementScope.prepare(placementScope, placeable);
                    // Packs the offset into one long, with x - y in the high 32 bits and y masked
                    // to the low 32; with y = 0 and x = 200 this is 200 shifted left by 32.
                    placeable.place(IntOffsets.create(y & 4294967295L | (long) (x - y) << 32, placeable.layer), 0.0f, null);
                } else {
                    PlacementScope.prepare(placementScope, block);
                    Placeable placeable2 = block;
                    // An offset of 0L means x = 0 and y = 0.
                    placeable2.place(IntOffsets.create(0L, placeable2.layer), 0.0f, null);
                }
                break;
            case 8:
                PlacementScope.placeRelative((PlacementScope) obj, block, 0, 0);
                break;
            case 9:
                PlacementScope.placeRelative((PlacementScope) obj, block, 0, 0);
                break;
            case 10:
                PlacementScope.placeAt((PlacementScope) obj, block, 0, 0);
                break;
            case 11:
                PlacementScope.placeAt((PlacementScope) obj, block, 0, 0);
                break;
            case 12:
                PlacementScope.placeAt((PlacementScope) obj, block, 0, 0);
                break;
            case 13:
                PlacementScope.placeAt((PlacementScope) obj, block, 0, 0);
                break;
            case 14:
                PlacementScope.placeAt((PlacementScope) obj, block, 0, 0);
                break;
            default:
                PlacementScope.placeRelative((PlacementScope) obj, block, 0, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
