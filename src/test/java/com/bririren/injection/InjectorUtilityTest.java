/*
 * Checks that parseTableName takes the first table after FROM, upper-cased, or null when there is
 * none, and that createInjector maps a trimmed, upper-cased name to its impl class or to null.
 */
package com.bririren.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class InjectorUtilityTest {

    @Test
    public void findsTheInjectorOfTheViewAfterTheFirstFrom() throws Throwable {
        // The subquery's EP_USER_LOC_ROLE is after a later FROM, so it is ignored.
        String tableName = InjectorUtility.parseTableName("SELECT * FROM DOMAS_VIEW WHERE (ORG_ID = ? AND LOC_ID IN "
                + "(SELECT loc_id FROM EP_USER_LOC_ROLE F WHERE F.user_id = ?)) ORDER BY DOC_ID ASC");
        assertEquals("DOMAS_VIEW", tableName);
        assertEquals("STORESUM", InjectorUtility.parseTableName("select * from storesum"));
        assertNull(InjectorUtility.parseTableName("SELECT 1"));

        assertEquals("com.bririren.injection.impl.DOMAS_VIEW", InjectorUtility.createInjector(tableName).getClass().getName());
        // Surrounding spaces and lower case still find the class.
        assertEquals("com.bririren.injection.impl.ENQSALES", InjectorUtility.createInjector(" enqsales ").getClass().getName());
        assertNull(InjectorUtility.createInjector("NO_SUCH_VIEW"));
        assertNull(InjectorUtility.createInjector(null));
    }
}
