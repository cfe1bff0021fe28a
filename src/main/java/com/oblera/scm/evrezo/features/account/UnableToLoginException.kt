/*
 * An exception whose message is the class name string passed to its constructor.
 */
package com.oblera.scm.evrezo.features.account

class UnableToLoginException(className: String) : Exception(className)
