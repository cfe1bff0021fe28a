package com.oblera.scm.evrezo.model.submodels;

import java.util.Objects;

/**
 * A repeated bump of an ad, as the promotion form picks it: the kind (its index in
 * {@code bump_type_array}: daily, weekly), the day of the week and the hour (indexes in
 * {@code week_array} and {@code bump_hour_array}). Two equal choices are the same basket item.
 */
public class MultiBump {

    private int type;
    private int day;
    private int hour;

    public MultiBump() {
    }

    public MultiBump(int type, int day, int hour) {
        this.type = type;
        this.day = day;
        this.hour = hour;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MultiBump)) {
            return false;
        }
        MultiBump bump = (MultiBump) other;
        return type == bump.type && day == bump.day && hour == bump.hour;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, day, hour);
    }
}
