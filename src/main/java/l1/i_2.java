package l1;

import androidx.compose.material3.AlertDialogKt;

/** material3's dialog width bounds under the obfuscated name the decompiled composables read (dp): a the least width, b the most. */
public final class i_2 {
    public static final float a = AlertDialogKt.getDialogMinWidth();
    public static final float b = AlertDialogKt.getDialogMaxWidth();

    private i_2() {
    }
}
