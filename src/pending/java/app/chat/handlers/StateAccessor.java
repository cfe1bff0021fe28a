package app.chat.handlers;

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.compose3.n1_2;
import app.ui.compose3.x1_2;
import androidx.compose.runtime.MutableState;

/**
 * Function0 bound to one state holder, where variant selects the read or write. Variants 1, 6, 7,
 * 9 and 21 set true. Variants 4, 5, 8, 10, 18 to 20, 22, 23 and default set false.
 */
public final class StateAccessor implements Function0 {

    public final int variant;
    public final MutableState state;

    public StateAccessor(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int switchValue = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (switchValue) {
            case 0:
                // Variant 0 returns a new j2.c_2 built from the same packed long.
                long packedValue = ((j2.c_2) state.getValue()).a;
                return new j2.c_2(packedValue);
            case 1:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 2:
                // Variants 2, 3 and 11 toggle the flag. A null value throws NullPointerException
                // on unboxing.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 3:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 4:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 5:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 6:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 7:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 8:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 9:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 10:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 11:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 12:
                return new l0.i_2((Function1) state.getValue());
            case 13:
                state.setValue(unit);
                return unit;
            case 14:
                String currentName = ((n1_2) state.getValue()).a;
                float defaultValue = x1_2.a;
                // Variant 14 always replaces the value with n1_2("PrimaryEditable"), whatever it
                // held before.
                state.setValue(new n1_2("PrimaryEditable"));
                return unit;
            case 15:
                return (a3.w_2) state.getValue();
            case 16:
                return new m0.h_2((Function1) state.getValue());
            case 17:
                return (n0.g0_2) ((Function0) state.getValue()).invoke();
            case 18:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 19:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 20:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 21:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 22:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 23:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 24:
                xa0.e_2 galleryCompanion = MediaGalleryPreviewActivity.s;
                // Variant 24 adds one to the stored int. At Integer.MAX_VALUE it wraps to
                // Integer.MIN_VALUE.
                state.setValue(((Number) state.getValue()).intValue() + 1);
                return unit;
            case 25:
                // Only this variant checks state for null and returns null. The others would throw
                // NullPointerException.
                return state != null ? (List) state.getValue() : null;
            case 26:
                Boolean flagValue = (Boolean) state.getValue();
                // Unboxing throws on null, so variant 26 never returns null.
                flagValue.booleanValue();
                return flagValue;
            case 27:
                a3.w_2 required = (a3.w_2) state.getValue();
                // Variants 27 and 28 never return null. They call i0.a_2.d with a message and
                // throw androidx.fragment.app.i0_2 instead.
                if (required == null) {
                    i0.a_2.d("Required value was null.");
                    throw new androidx.fragment.app.i0_2(0, 0);
                }
                return required;
            case 28:
                a3.w_2 requiredValue = (a3.w_2) state.getValue();
                if (requiredValue == null) {
                    i0.a_2.d("Required value was null.");
                    throw new androidx.fragment.app.i0_2(0, 0);
                }
                return requiredValue;
            default:
                // Any variant above 28, or any negative one, clears the flag to false.
                state.setValue(Boolean.valueOf(false));
                return unit;
        }
    }
}
