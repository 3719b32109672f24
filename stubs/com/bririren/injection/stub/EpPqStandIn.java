/*
 * Stand-in for the ERP's Oracle database and its EP_PQ package, which can't run here. It opens a
 * fresh H2 in-memory database with the tables of ep_pq.sql and hands out the H2 connection with one
 * change: prepareCall of "BEGIN EP_PQ.<NAME>(...); END;" returns a statement that keeps the inputs
 * bound by name and, on execute, runs NAME's query from ep_pq.properties with each :V_X bound from
 * input V_X. The outputs are the columns of the query's first row, read by label; no row gives
 * null outputs.
 */
package com.bririren.injection.stub;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.RunScript;

public final class EpPqStandIn {

    /**
     * Opens a fresh database with the stand-in's tables and no rows.
     */
    public static Connection connect() throws Exception {
        final Connection h2 = DriverManager.getConnection("jdbc:h2:mem:");
        try (InputStream script = EpPqStandIn.class.getResourceAsStream("/ep_pq.sql")) {
            RunScript.execute(h2, new InputStreamReader(script, StandardCharsets.UTF_8));
        }
        final Properties procedures = new Properties();
        try (InputStream queries = EpPqStandIn.class.getResourceAsStream("/ep_pq.properties")) {
            procedures.load(queries);
        }
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] {Connection.class},
                (proxy, method, args) -> {
                    Matcher call = "prepareCall".equals(method.getName()) ? CALL.matcher((String) args[0]) : null;
                    if (call != null && call.matches()) {
                        return procedureCall(h2, call.group(1), procedures.getProperty(call.group(1)));
                    }
                    try {
                        return method.invoke(h2, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    private static CallableStatement procedureCall(Connection h2, String name, String query) {
        final Map<String, Object> inputs = new HashMap<String, Object>();
        final Map<String, Object> outputs = new HashMap<String, Object>();
        return (CallableStatement) Proxy.newProxyInstance(CallableStatement.class.getClassLoader(),
                new Class<?>[] {CallableStatement.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        // Only binding by name is kept. Other setters, and getters by index, end
                        // in UnsupportedOperationException, where a JDBC CallableStatement
                        // supports them.
                        case "setObject":
                            inputs.put((String) args[0], args[1]);
                            return null;
                        // The registered SQL type is ignored, and any output column can be read
                        // whether or not it was registered.
                        case "registerOutParameter":
                        // close does nothing here, and the statement stays usable afterwards,
                        // unlike JDBC, where later calls on a closed statement throw SQLException.
                        case "close":
                            return null;
                        case "execute":
                            execute(h2, name, query, inputs, outputs);
                            return false;
                        case "getString":
                            Object text = output(name, outputs, (String) args[0]);
                            return text == null ? null : text.toString();
                        case "getBigDecimal":
                            Object number = output(name, outputs, (String) args[0]);
                            return number == null ? null : new BigDecimal(number.toString());
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    private static void execute(Connection h2, String name, String query, Map<String, Object> inputs,
            Map<String, Object> outputs) throws SQLException {
        if (query == null) {
            throw new SQLException("EP_PQ." + name + " must be declared");
        }
        final List<String> parameters = new ArrayList<String>();
        final StringBuffer sql = new StringBuffer();
        final Matcher parameter = PARAMETER.matcher(query);
        while (parameter.find()) {
            parameters.add(parameter.group(1));
            parameter.appendReplacement(sql, "?");
        }
        parameter.appendTail(sql);
        try (PreparedStatement statement = h2.prepareStatement(sql.toString())) {
            for (int i = 0; i < parameters.size(); i++) {
                if (!inputs.containsKey(parameters.get(i))) {
                    throw new SQLException("EP_PQ." + name + ": " + parameters.get(i) + " is not bound");
                }
                statement.setObject(i + 1, inputs.get(parameters.get(i)));
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                final boolean found = resultSet.next();
                final ResultSetMetaData metaData = resultSet.getMetaData();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    outputs.put(metaData.getColumnLabel(i), found ? resultSet.getObject(i) : null);
                }
            }
        }
    }

    private static Object output(String name, Map<String, Object> outputs, String output) throws SQLException {
        if (!outputs.containsKey(output)) {
            throw new SQLException("EP_PQ." + name + " has no output " + output);
        }
        return outputs.get(output);
    }

    private EpPqStandIn() {
    }

    private static final Pattern CALL = Pattern.compile("BEGIN EP_PQ\\.(\\w+)\\(.*\\); END;");
    private static final Pattern PARAMETER = Pattern.compile(":(V_\\w+)");
}
