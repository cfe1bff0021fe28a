package editad

import ad.edit.EditableAd

/**
 * One of the user's own ads loaded for the edit form: its list id and its form values.
 */
data class UserAdForEdit(val listId: String, val editableAd: EditableAd)
