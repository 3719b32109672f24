/*
 * Writes two computed net prices into each row of a loaded row set. The inherited getColumnMap
 * gives each column's index, and an empty map ends the call. Each row's values from the inherited
 * getmasprice are committed with updateRow before the cursor advances.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQREPLACETR extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet crs, String sql, List values, Connection connection) throws Throwable {
        //retrieves metadata
        Map<String,Integer> columnRefs = getColumnMap(crs, 
                                                     "STK_NET_PRICE",
                                                     "STK_RETAIL_NET_PRICE"
                                                     );
        //checks if number of columns is sufficient
        if (columnRefs.isEmpty()) return;
        //loops for set value
        crs.beforeFirst();
        while (crs.next()) {
            for (String columnName : columnRefs.keySet()) {
                Object columnValue;
                //"stk_net_price"
                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    // This is the non-retail net price, so the first flag is false and the second
                    // is true.
                    columnValue = getmasprice(crs, connection, false, true);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, connection, true, true);
                }                
                else{
                    continue;
                }
                // For example, if STK_RETAIL_NET_PRICE is at index 9, column 9 takes
                // getmasprice(crs, connection, true, true).
                int columnIndex = columnRefs.get(columnName);
                crs.updateObject(columnIndex, columnValue);
            }
            // An exception from getmasprice stops the method, and rows before it stay committed.
            crs.updateRow();
        }
        columnRefs.clear();
    }

}
