package data.api.profile;

import coroutines.e_2;

import app.parcel2.AddressType;

/**
 * Both lookups take an address type and a value, with the continuation passed last.
 */
public interface ProfileApi {
   Object getAdViewProfile(AddressType addressType, String value, e_2 continuation);

   Object getAfsuProfile(AddressType addressType, String value, e_2 continuation);
}
