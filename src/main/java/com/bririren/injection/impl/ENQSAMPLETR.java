/*
 * Updates each row of a loaded CachedRowSet with the two net price columns from inherited
 * getmasprice, writing at the column index in the getColumnMap result. Changes are committed row
 * by row with updateRow and stay in memory, since acceptChanges is never called here.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSAMPLETR extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection conn) throws Throwable {
        
        Map<String, Integer> map = super.getColumnMap(pojoRowSet,"STK_NET_PRICE", "STK_RETAIL_NET_PRICE");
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
                    // The flags true,true here versus false,true above are the only difference
                    // between the two columns' computations.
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
