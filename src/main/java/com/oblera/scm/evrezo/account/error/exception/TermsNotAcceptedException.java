/*
 * Marks terms left unaccepted; ErrorMessageFactory gives it its own message.
 */
package com.oblera.scm.evrezo.account.error.exception;

public class TermsNotAcceptedException extends Exception {
}
