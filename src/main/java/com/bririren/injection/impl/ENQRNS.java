/*
 * Fills two net price columns and PIECE_COMM_AMT in each row of a loaded row set. The inherited
 * getColumnMap gives the index of each column present, and an empty map ends the call. In each
 * row, every mapped column gets a value from the inherited getmasprice or getPieceCommision before
 * updateRow commits it.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQRNS extends DocumentViewInjector {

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
                    // The else and if below are split by comments but still form one else-if
                    // chain, so at most one branch runs per column.
                    columnValue = getmasprice(crs, conn, false, true);
                }
                else 
                //"stk_retail_net_price"
                if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, conn, true, true);
                }               
                else 
                //"piece_comm_amt"
                if ("PIECE_COMM_AMT".equalsIgnoreCase(columnName)) {
                    // For example, if PIECE_COMM_AMT maps to 7, column 7 of the row takes
                    // getPieceCommision(crs, conn).
                    columnValue = getPieceCommision(crs, conn);
                }
                else {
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
