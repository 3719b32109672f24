/*
 * Fills the STK_NET_PRICE, STK_RETAIL_NET_PRICE and PIECE_COMM_AMT columns of every row in a
 * cached result set. It asks the parent injector for each value through the shared connection and
 * writes it back in place.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQINVCRN extends DocumentViewInjector {

    @Override
    public void injectValues(final CachedRowSet cachedRowSet, final String preparedStatementSQL, List preparedStatementParameters, final Connection sharedConnection) throws Throwable {

        // The map pairs each requested name with the column index that updateObject uses below.
        // When it is empty there is nothing to fill, so the method returns without touching the
        // cursor.
        final Map<String, Integer> columnMap = super.getColumnMap(cachedRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");

        if (columnMap.isEmpty()) {
            return;
        }

        cachedRowSet.beforeFirst();

        while (cachedRowSet.next()) {
            for (String columnName : columnMap.keySet()) {
                Object value = null;

                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    // Net price passes flags false, true; the retail branch below differs only in
                    // its first flag.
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
            // Commits the row before next() moves the cursor, which would otherwise discard the
            // pending updates.
            cachedRowSet.updateRow();
        }

        columnMap.clear();
    }
}
