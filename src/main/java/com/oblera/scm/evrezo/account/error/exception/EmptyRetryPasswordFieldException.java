/*
 * Marks an empty repeat-password field; ErrorMessageFactory maps it to text.
 */
package com.oblera.scm.evrezo.account.error.exception;

public class EmptyRetryPasswordFieldException extends Exception {
}
