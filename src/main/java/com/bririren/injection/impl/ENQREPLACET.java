/*
 * Sets two net price columns on each row of a loaded row set, taking values from the inherited
 * getmasprice and indexes from the inherited getColumnMap. If that map is empty, the method
 * returns without moving the cursor.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQREPLACET extends DocumentViewInjector {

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
            // The same keys are used on every row, so each row gets the same columns filled, and
            // the equalsIgnoreCase tests make the casing of the keys irrelevant.
            for (String columnName : columnRefs.keySet()) {
                Object columnValue;
                //"stk_net_price"
                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, connection, false, true);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, connection, true, true);
                }                
                else{
                    continue;
                }
                int columnIndex = columnRefs.get(columnName);
                // The value is staged on the current row only and becomes part of the row at the
                // updateRow call below.
                crs.updateObject(columnIndex, columnValue);
            }
            crs.updateRow();
        }
        columnRefs.clear();
    }

}
