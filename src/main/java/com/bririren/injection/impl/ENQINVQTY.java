/*
 * Computes and stores net price, retail net price and piece commission for each row of a cached
 * result set, leaving all other columns as the query returned them.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQINVQTY extends DocumentViewInjector {

    @Override
    public void injectValues(final CachedRowSet cachedRowSet, final String preparedStatementSQL, List preparedStatementParameters, final Connection sharedConnection) throws Throwable {

        final Map<String, Integer> columnMap = super.getColumnMap(cachedRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");

        // With none of the three columns mapped, the method ends before rewinding, so the caller's
        // cursor position is kept.
        if (columnMap.isEmpty()) {
            return;
        }

        cachedRowSet.beforeFirst();

        while (cachedRowSet.next()) {
            for (String columnName : columnMap.keySet()) {
                // Reset for each column; every path that reaches the write below assigns it first.
                Object value = null;

                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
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
            // Commits the row. For example, with only PIECE_COMM_AMT mapped, each row gets one
            // commission lookup, one write and this commit.
            cachedRowSet.updateRow();
        }

        columnMap.clear();
    }
}
