/*
 * Six shared TransitVehicle values, each pairing a drawable resource with one colour resource that
 * is passed twice to ColorTintedItem.
 */
package app.transit;

import app.ui.tint.ColorTintedItem;
import com.oblera.iberica.evrezo.R;

public final class TransitVehicle extends ColorTintedItem {
    public static final TransitVehicle BUS;
    public static final TransitVehicle NIGHT_BUS;
    public static final TransitVehicle SUBWAY;
    public static final TransitVehicle TRAIN;
    public static final TransitVehicle TRAM;
    public static final TransitVehicle TROLLEY;

    static {
        // All six are built once, in this order, when the class is initialised; the second and
        // third arguments are always the same colour, e.g. BUS uses accent_secondary for both and
        // SUBWAY uses info_main for both.
        TransitVehicle transitVehicle = new TransitVehicle(R.drawable.ic_bus, R.color.accent_secondary, R.color.accent_secondary);
        BUS = transitVehicle;
        TransitVehicle transitVehicle2 = new TransitVehicle(R.drawable.ic_subway, R.color.info_main, R.color.info_main);
        SUBWAY = transitVehicle2;
        TransitVehicle transitVehicle3 = new TransitVehicle(R.drawable.ic_night_bus, R.color.black, R.color.black);
        NIGHT_BUS = transitVehicle3;
        TransitVehicle transitVehicle4 = new TransitVehicle(R.drawable.ic_train, R.color.success_main, R.color.success_main);
        TRAIN = transitVehicle4;
        TransitVehicle transitVehicle5 = new TransitVehicle(R.drawable.ic_tram, R.color.warning_main, R.color.warning_main);
        TRAM = transitVehicle5;
        TransitVehicle transitVehicle6 = new TransitVehicle(R.drawable.ic_trolley, R.color.error_main, R.color.error_main);
        TROLLEY = transitVehicle6;
    }

    /**
     * The public constructor also allows combinations beyond the six constants, including two
     * different colours.
     */
    public TransitVehicle(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
