/*
 * Holds attribute id arrays as static constants: one wraps a generated attribute constant, two
 * reuse generated styleable arrays, and the rest list literal ids.
 */
package app.di;

// Styleable attribute id arrays
public abstract class AttrIds {
   /**
    * Built from the generated attribute constant rather than a literal, so it follows any change
    * to that generated id.
    */
   public static final int[] aspectRatioAttrs = new int[]{com.oblera.iberica.evrezo.R.attr.aspectRatio};
   public static final int[] buttonAttrs = new int[]{2130969300};
   public static final int[] chipAttrs = new int[]{2130968791, 2130968792};
   /**
    * This field and formAttrs assign the generated arrays themselves, not copies, so each is the
    * same array object as its styleable constant.
    */
   public static final int[] dropdownAttrs = com.oblera.iberica.evrezo.R.styleable.DropdownView;
   public static final int[] formAttrs = com.oblera.iberica.evrezo.R.styleable.ImageUploadFormView;
   public static final int[] dividerAttrs = new int[]{2130968654};
   public static final int[] hintAttrs = new int[]{2130969080, 2130970203, 2130970221, 2130970222};
   public static final int[] iconAttrs = new int[]{2130969132, 2130969133};
   /**
    * Like every multi-id literal array here, it keeps its ids in ascending order; in a styleable
    * array, each id's position is the index its value is read from, so the order must be kept.
    */
   public static final int[] inputAttrs = new int[]{16842948, 16842964, 2130968783, 2130969238, 2130969751, 2130969813, 2130969941, 2130970017, 2130970018};
   public static final int[] labelAttrs = new int[]{2130969235};
   public static final int[] menuAttrs = new int[]{2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153};
   public static final int[] progressAttrs = new int[]{2130970165, 2130970166, 2130970167, 2130970168};
   public static final int[] rippleAttrs = new int[]{2130969864, 2130969865};
   public static final int[] sliderAttrs = new int[]{2130969237};
   public static final int[] spinnerAttrs = new int[]{2130969383, 2130969384, 2130969385};
   public static final int[] switchAttrs = new int[]{2130969331, 2130969332};
   public static final int[] tabAttrs = new int[]{2130969236};
   public static final int[] toolbarAttrs = new int[]{2130968622};
}
