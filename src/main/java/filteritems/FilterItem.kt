package filteritems

import model.field.FieldConfigLegacy

/**
 * Missing from the first commit: a search filter entry with its field config (app.state3.ActionLambda
 * kind 10 sets the typed text under the config's key).
 */
class FilterItem(val definition: FieldConfigLegacy)
