/*
 * Fills derived values into a cached result one row at a time. For each mapped column name, an
 * inherited lookup is chosen by a case-insensitive match, the value is computed from the current
 * row and the connection, and it is written at that column's index before the row is committed.
 * STKGL_ID comes from getItemGl, and ANA_NAME1 to ANA_NAME10 come from getAnaName with the
 * trailing number passed as a string.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class STOREDTL extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet data, final String sql, final List preparedStatementParameters,
            final Connection connection) throws Throwable {
        // Requests the eleven columns whose values are replaced below. The returned map gives the
        // index that updateObject uses for each name.
        final Map<String, Integer> columnIdx = super.getColumnMap(data, "STKGL_ID", 
                "ANA_NAME1","ANA_NAME2","ANA_NAME3","ANA_NAME4","ANA_NAME5",
                "ANA_NAME6","ANA_NAME7","ANA_NAME8","ANA_NAME9","ANA_NAME10");
        if (columnIdx.isEmpty()) return;

        data.beforeFirst();
        while (data.next()) {
            // Every key of the map is tried against the chain below for each row, so the number of
            // lookups grows with rows times mapped columns.
            for(String columnName: columnIdx.keySet()) {
                final Object value;
                // Names are compared without regard to case, so a key such as ana_name3 selects
                // getAnaName with "3". A key that matches no branch reaches continue and its
                // column keeps the value as read.
                if ("RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) 
                    value = super.getMasRetailPrice(data, connection);
                else if ("STKGL_ID".equalsIgnoreCase(columnName)) 
                    value = super.getItemGl(data, connection);
                else if ("ANA_NAME1".equalsIgnoreCase(columnName))
                	value = super.getAnaName(data, connection, "1");
                else if ("ANA_NAME2".equalsIgnoreCase(columnName))
                	value = super.getAnaName(data, connection, "2");
                else if ("ANA_NAME3".equalsIgnoreCase(columnName))
                	value = super.getAnaName(data, connection, "3");
                else if ("ANA_NAME4".equalsIgnoreCase(columnName))
                	value = super.getAnaName(data, connection, "4");
                else if ("ANA_NAME5".equalsIgnoreCase(columnName))
                	value = super.getAnaName(data, connection, "5");
                else if ("ANA_NAME6".equalsIgnoreCase(columnName))
                	value = super.getAnaName(data, connection, "6");
                else if ("ANA_NAME7".equalsIgnoreCase(columnName))
                	value = super.getAnaName(data, connection, "7");
                else if ("ANA_NAME8".equalsIgnoreCase(columnName))
                	value = super.getAnaName(data, connection, "8");
                else if ("ANA_NAME9".equalsIgnoreCase(columnName))
                	value = super.getAnaName(data, connection, "9");
                else if ("ANA_NAME10".equalsIgnoreCase(columnName))
                	value = super.getAnaName(data, connection, "10");
                else continue;
                // The index comes from the same map entry whose name chose the lookup, so the
                // value lands in that column.
                final int idx = columnIdx.get(columnName);
                data.updateObject(idx, value);
            }
            // Commits all of this row's updates before next() moves on; without this they would be
            // lost.
            data.updateRow();
        }
        columnIdx.clear();
    }

}
