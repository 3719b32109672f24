/*
 * Fills three calculated columns in every row of a cached result set, drawing each value from the
 * parent injector over the caller's open connection.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQINVOUTR extends DocumentViewInjector {

    @Override
    public void injectValues(final CachedRowSet cachedRowSet, final String preparedStatementSQL, List preparedStatementParameters, final Connection sharedConnection) throws Throwable {

        // Keys are the column names; values are the indexes later passed to updateObject.
        final Map<String, Integer> columnMap = super.getColumnMap(cachedRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");

        if (columnMap.isEmpty()) {
            return;
        }

        // Without this rewind, a cursor already past the last row would make next() return false,
        // and nothing would be filled.
        cachedRowSet.beforeFirst();

        while (cachedRowSet.next()) {
            for (String columnName : columnMap.keySet()) {
                Object value = null;

                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    // Flags false, true select the non-retail net price; the retail branch passes
                    // true, true.
                    value = super.getmasprice(cachedRowSet, sharedConnection, false, true);
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    value = super.getmasprice(cachedRowSet, sharedConnection, true, true);
                } else if ("PIECE_COMM_AMT".equalsIgnoreCase(columnName)) {
                    value = super.getPieceCommision(cachedRowSet, sharedConnection);
                } else {
                    continue;
                }

                int columnIndex = columnMap.get(columnName);

                cachedRowSet.updateObject(columnIndex, value);
            }
            // The commit happens once per row, after every mapped column has been written.
            cachedRowSet.updateRow();
        }

        columnMap.clear();
    }
}
