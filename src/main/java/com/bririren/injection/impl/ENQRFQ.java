/*
 * Fills four computed price columns in each row of a loaded row set. The inherited getColumnMap
 * maps each named column to its index, and an empty map ends the call. Each mapped column of a row
 * takes the inherited getmasprice result, with the flags set by the column's name.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQRFQ extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet crs, String sql, List values, Connection connection) throws Throwable {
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
        while (crs.next()) {
            for (String columnName : columnRefs.keySet()) {
                Object columnValue;
                //"stk_list_price"
                if ("STK_LIST_PRICE".equalsIgnoreCase(columnName)){
                    // The else that follows joins the next if across the comment line, so the
                    // tests form one chain and at most one branch runs per column.
                    columnValue = getmasprice(crs, connection,false,false);
                }
                else 
                //"stk_net_price"
                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, connection, false, true);
                }
                //"stk_retail_list_price"
                else if ("STK_RETAIL_LIST_PRICE".equalsIgnoreCase(columnName)) {
                    // Retail sets the first flag and net sets the second, so this list column
                    // passes true, false.
                    columnValue = getmasprice(crs, connection, true, false);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, connection, true, true);
                }                
                else{
                    continue;
                }
                int columnIndex = columnRefs.get(columnName);
                crs.updateObject(columnIndex, columnValue);
            }
            // Commits the row before next() moves on, since JDBC drops staged cells when the
            // cursor moves.
            crs.updateRow();
        }
        columnRefs.clear();
    }

    
}
