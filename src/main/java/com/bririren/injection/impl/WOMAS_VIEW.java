/*
 * Fills MATERIAL_STATUS in each row of a cached result from the inherited getWoMaterialStatus,
 * using the given connection. Before walking the rows, it also runs InjectorUtility.parseTableName
 * on the query text.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;
import com.bririren.injection.InjectorUtility;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class WOMAS_VIEW extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet data, final String sql, final List preparedStatementParameters,
            final Connection connection) throws Throwable {
        final Map<String, Integer> columnIdx = super.getColumnMap(data, "MATERIAL_STATUS");
        if (columnIdx.isEmpty()) return;
        // Runs only once the column is known to be mapped. Anything it throws propagates out of
        // injectValues before any row is touched.
        InjectorUtility.parseTableName(sql); // result is not used by this injector

        data.beforeFirst();
        while (data.next()) {
            for(String columnName: columnIdx.keySet()) {
                if ("MATERIAL_STATUS".equalsIgnoreCase(columnName)) {
                    final Object materialStatus = getWoMaterialStatus(data, connection);
                    final int idx = columnIdx.get(columnName);
                    data.updateObject(idx, materialStatus);
                }
            }
            // Commits this row's update in the rowset before the cursor advances.
            data.updateRow();
        }
        columnIdx.clear();
    }

}
