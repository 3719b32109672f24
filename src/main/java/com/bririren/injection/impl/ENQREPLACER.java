/*
 * Fills the two net price columns of every row in a loaded row set. Column indexes come from the
 * inherited getColumnMap and values from the inherited getmasprice. Each row is committed with
 * updateRow once its mapped columns are staged, and an empty map returns at once.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQREPLACER extends DocumentViewInjector {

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
                    columnValue = getmasprice(crs, connection, false, true);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    // The first getmasprice flag separates the retail column from the plain one;
                    // the second flag is true for both, since both are net prices.
                    columnValue = getmasprice(crs, connection, true, true);
                }                
                else{
                    continue;
                }
                int columnIndex = columnRefs.get(columnName);
                crs.updateObject(columnIndex, columnValue);
            }
            // This must run before next() moves the cursor, or the row's staged cells are lost.
            crs.updateRow();
        }
        columnRefs.clear();
    }

}
