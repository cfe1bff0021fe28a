/*
 * Marks an empty email field; ErrorMessageFactory gives it its own message.
 */
package com.oblera.scm.evrezo.account.error.exception;

public class EmptyEmailFieldException extends Exception {
}
