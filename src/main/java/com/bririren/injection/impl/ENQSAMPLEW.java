/*
 * Fills STK_NET_PRICE and STK_RETAIL_NET_PRICE row by row in a loaded CachedRowSet. getColumnMap
 * supplies name-to-index entries, and getmasprice computes each value from the current row and the
 * connection. updateRow commits the row before next() advances.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSAMPLEW extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection conn) throws Throwable {
        
         Map<String, Integer> map = super.getColumnMap(pojoRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE");
        // With no mapped column there is nothing to fill, so the call returns and the cursor stays
        // put.
        if (map.isEmpty()) {
            return;
        }
        
        pojoRowSet.beforeFirst();
        while (pojoRowSet.next()) {
            for(String key : map.keySet()) {
                Object value = null;
                if ("STK_NET_PRICE".equalsIgnoreCase(key)) {
                    value = super.getmasprice(pojoRowSet, conn, false, true);                    
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(key)){
                    value = super.getmasprice(pojoRowSet,conn,true,true);
                } else {
                    continue;
                }
                Integer col = map.get(key);
                pojoRowSet.updateObject(col, value);
            }
            // Moving the cursor before this would discard the row's pending updates.
            pojoRowSet.updateRow();
        }
        map.clear(); 

    }
}
