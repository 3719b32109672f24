/*
 * Base for injectors with shared helpers. getColumnMap finds which requested columns a row set
 * actually has, and the two close helpers end JDBC resources so that close failures are logged
 * through one static logger instead of thrown.
 */
package com.bririren.injection;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractInjector implements Injector {

    /**
     * Matches names case-insensitively and maps each match to its 1-based column index. Keys keep
     * the metadata spelling, so searching "fyear" against column "FYEAR" yields "FYEAR" -> index.
     * If columns repeat a name, the later index wins. With no search names, the map is empty.
     */
    protected final Map<String, Integer> getColumnMap(
            final RowSet rowSet,
            final String... searchingColumnNames) throws Throwable {
        final Map<String, Integer> columnMap = new HashMap<String, Integer>();
        final ResultSetMetaData metaData = rowSet.getMetaData();
        for (int i = 1; i <= metaData.getColumnCount(); ++i) {
            final String columnName = metaData.getColumnName(i);
            for (String searchingColumnName : searchingColumnNames) {
                if (searchingColumnName.equalsIgnoreCase(columnName)) {
                    columnMap.put(columnName, i);
                }
            }
        }
        return columnMap;
    }

    /**
     * A null statement is skipped, and any Throwable from close is logged and swallowed.
     */
    protected final void closeStatement(final Statement statement) {
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (final Throwable throwable) {
            LOG.error(throwable.getMessage(), throwable);
        }
    }

    protected final void closeResultSet(final ResultSet resultSet) {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (final Throwable throwable) {
            LOG.error(throwable.getMessage(), throwable);
        }
    }

    private static final Log LOG = LogFactory.getLog(AbstractInjector.class);
}
