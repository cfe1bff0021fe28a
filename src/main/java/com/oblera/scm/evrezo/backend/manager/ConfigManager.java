package com.oblera.scm.evrezo.backend.manager;

import android.content.Context;

import com.oblera.scm.evrezo.model.ConfigResponseModel;

/**
 * The older screens' app configuration (image size limits, the ad page's layouts), as
 * {@code M.getConfigManager().getConfig()} reads it. Nothing in the first commit fetches it from the
 * backend, so it is the one {@link ConfigResponseModel#initDummyConfig} builds (the image limits and
 * res/raw/adview_layout_config.json), made on first use.
 */
public final class ConfigManager {

    private final Context context;
    private ConfigResponseModel config;

    public ConfigManager(Context context) {
        this.context = context;
    }

    public synchronized ConfigResponseModel getConfig() {
        if (config == null) {
            config = ConfigResponseModel.initDummyConfig(context);
        }
        return config;
    }
}
