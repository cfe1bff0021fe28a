package deletereason

import app.ads3.DeleteReason

/** A reason offered on the delete-reason screen, and whether the user has checked it (the first commit lacks the class). */
data class DeleteReasonModel(val reason: DeleteReason, var isChecked: Boolean)
