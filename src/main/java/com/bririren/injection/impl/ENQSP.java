/*
 * Writes net prices and the piece commission into each row of a loaded CachedRowSet in place.
 * Every name in the getColumnMap result goes to getmasprice or getPieceCommision, and the value is
 * stored at its mapped index. Updates stay in memory, since acceptChanges is never called.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSP extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection connection) throws Throwable {
        
        Map<String, Integer> txnColumnMap = super.getColumnMap(pojoRowSet,"STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");
        if (txnColumnMap.isEmpty()) {
            return;
        }
        
        // Rewinds so every row is covered from the first, whatever the prior cursor position.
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
                    continue;
                }
                Integer col = txnColumnMap.get(key);
                pojoRowSet.updateObject(col, value);
            }
            // Committed for every row, even with no matched key; moving on first would drop the
            // updates.
            pojoRowSet.updateRow();
        }
        txnColumnMap.clear(); 

    }
}
