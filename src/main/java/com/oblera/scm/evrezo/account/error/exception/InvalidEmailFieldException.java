/*
 * Marks an email that failed validation; ErrorMessageFactory maps it to text.
 */
package com.oblera.scm.evrezo.account.error.exception;

public class InvalidEmailFieldException extends Exception {

}
