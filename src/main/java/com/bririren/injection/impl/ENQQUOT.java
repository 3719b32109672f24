/*
 * Fills two computed net price columns in each row of a loaded row set, using column indexes from
 * the inherited getColumnMap and values from the inherited getmasprice. An empty map ends the call
 * before any row is touched.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQQUOT extends DocumentViewInjector{

    @Override
    public void injectValues(CachedRowSet crs, String sql, List values, Connection conn) throws Throwable {
        //retrieves metadata
        Map<String,Integer> columnRefs = getColumnMap(crs, 
                                                     "STK_NET_PRICE",
                                                     "STK_RETAIL_NET_PRICE");
        //checks if number of columns is sufficient
        if (columnRefs.isEmpty()) return;
        //loops for set value
        crs.beforeFirst();
        while (crs.next()) {
            for (String columnName : columnRefs.keySet()) {
                Object columnValue;
                //"stk_net_price"
                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, conn, false, true);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    // Both columns pass true as the second flag; only the retail column passes
                    // true as the first.
                    columnValue = getmasprice(crs, conn, true, true);
                }                
                else{
                    continue;
                }
                // For example, if STK_NET_PRICE maps to 6, column 6 of this row receives
                // getmasprice(crs, conn, false, true).
                int columnIndex = columnRefs.get(columnName);
                crs.updateObject(columnIndex, columnValue);
            }
            crs.updateRow();
        }
        columnRefs.clear();
    }
    
}
