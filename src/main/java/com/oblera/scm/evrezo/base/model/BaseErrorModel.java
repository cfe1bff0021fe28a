package com.oblera.scm.evrezo.base.model;

/**
 * An error answer of the API, read for its list of errors.
 */
public class BaseErrorModel extends BaseResponseModel {
}
