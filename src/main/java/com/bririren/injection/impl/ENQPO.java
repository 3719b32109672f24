/*
 * Fills four price columns and an ATTACH column in each row of a cached result set, using the
 * parent injector's lookups over the shared connection. The table name is parsed once from the
 * query text and reused for every row's ATTACH lookup.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;
import com.bririren.injection.InjectorUtility;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQPO extends DocumentViewInjector {

    @Override
    public void injectValues(final CachedRowSet cachedRowSet, final String preparedStatementSQL, List preparedStatementParameters, final Connection sharedConnection) throws Throwable {

        // The map pairs each requested name with its write index; an empty map ends the call
        // before the SQL is parsed.
        final Map<String, Integer> columnMap = super.getColumnMap(cachedRowSet, "STK_LIST_PRICE", "STK_NET_PRICE", "STK_RETAIL_LIST_PRICE", "STK_RETAIL_NET_PRICE", "ATTACH");

        if (columnMap.isEmpty()) {
            return;
        }

        // Parsed once before the loop rather than per row, since the SQL text does not change
        // between rows.
        String tableName = InjectorUtility.parseTableName(preparedStatementSQL);

        cachedRowSet.beforeFirst();

        while (cachedRowSet.next()) {
            for (String columnName : columnMap.keySet()) {
                Object value = null;

                // The four price columns cover every flag pair: list price passes false, false;
                // net price false, true; retail list true, false; and retail net true, true.
                if ("STK_LIST_PRICE".equalsIgnoreCase(columnName)) {
                    value = super.getmasprice(cachedRowSet, sharedConnection, false, false);
                } else if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    value = super.getmasprice(cachedRowSet, sharedConnection, false, true);
                } else if ("STK_RETAIL_LIST_PRICE".equalsIgnoreCase(columnName)) {
                    value = super.getmasprice(cachedRowSet, sharedConnection, true, false);
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    value = super.getmasprice(cachedRowSet, sharedConnection, true, true);
                } else if ("ATTACH".equalsIgnoreCase(columnName)) {
                    value = super.getDocAttachSign(cachedRowSet, sharedConnection, tableName);
                } else {
                    continue;
                }

                int columnIndex = columnMap.get(columnName);

                cachedRowSet.updateObject(columnIndex, value);
            }
            // Commits the row once all of its mapped columns are written.
            cachedRowSet.updateRow();
        }

        columnMap.clear();

    }
}
