/*
 * Holds one stored event: its id, its body string, and the body's byte length in UTF-8. The length
 * is computed once at construction and then served by getJsonLength. equals, hashCode and toString
 * all use these three values.
 */
package com.oblera.pulse.tracker.internal.repository;

import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.nio.charset.Charset;

/**
 * Event Entity. Represent a single event in collector schema
 */
public class Event {

    static final String TABLE_NAME = "Event";
    static final String COLUMN_ID = "_id";
    static final String COLUMN_BODY = "body";
    public static final Charset EVENT_CHARSET = Charset.forName("UTF-8");

    public final long id;

    public final String body;

    private final int length;

    public Event(long id, String body) {
        this.id = id;
        this.body = body;
        // Computing the length once here makes getJsonLength a plain field read.
        this.length = TextUtils.getByteLength(body, EVENT_CHARSET);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Event that = (Event) o;

        if (this.id != that.id) return false;
        if (this.length != that.length) return false;
        // This assumes a non-null body; hashCode makes the same assumption.
        return this.body.equals(that.body);

    }

    public int getJsonLength() {
        return this.length;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves.
        int result = (int) (this.id ^ (this.id >>> 32));
        result = 31 * result + this.body.hashCode();
        result = 31 * result + this.length;
        return result;
    }

    @Override
    public String toString() {
        return "Event{" +
                "id=" + this.id +
                ", body='" + this.body + '\'' +
                ", length=" + this.length +
                '}';
    }
}
