/*
 * Replaces cost columns in each row of a cached result with values that inherited lookups compute
 * from that row and the connection. The three requested columns map as follows: STD_COST to
 * getStdCostLoc, LAST_CAL_UNIT_COST to getLastCalUnitCost and LAST_CAL_VALUE to getLastCalValue.
 * Each row is committed after its columns are written.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class STORESUM extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet data, final String sql, final List preparedStatementParameters,
            final Connection connection) throws Throwable {
        final Map<String, Integer> columnIdx = super.getColumnMap(data, "STD_COST", "LAST_CAL_VALUE", "LAST_CAL_UNIT_COST");
        if (columnIdx.isEmpty()) return;

        data.beforeFirst();
        while (data.next()) {
            for(String columnName: columnIdx.keySet()) {
                final Object value;
                // The two boolean flags passed to getmasprice are the only difference between the
                // LIST_PRICE (false, false) and NET_PRICE (false, true) branches. Keys that match
                // no branch skip the write.
                if ("LIST_PRICE".equalsIgnoreCase(columnName)) 
                    value = super.getmasprice(data, connection, false, false);
                else if ("NET_PRICE".equalsIgnoreCase(columnName)) 
                    value = super.getmasprice(data, connection, false, true);
                else if ("STD_COST".equalsIgnoreCase(columnName)) 
                    value = super.getStdCostLoc(data, connection);
                else if ("LAST_CAL_UNIT_COST".equalsIgnoreCase(columnName)) 
                    value = super.getLastCalUnitCost(data, connection);
                else if ("LAST_CAL_VALUE".equalsIgnoreCase(columnName)) 
                    value = super.getLastCalValue(data, connection);
                else continue;
                final int idx = columnIdx.get(columnName);
                data.updateObject(idx, value);
            }
            // Commits the row's changes before the cursor advances, so they are kept.
            data.updateRow();
        }
        columnIdx.clear();
    }

}
