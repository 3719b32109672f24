package com.bririren.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bririren.injection.example.QueryExample;
import com.bririren.injection.stub.EpPqStandIn;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import javax.sql.rowset.CachedRowSet;

import org.h2.tools.RunScript;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Every job of the library from the host's start: the view's SELECT into a CachedRowSet, then
 * createInjector(parseTableName(sql)).injectValues(...), on the EP_PQ stand-in.
 */
public class InjectorJobsTest {

    private Connection connection;

    @Before
    public void openStandIn() throws Exception {
        connection = EpPqStandIn.connect();
        RunScript.execute(connection, new InputStreamReader(getClass().getResourceAsStream("/injector-jobs.sql"), StandardCharsets.UTF_8));
    }

    @After
    public void closeStandIn() throws SQLException {
        // Closing the proxy closes the unnamed H2 in-memory database, which then discards it.
        connection.close();
    }

    @Test
    public void documentViewsFillAttachSignAndCopyCounts() throws Throwable {
        // CUSTOMER_OVERVIEW is in the list as a control: it gets the same rows and sign rows as
        // the others.
        List<String> views = Arrays.asList("CINVMAS_VIEW", "CRNMAS_VIEW", "CRNRMAS_VIEW", "CUSTCRMAS_VIEW", "DOMAS_VIEW",
                "DPMAS_VIEW", "DRNMAS_VIEW", "GRMAS_VIEW", "INVINMAS_VIEW", "INVINRMAS_VIEW", "INVMAS_VIEW", "INVOUTMAS_VIEW",
                "INVOUTPMAS_VIEW", "INVOUTRMAS_VIEW", "INVTRNIMAS_VIEW", "INVTRNPMAS_VIEW", "INVTRNRMAS_VIEW", "INVTRNTMAS_VIEW",
                "MLBILLMAS_VIEW", "POCHGMAS_VIEW", "POMAS_VIEW", "POSMASV", "PRMAS_VIEW", "QUOTMAS_VIEW", "REPLACERMAS_VIEW",
                "RFQMAS_VIEW", "RNCMAS_VIEW", "RNCRMAS_VIEW", "RNSMAS_VIEW", "RNSRMAS_VIEW", "SAMPLEIMAS_VIEW", "SAMPLERMAS_VIEW",
                "SAMPLETMAS_VIEW", "SAMPLETRMAS_VIEW", "SCRNMAS_VIEW", "SCRNRMAS_VIEW", "SDRNMAS_VIEW", "SINVMAS_VIEW",
                "SOMAS_VIEW", "SPMAS_VIEW", "SQCMAS_VIEW", "SSMAS_VIEW", "TRNPB_MAS_VIEW", "CUSTOMER_OVERVIEW");
        // Each name becomes a table copied from DOCS, so every view has the same REC_KEY 1 and 2
        // rows.
        createViews("DOCS", views);
        // For each view there is one attach row and two print rows, all with second value 1. The
        // expectations therefore give REC_KEY 1 ATTACH=Y and COPY_COUNTS=2, and give REC_KEY 2,
        // which has no such rows, N and 0.
        try (PreparedStatement attach = connection.prepareStatement("INSERT INTO EP_DOC_ATTACH VALUES (?, 1)");
                PreparedStatement print = connection.prepareStatement("INSERT INTO EP_DOC_PRINT VALUES (?, 1), (?, 1)")) {
            for (String view : views) {
                attach.setString(1, view);
                attach.executeUpdate();
                print.setString(1, view);
                // Both placeholders take the same view, so one executeUpdate adds the two print
                // rows that make the count 2.
                print.setString(2, view);
                print.executeUpdate();
            }
        }
        for (String view : views) {
            // Only CUSTOMER_OVERVIEW is expected to keep ATTACH and COPY_COUNTS null despite
            // having the same rows.
            boolean overview = "CUSTOMER_OVERVIEW".equals(view);
            // The view name is the assertion message, so a failure names the view that broke.
            assertEquals(view, Arrays.asList(
                    overview ? "REC_KEY=1, DOC_ID=D-1, ATTACH=null, COPY_COUNTS=null" : "REC_KEY=1, DOC_ID=D-1, ATTACH=Y, COPY_COUNTS=2",
                    overview ? "REC_KEY=2, DOC_ID=D-2, ATTACH=null, COPY_COUNTS=null" : "REC_KEY=2, DOC_ID=D-2, ATTACH=N, COPY_COUNTS=0"),
                    inject("SELECT * FROM " + view + " ORDER BY REC_KEY"));
        }
    }

    @Test
    public void resultWithoutInjectedColumnsIsLeftAsLoaded() throws Throwable {
        // Only REC_KEY and DOC_ID are selected, so there are no columns for the injector to fill.
        // The injector is still found, because parseTableName reads only the FROM.
        createViews("DOCS", Arrays.asList("SOMAS_VIEW"));
        String select = "SELECT REC_KEY, DOC_ID FROM SOMAS_VIEW ORDER BY REC_KEY";
        CachedRowSet rowSet = QueryExample.query(connection, select, InjectorUtility.createInjector(InjectorUtility.parseTableName(select)));
        // After injectValues the cursor must still be before the first row, so that a caller
        // iterating with next() sees every row.
        assertTrue(rowSet.isBeforeFirst());
        assertEquals(Arrays.asList("REC_KEY=1, DOC_ID=D-1", "REC_KEY=2, DOC_ID=D-2"), QueryExample.rows(rowSet));
    }

    @Test
    public void lineEnquiriesFillStockPrices() throws Throwable {
        // Only in these views are STK_LIST_PRICE and STK_RETAIL_LIST_PRICE also expected. In the
        // rest of the list they stay null, and none of the list gets PIECE_COMM_AMT.
        List<String> fourPrices = Arrays.asList("ENQGRRNS", "ENQPR", "ENQRFQ", "ENQSBOOKING", "POSLINEV");
        assertLinePrices(Arrays.asList("ENQCRNR", "ENQDP", "ENQDRNR", "ENQGRRNS", "ENQPR", "ENQQUOT", "ENQREPLACEI",
                "ENQREPLACER", "ENQREPLACET", "ENQREPLACETR", "ENQRFQ", "ENQRNCR", "ENQSAMPLEI", "ENQSAMPLER", "ENQSAMPLET",
                "ENQSAMPLETR", "ENQSAMPLEW", "ENQSBOOKING", "ENQSO", "POSLINEV"), fourPrices, false);
    }

    @Test
    public void lineEnquiriesFillPricesAndPieceCommission() throws Throwable {
        // With an empty fourPrices list, every view here expects the list prices to be null but
        // expects net prices and PIECE_COMM_AMT to be filled.
        assertLinePrices(Arrays.asList("ENQCINV", "ENQCONSIGN", "ENQCRN", "ENQDN", "ENQDNRNC", "ENQDRN", "ENQGR", "ENQINV",
                "ENQINVCRN", "ENQINVIN", "ENQINVINR", "ENQINVOUT", "ENQINVOUTP", "ENQINVOUTR", "ENQINVQTY", "ENQINVTRN",
                "ENQINVTRNI", "ENQINVTRNP", "ENQINVTRNR", "ENQINVTRNT", "ENQINVVAL", "ENQRNC", "ENQRNS", "ENQRNSR", "ENQSA",
                "ENQSCRN", "ENQSCRNR", "ENQSDRN", "ENQSINV", "ENQSINVSCRN", "ENQSP"), Arrays.<String>asList(), true);
    }

    @Test
    public void purchaseEnquiriesFillPricesAndAttachSign() throws Throwable {
        // Both enquiries are copies of PO_LINES, so they have identical rows.
        createViews("PO_LINES", Arrays.asList("ENQPO", "ENQPODIST"));
        String tea = "REC_KEY=1, ORG_ID=01, STK_ID=TEA, STK_LIST_PRICE=10.000000, STK_NET_PRICE=8.000000, "
                + "STK_RETAIL_LIST_PRICE=12.000000, STK_RETAIL_NET_PRICE=11.000000, ATTACH=";
        String cup = "REC_KEY=2, ORG_ID=01, STK_ID=CUP, STK_LIST_PRICE=60.000000, STK_NET_PRICE=50.000000, "
                + "STK_RETAIL_LIST_PRICE=70.000000, STK_RETAIL_NET_PRICE=65.000000, ATTACH=";
        // The attach sign depends on the view as well as the row: the same rows give Y then N in
        // ENQPO and N then Y in ENQPODIST.
        assertEquals(Arrays.asList(tea + "Y", cup + "N"), inject("SELECT * FROM ENQPO ORDER BY REC_KEY"));
        assertEquals(Arrays.asList(tea + "N", cup + "Y"), inject("SELECT * FROM ENQPODIST ORDER BY REC_KEY"));
    }

    @Test
    public void salesAnalysisFillsPricesSegmentsAmountsPeriodAndAccount() throws Throwable {
        // STK_ID DESC puts TEA first. The POSN row's amounts are expected to be worked out, with
        // NET_STK_SALE_AMT 24 = 36 − 12, and its account comes from the stock (4000-TEA). The INVN
        // row keeps 103 in all three amounts, and its account comes from the app code (4000-INVN).
        assertEquals(Arrays.asList(
                "ORG_ID=01, LOC_ID=SHOP1, STK_ID=TEA, DOC_DATE=2026-03-15, APP_CODE=POSN, NET_PRICE=7.500000, DISC_NUM=5.000000, "
                        + "SALE_QTY=3.000000, RTN_QTY=1.000000, STK_RETAIL_LIST_PRICE=25.000000, STK_LIST_PRICE=10.000000, "
                        + "STK_NET_PRICE=8.000000, PIECE_COMM_AMT=0.375000, PSEG_ID=LOW, LISTPRICE_PSEG_ID=HIGH, DSEG_ID=D0-10, "
                        + "RPT_EXG_RATE=7.800000, ONHAND_QTY=Y, STK_SALE_AMT=36.000000, STK_RTN_AMT=12.000000, "
                        + "NET_STK_SALE_AMT=24.000000, FYEAR=2026, FPERIOD=1, ACC_ID=4000-TEA",
                "ORG_ID=01, LOC_ID=SHOP1, STK_ID=CUP, DOC_DATE=2026-07-02, APP_CODE=INVN, NET_PRICE=55.000000, DISC_NUM=15.000000, "
                        + "SALE_QTY=2.000000, RTN_QTY=0.000000, STK_RETAIL_LIST_PRICE=70.000000, STK_LIST_PRICE=60.000000, "
                        + "STK_NET_PRICE=50.000000, PIECE_COMM_AMT=1.100000, PSEG_ID=HIGH, LISTPRICE_PSEG_ID=HIGH, DSEG_ID=D10+, "
                        + "RPT_EXG_RATE=7.800000, ONHAND_QTY=N, STK_SALE_AMT=103.000000, STK_RTN_AMT=103.000000, "
                        + "NET_STK_SALE_AMT=103.000000, FYEAR=2026, FPERIOD=2, ACC_ID=4000-INVN"),
                inject("SELECT * FROM ENQSALES WHERE APP_CODE IN ('POSN', 'INVN') ORDER BY STK_ID DESC"));
    }

    @Test
    public void salesAnalysisKeepsStoredAmountsAndAccountForTheSixAppCodes() throws Throwable {
        // POSN is excluded and the rows are ordered by the stored sale amount, so the fixture's
        // amounts 101 to 106 fix the order of the six codes.
        List<String> rows = inject("SELECT APP_CODE, STK_SALE_AMT, STK_RTN_AMT, NET_STK_SALE_AMT, ACC_ID FROM ENQSALES "
                + "WHERE APP_CODE <> 'POSN' ORDER BY STK_SALE_AMT");
        List<String> codes = Arrays.asList("DNN", "RNCN", "INVN", "CRNN", "DRNN", "CINVN");
        for (int i = 0; i < codes.size(); i++) {
            // For example, i = 0 expects DNN with 101.000000 and i = 5 expects CINVN with
            // 106.000000. Net equal to sale, rather than 0 = sale − return, shows that the stored
            // values are kept.
            String amount = (101 + i) + ".000000";
            assertEquals("APP_CODE=" + codes.get(i) + ", STK_SALE_AMT=" + amount + ", STK_RTN_AMT=" + amount
                    + ", NET_STK_SALE_AMT=" + amount + ", ACC_ID=4000-" + codes.get(i), rows.get(i));
        }
    }

    @Test
    public void posAnalysisFillsPricesProtectionSegmentsAndRemarks() throws Throwable {
        // For the same stock, PSEG_ID is the opposite of the one in ENQSALES (TEA HIGH here, LOW
        // there), so segments depend on the view.
        assertEquals(Arrays.asList(
                "ORG_ID=01, LOC_ID=SHOP1, STK_ID=TEA, DOC_DATE=2026-03-15, NET_PRICE=7.500000, UNIT_PRICE=25.000000, "
                        + "DISC_NUM=5.000000, STK_LIST_PRICE=10.000000, STK_NET_PRICE=8.000000, STK_RETAIL_LIST_PRICE=12.000000, "
                        + "STK_RETAIL_NET_PRICE=11.000000, PIECE_COMM_AMT=0.375000, PRICEPROTECT=9.500000, PSEG_ID=HIGH, "
                        + "DSEG_ID=D0-10, RPT_EXG_RATE=7.800000, PLUMAS_ORG_REF_FLG1=Y, PRICE_REMARK=Promotion",
                "ORG_ID=01, LOC_ID=SHOP1, STK_ID=CUP, DOC_DATE=2026-07-02, NET_PRICE=55.000000, UNIT_PRICE=19.000000, "
                        + "DISC_NUM=15.000000, STK_LIST_PRICE=60.000000, STK_NET_PRICE=50.000000, STK_RETAIL_LIST_PRICE=70.000000, "
                        + "STK_RETAIL_NET_PRICE=65.000000, PIECE_COMM_AMT=1.100000, PRICEPROTECT=58.000000, PSEG_ID=LOW, "
                        + "DSEG_ID=D10+, RPT_EXG_RATE=7.800000, PLUMAS_ORG_REF_FLG1=N, PRICE_REMARK=Net of tax"),
                inject("SELECT * FROM BIPOS_VIEW ORDER BY STK_ID DESC"));
    }

    @Test
    public void distributionAnalysisFillsCommissionSegmentsPeriodAndAnalysisNames() throws Throwable {
        // TEA fills all ten analysis names, while CUP fills only the second and leaves the rest
        // null.
        assertEquals(Arrays.asList(
                "ORG_ID=01, LOC_ID=SHOP1, STK_ID=TEA, DOC_DATE=2026-03-15, NET_PRICE=7.500000, DISC_NUM=5.000000, "
                        + "PIECE_COMM_AMT=0.375000, PSEG_ID=LOW, DSEG_ID=D0-10, RPT_EXG_RATE=7.800000, FYEAR=2026, FPERIOD=1, "
                        + TEA_ANALYSIS,
                "ORG_ID=01, LOC_ID=SHOP1, STK_ID=CUP, DOC_DATE=2026-07-02, NET_PRICE=55.000000, DISC_NUM=15.000000, "
                        + "PIECE_COMM_AMT=1.100000, PSEG_ID=HIGH, DSEG_ID=D10+, RPT_EXG_RATE=7.800000, FYEAR=2026, FPERIOD=2, "
                        + CUP_ANALYSIS),
                inject("SELECT * FROM BIDIST_VIEW ORDER BY STK_ID DESC"));
    }

    @Test
    public void storeAttributesFillReportExchangeRate() throws Throwable {
        // ORG_ID 03 has no rate, so it is expected to stay null rather than default to 1.
        assertEquals(Arrays.asList("ORG_ID=01, LOC_ID=SHOP1, RPT_EXG_RATE=7.800000", "ORG_ID=02, LOC_ID=HK1, RPT_EXG_RATE=1.000000",
                "ORG_ID=03, LOC_ID=NEW, RPT_EXG_RATE=null"), inject("SELECT * FROM INV_STORE_ATTR_VIEW ORDER BY ORG_ID"));
    }

    @Test
    public void storeDetailFillsStockGlAndAnalysisNames() throws Throwable {
        assertEquals(Arrays.asList("ORG_ID=01, LOC_ID=SHOP1, STK_ID=TEA, STKGL_ID=1300-TEA, " + TEA_ANALYSIS,
                "ORG_ID=01, LOC_ID=SHOP1, STK_ID=CUP, STKGL_ID=1300-CUP, " + CUP_ANALYSIS),
                inject("SELECT * FROM STOREDTL ORDER BY STK_ID DESC"));
    }

    @Test
    public void storeSummaryFillsCostsOfTheLocation() throws Throwable {
        // TEA is expected at two locations with different costs, so the costs follow the location
        // as well as the stock.
        assertEquals(Arrays.asList(
                "ORG_ID=01, LOC_ID=SHOP1, STK_ID=CUP, STD_COST=40.000000, LAST_CAL_UNIT_COST=41.000000, LAST_CAL_VALUE=820.000000",
                "ORG_ID=01, LOC_ID=SHOP1, STK_ID=TEA, STD_COST=6.000000, LAST_CAL_UNIT_COST=6.200000, LAST_CAL_VALUE=620.000000",
                "ORG_ID=01, LOC_ID=SHOP2, STK_ID=TEA, STD_COST=6.500000, LAST_CAL_UNIT_COST=6.400000, LAST_CAL_VALUE=128.000000"),
                inject("SELECT * FROM STORESUM ORDER BY LOC_ID, STK_ID"));
    }

    @Test
    public void workOrderViewsFillMaterialStatus() throws Throwable {
        // WO-3 is expected to have no status, and both views must agree row for row.
        createViews("WO", Arrays.asList("WOMAS_VIEW", "ENQWOFGR"));
        for (String view : Arrays.asList("WOMAS_VIEW", "ENQWOFGR")) {
            assertEquals(view, Arrays.asList("REC_KEY=1, WO_NO=WO-1, MATERIAL_STATUS=READY", "REC_KEY=2, WO_NO=WO-2, MATERIAL_STATUS=SHORT",
                    "REC_KEY=3, WO_NO=WO-3, MATERIAL_STATUS=null"), inject("SELECT * FROM " + view + " ORDER BY REC_KEY"));
        }
    }

    @Test
    public void depositsFromSalesOrdersFillTransferCountAndApprovedQuantity() throws Throwable {
        // SO-2 gets a transfer count but no approved quantity.
        assertEquals(Arrays.asList("LINE_REC_KEY=501, SO_NO=SO-1, TRANS_COUNT=2, APPROVE_QTY=5.000000",
                "LINE_REC_KEY=502, SO_NO=SO-2, TRANS_COUNT=1, APPROVE_QTY=null"),
                inject("SELECT * FROM TRN_DP_FROM_SO ORDER BY LINE_REC_KEY"));
    }

    /**
     * A null in the concatenation renders as "null", the same text that rows() gives for a SQL
     * NULL, so absent columns can be expected this way.
     */
    private void assertLinePrices(List<String> views, List<String> fourPrices, boolean commission) throws Throwable {
        createViews("LINES", views);
        for (String view : views) {
            boolean four = fourPrices.contains(view);
            assertEquals(view, Arrays.asList(
                    "ORG_ID=01, LOC_ID=SHOP1, STK_ID=TEA, DOC_DATE=2026-03-15, NET_PRICE=7.500000, STK_LIST_PRICE="
                            + (four ? "10.000000" : null) + ", STK_NET_PRICE=8.000000, STK_RETAIL_LIST_PRICE="
                            + (four ? "12.000000" : null) + ", STK_RETAIL_NET_PRICE=11.000000, PIECE_COMM_AMT="
                            + (commission ? "0.375000" : null),
                    "ORG_ID=01, LOC_ID=SHOP1, STK_ID=CUP, DOC_DATE=2026-07-02, NET_PRICE=55.000000, STK_LIST_PRICE="
                            + (four ? "60.000000" : null) + ", STK_NET_PRICE=50.000000, STK_RETAIL_LIST_PRICE="
                            + (four ? "70.000000" : null) + ", STK_RETAIL_NET_PRICE=65.000000, PIECE_COMM_AMT="
                            + (commission ? "1.100000" : null)),
                    inject("SELECT * FROM " + view + " ORDER BY STK_ID DESC"));
        }
    }

    /**
     * Makes plain tables named like views, copying the columns and rows of the template. Creating
     * the same name twice in one test fails, because the table already exists.
     */
    private void createViews(String template, List<String> views) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            for (String view : views) {
                statement.execute("CREATE TABLE " + view + " AS SELECT * FROM " + template);
            }
        }
    }

    /**
     * Goes the same way as the host: the injector is chosen from the whole SELECT, and a null
     * injector leaves the rows as loaded.
     */
    private List<String> inject(String select) throws Throwable {
        return QueryExample.rows(QueryExample.query(connection, select, InjectorUtility.createInjector(InjectorUtility.parseTableName(select))));
    }

    /**
     * Expected analysis names for TEA; all ten are filled.
     */
    private static final String TEA_ANALYSIS = "ANA_NAME1=TEA-1, ANA_NAME2=TEA-2, ANA_NAME3=TEA-3, ANA_NAME4=TEA-4, "
            + "ANA_NAME5=TEA-5, ANA_NAME6=TEA-6, ANA_NAME7=TEA-7, ANA_NAME8=TEA-8, ANA_NAME9=TEA-9, ANA_NAME10=TEA-10";
    private static final String CUP_ANALYSIS = "ANA_NAME1=null, ANA_NAME2=CUP-2, ANA_NAME3=null, ANA_NAME4=null, "
            + "ANA_NAME5=null, ANA_NAME6=null, ANA_NAME7=null, ANA_NAME8=null, ANA_NAME9=null, ANA_NAME10=null";
}
