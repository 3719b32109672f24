/*
 * Fills up to four stock price columns in each row of a loaded CachedRowSet from inherited
 * getmasprice. Each result is written at the column index getColumnMap returned, and every row is
 * committed with updateRow. The two boolean arguments select each column's variant.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSBOOKING extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection conn) throws Throwable {

        Map<String, Integer> map = super.getColumnMap(pojoRowSet, "STK_LIST_PRICE", "STK_NET_PRICE", "STK_RETAIL_LIST_PRICE", "STK_RETAIL_NET_PRICE");
        if (map.isEmpty()) {
            return;
        }

        pojoRowSet.beforeFirst();
        while (pojoRowSet.next()) {
            for (String key : map.keySet()) {
                Object value = null;
                // The flag pairs are false,false for STK_LIST_PRICE, false,true for STK_NET_PRICE,
                // true,false for STK_RETAIL_LIST_PRICE and true,true for STK_RETAIL_NET_PRICE.
                // Names match ignoring case.
                if ("STK_LIST_PRICE".equalsIgnoreCase(key)) {
                    value = super.getmasprice(pojoRowSet, conn, false,false);
                } else  if("STK_NET_PRICE".equalsIgnoreCase(key)){
                    value = super.getmasprice(pojoRowSet, conn, false,true);
                }else if("STK_RETAIL_LIST_PRICE".equalsIgnoreCase(key)){
                    value = super.getmasprice(pojoRowSet, conn, true,false);
                }else if("STK_RETAIL_NET_PRICE".equalsIgnoreCase(key)){
                    value = super.getmasprice(pojoRowSet, conn, true,true);
                }else{
                    continue;
                }
                Integer col = map.get(key);
                pojoRowSet.updateObject(col, value);
            }
            // A helper exception stops the pass with earlier rows already updated.
            pojoRowSet.updateRow();
        }
        map.clear();

    }
}
