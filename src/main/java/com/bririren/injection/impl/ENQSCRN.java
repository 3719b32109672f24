/*
 * Fills STK_NET_PRICE, STK_RETAIL_NET_PRICE and PIECE_COMM_AMT in each row of a loaded
 * CachedRowSet. The prices come from inherited getmasprice with a flag pair, and the amount comes
 * from getPieceCommision. Each result is written at the index from getColumnMap, and the row is
 * committed with updateRow.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSCRN extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection connection) throws Throwable {

        Map<String, Integer> txnColumnMap = super.getColumnMap(pojoRowSet, "STK_NET_PRICE", "STK_RETAIL_NET_PRICE", "PIECE_COMM_AMT");
        if (txnColumnMap.isEmpty()) {
            return;
        }

        // Rewinding ensures rows before the current cursor position are not skipped.
        pojoRowSet.beforeFirst();
        while (pojoRowSet.next()) {
            for (String key : txnColumnMap.keySet()) {
                Object value = null;
                if ("STK_NET_PRICE".equalsIgnoreCase(key)) {
                    value = super.getmasprice(pojoRowSet, connection, false, true);
                } else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(key)) {
                    value = super.getmasprice(pojoRowSet, connection, true, true);
                } else if ("PIECE_COMM_AMT".equalsIgnoreCase(key)) {
                    value = super.getPieceCommision(pojoRowSet, connection);
                } else {
                    // Other keys are skipped, leaving their column as loaded.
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
