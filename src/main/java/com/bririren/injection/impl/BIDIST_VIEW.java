/*
 * Fills computed columns of each row. It finds which known columns the result has, fetches each
 * value through the inherited lookup methods using the row's current position and the shared
 * connection, writes it into that column, and records the row. The SQL text and parameters are not
 * used.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

@SuppressWarnings(value = {"unchecked"})
public class BIDIST_VIEW extends DocumentViewInjector {

    public BIDIST_VIEW() {
    }

    @Override
    public void injectValues(
            final CachedRowSet cachedRowSet,
            final String preparedStatementSQL,
            final List preparedStatementParameters,
            final Connection sharedConnection) throws Throwable {
        // Only the listed columns that actually appear in the result set end up in the map.
        final Map<String, Integer> columnMap = super.getColumnMap(
                cachedRowSet,
                "PIECE_COMM_AMT",
                "PSEG_ID",
                "DSEG_ID",
                "RPT_EXG_RATE",
                "FYEAR",
                "FPERIOD",
                "ANA_NAME1",
                "ANA_NAME2",
                "ANA_NAME3",
                "ANA_NAME4",
                "ANA_NAME5",
                "ANA_NAME6",
                "ANA_NAME7",
                "ANA_NAME8",
                "ANA_NAME9",
                "ANA_NAME10");
        // With none of these columns present, the row set is left unchanged and its cursor is not
        // moved.
        if (columnMap.isEmpty()) {
            return;
        }

        // Rewinding first makes sure every row is visited, even if the cursor was already
        // advanced.
        cachedRowSet.beforeFirst();
        while (cachedRowSet.next()) {
            // Key order comes from a HashMap and is not fixed, so the lookups for one row run in
            // no set order.
            for (String columnName : columnMap.keySet()) {
                final Object value;
                if ("PIECE_COMM_AMT".equalsIgnoreCase(columnName)) {
                    value = super.getPieceCommision(cachedRowSet, sharedConnection);
                } else if ("PSEG_ID".equalsIgnoreCase(columnName)) {
                    // The price lookup is given the fixed argument "ENQSALES".
                    value = super.getSegprice(cachedRowSet, sharedConnection, "ENQSALES");
                } else if ("DSEG_ID".equalsIgnoreCase(columnName)) {
                    value = super.getSegdisc(cachedRowSet, sharedConnection);
                } else if ("RPT_EXG_RATE".equalsIgnoreCase(columnName)) {
                    value = super.getRptExgRate(cachedRowSet, sharedConnection);
                } else if ("FYEAR".equalsIgnoreCase(columnName)) {
                    value = super.getFyear(cachedRowSet, sharedConnection);
                } else if ("FPERIOD".equalsIgnoreCase(columnName)) {
                    value = super.getFperiod(cachedRowSet, sharedConnection);
                } else if ("ANA_NAME1".equalsIgnoreCase(columnName)){
                    // ANA_NAME1 to ANA_NAME10 share one lookup, each passing its number as a
                    // string.
                    value=super.getAnaName(cachedRowSet, sharedConnection,  "1");
                } else if ("ANA_NAME2".equalsIgnoreCase(columnName)){
                    value=super.getAnaName(cachedRowSet, sharedConnection,  "2"); 
                } else if ("ANA_NAME3".equalsIgnoreCase(columnName)){
                    value=super.getAnaName(cachedRowSet, sharedConnection,  "3");
                } else if ("ANA_NAME4".equalsIgnoreCase(columnName)){
                    value=super.getAnaName(cachedRowSet, sharedConnection,  "4");
                } else if ("ANA_NAME5".equalsIgnoreCase(columnName)){
                    value=super.getAnaName(cachedRowSet, sharedConnection,  "5");
                } else if ("ANA_NAME6".equalsIgnoreCase(columnName)){
                    value=super.getAnaName(cachedRowSet, sharedConnection,  "6");
                } else if ("ANA_NAME7".equalsIgnoreCase(columnName)){
                    value=super.getAnaName(cachedRowSet, sharedConnection,  "7");
                } else if ("ANA_NAME8".equalsIgnoreCase(columnName)){
                    value=super.getAnaName(cachedRowSet, sharedConnection,  "8");
                } else if ("ANA_NAME9".equalsIgnoreCase(columnName)){
                    value=super.getAnaName(cachedRowSet, sharedConnection,  "9");
                } else if ("ANA_NAME10".equalsIgnoreCase(columnName)){
                    value=super.getAnaName(cachedRowSet, sharedConnection,  "10");
                } else {
                    // A key with no branch is skipped without any update, so value is always
                    // assigned before use.
                    continue;
                }

                // The index comes from the row-set metadata and is therefore 1-based, as
                // updateObject expects.
                final int columnIndex = columnMap.get(columnName).intValue();
                cachedRowSet.updateObject(columnIndex, value);
            }
            // Records the row's updated columns in the row set. This method does not call
            // acceptChanges.
            cachedRowSet.updateRow();
        }
        columnMap.clear();
    }
}
