/*
 * Accepts a password when it has at least five characters.
 */
package com.oblera.scm.evrezo.ui.validator;

public class PasswordValidator {
	
	public static boolean validate(final String password) {
		return password.length() >= 5;
	}
}
