/*
 * Contract for filling values into a cached row set, given the query SQL, its parameters and a
 * connection.
 */
package com.bririren.injection;

import java.sql.Connection;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public interface Injector {

    void injectValues(
            CachedRowSet cachedRowSet,
            String preparedStatementSQL,
            List preparedStatementParameters,
            Connection sharedConnection) throws Throwable;
}
