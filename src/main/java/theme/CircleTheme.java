package theme;

/**
 * The app's colours of a circle badge (the public-transport lines of the ad page's map block):
 * background, border and foreground colour resources, in that order. The design library's
 * sealed CircleTheme is the same shape but cannot be extended outside its package.
 */
public abstract class CircleTheme {
    public final int backgroundColor;
    public final int borderColor;
    public final int foregroundColor;

    public CircleTheme(int backgroundColor, int borderColor, int foregroundColor) {
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.foregroundColor = foregroundColor;
    }
}
