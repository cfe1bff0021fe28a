package app.database

import androidx.sqlite.SQLiteConnection
import app.category2.LocalAdType
import app.category2.LocalCategory
import app.listing.steps.AreaDaoImpl
import app.listing.steps.StepZeroState

/**
 * R8's merge of the DAOs' insert blocks that Room runs on a connection (performSuspending): kind 7 stores a
 * category through the category DAO, kind 6 an ad type through the ad type DAO.
 */
class DaoQueryLambda(
    private val kind: Int,
    private val dao: Any,
    private val entity: Any
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        when (kind) {
            6 -> (dao as StepZeroState).step.insert(connection, entity as LocalAdType)
            else -> (dao as AreaDaoImpl).categoryInsertAdapter.insert(connection, entity as LocalCategory)
        }
        return Unit
    }
}
