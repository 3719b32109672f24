/*
 * Fills two net price columns and PIECE_COMM_AMT in every row of an already loaded CachedRowSet.
 * Each mapped column calls getmasprice or getPieceCommision, and the result is written at the
 * index from getColumnMap. Values stay in the in-memory row set, since acceptChanges is never
 * called.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSINV extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection connection) throws Throwable {
        
        Map<String, Integer> txnColumnMap = super.getColumnMap(pojoRowSet,"STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");
        if (txnColumnMap.isEmpty()) {
            return;
        }
        
        // Starts from the first row, regardless of the cursor position earlier code left.
        pojoRowSet.beforeFirst();
        while (pojoRowSet.next()) {
            for(String key : txnColumnMap.keySet()) {
                Object value = null;
                if ("STK_NET_PRICE".equalsIgnoreCase(key)) {
                    value = super.getmasprice(pojoRowSet, connection, false, true);                    
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(key)){
                    value = super.getmasprice(pojoRowSet,connection, true,true);
                } else if ("PIECE_COMM_AMT".equalsIgnoreCase(key)) {
                    value = super.getPieceCommision(pojoRowSet,connection);
                } else {
                    // Unknown keys skip the write and keep the loaded value.
                    continue;
                }
                Integer col = txnColumnMap.get(key);
                pojoRowSet.updateObject(col, value);
            }
            pojoRowSet.updateRow();
        }
        txnColumnMap.clear(); 

    }
}
