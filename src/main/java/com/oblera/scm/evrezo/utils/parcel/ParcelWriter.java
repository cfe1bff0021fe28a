/*
 * Writes values into a Parcel so that each one is preceded by a presence byte, 1 for non-null and
 * 0 for null, with the content following only when present. ParcelReader reads the same layout
 * with its matching methods. Calls must therefore be made in the same order and with the same
 * types on both sides, or every later read is misaligned. Each public method returns this so calls
 * can be chained.
 */
package com.oblera.scm.evrezo.utils.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * This utility class helps you to write values to a parcel.
 * @see ParcelReader
 *
 */
public class ParcelWriter {
    /**
     * flags is used only by writeParcelable.
     */
    private Parcel parcel;
    private int flags;

    public ParcelWriter(Parcel parcel, int flags) {
        if (parcel == null) {
            throw new NullPointerException("Parcel cannot be null");
        }
        this.parcel = parcel;
        this.flags  = flags;
    }

    /**
     * Encodes a boolean as one byte, 1 or 0, which the reader tests with != 0.
     */
    private void write(boolean value) {
        parcel.writeByte((byte) (value ? 1 : 0));
    }

    /**
     * Layout: presence byte, entry count, then raw key and int pairs in the map's iteration order.
     * The keys carry no presence bytes of their own.
     */
    public <T> ParcelWriter writeIntMap(Map<String, Integer> value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeInt(value.size());
            for (Map.Entry<String,Integer> entry : value.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeInt(entry.getValue());
            }
        }
        return this;
    }

    public <T> ParcelWriter writeStringMap(Map<String, String> value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeInt(value.size());
            for (Map.Entry<String,String> entry : value.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
        return this;
    }

    /**
     * Pairs with createTypedArrayList on the reading side, which needs the element type's Creator.
     */
    public <T extends Parcelable> ParcelWriter writeParcelableList(List<T> value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeTypedList(value);
        }
        return this;
    }

    /**
     * writeList tags each element with its type, which the reader's readList decodes using
     * Integer's class loader.
     */
    public ParcelWriter writeIntList(List<Integer> value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeList(value);
        }
        return this;
    }

    public ParcelWriter writeStringList(List<String> value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeStringList(value);
        }
        return this;
    }

    /**
     * Uses two bytes when present and one when null. Example: null gives [0], true gives [1,1] and
     * false gives [1,0].
     */
    public ParcelWriter writeBoolean(Boolean value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            write(value);
        }
        return this;
    }

    public ParcelWriter writeString(String value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeString(value);
        }
        return this;
    }

    /**
     * Passes the constructor's flags on to the nested object's writeToParcel.
     */
    public <T extends Parcelable> ParcelWriter writeParcelable(T value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeParcelable(value, flags);
        }

        return this;
    }

    public ParcelWriter writeInt(Integer value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeInt(value);
        }

        return this;
    }

    public ParcelWriter writeDouble(Double value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeDouble(value);
        }

        return this;
    }

    /**
     * Writes toString(), but the reader resolves it with Enum.valueOf, so an enum that overrides
     * toString must still return its constant name.
     */
    public <T extends Enum<T>> ParcelWriter writeEnum(Enum<T> value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeString(value.toString());
        }
        return this;
    }

    public ParcelWriter writeLong(Long value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeLong(value);
        }

        return this;
    }

    /**
     * Each element goes through writeStringMap and carries its own presence byte, so null elements
     * are read back as null.
     */
    public ParcelWriter writeStringMapList(List<Map<String,String>> value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeInt(value.size());
            for (Map<String,String> entry: value) {
                writeStringMap(entry);
            }
        }
        return this;
    }

    /**
     * Unlike writeStringMap, keys here go through writeString with their own presence byte. This
     * matches readStringMapStringString, which reads each key with readString.
     */
    public ParcelWriter writeStringMapStringString(Map<String, Map<String, String>> value) {
        boolean notNull = value != null;
        write(notNull);
        if (notNull) {
            parcel.writeInt(value.size());
            for (Map.Entry<String,Map<String, String>> entry: value.entrySet()) {
                writeString(entry.getKey());
                writeStringMap(entry.getValue());
            }
        }
        return this;
    }

    /**
     * Each value is a single raw byte without a presence byte, read back as byte != 0.
     */
    public ParcelWriter writeStringBooleanMap(Map<String, Boolean> categoryMap) {
        boolean notNull = categoryMap != null;
        write(notNull);
        if (notNull) {
            parcel.writeInt(categoryMap.size());
            for (Map.Entry<String, Boolean> entry: categoryMap.entrySet()) {
                parcel.writeString(entry.getKey());
                write(entry.getValue());
            }
        }
        return this;
    }
}
