/*
 * Fills two net price columns and a piece commission column in each row of a loaded row set.
 * Indexes come from the inherited getColumnMap, and an empty result ends the call. Prices come
 * from the inherited getmasprice and PIECE_COMM_AMT comes from the inherited getPieceCommision;
 * both are given the row set positioned on the current row.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQRNC extends DocumentViewInjector {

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
                    columnValue = getmasprice(crs, conn, false, true);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, conn, true, true);
                }               
                //"piece_comm_amt"
                else if ("PIECE_COMM_AMT".equalsIgnoreCase(columnName)) {
                    // Unlike the price branches, this helper takes no flags, only the row set and
                    // the connection.
                    columnValue = getPieceCommision(crs,conn);
                }
                else{
                    continue;
                }
                int columnIndex = columnRefs.get(columnName);
                crs.updateObject(columnIndex, columnValue);
            }
            // Commits every staged cell of this row; without this call, the next() call would drop
            // them.
            crs.updateRow();
        }
        columnRefs.clear();
    }

}
