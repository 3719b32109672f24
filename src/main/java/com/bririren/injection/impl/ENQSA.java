/*
 * Fills net price and piece commission columns in each row of a loaded row set. The inherited
 * getColumnMap gives each named column's index, and an empty map ends the call. Each row's mapped
 * columns take values from the inherited getmasprice or getPieceCommision, staged with
 * updateObject and committed with updateRow.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSA extends DocumentViewInjector {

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
        while (crs.next()) {
            for (String columnName : columnRefs.keySet()) {
                Object columnValue;
                //"stk_net_price"
                if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    // The second flag marks a net price and the first marks a retail one, so the
                    // plain net price passes false, true.
                    columnValue = getmasprice(crs, conn, false, true);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, conn, true, true);
                }               
                //"piece_comm_amt"
                else if ("PIECE_COMM_AMT".equalsIgnoreCase(columnName)) {
                    columnValue = getPieceCommision(crs,conn);
                }
                else{
                    // A key that matches none of the three names is skipped, and its cell keeps
                    // its loaded value.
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
