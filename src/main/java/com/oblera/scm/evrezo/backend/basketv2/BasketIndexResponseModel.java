/*
 * Basket listing response: the common status and error fields plus a list of feature entries, read
 * through getItems.
 */
package com.oblera.scm.evrezo.backend.basketv2;

import java.util.List;

public class BasketIndexResponseModel extends GeneralResponseModel {

    private List<FeatureResponseModel> items;

    public List<FeatureResponseModel> getItems() {
        return items;
    }
}
