/*
 * Binds one entity of the kind chosen at construction into a Room insert statement for that kind's
 * table. createQuery supplies the SQL and bind fills its placeholders, so each bind branch must
 * set parameters in the column order of the matching query.
 */
package app.listing.steps

import androidx.sqlite.SQLiteStatement as SqliteStatement
import app.category2.LocalAdType
import app.category2.LocalCategory
import androidx.room.EntityInsertAdapter as BaseInsertAdapter
import location.LocalCity
import location.LocalRegion

// kind selects the target table: 0 ad types, 1 categories, 2 cities, otherwise regions
class EntityInsertAdapter(
    private val kind: Int
) : BaseInsertAdapter<Any>() {

  /**
   * value must be of the class that the kind expects, or the cast throws ClassCastException.
   */
  override fun bind(statement: SqliteStatement, value: Any) {
    when (kind) {
      0 -> {
        val adType = value as LocalAdType
        statement.bindLong(1, adType.id.toLong())
        statement.bindText(2, adType.key)
        statement.bindText(3, adType.label)
        statement.bindLong(4, adType.ownerId.toLong())
      }
      1 -> {
        val category = value as LocalCategory
        statement.bindLong(1, category.id.toLong())
        statement.bindText(2, category.name)
        statement.bindLong(3, category.level.toLong())
        statement.bindLong(4, category.order.toLong())
        val parentId = category.parentId
        if (parentId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, parentId.toLong())
        }
        // Booleans are stored as 1 or 0, which the readers in AreaDaoImpl turn back into a Boolean
        // with a nonzero test.
        statement.bindLong(6, if (category.isFttvDeclarationNeeded) 1L else 0L)
      }
      2 -> {
        val city = value as LocalCity
        statement.bindLong(1, city.id.toLong())
        statement.bindLong(2, city.zipcode.toLong())
        statement.bindText(3, city.name)
        statement.bindLong(4, city.regionId.toLong())
        statement.bindLong(5, city.geoId.toLong())
        statement.bindText(6, city.normalizedName)
      }
      else -> {
        val region = value as LocalRegion
        statement.bindLong(1, region.id.toLong())
        statement.bindText(2, region.name)
      }
    }
  }

  override fun createQuery(): String =
    when (kind) {
      // nullif turns a bound id of 0 into NULL; the category and region inserts lack it and store
      // ids as given. INSERT OR REPLACE replaces any row that conflicts on a unique key.
      0 -> "INSERT OR REPLACE INTO `ad_types` (`id`,`key`,`label`,`ownerId`) VALUES (nullif(?, 0),?,?,?)"
      1 -> "INSERT OR REPLACE INTO `categories` (`id`,`name`,`level`,`order`,`parentId`,`isFttvDeclarationNeeded`) VALUES (?,?,?,?,?,?)"
      2 -> "INSERT OR REPLACE INTO `cities` (`id`,`zipcode`,`name`,`regionId`,`geoId`,`normalizedName`) VALUES (nullif(?, 0),?,?,?,?,?)"
      else -> "INSERT OR REPLACE INTO `regions` (`id`,`name`) VALUES (?,?)"
    }
}
