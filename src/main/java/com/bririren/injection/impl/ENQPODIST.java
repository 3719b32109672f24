/*
 * Fills computed price and attachment columns in each row of a row set that is already loaded. The
 * inherited getColumnMap gives the index of each of five named columns, and an empty map ends the
 * call at once. Each row's mapped columns get values from inherited helpers chosen by column name;
 * the values are staged with updateObject and committed with updateRow.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;
import com.bririren.injection.InjectorUtility;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class ENQPODIST extends DocumentViewInjector {

    @Override
    public void injectValues(CachedRowSet crs, String sql, List values, Connection connection) throws Throwable {
        //retrieves metadata
        Map<String,Integer> columnRefs = getColumnMap(crs, "STK_LIST_PRICE", "STK_NET_PRICE", "STK_RETAIL_LIST_PRICE",
                "STK_RETAIL_NET_PRICE", "ATTACH");
        //checks if number of columns is sufficient
        if (columnRefs.isEmpty()) return;
        //parses the table name from the given sql
        String tableName = InjectorUtility.parseTableName(sql);
        //loops for set value
        crs.beforeFirst();
        while (crs.next()) {
            //set value per row
            for (String columnName : columnRefs.keySet()) {
                Object columnValue ;
                //"stk_list_price"
                if ("STK_LIST_PRICE".equalsIgnoreCase(columnName)){
                    // The first getmasprice flag is true only for retail columns and the second
                    // only for net columns, so STK_LIST_PRICE passes false, false.
                    columnValue = getmasprice(crs, connection,false,false);
                }
                //"stk_net_price"
                else if ("STK_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, connection, false, true);
                }
                //"stk_retail_list_price"
                else if ("STK_RETAIL_LIST_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, connection, true, false);
                }
                //"stk_retail_net_price"
                else if ("STK_RETAIL_NET_PRICE".equalsIgnoreCase(columnName)) {
                    columnValue = getmasprice(crs, connection, true, true);
                }
                //"ATTACH"
                else if ("ATTACH".equalsIgnoreCase(columnName)) {
                    // The table name was parsed once before the loop, because the query text is
                    // the same for every row.
                    columnValue = getDocAttachSign(crs,connection
                            ,tableName
                    );
                }
                else{
                    continue;
                }
                int columnIndex = columnRefs.get(columnName);
                crs.updateObject(columnIndex, columnValue);
            }
            // Commits the row's staged cells before next() moves the cursor, since JDBC drops
            // pending updates when the cursor moves.
            crs.updateRow();
        }
        columnRefs.clear();
    }
}
