/*
 * Walks every row of a cached result set and overwrites up to three computed columns with values
 * from the parent injector, using the caller's connection for each lookup.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQINVIN extends DocumentViewInjector {

    @Override
    public void injectValues(final CachedRowSet cachedRowSet, final String preparedStatementSQL, List preparedStatementParameters, final Connection sharedConnection) throws Throwable {

        final Map<String, Integer> columnMap = super.getColumnMap(cachedRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");

        if (columnMap.isEmpty()) {
            return;
        }

        // Rewinds first, so rows the caller has already read are still filled.
        cachedRowSet.beforeFirst();

        while (cachedRowSet.next()) {
            // Each mapped column costs one lookup per row: with two mapped columns and ten rows
            // that is twenty calls and ten updateRow commits.
            for (String columnName : columnMap.keySet()) {
                Object value = null;

                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    value = super.getmasprice(cachedRowSet, sharedConnection, false, true);
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    value = super.getmasprice(cachedRowSet, sharedConnection, true, true);
                } else if ("PIECE_COMM_AMT".equalsIgnoreCase(columnName)) {
                    value = super.getPieceCommision(cachedRowSet, sharedConnection);
                } else {
                    // Skips any name outside the three handled here, leaving that column
                    // untouched.
                    continue;
                }

                int columnIndex = columnMap.get(columnName);

                cachedRowSet.updateObject(columnIndex, value);
            }
            cachedRowSet.updateRow();
        }

        columnMap.clear();
    }
}
