/*
 * Computes up to eleven columns for every row of a CachedRowSet through lookups inherited from
 * DocumentViewInjector, each given the current row and the connection. getColumnMap picks which of
 * the listed columns the rowset holds; each one present is set by its mapped index, then updateRow
 * applies the row.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class BIPOS_VIEW extends DocumentViewInjector{
    
    public BIPOS_VIEW() {
    }

    @Override
    public void injectValues(CachedRowSet crs, String sql, List sqlParam, Connection con) throws Throwable {
        final Map<String, Integer> map = super.getColumnMap(crs, "PIECE_COMM_AMT", "PRICEPROTECT", "STK_LIST_PRICE",
            "STK_NET_PRICE","STK_RETAIL_LIST_PRICE","STK_RETAIL_NET_PRICE","PSEG_ID", "DSEG_ID", "RPT_EXG_RATE", "PLUMAS_ORG_REF_FLG1","PRICE_REMARK");
        // Nothing to fill, so the rowset and its cursor are left as they were.
        if(map.isEmpty())return;
        // Rewinds the cursor so the loop starts at the first row wherever the caller left it.
        crs.beforeFirst();
        Object colval = "";
        while(crs.next()) {    
            for (String col : map.keySet()) {
                // The four price columns share getmasprice: the first flag is true for the retail
                // variants and the second for the net variants, so STK_RETAIL_LIST_PRICE passes
                // true, false.
                if("STK_LIST_PRICE".equalsIgnoreCase(col)){
                    colval = super.getmasprice(crs, con, false,false);    
                } else
                if("STK_NET_PRICE".equalsIgnoreCase(col)){
                    colval = super.getmasprice(crs, con, false, true);
                } else
                if("STK_RETAIL_LIST_PRICE".equalsIgnoreCase(col)){
                    colval = super.getmasprice(crs, con, true,false);
                } else
                if("STK_RETAIL_NET_PRICE".equalsIgnoreCase(col)){
                    colval = super.getmasprice(crs, con, true, true);
                } else
                if("PIECE_COMM_AMT".equalsIgnoreCase(col)){
                    colval = super.getPieceCommision(crs, con);
                } else
                if("PRICEPROTECT".equalsIgnoreCase(col)){
                    colval = super.getPriceProtection(crs, con);
                } else  
                if("PSEG_ID".equalsIgnoreCase(col)) {
                    // This segment-price lookup also takes the literal view name.
                    colval = super.getSegprice(crs,con,"BIPOS_VIEW");
                } else
                if("DSEG_ID".equalsIgnoreCase(col)) {
                    colval = super.getSegdisc(crs,con);
                } else
                if("RPT_EXG_RATE".equalsIgnoreCase(col)) {
                    colval = super.getRptExgRate(crs,con);
                } else
                if("PLUMAS_ORG_REF_FLG1".equalsIgnoreCase(col)) {
                    colval = super.getPlumasorgRef1flg(crs,con);
                } else 
                if("PRICE_REMARK".equalsIgnoreCase(col)) {
                    colval = super.getStkmasPriceRemark(crs,con);
                } else            
                    continue;
                crs.updateObject(map.get(col), colval);
            }
            // Applies this row's updated columns within the rowset; nothing here calls
            // acceptChanges, so the database is not written.
            crs.updateRow();
        }    
        map.clear();
    }
    
}
