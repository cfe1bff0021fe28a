/*
 * Supplies the site's category artwork from a fixed static table of category ids to drawable
 * resources. Any id outside the table gets the generic shape drawable.
 */
package com.oblera.scm.evrezo.config;

import com.oblera.iberica.evrezo.R;

import java.util.HashMap;

public class SiteConfig extends AbstractSiteConfig {

    public SiteConfig() {
        super();
    }

    @Override
    public Integer getDrawableId(Integer categoryId) {
        Integer image = defaultCategoryImages.get(categoryId);
        // Unknown ids fall back to shape, and so does a null id because HashMap allows looking up
        // a null key. For example, 7000 has no entry and yields R.drawable.shape, while 8060
        // yields R.drawable.duck.
        if (image == null) {
            image = R.drawable.shape;
        }
        return image;
    }

    /**
     * Declared above the static block, so the map exists before the puts below run, since static
     * initializers execute in textual order.
     */
    private static final HashMap<Integer, Integer> defaultCategoryImages =
            new HashMap<>();

    static {
        defaultCategoryImages.put(0,R.drawable.shape);
        defaultCategoryImages.put(1000,R.drawable.home);
        defaultCategoryImages.put(2000,R.drawable.car);
        defaultCategoryImages.put(3000,R.drawable.sofa);
        defaultCategoryImages.put(4000,R.drawable.bike);
        defaultCategoryImages.put(5000,R.drawable.laptop);
        defaultCategoryImages.put(6000,R.drawable.worker);
        defaultCategoryImages.put(8000,R.drawable.tshirt_crew);
        defaultCategoryImages.put(8060,R.drawable.duck);
        defaultCategoryImages.put(9000,R.drawable.screwdriver);
    }

}
