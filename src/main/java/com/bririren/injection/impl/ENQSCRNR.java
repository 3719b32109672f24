/*
 * Writes two net prices and a piece commission into every row of a loaded CachedRowSet in place.
 * For each row, each column name that getColumnMap mapped goes to its inherited helper,
 * getmasprice or getPieceCommision. The value lands at the mapped index.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSCRNR extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection connection) throws Throwable {
        
        Map<String, Integer> txnColumnMap = super.getColumnMap(pojoRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");
        // No mapped columns means an early return with the cursor untouched.
        if (txnColumnMap.isEmpty()) {
            return;
        }
        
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
            // Commits the row before next() advances, which would otherwise drop its updates.
            // Nothing calls acceptChanges.
            pojoRowSet.updateRow();
        }
        txnColumnMap.clear(); 

    }
}
