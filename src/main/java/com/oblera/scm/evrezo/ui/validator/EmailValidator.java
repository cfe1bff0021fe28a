package com.oblera.scm.evrezo.ui.validator;

import java.util.regex.Pattern;

public class EmailValidator {

	private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

	/**
	 * A name, an @ and a domain with a dot pass. A null email throws.
	 */
	public static boolean validate(final String email) {
		return EMAIL.matcher(email.trim()).matches();
	}
}
