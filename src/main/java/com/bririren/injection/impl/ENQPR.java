/*
 * Fills four computed price columns in each row of a row set that is already loaded. The inherited
 * getColumnMap gives each named column's index, and an empty map ends the call before the cursor
 * moves. In every row, each mapped column is set from the inherited getmasprice, whose two flags
 * are chosen by the column name.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQPR extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet crs, String sql, List values, Connection conn) throws Throwable {
        //retrieves metadata
        Map<String,Integer> columnRefs = getColumnMap(crs, 
                                                     "STK_LIST_PRICE",
                                                     "STK_NET_PRICE",
                                                     "STK_RETAIL_LIST_PRICE",
                                                     "STK_RETAIL_NET_PRICE");
        //checks if number of columns is sufficient
        if (columnRefs.isEmpty()) return;
        //loops for set value
        crs.beforeFirst();
        // The beforeFirst call makes the walk start at row one wherever the cursor was left; an
        // empty row set skips the loop.
        while (crs.next()) {
            for (String columnName : columnRefs.keySet()) {
                Object columnValue;
                //"stk_list_price"
                if ("STK_LIST_PRICE".equalsIgnoreCase(columnName)){
                    columnValue = getmasprice(crs, conn,false,false);
                }
                //"stk_net_price"
                else if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, conn, false, true);
                }
                //"stk_retail_list_price"
                else if ("STK_RETAIL_LIST_PRICE".equalsIgnoreCase(columnName)) {
                    // Retail columns pass true as the first flag and net columns pass true as the
                    // second, so this column passes true, false.
                    columnValue = getmasprice(crs, conn, true, false);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, conn, true, true);
                }                
                else{
                    continue;
                }
                int columnIndex = columnRefs.get(columnName);
                crs.updateObject(columnIndex, columnValue);
            }
            // Committing here, before next() moves on, keeps the staged cells from being dropped
            // by the cursor move.
            crs.updateRow();
        }
        columnRefs.clear();
    }
}
