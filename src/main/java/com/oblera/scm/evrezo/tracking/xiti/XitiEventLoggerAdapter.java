package com.oblera.scm.evrezo.tracking.xiti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.backend.bus.messages.EventMessage;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.tracking.EventLogger;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Missing from the first commit, written from its callers: the logger TrackingInitializator registers
 * under "XITI" on the older screens' event router, and its injector. Each event goes as a XitiTag to
 * the XitiManager, whose page tags reach GeneralAnalyticsHandler (the in-house tracker). The graph
 * hands it the CategoriesAgent that gives the event's category the keys XitiTag and
 * GeneralAnalyticsHandler read from the tag's other parameters: its top-level and second-level
 * category ids and its category tree as Pulse names it.
 */
public class XitiEventLoggerAdapter implements EventLogger {

    @Inject
    CategoriesAgent categoriesAgent;

    private final XitiManager xitiManager;

    public XitiEventLoggerAdapter(Context context) {
        ((MainApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
        xitiManager = new XitiManager(context);
        xitiManager.start();
    }

    @Override
    public void log(EventMessage event) {
        XitiTag xitiTag = new XitiTag(event);
        HashMap<String, Object> otherParams = new HashMap<>();
        if (xitiTag.otherParams != null) {
            otherParams.putAll(xitiTag.otherParams);
        }
        Integer categoryId = null;
        if (xitiTag.ad != null) {
            categoryId = xitiTag.ad.getCategory();
        } else if (xitiTag.searchParametersContainer != null && xitiTag.searchParametersContainer.getCategory() != null) {
            categoryId = xitiTag.searchParametersContainer.getCategory().getId();
        }
        Integer topCategoryId = categoriesAgent.getTopLevelCategoryById(categoryId);
        if (topCategoryId != null) {
            otherParams.put("top_category_xiti_key", topCategoryId);
        }
        Integer secondCategoryId = categoriesAgent.getSecondLevelCategoryById(categoryId);
        if (secondCategoryId != null) {
            otherParams.put("second_category_xiti_key", secondCategoryId);
        }
        if (categoryId != null) {
            otherParams.put("category_tree_xiti_key", categoriesAgent.getCategoryTreeForPulse(categoryId));
        }
        xitiTag.otherParams = otherParams;
        xitiManager.tag(xitiTag);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
