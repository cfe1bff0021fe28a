package com.oblera.pulse.tracker.internal.repository;

import com.oblera.pulse.tracker.internal.utils.AssertionUtils;

/**
 * Configuration entity. It groups SDK related properties.
 */
public class Configuration {
    static final String TABLE_NAME = "Configuration";
    static final String COLUMN_ID = "_id";
    static final String COLUMN_CIS = "cis";
    static final String COLUMN_DATA_COLLECTOR = "data_collector";
    static final String COLUMN_MIN_VERSION = "min_version";
    /**
     * Interval values are milliseconds held in an Integer. DEFAULT's 30 * 60 * 1000 is 1,800,000
     * ms (30 minutes); the largest possible value is 2,147,483,647 ms, about 24.8 days.
     */
    static final String COLUMN_CIS_REFRESH_INTERVAL = "cis_refresh_interval";

    /**
     * Default configuration used by SDK unless can be fetched a proper configuration.
     */
    public static final Configuration DEFAULT = new Configuration("https://cis.tracker.example/", "https://collector.tracker.example/", 1, 30 * 60 * 1000);

    /**
     * Configuration id
     */
    final long id;

    /**
     * URL to CIS host
     */
    public final String cis;

    /**
     * URL to data collector host
     */
    public final String datacollector;

    /**
     * Min Version expected by CIS host
     */
    public final Integer minVersion;

    /**
     * Time interval in milliseconds used to fetch configuration
     */
    public final Integer cisRefreshInterval;

    /**
     * Constructs a configuration entity with given parameters
     *
     * @param id                  must be coincide with the default value of 0.
     * @param cis                 configuration information service URL
     * @param datacollector       data collector service URL
     * @param minVersion          min version expected by CIS host
     * @param cisRefreshInterval, used to
     *                            fetch configuration in milliseconds.
     */
    public Configuration(long id, String cis, String datacollector, Integer minVersion, Integer cisRefreshInterval) {
        final long defaultValue = 0;
        // The field is set to 0 before the check, so the stored id is 0 whatever is passed. A row
        // read back with another id trips the assertion.
        this.id = defaultValue;
        AssertionUtils.assertEquals("ID must be always " + defaultValue + "L, was: " + id, Long.valueOf(defaultValue), Long.valueOf(id));
        this.cis = cis;
        this.datacollector = datacollector;
        this.minVersion = minVersion;
        this.cisRefreshInterval = cisRefreshInterval;
    }

    /**
     * Constructs a configuration entity with given parameters
     *
     * @param cis                 configuration information service URL
     * @param datacollector       data collector service URL
     * @param minVersion          min version expected by CIS host
     * @param cisRefreshInterval, used to
     *                            fetch configuration in milliseconds.
     */
    public Configuration(String cis, String datacollector, Integer minVersion, Integer cisRefreshInterval) {
        this(0, cis, datacollector, minVersion, cisRefreshInterval);
    }

    @Override
    public boolean equals(Object o) {
        // id is left out of equals and hashCode. Since it is always 0, only the four settings
        // decide equality; any of them may be null, and two nulls match.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Configuration that = (Configuration) o;

        if (cis != null ? !cis.equals(that.cis) : that.cis != null) return false;
        if (datacollector != null ? !datacollector.equals(that.datacollector) : that.datacollector != null)
            return false;
        if (minVersion != null ? !minVersion.equals(that.minVersion) : that.minVersion != null)
            return false;
        return cisRefreshInterval != null ? cisRefreshInterval.equals(that.cisRefreshInterval) : that.cisRefreshInterval == null;
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: the same four fields, with null counted as 0.
        int result = cis != null ? cis.hashCode() : 0;
        result = 31 * result + (datacollector != null ? datacollector.hashCode() : 0);
        result = 31 * result + (minVersion != null ? minVersion.hashCode() : 0);
        result = 31 * result + (cisRefreshInterval != null ? cisRefreshInterval.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Configuration{" +
                "cis='" + cis + '\'' +
                ", datacollector='" + datacollector + '\'' +
                ", minVersion=" + minVersion +
                ", cisRefreshInterval=" + cisRefreshInterval +
                '}';
    }
}
