/*
 * Replaces three columns of every row in a cached result set with values computed by the parent
 * injector, making one lookup per mapped column per row through the shared connection.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQINVTRNI extends DocumentViewInjector {

    @Override
    public void injectValues(final CachedRowSet cachedRowSet, final String preparedStatementSQL, List preparedStatementParameters, final Connection sharedConnection) throws Throwable {

        final Map<String, Integer> columnMap = super.getColumnMap(cachedRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");

        // Early exit: nothing requested is mapped, so no row is read or changed.
        if (columnMap.isEmpty()) {
            return;
        }

        cachedRowSet.beforeFirst();

        // Row loop from first to last; each value is derived from the row under the cursor.
        while (cachedRowSet.next()) {
            for (String columnName : columnMap.keySet()) {
                Object value = null;

                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    value = super.getmasprice(cachedRowSet, sharedConnection, false, true);
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    value = super.getmasprice(cachedRowSet, sharedConnection, true, true);
                } else if ("PIECE_COMM_AMT".equalsIgnoreCase(columnName)) {
                    value = super.getPieceCommision(cachedRowSet, sharedConnection);
                } else {
                    // Unknown names are passed over without writing to the row.
                    continue;
                }

                int columnIndex = columnMap.get(columnName);

                cachedRowSet.updateObject(columnIndex, value);
            }
            cachedRowSet.updateRow();
        }

        // Clears the map after the loop; the early-return path leaves it as it is.
        columnMap.clear();
    }
}
