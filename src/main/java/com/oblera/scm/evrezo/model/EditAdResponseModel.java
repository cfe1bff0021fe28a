package com.oblera.scm.evrezo.model;

/**
 * The answer to an edited ad. Edits go to the insert form's endpoint (ApiEndpoint.EDIT_AD), which
 * answers them as it answers an insert: status, login state, message, price type and errors.
 */
public class EditAdResponseModel extends InsertAdResponseModel {
}
