/*
 * Two profile lookups by address type and value, written as Kotlin suspend functions that take a
 * Continuation.
 */
package data.api.profile;

import kotlin.coroutines.Continuation;

import app.parcel2.AddressType;

public interface ProfileApi {
   Object getAdViewProfile(AddressType addressType, String value, Continuation continuation);

   Object getAfsuProfile(AddressType addressType, String value, Continuation continuation);
}
