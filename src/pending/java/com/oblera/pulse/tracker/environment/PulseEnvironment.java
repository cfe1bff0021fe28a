package com.oblera.pulse.tracker.environment;

import okhttp3.Interceptor;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.oblera.pulse.tracker.internal.utils.AssertionUtils;
import com.oblera.pulse.tracker.internal.utils.ObleraUtils;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * PulseEnvironment is a class used to configure Pulse Tracker.
 * It provides a set of optional and required parameters that are vital for Pulse Tracker operations.
 */
public class PulseEnvironment {

    /**
     * Fallback when no configuration URL is given or it is empty.
     */
    private static final String DEFAULT_CONFIGURATION_URL = "https://pulse-config.example/app-config/";
    /**
     * Fallback organization. It also feeds the SDRN client id and ApplicationProperties, so
     * changing it changes both.
     */
    private static final String DEFAULT_ORGANIZATION = "oblera";
    /**
     * Public, and used as the log tag for the builder's deploy-tag warning.
     */
    public static final String PULSE_TAG = "PULSE";

    private final Context context;
    private final String clientId;
    private final String sdrnClientId;
    private final String configurationUrl;
    private final String deployStage;
    private final String deployTag;
    private final boolean isDebug;
    private final List<Interceptor> interceptors;
    private final List<Interceptor> networkInterceptors;
    private final AdvertisingIdProvider advertisingIdProvider;
    private final ApplicationProperties applicationProperties;
    private final DeviceProperties deviceProperties;
    private final LocationProvider locationProvider;
    private final ProviderProperties providerProperties;
    private final String organization;
    private final TrackerProperties trackerProperties;
    private final Map<String, Object> configurationOptions;

    /**
     * Public constructor for this class.
     *
     * @param context                  Context which will be used throughout the application lifecycle.
     * @param configurationUrl         URL that will be used in order to fetch configuration for Pulse Tracker.
     * @param organization             Organization that contains a collection of accounts and sites.
     * @param appClientId              Application unique client identifier.
     * @param deployStage              Deployment stage.
     * @param deployTag                Application deploy id.
     * @param applicationId            Application identifier expressed next to its version.
     * @param applicationVersionCode   Application version expressed as integer.
     * @param applicationLabel         Application name.
     * @param providerProduct          Product defines application editorial content.
     * @param providerProductType      Product type is defining type of the application. E.g. application, sms, application lite etc.
     * @param providerProductTag       Provider tag captures the source of the data derived for the context provider.
     * @param isTablet                 Flag set if the application is running on tablet or not.
     * @param advertisingIdProvider    Advertising identifier.
     * @param locationProvider         Location provider.
     * @param additionalUserAgentTokens Additional information to be appended onto the User Agent string.
     * @param interceptors             An interceptors list to be used to transform event data.
     * @param networkInterceptors      An interceptors list to be used to transform data passed to an HTTP client.
     * @param isDebug                  Flag setting debug logging.
     * @param configurationOptions     General options used to modify tracker behaviour.
     */
    public PulseEnvironment(Context context,
                               String configurationUrl,
                               String organization,
                               String appClientId,
                               String deployStage,
                               String deployTag,
                               String applicationId,
                               Integer applicationVersionCode,
                               String applicationLabel,
                               String providerProduct,
                               String providerProductType,
                               String providerProductTag,
                               Boolean isTablet,
                               AdvertisingIdProvider advertisingIdProvider,
                               LocationProvider locationProvider,
                               String additionalUserAgentTokens,
                               List<Interceptor> interceptors,
                               List<Interceptor> networkInterceptors,
                               boolean isDebug,
                               Map<String, Object> configurationOptions) {

        this.context = context;
        // Null and empty both fall back to the default.
        this.configurationUrl = TextUtils.isEmpty(configurationUrl) ? DEFAULT_CONFIGURATION_URL : configurationUrl;
        this.organization = (TextUtils.isEmpty(organization) ? DEFAULT_ORGANIZATION : organization);
        this.clientId = appClientId;
        // Must run after the organization default is applied, so the formatted id never gets a
        // null or empty organization.
        this.sdrnClientId = ObleraUtils.formatClientId(this.organization, appClientId);
        this.deployStage = deployStage;
        this.deployTag = deployTag;
        // Created before DeviceProperties, which takes it as input.
        this.trackerProperties = new TrackerProperties();
        this.deviceProperties = new DeviceProperties(context, trackerProperties, additionalUserAgentTokens, isTablet);
        this.applicationProperties = new ApplicationProperties(context, this.organization, applicationId, applicationVersionCode, applicationLabel);
        // Must follow the application and device properties, which it takes as input.
        this.providerProperties = new ProviderProperties(applicationProperties, deviceProperties, sdrnClientId, providerProduct, providerProductType, providerProductTag);
        // configurationOptions must be non-null. Only an exact Boolean TRUE turns advanced testing
        // on, so a missing key or the string "true" counts as off.
        boolean advancedTesting = Boolean.TRUE.equals(configurationOptions.get("enable_advanced_testing"));
        // A provider from the caller always wins. The factory is only used when none was given,
        // and it receives the advanced-testing flag.
        this.advertisingIdProvider = advertisingIdProvider != null ? advertisingIdProvider : AdvertisingIdProviderFactory.create(context, advancedTesting);
        this.locationProvider = locationProvider != null ? locationProvider : LocationProviderFactory.create(context);
        // Both lists must be non-null. The wrapper blocks changes through this object, and build()
        // passes in fresh copies, so later addInterceptor calls on the builder do not reach this
        // environment.
        this.interceptors = Collections.unmodifiableList(interceptors);
        this.networkInterceptors = Collections.unmodifiableList(networkInterceptors);
        this.isDebug = isDebug;
        // This map is the builder's own map, not a copy, so options set on that builder after
        // build() are visible here.
        this.configurationOptions = configurationOptions;
    }

    /**
     * Asks the provider on every call, with no caching here.
     */
    public String getAdvertisingId() {
        return advertisingIdProvider.get();
    }

    public String getAppClientId() {
        return clientId;
    }

    /**
     * Returns the application context rather than the stored context.
     */
    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public ApplicationProperties getApplicationProperties() {
        return applicationProperties;
    }

    /**
     * Returns null for an unknown key. Values are untyped, so callers cast them.
     */
    public Object getConfigurationOption(String name) {
        return configurationOptions.get(name);
    }

    public String getConfigurationUrl() {
        return configurationUrl;
    }

    public String getDeployStage() {
        return deployStage;
    }

    public String getDeployTag() {
        return deployTag;
    }

    public DeviceProperties getDeviceProperties() {
        return deviceProperties;
    }

    /**
     * The LiveData getters read static holder fields, so every environment instance returns the
     * same LiveData objects.
     */
    public LiveData getDoTrackingLiveData() {
        return LiveDataHolder.doTrackingLiveData;
    }

    public LiveData getEnvironmentIdLiveData() {
        return LiveDataHolder.environmentIdLiveData;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public LiveData getJweTokenLiveData() {
        return LiveDataHolder.jweTokenLiveData;
    }

    public Location getLocation() {
        return locationProvider.get();
    }

    public List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public String getOrganization() {
        return organization;
    }

    public ProviderProperties getProviderProperties() {
        return providerProperties;
    }

    public String getSdrnAppClientId() {
        return sdrnClientId;
    }

    public TrackerProperties getTrackerProperties() {
        return trackerProperties;
    }

    public LiveData getUserIdLiveData() {
        return LiveDataHolder.userIdLiveData;
    }

    /**
     * Only Builder.debug() sets this. Setting "enable_http_logging" directly leaves it false.
     */
    @Deprecated
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Builder class, which should be used to instantiate the environment.
     */
    public static class Builder {

        /**
         * Holds the application context taken in the constructor, so an Activity passed in is not
         * retained.
         */
        private final Context context;
        private final String clientId;
        /**
         * Starts from the ConfigurationOptions defaults and is handed to the environment itself,
         * not copied.
         */
        private final Map<String, Object> configurationOptions;
        /**
         * Kept in the order added. Duplicates and nulls are not rejected here.
         */
        private final List<Interceptor> interceptors;
        private final List<Interceptor> networkInterceptors;
        // Optional.
        private String additionalUserAgentTokens;
        private AdvertisingIdProvider advertisingIdProvider;
        private String applicationId;
        private String applicationLabel;
        /**
         * Boxed so that an unset value stays null rather than zero.
         */
        private Integer applicationVersionCode;
        private LocationProvider locationProvider;
        private String providerProduct;
        private String providerProductTag;
        private String providerProductType;
        /**
         * Boxed so that an unset value stays null, distinct from false.
         */
        private Boolean isTablet;
        private boolean isDebug;
        // Optional, defaulted.
        private String configurationUrl;
        private String organization;
        private String deployStage;
        private String deployTag;

        /**
         * Public constructor for PulseEnvironmentBuilder.
         *
         * @param context Context which will be used throughout the application lifecycle.
         * @param clientId The client ID.
         */
        public Builder(Context context, String clientId) {

            // context must be non-null, because it is dereferenced at once.
            this.context = context.getApplicationContext();
            this.clientId = clientId;
            this.configurationOptions = ConfigurationOptions.createDefault();
            this.interceptors = new LinkedList<>();
            this.networkInterceptors = new LinkedList<>();
        }

        /**
         * Only warns, and build() still succeeds. A null stage or "pro" needs no tag. Any other
         * stage with a null or empty tag logs the warning.
         */
        private void validateDeployTag() {
            if (deployStage != null && !"pro".equals(deployStage) && TextUtils.isEmpty(deployTag)) {
                //noinspection CatchMayIgnoreException
                try {
                    // android.util.Log can throw when no device runtime backs it, as in plain JVM
                    // unit tests. Any exception is swallowed so building never fails on logging.
                    Log.w(PulseEnvironment.PULSE_TAG, "If deployStage isn't 'pro', non-empty deployTag must also be set.");
                } catch (Exception e) {
                    // Ignored.
                }
            }
        }

        /**
         * Interceptors are appended, so order of calls is order of the list.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        public Builder additionalUserAgentTokens(String additionalUserAgentTokens) {
            this.additionalUserAgentTokens = additionalUserAgentTokens;
            return this;
        }

        public Builder advertisingIdProvider(AdvertisingIdProvider advertisingIdProvider) {
            this.advertisingIdProvider = advertisingIdProvider;
            return this;
        }

        public Builder applicationId(String applicationId) {
            // Empty is stored as null, the same as never setting it. The other string setters
            // follow the same rule.
            this.applicationId = TextUtils.isEmpty(applicationId) ? null : applicationId;
            return this;
        }

        public Builder applicationLabel(String applicationLabel) {
            this.applicationLabel = TextUtils.isEmpty(applicationLabel) ? null : applicationLabel;
            return this;
        }

        /**
         * Takes an int, so once set it cannot be cleared back to null.
         */
        public Builder applicationVersionCode(int applicationVersionCode) {
            this.applicationVersionCode = applicationVersionCode;
            return this;
        }

        /**
         * Builds the {@link PulseEnvironment} object.
         *
         * @return PulseEnvironment instance.
         */
        public PulseEnvironment build() {

            // The warning comes before construction and never stops it.
            validateDeployTag();
            // Interceptor lists are copied, so the builder can keep adding without changing this
            // result. The options map is passed as is.
            return new PulseEnvironment(context,
                    this.configurationUrl,
                    this.organization,
                    this.clientId,
                    this.deployStage,
                    this.deployTag,
                    this.applicationId,
                    this.applicationVersionCode,
                    this.applicationLabel,
                    this.providerProduct,
                    this.providerProductType,
                    this.providerProductTag,
                    this.isTablet,
                    this.advertisingIdProvider,
                    this.locationProvider,
                    this.additionalUserAgentTokens,
                    new LinkedList<Interceptor>(this.interceptors),
                    new LinkedList<Interceptor>(this.networkInterceptors),
                    this.isDebug,
                    this.configurationOptions);
        }

        /**
         * Overrides the default configuration URL. The URL must end with '/'.
         *
         * @param configurationUrl Configuration URL.
         * @return PulseEnvironmnetBuilder builder instance.
         */
        public Builder configurationUrl(String configurationUrl) {
            // Checked at this call, not at build(). A null URL goes to the check unchanged.
            AssertionUtils.assertTrue("Configuration URL must end with '/' and be a proper URL.", TextUtils.isValidBaseUrl(configurationUrl));
            this.configurationUrl = configurationUrl;
            return this;
        }

        /**
         * Sets debug mode: shorter interval between dispatches and HTTP logging.
         *
         * @param isDebug is debug.
         * @deprecated Use {@link Builder#setConfigurationOption(String, Object)} with the "enable_http_logging" option instead
         */
        @Deprecated
        public Builder debug(boolean isDebug) {

            // Debug shortens the dispatch interval to 10 s (10,000 ms), against 120,000 ms (2 min)
            // otherwise. Both are stored as Long. The call overwrites earlier values for these two
            // keys, and a later setConfigurationOption overwrites it.
            if (isDebug) {
                setConfigurationOption("interval_between_dispatches", TimeUnit.SECONDS.toMillis(10));
                setConfigurationOption("enable_http_logging", Boolean.TRUE);
            } else {
                setConfigurationOption("interval_between_dispatches", 120000L);
                setConfigurationOption("enable_http_logging", Boolean.FALSE);
            }
            this.isDebug = isDebug;
            return this;
        }

        /**
         * Deployment stage. Empty values are stored as null.
         *
         * @param deployStage the deploy stage, e.g. "pro".
         * @return PulseEnvironmnetBuilder builder instance.
         */
        public Builder deployStage(String deployStage) {

            // Empty becomes null, which validateDeployTag treats as a stage that needs no tag.
            this.deployStage = TextUtils.isEmpty(deployStage) ? null : deployStage;
            return this;
        }

        /**
         * Deployment tag. Should be non-empty unless deployStage is "pro".
         *
         * @param deployTag the deploy tag, e.g. mobile-web-v1.2.3.
         * @return PulseEnvironmnetBuilder builder instance.
         */
        public Builder deployTag(String deployTag) {

            this.deployTag = TextUtils.isEmpty(deployTag) ? null : deployTag;
            return this;
        }

        public Builder locationProvider(LocationProvider locationProvider) {
            this.locationProvider = locationProvider;
            return this;
        }

        /**
         * Set the organization that has to do with the app you are using.
         *
         * @param organization the organization.
         * @return PulseEnvironmnetBuilder builder instance.
         */
        public Builder organization(String organization) {
            // Null here makes PulseEnvironment fall back to the default organization.
            this.organization = TextUtils.isEmpty(organization) ? null : organization;
            return this;
        }

        /**
         * Set the provider product that has to do with the app you are building.
         *
         * @param providerProduct is a provider product.
         * @return PulseEnvironmnetBuilder builder instance.
         */
        public Builder providerProduct(String providerProduct) {
            this.providerProduct = TextUtils.isEmpty(providerProduct) ? null : providerProduct;
            return this;
        }

        /**
         * Sets provider's product tag.
         *
         * @param providerProductTag is a provider product tag.
         * @return PulseEnvironmnetBuilder builder instance.
         */
        public Builder providerProductTag(String providerProductTag) {
            this.providerProductTag = TextUtils.isEmpty(providerProductTag) ? null : providerProductTag;
            return this;
        }

        /**
         * Sets provider's product type.
         *
         * @param providerProductType is a provider product type.
         * @return PulseEnvironmnetBuilder builder instance.
         */
        public Builder providerProductType(String providerProductType) {
            this.providerProductType = TextUtils.isEmpty(providerProductType) ? null : providerProductType;
            return this;
        }

        /**
         * Use this method to set a configuration option before initializing the tracker.
         *
         * @param key Configuration key.
         * @param value Configuration value.
         * @return The builder instance.
         */
        public Builder setConfigurationOption(String key, Object value) {
            // A later call with the same key replaces the earlier value, including the keys that
            // debug() writes.
            configurationOptions.put(key, value);
            return this;
        }

        /**
         * Optional, sets whether the device is a tablet.
         *
         * @param isTablet Is tablet.
         * @return PulseEnvironmnetBuilder builder instance.
         */
        public Builder tablet(boolean isTablet) {
            // Leaving this uncalled passes null, not false.
            this.isTablet = isTablet;
            return this;
        }
    }
}
