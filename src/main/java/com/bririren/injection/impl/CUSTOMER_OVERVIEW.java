/*
 * Overrides injectValues with an empty body, so for this table the row set passes through
 * untouched, whatever the inherited injector would otherwise fill.
 */
package com.bririren.injection.impl;

import com.bririren.injection.DocumentViewInjector;

import java.sql.Connection;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

public class CUSTOMER_OVERVIEW extends DocumentViewInjector {

    public CUSTOMER_OVERVIEW() {
    }

    @Override
    public void injectValues(
            final CachedRowSet cachedRowSet,
            final String preparedStatementSQL,
            final List preparedStatementParameters,
            final Connection sharedConnection) throws Throwable {
    }
}
