/*
 * Phone number operations in suspend form: each of the eight methods takes a trailing Continuation
 * and returns Object, which is either the result or the coroutine runtime's suspension marker.
 */
package app.phone;

import kotlin.coroutines.Continuation;
import auth.phone.PhoneNumberRequest;

public interface PhoneApi {
  Object deletePhoneNumber(PhoneNumberRequest req, Continuation cont);

  Object getSmsCode(String number, String region, Continuation cont);

  Object hasValidatedPhone(Continuation cont);

  Object requestValidationCode(String number, Continuation cont);

  Object setPhoneNumberPrimary(PhoneNumberRequest req, Continuation cont);

  Object setPrimaryPhoneHidden(PhoneNumberRequest req, Continuation cont);

  Object setPrimaryPhonePublic(PhoneNumberRequest req, Continuation cont);

  Object validateCode(String number, String code, Continuation cont);
}
