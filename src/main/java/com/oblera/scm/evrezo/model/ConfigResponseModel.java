/*
 * Holds a config answer: a ConfigData block, a status string and an optional authorize block,
 * bound to the JSON keys named in the annotations. initDummyConfig builds one locally from
 * ConfigData's own dummy builder with no server answer. writeToParcel writes authorize, then data,
 * then status.
 */
package com.oblera.scm.evrezo.model;

import android.content.Context;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.ConfigData;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class ConfigResponseModel implements DataModel {

    @SerializedName("_data")
    public ConfigData configData;
    @SerializedName("_status")
    public String status;
    @SerializedName("authorize")
    private AuthResponseModel authResponseModel;

    //region Public methods

    /**
     * Inits a dummy config.
     *
     * @param context Context used to build the dummy config data.
     * @return Config object.
     */
    public static ConfigResponseModel initDummyConfig(Context context) {
        ConfigResponseModel config = new ConfigResponseModel();

        // No authorize block, so any code reading it gets null.
        config.authResponseModel = null;
        config.configData = ConfigData.initDummyConfigData(context);
        // Set to the same "success" value that other answers in this package compare their status
        // against.
        config.status = "success";

        return config;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(this.authResponseModel)
                .writeParcelable(this.configData)
                .writeString(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion
}
