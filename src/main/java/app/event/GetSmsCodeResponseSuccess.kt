/*
 * Successful result of requesting an SMS code, carrying the received code.
 */
package app.event

data class GetSmsCodeResponseSuccess(val smsCode: String) : SmsCodeResult
