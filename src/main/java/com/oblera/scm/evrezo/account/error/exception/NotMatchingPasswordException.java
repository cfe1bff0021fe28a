/*
 * Marks two password entries that differ; ErrorMessageFactory maps it to text.
 */
package com.oblera.scm.evrezo.account.error.exception;

public class NotMatchingPasswordException extends Exception {
}
