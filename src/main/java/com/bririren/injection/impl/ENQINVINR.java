/*
 * Recomputes net price, retail net price and piece commission for each row of a cached result set,
 * replacing whatever the query returned in those columns.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQINVINR extends DocumentViewInjector {

    @Override
    public void injectValues(final CachedRowSet cachedRowSet, final String preparedStatementSQL, List preparedStatementParameters, final Connection sharedConnection) throws Throwable {

        final Map<String, Integer> columnMap = super.getColumnMap(cachedRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");

        // No requested column is mapped, so the rowset is left as it arrived, cursor included.
        if (columnMap.isEmpty()) {
            return;
        }

        cachedRowSet.beforeFirst();

        while (cachedRowSet.next()) {
            for (String columnName : columnMap.keySet()) {
                Object value = null;

                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    value = super.getmasprice(cachedRowSet, sharedConnection, false, true);
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    // Retail net price passes both flags true, unlike the non-retail branch above,
                    // where the first flag is false.
                    value = super.getmasprice(cachedRowSet, sharedConnection, true, true);
                } else if ("PIECE_COMM_AMT".equalsIgnoreCase(columnName)) {
                    value = super.getPieceCommision(cachedRowSet, sharedConnection);
                } else {
                    continue;
                }

                int columnIndex = columnMap.get(columnName);

                // Writes into the cursor's current row only; nothing is stored until updateRow
                // runs after the column loop.
                cachedRowSet.updateObject(columnIndex, value);
            }
            cachedRowSet.updateRow();
        }

        columnMap.clear();
    }
}
