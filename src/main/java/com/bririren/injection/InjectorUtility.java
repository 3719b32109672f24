/*
 * Maps table names to injector classes and pulls the table name out of SQL text.
 */
package com.bririren.injection;

public final class InjectorUtility {

    /**
     * A null name returns null. Otherwise the name is trimmed and uppercased onto the package
     * prefix, so " bidist_view " loads com.bririren.injection.impl.BIDIST_VIEW via its no-argument
     * constructor. A missing class returns null, and other failures are rethrown.
     */
    public static synchronized Injector createInjector(final String tableName)
            throws Throwable {
        try {
            if (tableName == null) {
                return null;
            }
            String smoothedTableName = tableName.trim().toUpperCase();
            String className = INJECTOR_CLASS_NAME_PREFIX + smoothedTableName;
            return (Injector) Class.forName(className).newInstance();
        } catch (Throwable throwable) {
            if (throwable instanceof ClassNotFoundException) {
                return null;
            } else {
                throw throwable;
            }
        }
    }

    //parsing & refining table name from PreparedStatement's SQL
    public static synchronized String parseTableName(final String sql) {
        String upperSQL = sql.toUpperCase();
        // Only the first " FROM " counts, and it needs surrounding spaces, so "FROM" after a
        // newline or tab is not found.
        int indexOfFrom = upperSQL.indexOf(FROM);
        if (indexOfFrom < 0) {
            return null;
        }

        // Searching from one past the leading space lands on the space closing " FROM ", i.e. just
        // before the table name.
        int indexOfFrontSpace = upperSQL.indexOf(SPACE, indexOfFrom + SPACE.length());
        if (indexOfFrontSpace < 0) {
            return null;
        }

        // For "SELECT * FROM DOMAS_VIEW" there is no later space, so the end of the string closes
        // the name and "DOMAS_VIEW" is returned uppercased.
        int indexOfRearSpace = upperSQL.indexOf(SPACE, indexOfFrontSpace + SPACE.length());
        if (indexOfRearSpace == -1) {
            indexOfRearSpace = upperSQL.length();
        }
        return upperSQL.substring(indexOfFrontSpace, indexOfRearSpace).trim();
    }

    private InjectorUtility() {
    }

    private static final String INJECTOR_CLASS_NAME_PREFIX = "com.bririren.injection.impl.";
    private static final String FROM = " FROM ";
    private static final String SPACE = " ";

    /**
     * Runs the parser on two sample queries and discards the results.
     */
    public static void main(String[] args) {
        parseTableName("SELECT * FROM DOMAS_VIEW WHERE (ORG_ID = ? AND LOC_ID IN (SELECT loc_id FROM EP_USER_LOC_ROLE F, EP_ROLE_APP G WHERE F.user_id = ? AND F.role_id = G.role_id and G.app_code = ?)) AND (UPPER(DOC_ID) LIKE ? AND LOC_ID=?) ORDER BY DOC_ID ASC");
        parseTableName("SELECT * FROM DOMAS_VIEW");
    }
}
