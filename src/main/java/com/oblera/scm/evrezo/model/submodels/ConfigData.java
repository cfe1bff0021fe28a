/*
 * Groups image size limits, a status string and a parsed layout configuration. initDummyConfigData
 * builds a fallback instance without a server response: it takes the fixed limits from
 * ImagesConfig, sets the status to "success", and parses NewConfigModel from a bundled raw
 * resource. Parceling writes the two nested parcelables around the status string, and the private
 * constructor reads them back in that order.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.model.NewConfigModel;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.ObjectMapper;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class ConfigData implements SubDataModel {

    @SerializedName("images")
    public ImagesConfig imagesConfig;

    public String status;

    @SerializedName("new_config_model")
    public NewConfigModel newConfigModel;

    public ConfigData() {

    }

    public static ConfigData initDummyConfigData(Context context) {
        ConfigData data = new ConfigData();
        data.imagesConfig = ImagesConfig.initDummyImagesConfig();
        data.status = "success";
        
        // Any exception from reading or parsing the resource is caught, and the field is set to
        // null. The method still returns a usable ConfigData, so callers must handle a null
        // newConfigModel.
        try {
            data.newConfigModel = ObjectMapper.parseFromResourceId(context, R.raw.adview_layout_config, NewConfigModel.class);
        } catch (Exception e) {
            data.newConfigModel = null;
        }
        
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(imagesConfig)
                .writeString(status)
                .writeParcelable(newConfigModel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ConfigData> CREATOR = new Parcelable.Creator<ConfigData>() {
        @Override
        public ConfigData createFromParcel(Parcel in) {
            return new ConfigData(in);
        }

        @Override
        public ConfigData[] newArray(int size) {
            return new ConfigData[size];
        }
    };

    private ConfigData(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        // The read order images, status, new config must match writeToParcel.
        imagesConfig = reader.readParcelable(ImagesConfig.class);
        status = reader.readString();
        newConfigModel = reader.readParcelable(NewConfigModel.class);
    }
}
