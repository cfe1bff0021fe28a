package options;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;

import callbacks.DeliveryCheckoutContent;
import clothing.ClothingSize;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The checkout delivery card's options, shown while delivery is on (R8's merged lambda class; kind 1
 * is the one built, the content of the card's AnimatedVisibility): the package sizes, then the
 * provider list, in one column.
 */
public final class DeliveryOptionsLambda implements Function3<Object, Object, Object, Object> {
    private final ClothingSize selectedSize;
    private final Function1 onSizeSelected;
    private final List providers;
    private final Function1 onProviderSelected;
    private final int kind;

    public DeliveryOptionsLambda(ClothingSize selectedSize, Function1 onSizeSelected, List providers, Function1 onProviderSelected, int kind) {
        this.selectedSize = selectedSize;
        this.onSizeSelected = onSizeSelected;
        this.providers = providers;
        this.onProviderSelected = onProviderSelected;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // Modifier, arrangement and alignment take their defaults (mask 7).
            ColumnKt.Column(null, null, null, (Function3) (columnScope, c, ch) -> {
                DeliveryCheckoutContent.PackageSizeOptions(selectedSize, onSizeSelected, (Composer) c, 0);
                DeliveryCheckoutContent.ProviderList(providers, onProviderSelected, (Composer) c, 0);
                return Unit.INSTANCE;
            }, composer, 0, 7);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
