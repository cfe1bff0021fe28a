/*
 * Holds one named request parameter with its list of values and a marker saying whether it belongs
 * in the query or the body. It can be passed as a Parcel or through Java serialization. The Parcel
 * constructor and writeToParcel must agree on field order, and CREATOR rebuilds instances from
 * that stream.
 */
package com.oblera.scm.evrezo.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class RequestParameter implements SubDataModel, Serializable {

    private String key;
    private List<String> values;
    private Type type;

    public RequestParameter() {

    }

    /**
     * Reads key, values and type in exactly the order writeToParcel writes them; changing the
     * order on either side corrupts restored instances.
     */
    private RequestParameter(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        key = reader.readString();
        values = reader.readStringList();
        type = reader.readEnum(Type.class);
    }

    public RequestParameter(String key, List<String> values, Type type) {
        this.key = key;
        this.values = values;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public List<String> getValues() {
        return values;
    }

    public Type getType() {
        return type;
    }

    /**
     * Puts commas only between items, with no spaces: ["a","b","c"] gives "a,b,c". A null or empty
     * list gives an empty string.
     */
    public String getValuesString() {
        StringBuilder builder = new StringBuilder();

        if (values != null) {
            for (int index = 0; index < values.size(); index++) {
                builder.append(values.get(index));
                if (index < values.size() - 1) {
                    builder.append(",");
                }
            }
        }

        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RequestParameter that = (RequestParameter) o;

        // Two parameters are equal only with the same key, the same type constant and equal value
        // lists in the same order.
        return key.equals(that.key)
                && type == that.type
                && values.equals(that.values);

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals with the usual 31 multiplier, so equal parameters
        // hash alike.
        int result = key.hashCode();
        result = 31 * result + values.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest, flags);
        writer.writeString(key)
                .writeStringList(values)
                .writeEnum(type);
    }

    public static final Parcelable.Creator<RequestParameter> CREATOR =
            new Parcelable.Creator<RequestParameter>() {
                public RequestParameter createFromParcel(Parcel in) {
                    return new RequestParameter(in);
                }

                public RequestParameter[] newArray(int size) {
                    return new RequestParameter[size];
                }
            };

    @Override
    public String toString() {
        // Prints the values through an array copy, for example key='q', values=[a, b], type=QUERY.
        return "RequestParameter{" +
                "key='" + key + '\'' +
                ", values=" + Arrays.toString(values.toArray()) +
                ", type=" + type +
                '}';
    }

    /**
     * Tells where the parameter goes in a request; the SerializedName annotations make Gson read
     * and write "query" and "body" instead of the constant names.
     */
    public enum Type {
        @SerializedName("query")
        QUERY,
        @SerializedName("body")
        BODY
    }
}
