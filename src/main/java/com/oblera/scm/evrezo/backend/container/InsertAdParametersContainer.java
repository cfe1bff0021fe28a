/*
 * Gathers everything entered for a new ad and turns it into a flat list of RequestParameter body
 * entries through getParameters. The data covers category, type, region, zip code, free-form
 * parameter values, texts, contact data, image ids and flags. loadDefaultValues resets most fields
 * to empty strings or null, and the constructor calls it. clear also empties the current parameter
 * list before that reset. apply copies another container's state onto this one. Parameter values
 * can be looked up by the parameter node's id, falling back to its name.
 */
package com.oblera.scm.evrezo.backend.container;

import android.text.TextUtils;

import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.network.RequestParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InsertAdParametersContainer extends ParametersContainer {

    private DbCategoryNode category;
    private DbCategoryTypeNode categoryType;
    private DbRegionNode region;
    /**
     * loadDefaultValues replaces this with a new list, while setParameterValues stores the
     * caller's list itself. setParameterValues(null) leaves it null, which the lookup methods
     * guard against but addParameter does not.
     */
    private List<ParameterValue> parameterValues;
    /**
     * Holds the text as typed, whereas zipCode is the resolved node. Only the node counts for
     * isZipCodeCorrect and for strict requests.
     */
    private String zipCodeRaw;
    private DbZipCodeNode zipCode;
    private String body;
    private String subject;
    private String name;
    private String phone;
    private String email;
    private String password;
    /**
     * Final and mutated in place. Its order is kept in the comma-joined "image" value, and
     * setPrimaryImageId puts the chosen id first.
     */
    private final List<String> imageIds = new ArrayList<>();
    private Integer price;
    private boolean newsletterSignUp;
    private boolean phoneHidden;
    private boolean companyAd;
    /**
     * Controls whether newsletter_want is sent at all. newsletterSignUp only picks the value that
     * is sent.
     */
    private boolean shouldSendNewsLetter;
    /**
     * Neither loadDefaultValues nor apply touches this field, and the same holds for region.
     * companyAd is also left alone by loadDefaultValues, though apply copies it.
     */
    private boolean shouldRequestPushNotifications;
    private boolean hasDelivery;
    private String shippingProvider;

    public InsertAdParametersContainer() {
        loadDefaultValues();
    }

    public DbCategoryNode getCategory() {
        return category;
    }

    public void setCategory(DbCategoryNode category) {
        this.category = category;
    }

    public DbCategoryTypeNode getCategoryType() {
        return categoryType;
    }

    public void setRegion(DbRegionNode region) {
        this.region = region;
    }

    public DbRegionNode getRegion() {
        return region;
    }

    public void setCategoryType(DbCategoryTypeNode categoryType) {
        this.categoryType = categoryType;
    }

    public List<ParameterValue> getParameterValues() {
        return parameterValues;
    }

    public void setParameterValues(List<ParameterValue> parameterValues) {
        this.parameterValues = parameterValues;
    }

    public DbZipCodeNode getZipCode() {
        return zipCode;
    }

    public String getZipCodeRaw() {
        return zipCodeRaw;
    }

    /**
     * Both values are set together. Passing a null node with non-empty raw text means the raw text
     * is sent only in non-strict requests.
     */
    public void setZipCode(String zipCodeRaw, DbZipCodeNode zipCode) {
        this.zipCodeRaw = zipCodeRaw;
        this.zipCode = zipCode;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneHidden(boolean phoneHidden) {
        this.phoneHidden = phoneHidden;
    }

    public boolean isPhoneHidden() {
        return phoneHidden;
    }

    public void setNewsletterSignUp(boolean newsletterSignUp) {
        this.newsletterSignUp = newsletterSignUp;
    }

    public boolean isCompanyAd() {
        return companyAd;
    }

    public void setCompanyAd(boolean companyAd) {
        this.companyAd = companyAd;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getShippingProvider() {
        return shippingProvider;
    }

    public void setShippingProvider(String shippingProvider) {
        this.shippingProvider = shippingProvider;
    }

    public boolean getHasDelivery() {
        return hasDelivery;
    }

    public void setHasDelivery(boolean hasDelivery) {
        this.hasDelivery = hasDelivery;
    }

    public void setShouldSendNewsLetter(boolean shouldSendNewsLetter) {
        this.shouldSendNewsLetter = shouldSendNewsLetter;
    }

    public void setShouldRequestPushNotifications(
        boolean shouldRequestPushNotifications) {
        this.shouldRequestPushNotifications = shouldRequestPushNotifications;
    }

    public boolean getShouldRequestPushNotifications() {
        return shouldRequestPushNotifications;
    }

    /**
     * Ignores null nodes and any parameter named "zipcode", so the zipcode entry in the request
     * comes only from the zip code fields.
     */
    public void addParameter(DbAdParameterNode adParameterNode, DbCategoryParameterValueNode valueNode) {
        if (adParameterNode != null && valueNode != null) {
            if (!adParameterNode.getName().equals("zipcode")) {
                parameterValues.add(new ParameterValue(adParameterNode, valueNode));
            }
        }
    }

    /**
     * Appends with no null check, no zipcode filter and no check for duplicates.
     */
    public void addParameter(ParameterValue parameterValue) {
        parameterValues.add(parameterValue);
    }

    /**
     * Iterates over a copy so that removing from parameterValues does not throw
     * ConcurrentModificationException. Every entry with that name is removed, not just the first.
     */
    public void removeByName(String name) {
        List<ParameterValue> algo = new ArrayList<>(parameterValues);
        for (ParameterValue p : algo) {
            if (p.getAdParameterNode().getName().equals(name)) {
                parameterValues.remove(p);
            }
        }
    }

    public void remove(DbAdParameterNode adParameterNode) {
        removeByName(adParameterNode.getName());
    }

    @Override
    public void clear() {
        parameterValues.clear();
        loadDefaultValues();
    }

    /**
     * Uses the stored values in strict mode and without the boolean remapping.
     */
    public List<RequestParameter> getParameters() {
        return getParameters(parameterValues, true, false);
    }

    /**
     * @param strict if strict=true, the raw zipcode and too short body or subject are left out
     *               else if strict=false, they are sent as they are
     */
    public List<RequestParameter> getParameters(List<ParameterValue> parameterValuesSent, boolean strict, boolean isFakeForBeauty) {
        // Entries are added in a fixed order: category, type, zipcode, region, each parameter
        // value, texts, contact data, the flag entries, image, price and shipping provider. Only
        // phone_hidden and company_ad are always present.
        List<RequestParameter> requestParameters = new ArrayList<>();

        if (category != null) {
            requestParameters.add(new RequestParameter("category", Arrays.asList(category.getId().toString()), RequestParameter.Type.BODY));
        }
        if (categoryType != null) {
            requestParameters.add(new RequestParameter("type", Arrays.asList(categoryType.getCategoryTypeId()), RequestParameter.Type.BODY));
        }
        // The resolved node wins. The raw text is used only when strict is false and the text is
        // non-empty, so a strict request may have no zipcode at all.
        if (zipCode != null) {
            requestParameters.add(new RequestParameter("zipcode",
                Arrays.asList(String.valueOf(zipCode.getZipcode())), RequestParameter.Type.BODY));
        } else {
            // If strict = false and there is no zipCode, then use raw value
            if (!strict && !TextUtils.isEmpty(zipCodeRaw)) {
                requestParameters.add(new RequestParameter("zipcode",
                    Arrays.asList(String.valueOf(zipCodeRaw)), RequestParameter.Type.BODY));
            }
        }
        if (region != null) {
            requestParameters.add(new RequestParameter("region", Arrays.asList(String.valueOf(region.getId())), RequestParameter.Type.BODY));
        }
        // Iterates over the caller's list rather than the field, so a caller can send a subset or
        // a modified set of values.
        if (parameterValuesSent != null && parameterValuesSent.size() > 0) {
            for (ParameterValue p : parameterValuesSent) {
                requestParameters.add(new RequestParameter(p.getAdParameterNode().getName(),
                    Arrays.asList(p.getParameterValueNode().getValueId()), RequestParameter.Type.BODY));
                //map boolean values to the form expected on insert ad
                if (isFakeForBeauty
                    && p.getAdParameterNode() != null
                    && p.getAdParameterNode().getName() != null) {
                    String adParameterName = p.getAdParameterNode().getName();
                    if (requestParameters.size() > 0) {
                        // The last entry is the one just added for p. Its value is rewritten in
                        // place, which works because the list from Arrays.asList supports set. For
                        // is_free, "true" becomes "on" and anything else becomes "off". For
                        // wo_wage_demands, "true" becomes "1" and other values stay as they are.
                        RequestParameter potentialMatch = requestParameters.get(requestParameters.size() - 1);
                        if (potentialMatch.getValues() != null && potentialMatch.getValues().size() > 0) {
                            String adParameterValue = potentialMatch.getValues().get(0);
                            if (adParameterName.equals("is_free")) {
                                if (adParameterValue.equals("true")) {
                                    potentialMatch.getValues().set(0, "on");
                                } else {
                                    potentialMatch.getValues().set(0, "off");
                                }
                            }
                            if (adParameterName.equals("wo_wage_demands")) {
                                if (adParameterValue.equals("true")) {
                                    potentialMatch.getValues().set(0, "1");
                                }
                            }
                        }
                    }
                }
            }
        }
        // In strict mode the body needs at least 20 characters and the subject at least 12; for
        // example, a 19-character body is left out. In non-strict mode any non-empty text is sent.
        if (!TextUtils.isEmpty(body) && (!strict || body.length() >= 20)) {
            requestParameters.add(new RequestParameter("body", Arrays.asList(body), RequestParameter.Type.BODY));
        }
        if (!TextUtils.isEmpty(subject) && (!strict || subject.length() >= 12)) {
            requestParameters.add(new RequestParameter("subject", Arrays.asList(subject), RequestParameter.Type.BODY));
        }
        if (!TextUtils.isEmpty(name)) {
            requestParameters.add(new RequestParameter("name", Arrays.asList(name), RequestParameter.Type.BODY));
        }
        if (!TextUtils.isEmpty(phone)) {
            requestParameters.add(new RequestParameter("phone", Arrays.asList(phone), RequestParameter.Type.BODY));
        }
        if (!TextUtils.isEmpty(email)) {
            requestParameters.add(new RequestParameter("email", Arrays.asList(email), RequestParameter.Type.BODY));
        }
        if (!TextUtils.isEmpty(password)) {
            requestParameters.add(new RequestParameter("passwd", Arrays.asList(password), RequestParameter.Type.BODY));
        }

        // Always sent, as "1" or "0".
        requestParameters.add(new RequestParameter("phone_hidden", Arrays.asList(phoneHidden ? "1" : "0"), RequestParameter.Type.BODY));
        // newsletter_want goes out only when shouldSendNewsLetter is set, carrying "2" or "0"
        // according to newsletterSignUp.
        if (shouldSendNewsLetter) {
            requestParameters.add(new RequestParameter("newsletter_want", Arrays.asList(newsletterSignUp ? "2" : "0"), RequestParameter.Type.BODY));
        }
        if (companyAd) {
            requestParameters.add(new RequestParameter("company_ad", Arrays.asList("1"), RequestParameter.Type.BODY));
        } else {
            requestParameters.add(new RequestParameter("company_ad", Arrays.asList("0"), RequestParameter.Type.BODY));
        }
        if (hasImageId()) {
            // Ids are joined with commas and the trailing comma is cut off, so [a, b] gives
            // "a,b,", which becomes "a,b". hasImageId guarantees at least one comma, so
            // lastIndexOf never returns -1 here.
            StringBuilder ids = new StringBuilder();
            for (String id : imageIds) {
                ids.append(id).append(",");
            }
            String idDefinition = ids.substring(0, ids.lastIndexOf(","));
            requestParameters.add(new RequestParameter("image", Arrays.asList(idDefinition), RequestParameter.Type.BODY));
        }
        // A null price omits the entry, while 0 is still sent.
        if (price != null) {
            requestParameters.add(new RequestParameter("price", Arrays.asList(price.toString()), RequestParameter.Type.BODY));
        }
        if(shippingProvider != null && !shippingProvider.isEmpty()) {
            requestParameters.add(new RequestParameter("shipping_provider", Arrays.asList(shippingProvider), RequestParameter.Type.BODY));
        }

        return requestParameters;
    }

    @Override
    public void loadDefaultValues() {
        category = null;
        categoryType = null;
        parameterValues = new ArrayList<>();
        zipCodeRaw = "";
        zipCode = null;
        body = "";
        subject = "";
        name = "";
        phone = "";
        email = "";
        password = "";
        imageIds.clear();
        newsletterSignUp = false;
        shouldSendNewsLetter = false;
        phoneHidden = false;
        price = null;
        shippingProvider = null;
        hasDelivery = false;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    /**
     * Clears before copying, so the argument must not be this container's own list, which would
     * end up empty.
     */
    public void setImageIds(List<String> imageIds) {
        this.imageIds.clear();
        this.imageIds.addAll(imageIds);
    }

    /**
     * Moves an existing id to the front, or inserts it there if absent; for example, [a, b, c]
     * with c becomes [c, a, b]. Only the first occurrence is removed.
     */
    public void setPrimaryImageId(String imageId){
        imageIds.remove(imageId);
        imageIds.add(0, imageId);
    }

    /**
     * Appends with no check for duplicates, as does addImageId.
     */
    public void addImageIds(List<String> imageIds) {
        this.imageIds.addAll(imageIds);
    }

    public void addImageId(String imageId) {
        imageIds.add(imageId);
    }

    public void removeImageId(String imageId) {
        imageIds.remove(imageId);
    }

    public boolean hasImageId() {
        return !imageIds.isEmpty();
    }

    /**
     * Resets this container and then copies the fields. Parameter values and region are not
     * copied, so the parameter list ends up empty. The node objects are shared with the source,
     * while image ids are copied into this container's own list.
     */
    public void apply(InsertAdParametersContainer insertAdParametersContainer) {
        loadDefaultValues();
        this.category = insertAdParametersContainer.category;
        this.categoryType = insertAdParametersContainer.categoryType;
        this.zipCodeRaw = insertAdParametersContainer.zipCodeRaw;
        this.zipCode = insertAdParametersContainer.zipCode;
        this.body = insertAdParametersContainer.body;
        this.subject = insertAdParametersContainer.subject;
        this.name = insertAdParametersContainer.name;
        this.phone = insertAdParametersContainer.phone;
        this.email = insertAdParametersContainer.email;
        this.password = insertAdParametersContainer.password;
        this.setImageIds(insertAdParametersContainer.imageIds);
        this.newsletterSignUp = insertAdParametersContainer.newsletterSignUp;
        this.phoneHidden = insertAdParametersContainer.phoneHidden;
        this.price = insertAdParametersContainer.price;
        this.companyAd = insertAdParametersContainer.companyAd;
        this.shouldSendNewsLetter = insertAdParametersContainer.shouldSendNewsLetter;
        this.shippingProvider = insertAdParametersContainer.shippingProvider;
        this.hasDelivery = insertAdParametersContainer.hasDelivery;
    }

    public boolean containsParameter(DbAdParameterNode adParameterNode) {
        return parameterValues != null &&
            getAdParameterByParameterNode(adParameterNode) != null;
    }

    /**
     * Looks up by id first and falls back to the name when the id is null or unmatched.
     */
    public ParameterValue getAdParameterByParameterNode(DbAdParameterNode adParameterNode) {
        ParameterValue otherNumber = getAdParameterById(
            adParameterNode.getId() != null ? adParameterNode.getId().toString() : null);
        if (otherNumber == null) {
            otherNumber = getAdParameterByName(adParameterNode.getName());
        }
        return otherNumber;
    }

    public boolean containsAdParameterByName(String name) {
        return parameterValues != null &&
            getAdParameterByName(name) != null;
    }

    /**
     * Returns the first match, or null for a null name or a null list.
     */
    public ParameterValue getAdParameterByName(String name) {
        if (parameterValues != null && name != null) {
            for (ParameterValue p : parameterValues) {
                if (name.equals(p.getAdParameterNode().getName())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Compares ids as strings through String.valueOf and skips nodes without an id.
     */
    private ParameterValue getAdParameterById(String id) {
        if (parameterValues != null && id != null) {
            for (ParameterValue p : parameterValues) {
                if (p.getAdParameterNode().getId() != null) {
                    if (id.equals(String.valueOf(p.getAdParameterNode().getId()))) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only when the zip code resolved to a node; raw text alone is not enough.
     */
    public boolean isZipCodeCorrect() {
        return zipCode!=null;
    }

    /**
     * Matches on the ParameterValue's own parameter name and returns the first match, or null. A
     * null paramName throws NullPointerException.
     */
    public String getParamValueIdOf(String paramName) {
        for (ParameterValue pv : parameterValues) {
            if (paramName.equals(pv.getParameterName())) {
                return pv.getValueId();
            }
        }
        return null;
    }
}
