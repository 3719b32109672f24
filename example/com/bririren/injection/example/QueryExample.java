/*
 * Plays the host, the ERP's query framework, on the EP_PQ stand-in: runs SCRIPT.sql (the view's
 * table and rows, and rows of the EP_ tables), runs the SELECT into a CachedRowSet, asks
 * InjectorUtility for the view's injector and prints its rows after injectValues.
 *
 *     mvn -q test-compile exec:java -Dexec.args="SCRIPT.sql 'SELECT ... FROM VIEW ...'"
 */
package com.bririren.injection.example;

import com.bririren.injection.Injector;
import com.bririren.injection.InjectorUtility;
import com.bririren.injection.stub.EpPqStandIn;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.h2.tools.RunScript;

public final class QueryExample {

    public static void main(String[] args) throws Throwable {
        try (Connection connection = EpPqStandIn.connect();
                Reader script = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            RunScript.execute(connection, script);
            Injector injector = InjectorUtility.createInjector(InjectorUtility.parseTableName(args[1]));
            System.out.println("injector: " + (injector == null ? "none" : injector.getClass().getName()));
            for (String row : rows(query(connection, args[1], injector))) {
                System.out.println(row);
            }
        }
    }

    /**
     * Runs the SELECT into a CachedRowSet and, when there is an injector, fills it as the host
     * does, with an empty parameter list.
     */
    public static CachedRowSet query(Connection connection, String select, Injector injector) throws Throwable {
        CachedRowSet rowSet = RowSetProvider.newFactory().createCachedRowSet();
        try (Statement statement = connection.createStatement()) {
            rowSet.populate(statement.executeQuery(select));
        }
        if (injector != null) {
            injector.injectValues(rowSet, select, Collections.emptyList(), connection);
        }
        return rowSet;
    }

    /**
     * Every row as COLUMN=value pairs joined by ", ", in column order.
     */
    public static List<String> rows(CachedRowSet rowSet) throws Exception {
        List<String> rows = new ArrayList<String>();
        rowSet.beforeFirst();
        while (rowSet.next()) {
            StringBuilder row = new StringBuilder();
            for (int i = 1; i <= rowSet.getMetaData().getColumnCount(); i++) {
                row.append(i > 1 ? ", " : "").append(rowSet.getMetaData().getColumnName(i)).append('=').append(rowSet.getObject(i));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private QueryExample() {
    }
}
