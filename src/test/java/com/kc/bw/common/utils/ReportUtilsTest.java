package com.kc.bw.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kc.bw.common.bean.InstReportBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest {
    private static final String TOKEN = "0123456789abcdef";

    private final MockWebServer server = new MockWebServer();
    private Application context;

    @Before
    public void setUp() throws Exception {
        server.start();
        context = RuntimeEnvironment.getApplication();
        ConstantInfo.setTrackHostUrl(server.url("/").toString());
        ConstantInfo.setAppToken(TOKEN);
        PrivateInfoHelper.setOaid("oaid-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private JsonObject takeErrorReport() throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/tel0sfqpsu0fssps/bqj", request.getPath());
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void exReportSendsTheDeviceFieldsOffTheUiThread() throws Exception {
        server.enqueue(new MockResponse());
        ReportUtils.exReport(context, "slot-1", 7, "msg", "info");
        JsonObject json = takeErrorReport();
        assertEquals(1, json.get("os").getAsInt());
        assertEquals("slot-1", json.get("adSlotId").getAsString());
        assertEquals("7", json.get("code").getAsString());
        assertEquals("msg", json.get("codeMsg").getAsString());
        assertEquals("info", json.get("error_info").getAsString());
        assertEquals(context.getPackageName(), json.get("appPackageName").getAsString());
        assertEquals("oaid-1", json.get("oaid").getAsString());
    }

    @Test
    public void exReportNeedsAMessageOrInfo() throws Exception {
        server.enqueue(new MockResponse());
        ReportUtils.exReport(context, 7, "", null);
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        ReportUtils.exReport(context, 7, "msg", null);
        JsonObject json = takeErrorReport();
        assertEquals("msg", json.get("codeMsg").getAsString());
        assertEquals("", json.get("error_info").getAsString());
    }

    @Test
    public void permissionErrorIsReportedWithTheException() throws Exception {
        server.enqueue(new MockResponse());
        IllegalStateException ex = new IllegalStateException("boom");
        PermissionUtils.reportErrorInfo(context, "dat:", ex);
        JsonObject json = takeErrorReport();
        assertEquals("900025", json.get("code").getAsString());
        assertEquals("dat:" + ex, json.get("error_info").getAsString());
    }

    @Test
    public void refusedReportReachesOnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        ReportUtils.doReportException(context, "", 7, "msg", "info");
        takeErrorReport();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= item.msg.equals("fy!sq!gbjm-down");
        }
        assertTrue(logged);
    }

    @Test
    public void installReportIsGzippedAndEncryptedWithTheToken() throws Exception {
        server.enqueue(new MockResponse());
        InstReportBean bean = new InstReportBean();
        bean.setPackageNames(Arrays.asList("a.b", "c.d"));
        ReportUtils.reportInstInfo(bean);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/tel0sfqpsu0jut/bqj", request.getPath());

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(TOKEN.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] gz = cipher.doFinal(request.getBody().readByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gz))) {
            byte[] buf = new byte[256];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        assertEquals("{\"packageNames\":[\"a.b\",\"c.d\"]}", out.toString("UTF-8"));
    }
}
