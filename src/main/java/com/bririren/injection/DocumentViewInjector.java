/*
 * Fills computed columns of a cached query result by calling EP_PQ stored procedures, one row at a
 * time. injectValues walks every row of the CachedRowSet. For the ATTACH and COPY_COUNTS columns
 * that the base class reports as present, it calls getDocAttachSign or getDocCopyCounts and writes
 * the returned value back into the row. Every helper follows one pattern: read its inputs from the
 * current row by case-insensitive column name, prepare an anonymous PL/SQL block, bind inputs and
 * outputs by parameter name, execute, read one output and close the statement in finally. The
 * helpers read whatever row the cursor is on, so a caller must position the row set first, as
 * injectValues does.
 */
package com.bririren.injection;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

/**
 * Extends AbstractInjector and uses its getColumnMap and closeStatement. It declares no fields, so
 * each result comes only from the row set, the SQL text, the connection and any extra arguments
 * passed to a method.
 */
public class DocumentViewInjector extends AbstractInjector {
    
    /**
     * Updates rows of the given row set in place. The shared connection is only borrowed and is
     * never closed here; each statement made on it is closed by the helper that made it.
     * preparedStatementParameters is not read by this method.
     */
    @Override
    public void injectValues(CachedRowSet cachedRowSet,
            String preparedStatementSQL, List preparedStatementParameters, Connection sharedConnection) throws Throwable {

        // The base class is asked for the two injectable column names; the map values are later
        // used as JDBC column indexes for updateObject, which counts from 1.
        Map<String, Integer> columnMap = super.getColumnMap(cachedRowSet, "ATTACH", "COPY_COUNTS");
        // If neither column is in the result there is nothing to fill, so the method returns
        // before it parses the SQL or moves the cursor.
        if (columnMap.isEmpty()) {
            return;
        }
        
        // Parsed once, outside the row loop, and passed unchanged as V_TABLE_NAME to both
        // procedures for every row.
        String tableName = InjectorUtility.parseTableName(preparedStatementSQL);
        
        // Rewinds so that every row is visited, whatever position the row set was left at. When
        // the loop ends, the cursor sits after the last row.
        cachedRowSet.beforeFirst();
        while(cachedRowSet.next()) {
            // Each present column costs one stored-procedure call per row. A result of 100 rows
            // with both columns therefore makes 200 round trips, each on a freshly prepared
            // statement.
            for(String columnName : columnMap.keySet()) {
                // Reset for every column, so a value from one column is never written into the
                // next.
                Object value = null;
                // Keys are compared ignoring case, so a key spelled attach or Attach still selects
                // the attach procedure. Any other key reaches the continue branch and leaves its
                // column untouched.
                if("ATTACH".equalsIgnoreCase(columnName)) {
                    value = getDocAttachSign(cachedRowSet, sharedConnection, tableName);
                } else if("COPY_COUNTS".equalsIgnoreCase(columnName)) {
                    value = getDocCopyCounts(cachedRowSet, sharedConnection, tableName);
                } else {
                    continue;
                }
                // Looked up by the same key string used in the loop, so the index always belongs
                // to the column whose value was just computed.
                int columnIndex = columnMap.get(columnName);
                // updateObject only stages the value on the current row; nothing is written to the
                // row set's data until updateRow.
                cachedRowSet.updateObject(columnIndex, value);
            }
            // Commits the staged columns of this row to the in-memory row set. It must run before
            // next() moves the cursor, because JDBC drops staged updates when the cursor leaves
            // the row. The database tables themselves are not changed by this call.
            cachedRowSet.updateRow();
        }
        
        // Empties the map returned by getColumnMap once all rows are done. If a procedure call
        // throws partway through, this line is skipped and the map keeps its entries.
        columnMap.clear();
    }
    
    /**
     * Looks up prices for the current row's stock item through EP_PQ.GETMASPRICE and returns one
     * of four numeric outputs, chosen by the two boolean arguments.
     */
    protected BigDecimal getmasprice(CachedRowSet cachedRowSet,
            Connection connection, boolean aRetailFlag, boolean aNetPrice) throws Throwable {
        
        // Declared outside the try so that finally can close it. It stays null if anything before
        // prepareCall throws.
        CallableStatement callableStatement = null;

        try {
            // Inputs start as null and stay null when their column is absent from the row set, so
            // the procedure then receives no value for that parameter.
            String aOrgId = null, aStkId = null;
            Date aDate = null;
            String aStkattr1 = null, aStkattr2 = null, aStkattr3 = null, aStkattr4 = null, 
                   aStkattr5 = null;

            // Scans every column of the current row. A name that matches no branch is ignored, and
            // if two columns share a name the later one wins because it overwrites the variable.
            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                } else if("DOC_DATE".equalsIgnoreCase(columnName)) {
                    // DOC_DATE is read with getDate, so only the date part reaches the procedure
                    // as V_DATE.
                    aDate = cachedRowSet.getDate(i);
                } else if("STKATTR1".equalsIgnoreCase(columnName)) {
                    aStkattr1 = cachedRowSet.getString(i);
                } else if("STKATTR2".equalsIgnoreCase(columnName)) {
                    aStkattr2 = cachedRowSet.getString(i);
                } else if("STKATTR3".equalsIgnoreCase(columnName)) {
                    aStkattr3 = cachedRowSet.getString(i);
                } else if("STKATTR4".equalsIgnoreCase(columnName)) {
                    aStkattr4 = cachedRowSet.getString(i);
                } else if("STKATTR5".equalsIgnoreCase(columnName)) {
                    aStkattr5 = cachedRowSet.getString(i);
                }
            }

            // The thirteen placeholders correspond to the thirteen parameters bound by name below:
            // nine inputs (including V_IS_RETAIL) and four numeric outputs.
            callableStatement = connection.prepareCall("BEGIN EP_PQ.GETMASPRICE(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            // Parameters are bound by name rather than by position, so the order of these calls
            // does not have to follow the procedure's parameter order.
            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_STK_ID", aStkId);
            callableStatement.setObject("V_DATE", aDate);
            callableStatement.setObject("V_STKATTR1", aStkattr1);
            callableStatement.setObject("V_STKATTR2", aStkattr2);
            callableStatement.setObject("V_STKATTR3", aStkattr3);
            callableStatement.setObject("V_STKATTR4", aStkattr4);
            callableStatement.setObject("V_STKATTR5", aStkattr5);

            // All four outputs are registered because the call has a placeholder for each. Only
            // one of them is read after execute.
            callableStatement.registerOutParameter("V_LIST_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_NET_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_RETAIL_LIST_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_RETAIL_NET_PRICE", Types.NUMERIC);
            // The boolean is turned into the string Y or N before it is passed to the procedure.
            callableStatement.setObject("V_IS_RETAIL", aRetailFlag?"Y":"N");

            // Runs the block. Any database error propagates as a Throwable to the caller, after
            // finally has closed the statement.
            callableStatement.execute();

            // Trace of the selection: aNetPrice true with aRetailFlag true reads V_RETAIL_NET_PRICE,
            // and with aRetailFlag false reads V_NET_PRICE. aNetPrice false with aRetailFlag true
            // reads V_RETAIL_LIST_PRICE, and with aRetailFlag false reads V_LIST_PRICE.
            return callableStatement.getBigDecimal(aNetPrice?aRetailFlag?"V_RETAIL_NET_PRICE":"V_NET_PRICE":aRetailFlag?"V_RETAIL_LIST_PRICE":"V_LIST_PRICE");
        } finally {
            // Runs whether the call succeeds or throws. callableStatement may still be null here
            // if reading metadata or prepareCall failed.
            super.closeStatement(callableStatement);
        }
    }

    /**
     * Supplies the ATTACH value for injectValues. It passes the table name and the row's REC_KEY
     * to EP_PQ.GET_DOC_ATTACH_SIGN and returns the VARCHAR output as it comes back, null included.
     */
    protected String getDocAttachSign(CachedRowSet cachedRowSet, Connection connection, String aTableName) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            // REC_KEY is read as BigDecimal so that a numeric key keeps its full precision. If the
            // row set has no REC_KEY column, the key stays null.
            BigDecimal aRecKey = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("REC_KEY".equalsIgnoreCase(columnName)) {
                    aRecKey = cachedRowSet.getBigDecimal(i);
                }
            }

            // The forward-only and read-only settings apply only to result sets the call might
            // produce. This method reads nothing but the single out parameter.
            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_DOC_ATTACH_SIGN(?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_TABLE_NAME", aTableName);
            callableStatement.setObject("V_REC_KEY", aRecKey);
            
            // Registered before execute, as JDBC requires for any out parameter that is read
            // afterwards.
            callableStatement.registerOutParameter("V_ATTACH", Types.VARCHAR);

            callableStatement.execute();

            return callableStatement.getString("V_ATTACH");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Supplies the COPY_COUNTS value for injectValues. It takes the same steps as
     * getDocAttachSign, but calls EP_PQ.GET_DOC_COPY_COUNTS and returns the NUMERIC output as a
     * BigDecimal.
     */
    protected BigDecimal getDocCopyCounts(CachedRowSet cachedRowSet, Connection connection, String aTableName) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            BigDecimal aRecKey = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("REC_KEY".equalsIgnoreCase(columnName)) {
                    aRecKey = cachedRowSet.getBigDecimal(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_DOC_COPY_COUNTS(?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_TABLE_NAME", aTableName);
            callableStatement.setObject("V_REC_KEY", aRecKey);
            
            // Declared NUMERIC so that getBigDecimal below can return the value without losing
            // digits.
            callableStatement.registerOutParameter("V_COPY_COUNTS", Types.NUMERIC);

            callableStatement.execute();

            return callableStatement.getBigDecimal("V_COPY_COUNTS");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Reads ORG_ID, LOC_ID, STK_ID, DOC_DATE and NET_PRICE from the current row and returns V_COMM
     * from EP_PQ.GET_PIECE_COMMISION. Its six placeholders are five inputs and one output.
     */
    protected BigDecimal getPieceCommision(CachedRowSet cachedRowSet,
            Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aLocId = null, aStkId = null;
            Date aDate = null;
            BigDecimal aNetPrice = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                } else if("DOC_DATE".equalsIgnoreCase(columnName)) {
                    aDate = cachedRowSet.getDate(i);
                } else if("LOC_ID".equalsIgnoreCase(columnName)) {
                    aLocId = cachedRowSet.getString(i);
                } else if("NET_PRICE".equalsIgnoreCase(columnName)) {
                    // NET_PRICE is passed as a BigDecimal, exactly as stored, with no rounding on
                    // the Java side.
                    aNetPrice = cachedRowSet.getBigDecimal(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_PIECE_COMMISION(?, ?, ?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_LOC_ID", aLocId);
            // The date input here is named V_DOC_DATE, not V_DATE as in GETMASPRICE, so the
            // binding names must follow each procedure's own parameter names.
            callableStatement.setObject("V_DOC_DATE", aDate);
            callableStatement.setObject("V_STK_ID", aStkId);
            callableStatement.setObject("V_NET_PRICE", aNetPrice);
            
            callableStatement.registerOutParameter("V_COMM", Types.NUMERIC);

            callableStatement.execute();

            return callableStatement.getBigDecimal("V_COMM");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Calls EP_PQ.GET_PRICE_PROTECTION with ORG_ID, DOC_DATE, STK_ID and LOC_ID from the row and
     * returns V_PP_PRICE. Its five placeholders are four inputs and one output.
     */
    protected BigDecimal getPriceProtection(CachedRowSet cachedRowSet,
            Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aLocId = null, aStkId = null;
            Date aDate = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                } else if("DOC_DATE".equalsIgnoreCase(columnName)) {
                    aDate = cachedRowSet.getDate(i);
                } else if("LOC_ID".equalsIgnoreCase(columnName)) {
                    aLocId = cachedRowSet.getString(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_PRICE_PROTECTION(?, ?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_DOC_DATE", aDate);
            callableStatement.setObject("V_STK_ID", aStkId);
            
            callableStatement.registerOutParameter("V_PP_PRICE", Types.NUMERIC);
            // Bound after the output is registered. This works because every parameter is bound by
            // name, and all are set before execute.
            callableStatement.setObject("V_LOC_ID", aLocId);

            callableStatement.execute();

            return callableStatement.getBigDecimal("V_PP_PRICE");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Returns V_SEG_ID from EP_PQ.GET_SEGPRICE for the row's ORG_ID and a price whose source
     * column depends on aTableName.
     */
    protected String getSegprice(CachedRowSet cachedRowSet, Connection connection, String aTableName) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null;
            BigDecimal aPrice = null;
            
            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if ("BIPOS_VIEW".equals(aTableName) && "UNIT_PRICE".equalsIgnoreCase(columnName)) {
                    aPrice = cachedRowSet.getBigDecimal(i);
                } else if("ENQSALES".equals(aTableName) && "NET_PRICE".equalsIgnoreCase(columnName)) {
                    aPrice = cachedRowSet.getBigDecimal(i);
                }
            }
            
            // This is the same procedure that getSeglistprice calls; only the source of V_PRICE
            // differs between the two methods.
            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_SEGPRICE(?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            
            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_PRICE", aPrice);
            
            callableStatement.registerOutParameter("V_SEG_ID", Types.VARCHAR);

            callableStatement.execute();

            return callableStatement.getString("V_SEG_ID");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Calls EP_PQ.GET_SEGPRICE with the row's STK_RETAIL_LIST_PRICE as V_PRICE and returns
     * V_SEG_ID, whatever table the row came from.
     */
    protected String getSeglistprice(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null;
            BigDecimal aListPrice = null;
            
            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_RETAIL_LIST_PRICE".equalsIgnoreCase(columnName)) {
                    aListPrice = cachedRowSet.getBigDecimal(i);
                }
            }
            
            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_SEGPRICE(?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            
            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_PRICE", aListPrice);
            
            callableStatement.registerOutParameter("V_SEG_ID", Types.VARCHAR);

            callableStatement.execute();

            return callableStatement.getString("V_SEG_ID");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Like getSeglistprice, but passes DISC_NUM as V_DISC to EP_PQ.GET_SEGDISC and returns that
     * procedure's V_SEG_ID.
     */
    protected String getSegdisc(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null;
            BigDecimal aDiscNum = null;
            
            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("DISC_NUM".equalsIgnoreCase(columnName)) {
                    aDiscNum = cachedRowSet.getBigDecimal(i);
                }
            }
            
            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_SEGDISC(?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            
            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_DISC", aDiscNum);
            
            callableStatement.registerOutParameter("V_SEG_ID", Types.VARCHAR);

            callableStatement.execute();

            return callableStatement.getString("V_SEG_ID");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Binds the same eight row inputs as getmasprice, without V_IS_RETAIL, and returns the VARCHAR
     * V_REF1FLG. Its nine placeholders are eight inputs and one output.
     */
    protected String getPlumasorgRef1flg(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aStkId = null;
            Date aDate = null;
            String aStkattr1 = null, aStkattr2 = null, aStkattr3 = null, aStkattr4 = null, 
                   aStkattr5 = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                } else if("DOC_DATE".equalsIgnoreCase(columnName)) {
                    aDate = cachedRowSet.getDate(i);
                } else if("STKATTR1".equalsIgnoreCase(columnName)) {
                    aStkattr1 = cachedRowSet.getString(i);
                } else if("STKATTR2".equalsIgnoreCase(columnName)) {
                    aStkattr2 = cachedRowSet.getString(i);
                } else if("STKATTR3".equalsIgnoreCase(columnName)) {
                    aStkattr3 = cachedRowSet.getString(i);
                } else if("STKATTR4".equalsIgnoreCase(columnName)) {
                    aStkattr4 = cachedRowSet.getString(i);
                } else if("STKATTR5".equalsIgnoreCase(columnName)) {
                    aStkattr5 = cachedRowSet.getString(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_PLUMASORG_REF1FLG(?, ?, ?, ?, ?, ?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_STK_ID", aStkId);
            callableStatement.setObject("V_DATE", aDate);
            callableStatement.setObject("V_STKATTR1", aStkattr1);
            callableStatement.setObject("V_STKATTR2", aStkattr2);
            callableStatement.setObject("V_STKATTR3", aStkattr3);
            callableStatement.setObject("V_STKATTR4", aStkattr4);
            callableStatement.setObject("V_STKATTR5", aStkattr5);

            callableStatement.registerOutParameter("V_REF1FLG", Types.VARCHAR);

            callableStatement.execute();

            return callableStatement.getString("V_REF1FLG");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Returns the VARCHAR V_REMARK from EP_PQ.GET_STKMAS_PRICE_REMARK for the row's ORG_ID, STK_ID
     * and DOC_DATE.
     */
    protected String getStkmasPriceRemark(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aStkId = null;
            Date aDate = null;
            
            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                } else if("DOC_DATE".equalsIgnoreCase(columnName)) {
                    aDate = cachedRowSet.getDate(i);
                }
            }
            
            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_STKMAS_PRICE_REMARK(?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            
            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_STK_ID", aStkId);
            callableStatement.setObject("V_DOC_DATE", aDate);
            
            callableStatement.registerOutParameter("V_REMARK", Types.VARCHAR);

            callableStatement.execute();

            return callableStatement.getString("V_REMARK");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Needs only ORG_ID from the row and returns V_RATE as it comes back, so a null output is
     * returned as null.
     */
    protected BigDecimal getRptExgRate(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_RPT_EXG_RATE(?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            
            callableStatement.registerOutParameter("V_RATE", Types.NUMERIC);

            callableStatement.execute();

            return callableStatement.getBigDecimal("V_RATE");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Returns an amount for the row. For six fixed APP_CODE values it returns the stored
     * STK_SALE_AMT; for any other value it returns the retail list price from GETMASPRICE
     * multiplied by SALE_QTY.
     */
    protected BigDecimal getStkSaleAmt(CachedRowSet cachedRowSet,
            Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aStkId = null;
            Date aDate = null;
            String aStkattr1 = null, aStkattr2 = null, aStkattr3 = null, aStkattr4 = null, 
                   aStkattr5 = null;

            String APP_CODE=null;
            // The amount and the quantity start at zero, so a missing SALE_QTY column gives a zero
            // result. A SALE_QTY column that is present but SQL NULL makes getBigDecimal return
            // null, and the multiply below then throws NullPointerException.
            BigDecimal STK_SALE_AMT=BigDecimal.ZERO;
            BigDecimal SALE_QTY=BigDecimal.ZERO;

            BigDecimal aRetailListPrice = BigDecimal.ZERO;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                } else if("DOC_DATE".equalsIgnoreCase(columnName)) {
                    aDate = cachedRowSet.getDate(i);
                } else if("STKATTR1".equalsIgnoreCase(columnName)) {
                    aStkattr1 = cachedRowSet.getString(i);
                } else if("STKATTR2".equalsIgnoreCase(columnName)) {
                    aStkattr2 = cachedRowSet.getString(i);
                } else if("STKATTR3".equalsIgnoreCase(columnName)) {
                    aStkattr3 = cachedRowSet.getString(i);
                } else if("STKATTR4".equalsIgnoreCase(columnName)) {
                    aStkattr4 = cachedRowSet.getString(i);
                } else if("STKATTR5".equalsIgnoreCase(columnName)) {
                    aStkattr5 = cachedRowSet.getString(i);
                } else if("APP_CODE".equalsIgnoreCase(columnName)) {
                    APP_CODE = cachedRowSet.getString(i);
                } else if("STK_SALE_AMT".equalsIgnoreCase(columnName)) {
                    STK_SALE_AMT = cachedRowSet.getBigDecimal(i);
                } else if("SALE_QTY".equalsIgnoreCase(columnName)) {
                    SALE_QTY = cachedRowSet.getBigDecimal(i);
                }
            }

            // String equals is case-sensitive and a null APP_CODE matches none of the values, so
            // only these six exact codes skip the database call. On this path callableStatement is
            // still null when finally runs.
            if("DNN".equals(APP_CODE) || "RNCN".equals(APP_CODE) || "INVN".equals(APP_CODE) ||
               "CRNN".equals(APP_CODE) || "DRNN".equals(APP_CODE) || "CINVN".equals(APP_CODE)) {
                return STK_SALE_AMT;
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GETMASPRICE(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_STK_ID", aStkId);
            callableStatement.setObject("V_DATE", aDate);
            callableStatement.setObject("V_STKATTR1", aStkattr1);
            callableStatement.setObject("V_STKATTR2", aStkattr2);
            callableStatement.setObject("V_STKATTR3", aStkattr3);
            callableStatement.setObject("V_STKATTR4", aStkattr4);
            callableStatement.setObject("V_STKATTR5", aStkattr5);

            callableStatement.registerOutParameter("V_LIST_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_NET_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_RETAIL_LIST_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_RETAIL_NET_PRICE", Types.NUMERIC);
            // The retail flag is fixed to Y here, whereas getmasprice lets its caller choose it.
            callableStatement.setObject("V_IS_RETAIL", "Y");

            callableStatement.execute();

            // Only the retail list price is used from the four outputs. If the procedure leaves it
            // null, the multiply below throws NullPointerException.
            aRetailListPrice = callableStatement.getBigDecimal("V_RETAIL_LIST_PRICE");

            // The product is rounded to six decimals, half up. For example, price 1.2345678 times
            // quantity 1 gives 1.234568, and price 2.5 times quantity 3 gives 7.500000.
            return aRetailListPrice.multiply(SALE_QTY).setScale(6, RoundingMode.HALF_UP);
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Follows getStkSaleAmt step for step but multiplies by RTN_QTY instead of SALE_QTY. For the
     * six listed APP_CODE values it returns STK_SALE_AMT as read from the row.
     */
    protected BigDecimal getStkRtnAmt(CachedRowSet cachedRowSet,
            Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aStkId = null;
            Date aDate = null;
            String aStkattr1 = null, aStkattr2 = null, aStkattr3 = null, aStkattr4 = null, 
                   aStkattr5 = null;

            String APP_CODE=null;
            BigDecimal STK_SALE_AMT=BigDecimal.ZERO;

            // Starts at zero, so a row set without RTN_QTY yields zero. A present but SQL NULL
            // RTN_QTY becomes null, and the multiply then throws NullPointerException.
            BigDecimal RTN_QTY=BigDecimal.ZERO;

            BigDecimal aRetailListPrice = BigDecimal.ZERO;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                } else if("DOC_DATE".equalsIgnoreCase(columnName)) {
                    aDate = cachedRowSet.getDate(i);
                } else if("STKATTR1".equalsIgnoreCase(columnName)) {
                    aStkattr1 = cachedRowSet.getString(i);
                } else if("STKATTR2".equalsIgnoreCase(columnName)) {
                    aStkattr2 = cachedRowSet.getString(i);
                } else if("STKATTR3".equalsIgnoreCase(columnName)) {
                    aStkattr3 = cachedRowSet.getString(i);
                } else if("STKATTR4".equalsIgnoreCase(columnName)) {
                    aStkattr4 = cachedRowSet.getString(i);
                } else if("STKATTR5".equalsIgnoreCase(columnName)) {
                    aStkattr5 = cachedRowSet.getString(i);
                } else if("APP_CODE".equalsIgnoreCase(columnName)) {
                    APP_CODE = cachedRowSet.getString(i);
                } else if("STK_SALE_AMT".equalsIgnoreCase(columnName)) {
                    STK_SALE_AMT = cachedRowSet.getBigDecimal(i);
                } else if("RTN_QTY".equalsIgnoreCase(columnName)) {
                    RTN_QTY = cachedRowSet.getBigDecimal(i);
                }
            }

            if("DNN".equals(APP_CODE) || "RNCN".equals(APP_CODE) || "INVN".equals(APP_CODE) ||
               "CRNN".equals(APP_CODE) || "DRNN".equals(APP_CODE) || "CINVN".equals(APP_CODE)) {
                return STK_SALE_AMT;
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GETMASPRICE(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_STK_ID", aStkId);
            callableStatement.setObject("V_DATE", aDate);
            callableStatement.setObject("V_STKATTR1", aStkattr1);
            callableStatement.setObject("V_STKATTR2", aStkattr2);
            callableStatement.setObject("V_STKATTR3", aStkattr3);
            callableStatement.setObject("V_STKATTR4", aStkattr4);
            callableStatement.setObject("V_STKATTR5", aStkattr5);

            callableStatement.registerOutParameter("V_LIST_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_NET_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_RETAIL_LIST_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_RETAIL_NET_PRICE", Types.NUMERIC);
            callableStatement.setObject("V_IS_RETAIL", "Y");

            callableStatement.execute();

            aRetailListPrice = callableStatement.getBigDecimal("V_RETAIL_LIST_PRICE");

            // For example, a retail list price of 2.5 with RTN_QTY 4 gives 10.000000.
            return aRetailListPrice.multiply(RTN_QTY).setScale(6, RoundingMode.HALF_UP);
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Combines both quantities: the retail list price multiplied by SALE_QTY minus RTN_QTY, with
     * the same APP_CODE short cut as getStkSaleAmt.
     */
    protected BigDecimal getNetStkSaleAmt(CachedRowSet cachedRowSet,
            Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aStkId = null;
            Date aDate = null;
            String aStkattr1 = null, aStkattr2 = null, aStkattr3 = null, aStkattr4 = null, 
                   aStkattr5 = null;

            String APP_CODE=null;
            BigDecimal STK_SALE_AMT=BigDecimal.ZERO;

            BigDecimal SALE_QTY=BigDecimal.ZERO;
            BigDecimal RTN_QTY=BigDecimal.ZERO;

            BigDecimal aRetailListPrice = BigDecimal.ZERO;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                } else if("DOC_DATE".equalsIgnoreCase(columnName)) {
                    aDate = cachedRowSet.getDate(i);
                } else if("STKATTR1".equalsIgnoreCase(columnName)) {
                    aStkattr1 = cachedRowSet.getString(i);
                } else if("STKATTR2".equalsIgnoreCase(columnName)) {
                    aStkattr2 = cachedRowSet.getString(i);
                } else if("STKATTR3".equalsIgnoreCase(columnName)) {
                    aStkattr3 = cachedRowSet.getString(i);
                } else if("STKATTR4".equalsIgnoreCase(columnName)) {
                    aStkattr4 = cachedRowSet.getString(i);
                } else if("STKATTR5".equalsIgnoreCase(columnName)) {
                    aStkattr5 = cachedRowSet.getString(i);
                } else if("APP_CODE".equalsIgnoreCase(columnName)) {
                    APP_CODE = cachedRowSet.getString(i);
                } else if("STK_SALE_AMT".equalsIgnoreCase(columnName)) {
                    STK_SALE_AMT = cachedRowSet.getBigDecimal(i);
                } else if("SALE_QTY".equalsIgnoreCase(columnName)) {
                    SALE_QTY = cachedRowSet.getBigDecimal(i);
                } else if("RTN_QTY".equalsIgnoreCase(columnName)) {
                    RTN_QTY = cachedRowSet.getBigDecimal(i);
                }
            }

            if("DNN".equals(APP_CODE) || "RNCN".equals(APP_CODE) || "INVN".equals(APP_CODE) ||
               "CRNN".equals(APP_CODE) || "DRNN".equals(APP_CODE) || "CINVN".equals(APP_CODE)) {
                return STK_SALE_AMT;
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GETMASPRICE(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_STK_ID", aStkId);
            callableStatement.setObject("V_DATE", aDate);
            callableStatement.setObject("V_STKATTR1", aStkattr1);
            callableStatement.setObject("V_STKATTR2", aStkattr2);
            callableStatement.setObject("V_STKATTR3", aStkattr3);
            callableStatement.setObject("V_STKATTR4", aStkattr4);
            callableStatement.setObject("V_STKATTR5", aStkattr5);

            callableStatement.registerOutParameter("V_LIST_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_NET_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_RETAIL_LIST_PRICE", Types.NUMERIC);
            callableStatement.registerOutParameter("V_RETAIL_NET_PRICE", Types.NUMERIC);
            callableStatement.setObject("V_IS_RETAIL", "Y");

            callableStatement.execute();

            aRetailListPrice = callableStatement.getBigDecimal("V_RETAIL_LIST_PRICE");

            // The subtraction happens before the multiply. For example, SALE_QTY 10, RTN_QTY 4 and
            // price 2.5 give 6 times 2.5 = 15.000000, and more returns than sales gives a negative
            // amount.
            return aRetailListPrice.multiply(SALE_QTY.subtract(RTN_QTY)).setScale(6, RoundingMode.HALF_UP);
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Returns V_FYEAR from EP_PQ.GET_FYEAR for the row's ORG_ID and DOC_DATE, converted to a
     * BigInteger.
     */
    protected BigInteger getFyear(CachedRowSet cachedRowSet,
            Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null;
            Date aDate = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("DOC_DATE".equalsIgnoreCase(columnName)) {
                    aDate = cachedRowSet.getDate(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_FYEAR(?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_DOC_DATE", aDate);

            callableStatement.registerOutParameter("V_FYEAR", Types.NUMERIC);

            callableStatement.execute();

            // toBigInteger drops any fraction without rounding, so 7.9 becomes 7. A null output
            // makes this line throw NullPointerException before finally closes the statement.
            return callableStatement.getBigDecimal("V_FYEAR").toBigInteger();
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Same steps as getFyear, but calls EP_PQ.GET_FPERIOD and reads V_FPERIOD.
     */
    protected BigInteger getFperiod(CachedRowSet cachedRowSet,
            Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null;
            Date aDate = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("DOC_DATE".equalsIgnoreCase(columnName)) {
                    aDate = cachedRowSet.getDate(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_FPERIOD(?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_DOC_DATE", aDate);

            callableStatement.registerOutParameter("V_FPERIOD", Types.NUMERIC);

            callableStatement.execute();

            // Truncates in the same way as getFyear: 12.7 becomes 12, and a null output throws
            // NullPointerException.
            return callableStatement.getBigDecimal("V_FPERIOD").toBigInteger();
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Returns an account id for the row. For the six listed APP_CODE values it returns the row's
     * ACC_ID unchanged; otherwise it returns the VARCHAR V_ITEM_ACC from EP_PQ.GET_ITEM_ACC.
     */
    protected String getItemAcc(CachedRowSet cachedRowSet,
            Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aLocId = null, aDeptId = null;
            String aStkId = null, aLnType = null, aAppCode = null;
            String aSrcAccId = null;
            String aCustId = null;

            // The default account type is always SALESACC. aAccType is never assigned, so V_TYPE
            // is bound as null on every call.
            String aDefAccType = "SALESACC";
            String aAccType = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("LOC_ID".equalsIgnoreCase(columnName)) {
                    aLocId = cachedRowSet.getString(i);
                } else if("DEPT_ID".equalsIgnoreCase(columnName)) {
                    aDeptId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                } else if("LINE_TYPE".equalsIgnoreCase(columnName)) {
                    aLnType = cachedRowSet.getString(i);
                } else if("APP_CODE".equalsIgnoreCase(columnName)) {
                    aAppCode = cachedRowSet.getString(i);
                } else if("ACC_ID".equalsIgnoreCase(columnName)) {
                    aSrcAccId = cachedRowSet.getString(i);
                } else if("CUST_ID".equalsIgnoreCase(columnName)) {
                    aCustId = cachedRowSet.getString(i);
                }
            }

            // The same six-code check as the amount methods, applied to APP_CODE read into
            // aAppCode. It returns before any statement is prepared.
            if("DNN".equals(aAppCode) || "RNCN".equals(aAppCode) || "INVN".equals(aAppCode) ||
               "CRNN".equals(aAppCode) || "DRNN".equals(aAppCode) || "CINVN".equals(aAppCode)) {
                return aSrcAccId;
            }

            // The nine placeholders are the eight inputs bound below plus the V_ITEM_ACC output.
            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_ITEM_ACC(?, ?, ?, ?, ?, ?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_LOC_ID", aLocId);
            callableStatement.setObject("V_DEPT_ID", aDeptId);
            callableStatement.setObject("V_ACC_ID", aCustId);
            callableStatement.setObject("V_LINE_TYPE", aLnType);
            callableStatement.setObject("V_STK_ID", aStkId);
            callableStatement.setObject("V_DEFACCTYPE", aDefAccType);
            callableStatement.setObject("V_TYPE", aAccType);

            callableStatement.registerOutParameter("V_ITEM_ACC", Types.VARCHAR);

            callableStatement.execute();

            return callableStatement.getString("V_ITEM_ACC");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Passes the caller's source and target codes together with the row's LINE_REC_KEY to
     * EP_PQ.GET_TRANS_COUNT and returns V_TRANS_COUNT as a BigDecimal, null included.
     */
    protected BigDecimal getTransCount(CachedRowSet cachedRowSet, Connection connection, String aSrcAppCode, String aTarAppCode) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            // Stays null when the row set has no LINE_REC_KEY column; the call is still made in
            // that case.
            BigDecimal aLineRecKey = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("LINE_REC_KEY".equalsIgnoreCase(columnName)) {
                    aLineRecKey = cachedRowSet.getBigDecimal(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_TRANS_COUNT(?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_SRC_APP_CODE", aSrcAppCode);
            callableStatement.setObject("V_TAR_APP_CODE", aTarAppCode);
            callableStatement.setObject("V_LINE_REC_KEY", aLineRecKey);
            
            callableStatement.registerOutParameter("V_TRANS_COUNT", Types.NUMERIC);

            callableStatement.execute();

            return callableStatement.getBigDecimal("V_TRANS_COUNT");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Passes the caller's app code and the row's LINE_REC_KEY to EP_PQ.GET_APPROVE_QTY and returns
     * V_APPROVE_QTY as it comes back.
     */
    protected BigDecimal getApproveQty(CachedRowSet cachedRowSet, Connection connection, String aAppCode) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            BigDecimal aLineRecKey = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("LINE_REC_KEY".equalsIgnoreCase(columnName)) {
                    aLineRecKey = cachedRowSet.getBigDecimal(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_APPROVE_QTY(?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            // The code comes from the argument, not from the row's APP_CODE column, so the same
            // row can be queried under different codes.
            callableStatement.setObject("V_APP_CODE", aAppCode);
            callableStatement.setObject("V_LINE_REC_KEY", aLineRecKey);
            
            callableStatement.registerOutParameter("V_APPROVE_QTY", Types.NUMERIC);

            callableStatement.execute();

            return callableStatement.getBigDecimal("V_APPROVE_QTY");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Returns the VARCHAR V_ANA_NAME from EP_PQ.GET_ANA_NAME for the row's ORG_ID and STK_ID and
     * the analysis number given by the caller.
     */
    protected String getAnaName(CachedRowSet cachedRowSet, Connection connection, String aAnaNo) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aStkId = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_ANA_NAME(?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_STK_ID", aStkId);
            callableStatement.setObject("V_ANA_NO", aAnaNo);

            callableStatement.registerOutParameter("V_ANA_NAME", Types.VARCHAR);

            callableStatement.execute();

            return callableStatement.getString("V_ANA_NAME");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Passes the row's REC_KEY, read as BigDecimal like getDocAttachSign does, to
     * EP_PQ.GET_WO_MATERIAL_STATUS and returns the VARCHAR V_MATERIAL_STATUS.
     */
    protected String getWoMaterialStatus(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            BigDecimal aRecKey = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("REC_KEY".equalsIgnoreCase(columnName)) {
                    aRecKey = cachedRowSet.getBigDecimal(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_WO_MATERIAL_STATUS(?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_REC_KEY", aRecKey);

            callableStatement.registerOutParameter("V_MATERIAL_STATUS", Types.VARCHAR);

            callableStatement.execute();

            return callableStatement.getString("V_MATERIAL_STATUS");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Returns the VARCHAR V_STKGL_ID from EP_PQ.GET_ITEM_GL for the row's ORG_ID and STK_ID.
     */
    protected String getItemGl(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aStkId = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ.GET_ITEM_GL(?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_STK_ID", aStkId);

            callableStatement.registerOutParameter("V_STKGL_ID", Types.VARCHAR);

            callableStatement.execute();

            return callableStatement.getString("V_STKGL_ID");
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
    /**
     * Returns V_STD_COST from EP_PQ.GET_STD_COST_LOC for the row's ORG_ID, LOC_ID and STK_ID.
     */
    protected BigDecimal getStdCostLoc(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        return getStkLocValue(cachedRowSet, connection, "GET_STD_COST_LOC", "V_STD_COST");
    }
    
    /**
     * Returns V_UNIT_COST from EP_PQ.GET_LAST_CAL_UNIT_COST for the row's ORG_ID, LOC_ID and
     * STK_ID.
     */
    protected BigDecimal getLastCalUnitCost(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        return getStkLocValue(cachedRowSet, connection, "GET_LAST_CAL_UNIT_COST", "V_UNIT_COST");
    }
    
    /**
     * Returns V_VALUE from EP_PQ.GET_LAST_CAL_VALUE for the row's ORG_ID, LOC_ID and STK_ID.
     */
    protected BigDecimal getLastCalValue(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        return getStkLocValue(cachedRowSet, connection, "GET_LAST_CAL_VALUE", "V_VALUE");
    }
    
    /**
     * The retail net price of the row's stock item: getmasprice with the retail and net flags
     * both true.
     */
    protected BigDecimal getMasRetailPrice(CachedRowSet cachedRowSet, Connection connection) throws Throwable {
        return getmasprice(cachedRowSet, connection, true, true);
    }
    
    /**
     * Serves the three store cost helpers, whose procedures all take ORG_ID, LOC_ID and STK_ID
     * from the row and return one NUMERIC output, named by aOutput.
     */
    private BigDecimal getStkLocValue(CachedRowSet cachedRowSet, Connection connection,
            String aProcedure, String aOutput) throws Throwable {
        
        CallableStatement callableStatement = null;

        try {
            String aOrgId = null, aLocId = null, aStkId = null;

            ResultSetMetaData metaData = cachedRowSet.getMetaData();
            for(int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                if("ORG_ID".equalsIgnoreCase(columnName)) {
                    aOrgId = cachedRowSet.getString(i);
                } else if("LOC_ID".equalsIgnoreCase(columnName)) {
                    aLocId = cachedRowSet.getString(i);
                } else if("STK_ID".equalsIgnoreCase(columnName)) {
                    aStkId = cachedRowSet.getString(i);
                }
            }

            callableStatement = connection.prepareCall("BEGIN EP_PQ." + aProcedure + "(?, ?, ?, ?); END;",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            callableStatement.setObject("V_ORG_ID", aOrgId);
            callableStatement.setObject("V_LOC_ID", aLocId);
            callableStatement.setObject("V_STK_ID", aStkId);

            callableStatement.registerOutParameter(aOutput, Types.NUMERIC);

            callableStatement.execute();

            return callableStatement.getBigDecimal(aOutput);
        } finally {
            super.closeStatement(callableStatement);
        }
    }
    
}
