/*
 * Updates TRANS_COUNT and APPROVE_QTY in each row of a cached result with values that inherited
 * lookups compute from that row over the connection, then commits the row. The sql text and the
 * statement parameters are not read.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class TRN_DP_FROM_SO extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet data, final String sql, final List preparedStatementParameters,
            final Connection connection) throws Throwable {
        final Map<String, Integer> columnIdx = super.getColumnMap(data, "TRANS_COUNT", "APPROVE_QTY");
        if (columnIdx.isEmpty()) return;

        data.beforeFirst();
        while (data.next()) {
            for(String columnName: columnIdx.keySet()) {
                final Object value;
                // Both lookups receive the fixed string "DPN", and getTransCount also receives
                // "SON" ahead of it. Any other key reaches continue and is not written.
                if ("TRANS_COUNT".equalsIgnoreCase(columnName)) 
                    value = super.getTransCount(data, connection, "SON", "DPN");
                else if ("APPROVE_QTY".equalsIgnoreCase(columnName))
                    value = super.getApproveQty(data, connection, "DPN");
                else continue;
                final int idx = columnIdx.get(columnName);
                data.updateObject(idx, value);
            }
            // Applies the row's updates before next() moves the cursor.
            data.updateRow();
        }
        columnIdx.clear();
    }

}
