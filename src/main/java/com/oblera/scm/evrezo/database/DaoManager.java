/*
 * Gives the rest of the app one shared ORMLite helper, with its DAOs and a set of ready-made
 * queries over categories, category types, ad parameters, parameter values, regions, zip codes,
 * suburbs and brand models. Callers obtain the object through getInstance, which also fills the
 * static VALID_LIST_PARAMS that isValidListParam reads. Writes go through insertCategoryNode,
 * which walks a category tree and saves each category, its types, their parameters and those
 * parameters' values with createOrUpdate. Most reads build a query, apply equality or LIKE filters
 * and return the matching rows as a list.
 */
package com.oblera.scm.evrezo.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.oblera.scm.evrezo.features.database.data.datasources.OpenHelper;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbBrandModelNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Singleton that provides the DAOs and the database queries used by the other classes.
 *
 */
public class DaoManager {

	/**
	 * Set once by getInstance; the synchronized modifier there keeps two threads from each
	 * creating an instance.
	 */
	private static DaoManager instance = null;

	/**
	 * A set of valid list search parameters
	 */
	public static Set<String> VALID_LIST_PARAMS;

	/**
	 * Database helper that provides the DAOs.
	 */
	private OpenHelper openHelper;

	/**
	 * Every DAO and query in this class goes through the helper that OpenHelperManager returns for
	 * this context.
	 */
	private DaoManager(final Context context, final boolean inputMode) {
		openHelper = OpenHelperManager.getHelper(context, OpenHelper.class);
	}

	/**
	 * The first call creates the instance and loads VALID_LIST_PARAMS; a failed load is tried again
	 * on the next call. Later calls return that same instance, and their context and inputMode are
	 * ignored.
	 */
	public static synchronized DaoManager getInstance(final Context context, final boolean inputMode) {
		if (instance == null) {
			instance = new DaoManager(context, inputMode);
		}
		// This is checked apart from instance creation, so a SQLException here leaves the field
		// null; isValidListParam needs it to be non-null.
		if (VALID_LIST_PARAMS == null) {
			try {
				VALID_LIST_PARAMS = instance.validParams();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	/**
	 * Each node is saved before its children, depth-first. createOrUpdate matches rows by id, so
	 * saving the same tree again updates rows instead of adding copies. Null child lists are
	 * skipped only at this level: the getList, getNewAd and getValues lists below must be
	 * non-null.
	 */
	public void insertCategoryNode(final DbCategoryNode categoryNode) throws SQLException {
		openHelper.getCategoryDao().createOrUpdate(categoryNode);
		if (categoryNode.getCategories() != null) {
			for (DbCategoryNode childCategoryNode : categoryNode.getCategories()) {
				insertCategoryNode(childCategoryNode);
			}
		}

		if (categoryNode.getTypes() != null) {
			for (DbCategoryTypeNode categoryTypeNode : categoryNode.getTypes()) {
				insertCategoryTypeNode(categoryTypeNode);
			}
		}
	}

	private void insertCategoryTypeNode(final DbCategoryTypeNode categoryTypeNode) throws SQLException {
		openHelper.getCategoryTypeDao().createOrUpdate(categoryTypeNode);

		// A parameter that is in both getList and getNewAd is written twice, and the second write
		// updates the same row.
		for (DbAdParameterNode adParameterNode : categoryTypeNode.getList()) {
			insertAdParameterNode(adParameterNode);
		}

		for (DbAdParameterNode adParameterNode : categoryTypeNode.getNewAd()) {
			insertAdParameterNode(adParameterNode);
		}
	}

	private void insertAdParameterNode(final DbAdParameterNode adParameterNode) throws SQLException {
		openHelper.getAdParameterDao().createOrUpdate(adParameterNode);

		for (DbCategoryParameterValueNode categoryParameterValueNode : adParameterNode.getValues()) {
			insertCategoryParameterValueNode(categoryParameterValueNode);
		}
	}

	private void insertCategoryParameterValueNode(final DbCategoryParameterValueNode categoryParameterValueNode)
			throws SQLException {
		openHelper.getCategoryParameterValueDao().createOrUpdate(categoryParameterValueNode);
	}

	/**
	 * Throwing here means the single instance cannot be copied through clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException("Cloning is not supported on this class");
	}

	public Dao<DbCategoryNode, Integer> getCategoryDao() throws SQLException {
		return openHelper.getCategoryDao();
	}

	public Dao<DbRegionNode, Integer> getRegionDao() throws SQLException {
		return  openHelper.getRegionDao();
	}

	public Dao<DbCategoryTypeNode, Integer> getCategoryTypeDao() throws SQLException {
		return openHelper.getCategoryTypeDao();
	}

	public Dao<DbAdParameterNode, Integer> getAdparameterDao() throws SQLException {
		return openHelper.getAdParameterDao();
	}

	public Dao<DbCategoryParameterValueNode, Integer> getCategoryParameterValueDao() throws SQLException {
		return openHelper.getCategoryParameterValueDao();
	}

	/**
	 * Only name and id are selected, so other fields of the returned nodes are not filled. Only
	 * direct children match: for id 5, a category whose parent_id is 7, where 7's parent_id is 5,
	 * is left out.
	 */
	public List<DbCategoryNode> getChildCategoriesOf(final int id) throws SQLException {
		final List<DbCategoryNode> list =
			openHelper.getCategoryDao().queryBuilder().selectColumns("name",
					"id").where()
					.eq("parent_id", id).query();
		return list;
	}

	public List<DbCategoryNode> getCategoryFromId(final int id) throws SQLException {
		final List<DbCategoryNode> list =
			openHelper.getCategoryDao().queryBuilder().where().eq("id", id).query();
		return list;
	}
	
	
	/**
	 * Gives a one-element list when id is a top-level category (parent_id 0), and an empty list
	 * otherwise.
	 */
	public List<DbCategoryNode> getIsParentCategory(final int id) throws SQLException {
		final List<DbCategoryNode> list =
			openHelper.getCategoryDao().queryBuilder().where().eq("parent_id", 0).and().eq("id", id).query();
		return list;
	}

	public List<DbRegionNode> getRegions() throws SQLException {
		final QueryBuilder<DbRegionNode, Integer> queryBuilder = openHelper.getRegionDao().queryBuilder();
		final List<DbRegionNode> regionNodes = queryBuilder.query();
		return regionNodes;
	}

	/**
	 * A modelType that contains "car" anywhere, such as "used_cars", is matched as "car"; any
	 * other value is matched as "motor". modelType must not be null.
	 */
	public List<DbBrandModelNode> getModelsForBrand(String brand, String parameterType, String modelType) throws SQLException {
		final List<DbBrandModelNode> list =
				openHelper.getBrandDao().queryBuilder().where().eq("brand", brand).and().eq("parameter_type", parameterType).and().eq("model_type", modelType.contains("car") ? "car" : "motor").query();
		return list;
	}

	public List<DbRegionNode> getRegionFromId(final int id) throws SQLException {
		final List<DbRegionNode> list =
				openHelper.getRegionDao().queryBuilder().where().eq("id", id).query();
		return list;
	}

	public List<DbZipCodeNode> getRegionFromNameOrZip(final String searchTerm) throws SQLException {
		final List<DbZipCodeNode> list = new ArrayList<DbZipCodeNode>();
            try {
                // A numeric search term is looked up as a zip code, anything else as a region name
                Integer.parseInt(searchTerm);
                // This is a prefix match sorted by zipcode ascending, so "12" finds every zip code
                // starting with 12. A term too large for int, such as "99999999999", fails to
                // parse and goes to the name search instead.
                list.addAll(openHelper.getZipCodeDao().queryBuilder().distinct().selectColumns("region_name").selectColumns("zipcode").selectColumns("geo_id").orderBy("zipcode", true).where().like("zipcode",
                        searchTerm + "%").query());
            } catch (NumberFormatException nfe) {
                // Matches the prefix against either the plain or the normalized name. Only
                // region_name and geo_id are selected, so zipcode is left unset in these results.
                list.addAll(openHelper.getZipCodeDao().queryBuilder().distinct().selectColumns("region_name").selectColumns("geo_id").where().like("region_name",
                        searchTerm + "%").or().like("normalized_region_name",
                        searchTerm + "%").query());
            }
		return list;
	}

    public List<DbZipCodeNode> getRegionFromGeoId(final String regionId) throws SQLException {
        final List<DbZipCodeNode> list = new ArrayList<DbZipCodeNode>();
        // LIKE with no added wildcard acts as a whole-value match, which SQLite treats as
        // case-insensitive for ASCII; any % or _ in regionId still acts as a wildcard.
        list.addAll(openHelper.getZipCodeDao().queryBuilder().distinct().selectColumns("region_name").selectColumns("zipcode").selectColumns("geo_id").where().like("geo_id", regionId).query());
        return list;
    }

    public List<DbZipCodeNode> getZipCodeFromGsID(final String geoId) throws SQLException {
        final List<DbZipCodeNode> list = new ArrayList<DbZipCodeNode>();
        // Only zipcode is selected, and distinct removes repeated codes for the same geo_id.
        list.addAll(openHelper.getZipCodeDao().queryBuilder().distinct().selectColumns("zipcode").where().like("geo_id",
                geoId).query());
        return list;
    }

    public List<DbZipCodeNode> getZipCodesForCity(final String cityName) throws SQLException {
        final List<DbZipCodeNode> list = new ArrayList<DbZipCodeNode>();
        // A city name is matched whole against either name column, or exactly against zipcode, so
        // a zip code string also works as the argument.
        list.addAll(openHelper.getZipCodeDao().queryBuilder().where().like("region_name",
                "" + cityName).or().eq("zipcode", cityName).or().like("normalized_region_name",
                "" + cityName).query());
        return list;
    }

	/**
	 * Follows parent links recursively until a node has none. For example, 42 with parent 7, where
	 * 7 has no parent, returns 7. An id with no row makes queryForId return null, and getParent
	 * then throws NullPointerException.
	 */
	public DbCategoryNode getTopCategoryNode(final int nodeId) throws SQLException {
		DbCategoryNode categoryNode = (DbCategoryNode) getCategoryDao().queryForId(nodeId);
		if (categoryNode.getParent() != null) {
            categoryNode = getTopCategoryNode(categoryNode.getParent().getId());
        }
		return categoryNode;
	}

	public List<DbAdParameterNode> getAdParamsForType(final int ownerCategoryId, final String categoryTypeId,
			final String parameterType) throws SQLException {
		final QueryBuilder<DbCategoryTypeNode, Integer> categoryTypeNodeIntegerQueryBuilder =
			getCategoryTypeDao().queryBuilder();
		final Where<DbCategoryTypeNode, Integer> categoryTypeNodeIntegerWhere =
			categoryTypeNodeIntegerQueryBuilder.where();
		categoryTypeNodeIntegerWhere.eq("owner_category_id", ownerCategoryId).and()
		.eq("category_type_id", categoryTypeId);
		categoryTypeNodeIntegerQueryBuilder.setWhere(categoryTypeNodeIntegerWhere);
		final QueryBuilder<DbAdParameterNode, Integer> adParameterNodeIntegerQueryBuilder =
			getAdparameterDao().queryBuilder();
		final Where<DbAdParameterNode, Integer> adParameterNodeIntegerWhere =
			adParameterNodeIntegerQueryBuilder.where();
		adParameterNodeIntegerWhere.eq("parameter_type", parameterType);
		adParameterNodeIntegerQueryBuilder.setWhere(adParameterNodeIntegerWhere);
		adParameterNodeIntegerQueryBuilder.orderBy("id", true);
		// The join keeps only ad parameters linked to a category type with this owner and type id.
		// It then keeps only parameters of the given parameterType and orders them by id
		// ascending.
		final List<DbAdParameterNode> adParameterNodes =
			adParameterNodeIntegerQueryBuilder.join(categoryTypeNodeIntegerQueryBuilder).query();
		return adParameterNodes;
	}

	public List<DbCategoryTypeNode> getAdTypesForCategory(final int id) throws SQLException {
		final QueryBuilder<DbCategoryTypeNode, Integer> queryBuilder = getCategoryTypeDao().queryBuilder();
		queryBuilder.where().eq("owner_category_id", id);
		// Grouping keeps one row for each category_type_id, so a type that is stored more than
		// once for this category is returned once.
		queryBuilder.groupBy("category_type_id");
		final List<DbCategoryTypeNode> adTypes = queryBuilder.query();
		return adTypes;
	}

	public List<DbCategoryParameterValueNode> getParametersForAdParam(final int id) throws SQLException {
		final QueryBuilder<DbCategoryParameterValueNode, Integer> queryBuilder =
			getCategoryParameterValueDao().queryBuilder();
		queryBuilder.where().eq("owner_parameter_id", id);
		return queryBuilder.query();
	}

	public DbCategoryNode getSecondLevelCategoryNode(final int nodeId) throws SQLException {
		final DbCategoryNode categoryNode = (DbCategoryNode) getCategoryDao().queryForId(nodeId);
		DbCategoryNode result;
		// A node whose leaf value is 3 gives its parent, a value of 2 gives the node itself, and
		// any other value gives null. A missing nodeId makes categoryNode null and throws here.
		switch (categoryNode.getLeaf()) {
		case 3:
			result = categoryNode.getParent();
			break;
		case 2:
			result = categoryNode;
			break;
		default:
			result = null;
		}
		return result;
	}

    public List<DbSuburbNode> getSuburbsOfZipCode(int zipCode) throws SQLException {
        final List<DbSuburbNode> list = openHelper.getSuburbDao().queryBuilder().where()
                .eq("zipCode", zipCode).query();
        return list;
    }

    /**
     * distinct applies to whole rows, so one name can appear on several rows; the set then keeps
     * it once.
     */
    public Set<String> validParams() throws SQLException {
        final List<DbAdParameterNode> listAdParams = getAdparameterDao()
                .queryBuilder().distinct().where().eq("parameter_type", "list")
                .query();

        Set<String> validParams = new LinkedHashSet<String>();
        for (DbAdParameterNode adParameterNode : listAdParams) {
            validParams.add(adParameterNode.getName());
        }

        // Add the fixed search parameters
        validParams.addAll(Arrays.asList("p", "o", "sp", "ca", "w",
                "st", "f", "q", "account_list_id", "hash", "app_id",
                "cg", "min_price", "max_price", "zip",
                "distance", "gsid", "pf"));

        return validParams;
    }

    public Dao<DbZipCodeNode, Integer> getZipCodeDao() throws SQLException {
        return openHelper.getZipCodeDao();
    }

    /**
     * Reads the static set loaded by getInstance; if that load never succeeded, the field is null
     * and this throws NullPointerException. The result is a boxed Boolean.
     */
    public Boolean isValidListParam(String param) {
        return VALID_LIST_PARAMS.contains(param);
    }

}
