/*
 * Computes STK_NET_PRICE and STK_RETAIL_NET_PRICE for every row of a loaded CachedRowSet and
 * stores them in place. For each row, each mapped name calls inherited getmasprice with its flag
 * pair and writes the result at the index getColumnMap gave.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSAMPLET extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection conn) throws Throwable {
        
        Map<String, Integer> map = super.getColumnMap(pojoRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE");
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
                    // A key without a branch is skipped, and its column keeps its loaded value.
                    continue;
                }
                Integer col = map.get(key);
                pojoRowSet.updateObject(col, value);
            }
            // Committed even if no key matched. A helper exception leaves earlier rows already
            // updated.
            pojoRowSet.updateRow();
        }
        map.clear(); 

    }
}
