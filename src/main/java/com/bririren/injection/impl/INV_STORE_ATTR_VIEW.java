/*
 * Replaces the RPT_EXG_RATE value in each row of a cached result with the rate that the inherited
 * getRptExgRate computes from that row and the connection. No other column is written.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class INV_STORE_ATTR_VIEW extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet data, final String sql,
            final List preparedStatementParameters, final Connection connection) throws Throwable {
        final Map<String, Integer> columnIdx = super.getColumnMap(data, "RPT_EXG_RATE");
        if (columnIdx.isEmpty()) {
            return;
        }

        // Rewinds so that every row is visited, even if the cursor was already moved before this
        // call.
        data.beforeFirst();
        while (data.next()) {
            for (String columnName : columnIdx.keySet()) {
                if ("RPT_EXG_RATE".equalsIgnoreCase(columnName)) {
                    final Object value = super.getRptExgRate(data, connection);
                    final int idx = columnIdx.get(columnName);
                    data.updateObject(idx, value);
                }
            }
            // Commits the row's update in the rowset before the cursor advances.
            data.updateRow();
        }
        columnIdx.clear();
    }

}
