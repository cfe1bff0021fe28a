/*
 * Holds one public constant array of thirteen attribute resource ids.
 */
package ui.attrs;

/**
 * Abstract and with no other members, so the class only holds the array and is never instantiated.
 */
public abstract class StyleableAttrs {

    // Attribute resource ids of a styleable
    public static final int[] attrIds = new int[] {
            16843071,
            16843072,
            2130968763,
            2130968764,
            2130968765,
            2130968767,
            2130968768,
            2130968769,
            2130968977,
            2130968978,
            2130968980,
            2130968981,
            2130968983
    };
}
