/*
 * Fills STK_NET_PRICE, STK_RETAIL_NET_PRICE and PIECE_COMM_AMT in every row of a CachedRowSet from
 * inherited DocumentViewInjector lookups that get the current row and the connection. Only the
 * columns getColumnMap reports are set, and each row is applied with updateRow.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQDNRNC extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet crs, String sql, List sqlParam, Connection con) throws Throwable {
        final Map<String, Integer> map = super.getColumnMap(crs, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");
        // With no mapped columns there is nothing to write, so the cursor is not moved.
        if (map.isEmpty()) {
            return;
        }
        crs.beforeFirst();
        Object colval = "";
        while (crs.next()) {
            for (String col : map.keySet()) {
                // Both price columns pass true as the second getmasprice flag; only the retail one
                // passes true as the first.
                if ("STK_NET_PRICE".equalsIgnoreCase(col)) {
                    colval = super.getmasprice(crs, con, false, true);
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(col)) {
                    colval = super.getmasprice(crs, con, true, true);
                } else if ("PIECE_COMM_AMT".equalsIgnoreCase(col)) {
                    colval = super.getPieceCommision(crs, con);
                } else {
                    continue;
                }
                crs.updateObject(map.get(col), colval);
            }
            crs.updateRow();
        }
        map.clear();
    }
}
