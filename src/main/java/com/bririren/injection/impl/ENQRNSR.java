/*
 * Puts two computed net prices and a piece commission value into each row of a loaded row set.
 * Indexes come from the inherited getColumnMap, and an empty map ends the call. Each mapped column
 * gets its value from getmasprice or getPieceCommision, both inherited, chosen by a
 * case-insensitive name test.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQRNSR extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet crs, String sql, List values, Connection conn) throws Throwable {
        //retrieves metadata
        Map<String,Integer> columnRefs = getColumnMap(crs, 
                                                     "STK_NET_PRICE",
                                                     "STK_RETAIL_NET_PRICE",
                                                     "PIECE_COMM_AMT");
        //checks if number of columns is sufficient
        if (columnRefs.isEmpty()) return;
        //loops for set value
        crs.beforeFirst();
        // The beforeFirst call above makes this loop walk every row from the first; an empty row
        // set skips it.
        while (crs.next()) {
            for (String columnName : columnRefs.keySet()) {
                Object columnValue;
                //"stk_net_price"
                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, conn, false, true);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    // This is the retail net price, so both getmasprice flags are true.
                    columnValue = getmasprice(crs, conn, true, true);
                }                
                //"piece_comm_amt"
                else if ("PIECE_COMM_AMT".equalsIgnoreCase(columnName)) {
                    columnValue = getPieceCommision(crs,conn);
                }
                else{
                    continue;
                }
                int columnIndex = columnRefs.get(columnName);
                crs.updateObject(columnIndex, columnValue);
            }
            // Commits the row's staged cells before next() moves on; an exception from a helper
            // leaves the earlier rows committed.
            crs.updateRow();
        }
        columnRefs.clear();
    }
    
  
}
