/*
 * Marks a password judged too short; ErrorMessageFactory maps it to text.
 */
package com.oblera.scm.evrezo.account.error.exception;

public class ShortPasswordException extends Exception {
}
