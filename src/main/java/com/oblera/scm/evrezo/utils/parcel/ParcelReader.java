package com.oblera.scm.evrezo.utils.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This utility class helps you to read values from a parcel, according to what was written by
 * {@link ParcelWriter}. It follows a principle: every object is written to the parcel with a
 * boolean value true or false indicating whether its contents follow next or not.
 *
 * <p>Here is a usage example:
 *
 * <pre><code>
 * class Obj {
 *     private String title;
 *     private Boolean isDeleted;
 * }
 *
 * static final Parcel.Creator<Obj> CREATOR = new Creator<Obj>() {
 *     @Override
 *     public Obj createFromParcel(Parcel parcel) {
 *         ParcelReader parcelReader = new ParcelReader(parcel);
 *         int version = parcelReader.readInt();
 *         Obj obj = new Obj();
 *         obj.title = parcelReader.readString();
 *         obj.isDeleted = parcelReader.readBoolean();
 *         return obj;
 *     }
 * };
 * &#64;Override
 * public int describeContents () {
 *     return 0;
 * }
 *
 * &#64;Override
 * public void writeToParcel(Parcel parcel, int flags) {
 *     ParcelWriter parcelWriter = new ParcelWriter(parcel, flags);
 *     parcelWriter.writeInt(0);
 *     parcelWriter.writeString(title);
 *     parcelWriter.writeBoolean(isDeleted);
 * }
 * </code></pre>
 *
 * <p>This allows us to have a null checking for all objects we read from the parcel.
 * Using {@link ParcelWriter} / {@link ParcelReader}, when reading, we will no longer have to
 * worry if the original object was null or not.
 */

public class ParcelReader {
    private final Parcel parcel;

    /**
     * Fails at construction, so every read can use the parcel directly.
     */
    public ParcelReader(Parcel parcel) {
        if (parcel == null) {
            throw new NullPointerException("Parcel cannot be null");
        }
        this.parcel = parcel;
    }

    public Map<String, String> readStringMap() {
        HashMap<String, String> map = null;
        // Each read takes a presence byte first, then the value only if it is non-zero. Reads must
        // follow the writer's order and types exactly, or every later field is misread.
        if (parcel.readByte() != 0) {
            map = new HashMap<>();
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                // Entries carry no flag of their own. The key is read before the value because
                // Java evaluates arguments left to right.
                map.put(parcel.readString(), parcel.readString());
            }
        }
        return map;
    }

    public List<Map<String,String>> readStringMapList() {
        List<Map<String,String>> list = null;
        if (parcel.readByte() != 0) {
            list = new ArrayList<>();
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                // Each element has its own presence byte, so null maps inside the list come back
                // as null.
                list.add(readStringMap());
            }
        }
        return list;
    }

    public Map<String,Integer> readIntMap() {
        HashMap<String, Integer> map = null;
        if (parcel.readByte() != 0) {
            map = new HashMap<>();
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                map.put(parcel.readString(), parcel.readInt());
            }
        }
        return map;
    }

    public <T extends Parcelable> List<T> readParcelableList(Parcelable.Creator<T> creator) {
        List<T> list = null;
        if (parcel.readByte() != 0) {
            list = parcel.createTypedArrayList(creator);
        }
        return list;
    }

    public List<Integer> readIntList() {
        List<Integer> list = null;
        if (parcel.readByte() != 0) {
            list = new ArrayList<>();
            parcel.readList(list, Integer.class.getClassLoader());
        }
        return list;
    }

    public List<String> readStringList() {
        List<String> list = null;
        if (parcel.readByte() != 0) {
            list = parcel.createStringArrayList();
        }
        return list;
    }

    public String readString() {
        String string = null;
        if (parcel.readByte() != 0) {
            string = parcel.readString();
        }
        return string;
    }

    public <T extends Parcelable> T readParcelable(Class<T> clazz) {
        T result = null;
        if (parcel.readByte() != 0) {
            // The requested class's loader is used to find the stored type's creator.
            result = parcel.readParcelable(clazz.getClassLoader());
        }
        return result;
    }


    public Boolean readBoolean() {
        Boolean value = null;
        if (parcel.readByte() != 0) {
            // This takes two bytes: presence, then the value as 1 or 0.
            value = parcel.readByte() != 0;
        }
        return value;
    }

    public Integer readInt() {
        Integer value = null;
        if (parcel.readByte() != 0) {
            value = parcel.readInt();
        }
        return value;
    }

    public Double readDouble() {
        Double value = null;
        if (parcel.readByte() != 0) {
            value = parcel.readDouble();
        }
        return value;
    }

    public <T extends Enum<T>> T readEnum(Class<T> clazz) {
        T e = null;
        if (parcel.readByte() != 0) {
            String name = parcel.readString();
            // Reads the text written by writeEnum. Enum.valueOf throws IllegalArgumentException
            // when no constant has that name, for instance after a rename.
            e = Enum.valueOf(clazz, name);
        }
        return e;
    }

    public Long readLong() {
        Long value = null;
        if (parcel.readByte() != 0) {
            value = parcel.readLong();
        }
        return value;
    }

    public Map<String, Map<String, String>> readStringMapStringString() {
        HashMap<String, Map<String, String>> hashMap = null;
        byte notNull = parcel.readByte();
        if (notNull != 0) {
            int length = parcel.readInt();
            hashMap = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // Unlike readStringMap, key and value here each carry a presence byte, matching
                // writeStringMapStringString.
                hashMap.put(readString(), readStringMap());
            }
        }
        return hashMap;
    }

    public Map<String, Boolean> readStringBooleanMap() {
        Map<String, Boolean> categoryMap = null;
        if (parcel.readByte() != 0) {
            int count = parcel.readInt();
            categoryMap = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                // Values are bare bytes with no presence flag, so they are never null.
                categoryMap.put(parcel.readString(), parcel.readByte() != 0);
            }
        }
        return categoryMap;
    }
}
