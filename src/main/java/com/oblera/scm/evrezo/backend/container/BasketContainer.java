/*
 * Keeps a basket of purchasable features, keyed by a listing id held as a string, with each key
 * holding a set of Feature objects. addFeature keeps at most one feature of each type per key, and
 * removeFeature drops a key once its set is empty. Both post BasketChangedMessage on the message
 * bus only when the contents actually change. reloadFromNetworkResponse rebuilds the whole basket
 * from a server response, and insertItems flattens the basket into BasketSchema entries for a
 * request.
 */
package com.oblera.scm.evrezo.backend.container;

import android.content.Context;
import android.content.res.Resources;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.BasketChangedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.BasketRefreshedMessage;
import com.oblera.scm.evrezo.features.basket.models.BasketSchema;
import com.oblera.scm.evrezo.features.basket.models.FeatureParam;
import com.oblera.scm.evrezo.features.basket.models.FeatureResponseModel;
import com.oblera.scm.evrezo.model.internal.Feature;
import com.oblera.scm.evrezo.model.internal.FeatureType;
import com.oblera.scm.evrezo.model.submodels.MultiBump;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BasketContainer extends ParametersContainer {

    /**
     * Created by the constructor through loadDefaultValues, so it is non-null after construction.
     * Keys must parse as int, because insertItems calls Integer.parseInt on them.
     */
    private HashMap<String, Set<Feature>> mBasket;

    public BasketContainer() {
        loadDefaultValues();
    }

    /**
     * Returns null rather than an empty list when the basket is empty or the context is null.
     * Otherwise it produces one BasketSchema per feature, so a key holding two features yields two
     * entries with the same id. A non-numeric key throws NumberFormatException.
     */
    public ArrayList<BasketSchema> insertItems(Context context) {
        if (mBasket == null || mBasket.size() == 0 || context == null) {
            return null;
        } else {
            ArrayList<BasketSchema> BasketItems = new ArrayList<>();
            for (Map.Entry<String, Set<Feature>> item : mBasket.entrySet()) {
                for (Feature value : item.getValue()) {
                    BasketSchema bi = new BasketSchema(Integer.parseInt(item.getKey()));
                    if (value.type.equals(FeatureType.BUMP)) {
                        bi.setFeature("bump");
                    } else if (value.type.equals(FeatureType.MULTI_BUMP)) {
                        bi.setFeature("multi_bump");
                        // type 0 is a daily bump, type 1 a weekly one
                        if (value.multiBump.getType() == 0) {
                            // The stored hour is sent shifted by one, so a stored hour of 0 goes
                            // out as 1. The weekly branch below applies the same shift.
                            bi.setFeatureParam(new FeatureParam("daily", value.multiBump.getHour()+1));
                        } else if (value.multiBump.getType() == 1) {
                            bi.setFeatureParam(new FeatureParam("weekly", value.multiBump.getDay(), value.multiBump.getHour()+1));
                        }
                    } else if (value.type.equals(FeatureType.GALLERY)) {
                        bi.setFeature("gallery");
                    } else if (value.type.equals(FeatureType.URGENT)) {
                        bi.setFeature("urgent");
                        // urgentType is used as an index into the resource array, so it must lie
                        // within that array's bounds.
                        bi.setFeatureParam(new FeatureParam(context.getResources().getStringArray(R.array.array_urgent_value)[value.urgentType]));
                    }
                    BasketItems.add(bi);
                }
            }
            return BasketItems;
        }
    }

    @Override
    public void loadDefaultValues() {
        if (mBasket != null) {
            mBasket.clear();
        } else {
            mBasket = new HashMap<>();
        }
    }

    /**
     * Duplicates are detected by type name, ignoring case. If a feature of that type is already
     * under the key, the new one is dropped even when its urgentType or multiBump differs, so
     * replacing parameters requires removeFeature first.
     */
    public void addFeature(String key, Feature feature) {
        if (mBasket.containsKey(key)) {
            boolean isAlreadyThere = false;
            for (Feature f: mBasket.get(key)) {
                if (f.type.toString().equalsIgnoreCase(feature.type.toString())) {
                    isAlreadyThere = true;
                    break;
                }
            }
            if(!isAlreadyThere) {
                mBasket.get(key).add(feature);
                M.getMessageBus().post(new BasketChangedMessage());
            }
        } else {
            Set<Feature> features = new HashSet<>();
            features.add(feature);
            mBasket.put(key, features);
            M.getMessageBus().post(new BasketChangedMessage());
        }
    }

    /**
     * Removes every feature under the key whose type equals the given one, posting one message per
     * removed element. The key is dropped after the loop once its set is empty, so itemCount and
     * containsFeature stay consistent. An unknown key does nothing and posts nothing.
     */
    public void removeFeature(String key, Feature feature) {
        if (mBasket.containsKey(key)) {
            boolean mustStay = true;
            Iterator<Feature> it = mBasket.get(key).iterator();
            while (it.hasNext()) {
                Feature f = it.next();
                if (f.type.equals(feature.type)) {
                    it.remove();
                    if (mBasket.get(key).size() == 0) {
                        mustStay = false;
                    }
                    M.getMessageBus().post(new BasketChangedMessage());
                }
            }
            if (!mustStay) {
                mBasket.remove(key);
            }
        }
    }

    /**
     * Features with a null price are skipped; for example, prices 300 and null sum to 300. An
     * empty basket returns 0.
     */
    public Integer calculateSum() {
        Integer sum = 0;
        for (Map.Entry<String, Set<Feature>> item : mBasket.entrySet()) {
            for (Feature value : item.getValue()) {
                if (value.price != null) {
                    sum += value.price;
                }
            }
        }
        return sum;
    }

    /**
     * Counts features, not keys: a key with 2 features plus a key with 1 gives 3.
     */
    public Integer itemCount() {
        Integer sum = 0;
        if (mBasket != null) {
            for (Map.Entry<String, Set<Feature>> item : mBasket.entrySet()) {
                sum += item.getValue().size();
            }
        }
        return sum;
    }

    /**
     * Compares type names case-sensitively, while addFeature ignores case when checking for
     * duplicates.
     */
    public boolean containsFeature(String key, Feature feature) {
        if (mBasket != null && mBasket.size() != 0) {
            if (mBasket.containsKey(key)) {
                for (Feature f: mBasket.get(key)) {
                    if (f.type.toString().equals(feature.type.toString())) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns 0 both when nothing matches and when the stored value is 0, so callers cannot tell
     * the two apart.
     */
    public int getUrgentType(String key, Feature feature) {
        if (mBasket != null && mBasket.size() != 0) {
            if (mBasket.containsKey(key)) {
                for (Feature f: mBasket.get(key)) {
                    if (f.type.toString().equals(feature.type.toString())) {
                        return f.urgentType;
                    }
                }
                return 0;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns null when the key or the type is absent.
     */
    public MultiBump getMultiBump(String key, Feature feature) {
        if (mBasket != null && mBasket.size() != 0) {
            if (mBasket.containsKey(key)) {
                for (Feature f: mBasket.get(key)) {
                    if (f.type.toString().equals(feature.type.toString())) {
                        return f.multiBump;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * BasketRefreshedMessage is posted only after the rebuild finishes. Each feature added along
     * the way has already posted its own BasketChangedMessage.
     */
    public void reloadFromNetworkResponseWithMessage(List<FeatureResponseModel> responseModel, Resources res) {
        reloadFromNetworkResponse(responseModel, res);
        M.getMessageBus().post(new BasketRefreshedMessage());
    }

    /**
     * Resets first, so the response replaces the basket rather than merging into it. A null or
     * empty response leaves the basket empty. Each entry is converted through the submodel Feature
     * and Feature.valueOf, then filed under its listId string, with duplicate types dropped by
     * addFeature.
     */
    public void reloadFromNetworkResponse(List<FeatureResponseModel> responseModel, Resources res) {
        loadDefaultValues();
        if (responseModel != null && responseModel.size() > 0) {
            for (FeatureResponseModel b: responseModel) {
                com.oblera.scm.evrezo.model.submodels.Feature f =
                        new com.oblera.scm.evrezo.model.submodels.Feature(b, res);
                addFeature(f.listId.toString(), Feature.valueOf(f));
            }
        }
    }
}
