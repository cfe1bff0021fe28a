/*
 * Adds Identity-specific body conversion to a Retrofit setup. For the Identity type only, the
 * factory passes IdentityData.class (for requests) or IdentityEnvelope.class (for responses) to
 * the retrofit argument and wraps what comes back. RequestConverter flattens an Identity, plus the
 * advertising id from PulseEnvironment, into IdentityData before delegating. ResponseConverter
 * checks the envelope's data and rebuilds a ready Identity from it. Every other type gets null.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import Go.S_2;
import Go.j_2;
import Go.k_2;

import Sn.G_2;
import Sn.L_2;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * The converter converts the Identity request and response bodies.
 * The Request and Response converters are then bypassed to the next provider in the chain,
 * so this converter complements other converters.
 */
class ConverterFactory extends j_2 {

    private final PulseEnvironment pulseEnvironment;

    public ConverterFactory(PulseEnvironment pulseEnvironment) {
        this.pulseEnvironment = pulseEnvironment;
    }

    @Override
    public k_2 requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, S_2 retrofit) {
        // The match compares class references exactly, so subclasses of Identity and parameterised
        // types also get null.
        if (type != null && type == Identity.class && retrofit != null) {
            k_2 delegate = retrofit.c(this, IdentityData.class, parameterAnnotations, methodAnnotations);
            return new ConverterFactory.RequestConverter(delegate, pulseEnvironment);
        } else {
            return null;
        }
    }

    @Override
    public k_2 responseBodyConverter(Type type, Annotation[] annotations, S_2 retrofit) {
        // Responses are read as IdentityEnvelope, whose data field holds the identity fields.
        if (type != null && type == Identity.class && retrofit != null) {
            k_2 delegate = retrofit.d(this, IdentityEnvelope.class, annotations);
            return new ConverterFactory.ResponseConverter(delegate);
        } else {
            return null;
        }
    }

    /**
     * This is lower-level object representing the data to be sent to CIS.
     */
    public static class IdentityData {
        public final String environmentId;
        public final String jwe;
        public final String userId;
        public final String deviceId;
        public final String adId;

        /**
         * This field is boxed so that an unset tracking choice can be null, and ResponseConverter
         * rejects any response where it is null.
         */
        public final Boolean doTracking;

        public IdentityData(String environmentId, String jwe, String userId, String deviceId, String adId, Boolean doTracking) {
            this.environmentId = environmentId;
            this.jwe = jwe;
            this.userId = userId;
            this.deviceId = deviceId;
            this.adId = adId;
            this.doTracking = doTracking;
        }

        @Override public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            IdentityData data = (IdentityData) o;

            if (environmentId != null ? !environmentId.equals(data.environmentId) : data.environmentId != null)
                return false;
            if (jwe != null ? !jwe.equals(data.jwe) : data.jwe != null) return false;
            if (userId != null ? !userId.equals(data.userId) : data.userId != null) return false;
            if (deviceId != null ? !deviceId.equals(data.deviceId) : data.deviceId != null)
                return false;
            if (adId != null ? !adId.equals(data.adId) : data.adId != null) return false;
            return doTracking != null ? doTracking.equals(data.doTracking) : data.doTracking == null;
        }

        @Override public int hashCode() {
            // Fields are combined in order with the usual 31 multiplier, and null fields
            // contribute 0, matching the null-tolerant equals above.
            int result = environmentId != null ? environmentId.hashCode() : 0;
            result = 31 * result + (jwe != null ? jwe.hashCode() : 0);
            result = 31 * result + (userId != null ? userId.hashCode() : 0);
            result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
            result = 31 * result + (adId != null ? adId.hashCode() : 0);
            result = 31 * result + (doTracking != null ? doTracking.hashCode() : 0);
            return result;
        }

        @Override public String toString() {
            return "IdentityData{" +
                    "environmentId='" + environmentId + '\'' +
                    ", jwe='" + jwe + '\'' +
                    ", userId='" + userId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", adId='" + adId + '\'' +
                    ", doTracking=" + doTracking +
                    '}';
        }
    }

    /**
     * This is the outer wrapper of the CIS response. Only data is read by ResponseConverter, while
     * status, type and code appear only in toString.
     */
    public static class IdentityEnvelope {
        public IdentityData data;
        public String status;
        public String type;
        public Integer code;

        @Override public String toString() {
            return "IdentityEnvelope{" +
                    "data=" + data +
                    ", status='" + status + '\'' +
                    ", type='" + type + '\'' +
                    ", code=" + code +
                    '}';
        }
    }


    public static class ResponseConverter implements k_2 {

        private final k_2 delegate;

        public ResponseConverter(k_2 delegate) {
            this.delegate = delegate;
        }

        /**
         * A response is usable only with a non-empty environment id, a non-empty token and a
         * non-null tracking flag. An empty user id is allowed and later becomes null.
         */
        private static boolean isValidResponse(final IdentityData dataFromResponse) {
            return !TextUtils.isEmpty(dataFromResponse.environmentId)
                    && !TextUtils.isEmpty(dataFromResponse.jwe)
                    && dataFromResponse.doTracking != null;
        }

        /**
         * This untyped entry point casts its input and forwards it to the typed overload below, so
         * an input of another type throws ClassCastException.
         */
        @Override
        public Object convert(final Object input) {
            return convert((L_2) input);
        }

        public Identity convert(final L_2 input) {
            // A null envelope, missing data or a failed check yields null, which CisServiceWrapper
            // logs as unparseable and NetworkTask treats as a failed attempt.
            IdentityEnvelope output = (IdentityEnvelope) delegate.convert(input);
            IdentityData dataFromResponse = output != null ? output.data : null;
            if (dataFromResponse == null || !isValidResponse(dataFromResponse) || dataFromResponse.doTracking == null)
                return null;

            // Id, change type and app tracking are 0 here because mergeWithCisResponse takes those
            // from the queued input. The final argument true marks the result ready, and the CIS
            // tracking flag maps TRUE to 1 and FALSE to 2.
            return new Identity(0L, 0,
                    !TextUtils.isEmpty(dataFromResponse.environmentId) ? dataFromResponse.environmentId : null,
                    !TextUtils.isEmpty(dataFromResponse.userId) ? dataFromResponse.userId : null,
                    !TextUtils.isEmpty(dataFromResponse.jwe) ? dataFromResponse.jwe : null,
                    0,
                    Boolean.TRUE.equals(dataFromResponse.doTracking) ? 1 : 2,
                    true);
        }
    }


    public static class RequestConverter implements k_2 {

        private final k_2 delegate;
        private final PulseEnvironment pulseEnvironment;

        public RequestConverter(k_2 delegate, PulseEnvironment pulseEnvironment) {
            this.delegate = delegate;
            this.pulseEnvironment = pulseEnvironment;
        }


        @Override
        public Object convert(final Object input) {
            return convert((Identity) input);
        }

        public G_2 convert(final Identity input) {
            // App tracking 1 becomes TRUE and 2 becomes FALSE, while any other value, such as 0,
            // becomes null.
            Boolean doTrackingApp = (input.doTrackingApp == 1) ? Boolean.TRUE : (input.doTrackingApp == 2) ? Boolean.FALSE : null;
            String adId = pulseEnvironment.getAdvertisingId();
            // The advertising id from PulseEnvironment fills both the deviceId and the adId
            // fields.
            IdentityData entity = new IdentityData(input.environmentId, input.jweToken, input.userId, adId, adId, doTrackingApp);
            return (G_2) delegate.convert(entity);
        }
    }
}
