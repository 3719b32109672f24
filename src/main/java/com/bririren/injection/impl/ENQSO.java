/*
 * Fills STK_NET_PRICE and STK_RETAIL_NET_PRICE in each row of a loaded CachedRowSet from inherited
 * getmasprice. Each result is written at the column index from getColumnMap, and each row is
 * committed with updateRow before advancing.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSO extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection connection) throws Throwable {

        Map<String, Integer> txnColumnMap = super.getColumnMap(pojoRowSet,"STK_NET_PRICE", "STK_RETAIL_NET_PRICE");
        // An empty map returns before the cursor moves.
        if (txnColumnMap.isEmpty()) {
            return;
        }

        pojoRowSet.beforeFirst();
        while (pojoRowSet.next()) {
            for (String key : txnColumnMap.keySet()) {
                Object value = null;
                if ("STK_NET_PRICE".equalsIgnoreCase(key)) {
                    value = super.getmasprice(pojoRowSet, connection, false, true);
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(key)) {
                    // Same net variant as above, with the first flag set true for the retail
                    // column.
                    value = super.getmasprice(pojoRowSet, connection, true, true);
                } else {
                    continue;
                }
                Integer col = txnColumnMap.get(key);
                pojoRowSet.updateObject(col, value);
            }
            // A helper exception leaves earlier rows updated.
            pojoRowSet.updateRow();
        }
        txnColumnMap.clear();

    }
}
