/*
 * Fills up to four stock price columns in every row of a cached row set. Each value comes from the
 * inherited getmasprice and is written back into the row.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class POSLINEV extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet crs,
                             String preparedStatementSQL,
                             List preparedStatementParameters,
                             Connection conn)
    throws Throwable {
        
        // The map holds each column's index keyed by its name, and the loop below uses it to know
        // where to write.
        Map<String,Integer> indexMap = super.getColumnMap(crs,
                "STK_LIST_PRICE",
                "STK_NET_PRICE",
                "STK_RETAIL_LIST_PRICE",
                "STK_RETAIL_NET_PRICE");
        // With no price column to fill, no row is touched and the cursor is not moved.
        if (indexMap.isEmpty()) {
            return;
        }
        
        // Rewinds so every row is filled, wherever the cursor was left.
        crs.beforeFirst();
        while (crs.next()) {
            for (String column : indexMap.keySet()) {
                Object value = null;
                if ("STK_LIST_PRICE".equalsIgnoreCase(column)) {
                    // The first flag is true only for the retail columns and the second only for
                    // the net ones, so false, false gives the plain list price.
                    value = super.getmasprice(crs, conn, false, false);
                } else if ("STK_NET_PRICE".equalsIgnoreCase(column)) {
                    value = super.getmasprice(crs, conn, false, true);
                } else if ("STK_RETAIL_LIST_PRICE".equalsIgnoreCase(column)) {
                    value = super.getmasprice(crs, conn, true, false);
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(column)) {
                    value = super.getmasprice(crs, conn, true, true);
                } else {
                    continue;
                }
                int index = indexMap.get(column).intValue();
                crs.updateObject(index, value);
            }
            // Saves this row's new values in the row set before the cursor moves on.
            crs.updateRow();
        }
        
        indexMap.clear();
        
    }
    
}
