package com.oblera.scm.evrezo.model.interfaces;

import android.content.Context;

/**
 * Interface for models that provide a label and a count.
 */

public interface ListGroup {

    /**
     * Returns the label to show for this group.
     *
     * @param context context
     *
     * @return label for specific list
     */
    String getLabel(Context context);

    /**
     * Returns the count for this group.
     *
     * @return count for specific list
     */
    int getCount();

}
