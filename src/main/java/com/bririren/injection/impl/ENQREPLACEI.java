/*
 * Recomputes two net price columns for each row of a loaded row set. The inherited getColumnMap
 * gives the index of each named column, and an empty result ends the call. Every row then gets
 * getmasprice values, staged with updateObject and committed with updateRow.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQREPLACEI extends DocumentViewInjector{

    @Override
    public void injectValues(CachedRowSet crs, String sql, List values, Connection conn) throws Throwable {
        //retrieves metadata
        Map<String,Integer> columnRefs = getColumnMap(crs, 
                                                     "STK_NET_PRICE",
                                                     "STK_RETAIL_NET_PRICE"
                                                     );
        //checks if number of columns is sufficient
        if (columnRefs.isEmpty()) return;
        //loops for set value
        crs.beforeFirst();
        // The loop runs from the first row because of the beforeFirst call above; with no rows it
        // ends at once.
        while (crs.next()) {
            for (String columnName : columnRefs.keySet()) {
                Object columnValue;
                //"stk_net_price"
                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, conn, false, true);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, conn, true, true);
                }                
                else{
                    // A key that matches neither name is skipped, so its cell keeps its loaded
                    // value.
                    continue;
                }
                int columnIndex = columnRefs.get(columnName);
                crs.updateObject(columnIndex, columnValue);
            }
            crs.updateRow();
        }
        columnRefs.clear();
    }
    
}
