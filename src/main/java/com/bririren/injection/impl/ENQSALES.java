/*
 * Fills derived columns of an already loaded CachedRowSet in place. Inherited getColumnMap maps
 * the wanted column names to indexes. For each row, every mapped name goes to one inherited helper
 * that reads the current row and the connection, and the result is written at that index. The row
 * is then committed before the cursor moves on. Nothing calls acceptChanges, so the values stay in
 * the in-memory row set.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQSALES extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet pojoRowSet, String sql, List params, Connection conn) throws Throwable {

        Map<String, Integer> map = super.getColumnMap(pojoRowSet, "PIECE_COMM_AMT", "STK_LIST_PRICE", "STK_NET_PRICE",
                "PSEG_ID", "LISTPRICE_PSEG_ID", "DSEG_ID", "RPT_EXG_RATE", "ONHAND_QTY",
                "STK_SALE_AMT", "STK_RTN_AMT", "NET_STK_SALE_AMT", "FYEAR", "FPERIOD", "ACC_ID");
        // An empty map returns before the cursor is moved, so the row set's position is left as it
        // was.
        if (map.isEmpty()) {
            return;
        }

        // Rewinds so every row is visited, whatever position earlier code left the cursor at.
        pojoRowSet.beforeFirst();
        while (pojoRowSet.next()) {
            for (String key : map.keySet()) {
                Object value = null;
                // Keys match ignoring case. The flag pair picks the price: false,false fills
                // STK_LIST_PRICE and false,true fills STK_NET_PRICE.
                if ("STK_LIST_PRICE".equalsIgnoreCase(key)) {
                    value = super.getmasprice(pojoRowSet, conn, false, false);
                } else if ("STK_NET_PRICE".equalsIgnoreCase(key)) {
                    value = super.getmasprice(pojoRowSet, conn, false, true);
                } else if ("PIECE_COMM_AMT".equalsIgnoreCase(key)) {
                    value = super.getPieceCommision(pojoRowSet, conn);
                } else if ("PSEG_ID".equalsIgnoreCase(key)) {
                    value = super.getSegprice(pojoRowSet, conn,"ENQSALES");
                } else if ("LISTPRICE_PSEG_ID".equalsIgnoreCase(key)) {
                    value = super.getSeglistprice(pojoRowSet, conn);
                } else if ("DSEG_ID".equalsIgnoreCase(key)) {
                    value = super.getSegdisc(pojoRowSet, conn);
                } else if ("RPT_EXG_RATE".equalsIgnoreCase(key)) {
                    value = super.getRptExgRate(pojoRowSet, conn);
                } else if ("ONHAND_QTY".equalsIgnoreCase(key)) {
                    value = super.getPlumasorgRef1flg(pojoRowSet,conn);
                } else if ("STK_SALE_AMT".equalsIgnoreCase(key)) {
                    value = super.getStkSaleAmt(pojoRowSet, conn);
                } else if ("STK_RTN_AMT".equalsIgnoreCase(key)) {
                    value = super.getStkRtnAmt(pojoRowSet, conn);
                } else if ("NET_STK_SALE_AMT".equalsIgnoreCase(key)) {
                    value = super.getNetStkSaleAmt(pojoRowSet, conn);
                }else if ("FYEAR".equalsIgnoreCase(key)) {
                    value = super.getFyear(pojoRowSet, conn);
                }else if ("FPERIOD".equalsIgnoreCase(key)) {
                    value = super.getFperiod(pojoRowSet, conn);
                }else if ("ACC_ID".equalsIgnoreCase(key)) {
                    value = super.getItemAcc(pojoRowSet, conn);
                }else {
                    // A key with no branch writes nothing, and its column keeps its loaded value.
                    continue;
                }
                Integer col = map.get(key);
                // The map value is the column index that receives the helper's result.
                pojoRowSet.updateObject(col, value);
            }
            // Commits this row's updates even when no key matched; moving on with next() first
            // would drop them. If a helper throws, earlier rows keep their new values.
            pojoRowSet.updateRow();
        }
        map.clear();

    }
}
