/*
 * Fills STK_NET_PRICE and STK_RETAIL_NET_PRICE in every row of a loaded CachedRowSet, using the
 * inherited getmasprice helper on the current row and the connection. Only columns in the
 * getColumnMap result are written. Each row is committed with updateRow, and nothing calls
 * acceptChanges.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSAMPLEI extends DocumentViewInjector {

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
                    // Both columns use the same second flag, true. The first flag is false here
                    // and true for the retail column.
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
