/*
 * Holds category parameter data: an auth block plus a list of Category objects in the field hu,
 * both copied through an Android Parcel. The private constructor, used by CREATOR, reads auth
 * first and then the list, the order writeToParcel writes them. The auth field is private, so
 * callers reach it through getAuthResponseModel. The field hu is public and is also returned by
 * getHu.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.categoryparams.Category;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class CategoryParametersResponseModel implements DataModel {

    @SerializedName("authorize")
    private AuthResponseModel authResponseModel;
    public List<Category> hu;

    public List<Category> getHu() {
        return hu;
    }

    private CategoryParametersResponseModel(Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        // The list is rebuilt through Category.CREATOR, so Category's own parcel format decides
        // how each element is restored.
        hu = reader.readParcelableList(Category.CREATOR);
    }

    public CategoryParametersResponseModel() {

    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    public static final Creator<CategoryParametersResponseModel> CREATOR = new Creator<CategoryParametersResponseModel>() {

        @Override
        public CategoryParametersResponseModel createFromParcel(Parcel source) {
            return new CategoryParametersResponseModel(source);
        }

        @Override
        public CategoryParametersResponseModel[] newArray(int size) {
            return new CategoryParametersResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes auth before the list; the constructor depends on this order.
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeParcelableList(hu);
    }
}
