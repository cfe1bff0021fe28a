package com.oblera.scm.evrezo.backend.manager;

import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy;
import com.oblera.scm.evrezo.d2d.NoProvider;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.network.RequestParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit, written from its callers (the G2 insert form and its presenter,
 * through {@code M.getAdActionManager()}): the session of the ad being inserted or edited. It holds
 * the form's values, the edited ad's private id, the zip typed in the dynamic zip field, and gives
 * the values to send for a submit or a draft.
 */
public class AdActionManager {

    private final InsertAdParametersContainer insertedAdParameters = new InsertAdParametersContainer();
    private String privateAdId;
    private String dynamicZip = "";

    public InsertAdParametersContainer getInsertedAdParameters() {
        return insertedAdParameters;
    }

    public String getPrivateAdId() {
        return privateAdId;
    }

    public void setPrivateAdId(String privateAdId) {
        this.privateAdId = privateAdId;
    }

    /** An edit carries the private id of the ad it changes; a new ad has none. */
    public boolean isEditing() {
        return privateAdId != null;
    }

    public String getDynamicZip() {
        return dynamicZip;
    }

    public void setDynamicZip(String dynamicZip) {
        this.dynamicZip = dynamicZip == null ? "" : dynamicZip;
    }

    public Integer getCategoryIdOrNull() {
        DbCategoryNode category = insertedAdParameters.getCategory();
        return category == null ? null : category.getId();
    }

    /** The chosen category's id, 0 before one is chosen. */
    public int getCategoryId() {
        Integer id = getCategoryIdOrNull();
        return id == null ? 0 : id;
    }

    public void setPrimaryImageMediaId(String mediaId) {
        insertedAdParameters.setPrimaryImageId(mediaId);
    }

    public void removeImageMediaId(String mediaId) {
        insertedAdParameters.removeImageId(mediaId);
    }

    /** Ends the session: the form's values, the edited ad and the typed zip are dropped. */
    public void resetVariables() {
        insertedAdParameters.clear();
        privateAdId = null;
        dynamicZip = "";
    }

    /** What the insert or edit request sends: complete values only, booleans in the insert form's words. */
    public List<RequestParameter> getSubmitParameters(boolean deliveryHidden, BoxProviderLegacy provider) {
        return parameters(deliveryHidden, provider, true);
    }

    /** What a draft keeps: the values as they are typed so far. */
    public List<RequestParameter> getDraftAdParameters(boolean deliveryHidden, BoxProviderLegacy provider) {
        return parameters(deliveryHidden, provider, false);
    }

    // With the delivery group hidden the ad goes without delivery: no box type, no carrier.
    private List<RequestParameter> parameters(boolean deliveryHidden, BoxProviderLegacy provider, boolean submit) {
        boolean delivery = !deliveryHidden && provider != null && provider != NoProvider.INSTANCE;
        insertedAdParameters.setHasDelivery(delivery);
        insertedAdParameters.setShippingProvider(delivery ? provider.getName() : null);
        List<ParameterValue> values = new ArrayList<>();
        for (ParameterValue value : insertedAdParameters.getParameterValues()) {
            if (delivery || !"box_type".equals(value.getAdParameterNode().getName())) {
                values.add(value);
            }
        }
        return insertedAdParameters.getParameters(values, submit, submit);
    }
}
