/*
 * Writes the two net prices, STK_NET_PRICE and STK_RETAIL_NET_PRICE, into each row of the loaded
 * CachedRowSet via inherited getmasprice. The map gives each name's column index, and an empty map
 * ends the call without moving the cursor.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSAMPLER extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection conn) throws Throwable {
        
        Map<String, Integer> map = super.getColumnMap(pojoRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE");
        if (map.isEmpty()) {
            return;
        }
        
        pojoRowSet.beforeFirst();
        // beforeFirst above makes this pass start at the first row. Each row's writes are
        // committed with updateRow before next() moves on.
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
            pojoRowSet.updateRow();
        }
        map.clear(); 

    }
}
