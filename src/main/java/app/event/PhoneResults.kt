package app.event

// What the phone calls of the account give: each success is the object beside its base
// (BackEvent, CloseEvent, DismissEvent, ParamEvent, ResultWithMapEvent), each failure carries the
// backend's message.

abstract class PrimaryPhoneResult

data class PrimaryPhoneError(val error: String?) : PrimaryPhoneResult()

abstract class PrimaryPhonePublicResult

data class PrimaryPhonePublicError(val error: String?) : PrimaryPhonePublicResult()

data class PrimaryPhoneHiddenError(val error: String?) : ResultEvent()

abstract class ValidationCodeResult

data class ValidationCodeError(val message: String?) : ValidationCodeResult()

abstract class ValidateCodeResult

data class ValidateCodeError(val message: String?) : ValidateCodeResult()

interface SmsCodeResult

data class SmsCodeError(val error: String?) : SmsCodeResult

typealias SmsCodeSuccess = GetSmsCodeResponseSuccess
