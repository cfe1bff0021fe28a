/*
 * Holds one node of a category tree, with its subcategories as nested Category objects and its ad
 * types as CategoryType objects. writeToParcel writes id, name, parent id, the subcategory list,
 * the type list and extraImages in that order. The private Parcel constructor reads them back the
 * same way, so a whole subtree travels in one Parcel. Setters let a node be built field by field.
 */
package com.oblera.scm.evrezo.model.submodels.categoryparams;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

/**
 * One node of the category-parameters tree (CategoryParametersResponseModel), filled by
 * CategoryDeserializer: its id, name, parent id, subcategories, ad types and extra-image settings.
 */
public class Category implements SubDataModel {

    private Integer id;
    private String name;
    /**
     * A child stores its parent's id rather than a reference to the parent, so parcelling a node
     * does not loop back up the tree.
     */
    private Integer parentId;
    private List<Category> categories;
    private List<CategoryType> types;
    private ExtraImages extraImages;

    public Category() {
    }

    private Category(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        id = reader.readInt();
        name = reader.readString();
        parentId = reader.readInt();
        // Passes this class's own CREATOR, so each subcategory is rebuilt with this constructor in
        // turn, recursing down the subtree as deep as it was written.
        categories = reader.readParcelableList(CREATOR);
        types = reader.readParcelableList(CategoryType.CREATOR);
        // extraImages is read last by its class, matching its last place in writeToParcel.
        extraImages = reader.readParcelable(ExtraImages.class);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parent's id, null for a top-level category.
     */
    public Integer parent() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<CategoryType> getTypes() {
        return types;
    }

    public void setTypes(List<CategoryType> types) {
        this.types = types;
    }

    public void setExtraImages(ExtraImages extraImages) {
        this.extraImages = extraImages;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        new ParcelWriter(out, flags)
                .writeInt(id)
                .writeString(name)
                .writeInt(parentId)
                .writeParcelableList(categories)
                .writeParcelableList(types)
                .writeParcelable(extraImages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
