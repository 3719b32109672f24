/*
 * Recomputes STK_NET_PRICE, STK_RETAIL_NET_PRICE and PIECE_COMM_AMT for each row of a loaded
 * CachedRowSet. getColumnMap yields name-to-index pairs, and the matching inherited helper
 * computes each value from the current row and the connection. updateRow then commits the row.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSDRN extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection connection) throws Throwable {
        
        Map<String, Integer> txnColumnMap = super.getColumnMap(pojoRowSet,"STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");
        if (txnColumnMap.isEmpty()) {
            return;
        }
        
        pojoRowSet.beforeFirst();
        while (pojoRowSet.next()) {
            for(String key : txnColumnMap.keySet()) {
                Object value = null;
                if ("STK_NET_PRICE".equalsIgnoreCase(key)) {
                    // The second flag is true for both price columns. Only the first flag differs:
                    // false here and true for the retail column.
                    value = super.getmasprice(pojoRowSet, connection, false, true);                    
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(key)){
                    value = super.getmasprice(pojoRowSet,connection, true,true);
                } else if ("PIECE_COMM_AMT".equalsIgnoreCase(key)) {
                    value = super.getPieceCommision(pojoRowSet,connection);
                } else {
                    continue;
                }
                Integer col = txnColumnMap.get(key);
                pojoRowSet.updateObject(col, value);
            }
            // Runs even when no key matched. An exception leaves earlier rows updated.
            pojoRowSet.updateRow();
        }
        txnColumnMap.clear(); 

    }
}
