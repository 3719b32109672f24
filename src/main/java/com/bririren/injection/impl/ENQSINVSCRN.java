/*
 * Populates STK_NET_PRICE, STK_RETAIL_NET_PRICE and PIECE_COMM_AMT row by row in a loaded
 * CachedRowSet. Each name in the getColumnMap result is routed to an inherited helper that uses
 * the current row and the connection. The result is written at that name's index.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSINVSCRN extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection connection) throws Throwable {
        
        Map<String, Integer> txnColumnMap = super.getColumnMap(pojoRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");
        if (txnColumnMap.isEmpty()) {
            return;
        }
        
        pojoRowSet.beforeFirst();
        while (pojoRowSet.next()) {
            // Keys match ignoring case. For example, with STK_NET_PRICE and PIECE_COMM_AMT mapped,
            // each row gets the results of getmasprice with false,true and of getPieceCommision
            // written before updateRow.
            for(String key : txnColumnMap.keySet()) {
                Object value = null;
                if ("STK_NET_PRICE".equalsIgnoreCase(key)) {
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
            // Commits before next() moves on, so the row's writes are kept.
            pojoRowSet.updateRow();
        }
        txnColumnMap.clear(); 

    }
}
