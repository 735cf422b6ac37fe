/*
 * Robolectric tests for the pay module. Orders go through PayLauncher.startPay, and the recorded
 * intent is rebuilt into a PayOrder to check the field rules. Every PayCallback here appends "code
 * message" to the shared results list. Results are posted to the main looper, so tests idle it
 * before asserting. Other tests sign with RsaSigner on freshly generated keys, and feed raw status
 * strings and server replies into the result handlers.
 */
package com.seldavan.mp.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.seldavan.mp.PayCallback;
import com.seldavan.mp.XxBeiSdk;
import com.seldavan.mp.MerchantOrder;
import com.seldavan.mp.PayLauncher;
import com.seldavan.mp.util.RsaSigner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the pay jobs rest on: the order checks, the signatures, the result codes. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
    /**
     * JUnit makes a new instance per test, so the list starts empty for each test and holds
     * results in the order they were heard.
     */
    final List<String> results = new ArrayList<>();
    final PayCallback heard = (code, msg) -> results.add(code + " " + msg);

    @After
    public void clearAppId() {
        // appId is static on XxBeiSdk, so it is reset to keep one test's id out of the next.
        XxBeiSdk.appId = "";
    }

    /** The order as the app hands it to PayLauncher.startPay, read back by the pay screen; its result heard on the main looper. */
    List<String> check(String id, float price, String notify, String appId, String key) {
        MerchantOrder o = new MerchantOrder();
        o.setOrderId(id); o.setName("充值"); o.setPrice(price); o.setPayType(10001); o.setNotifyUrl(notify);
        if (key != null) o.setPrivateKey(key);
        XxBeiSdk.appId = appId;
        Activity app = Robolectric.buildActivity(Activity.class).get();
        PayLauncher.startPay(app, o, (code, msg) -> results.add(code + " " + msg));
        Intent i = shadowOf(app).getNextStartedActivity();
        // The validity goes into the list first; a refusal's callback waits on the main looper
        // until idle() runs it, so it comes after.
        results.add("valid " + new PayOrder(Robolectric.buildActivity(Activity.class, i).get()).isValid());
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test public void orderChecksRefuseBadFields() {
        // Underscore and dot are allowed in the id, and no notify URL is needed; no result is
        // heard.
        assertEquals(Arrays.asList("valid true"), check("CZ_1.a", 6, "", "app1", "k"));
        results.clear();
        // Each failing case changes one field: no app id here, then a hyphen in the id, then a
        // zero price, all giving 10009; a missing key alone gives 10012.
        assertEquals(Arrays.asList("valid false", "10009 订单信息有误！"), check("CZ1", 6, "http://n", "", "k"));
        results.clear();
        assertEquals(Arrays.asList("valid false", "10009 订单信息有误！"), check("CZ-1", 6, "", "app1", "k"));
        results.clear();
        assertEquals(Arrays.asList("valid false", "10009 订单信息有误！"), check("CZ1", 0, "", "app1", "k"));
        results.clear();
        assertEquals(Arrays.asList("valid false", "10012 签名为空"), check("CZ1", 6, "", "app1", null));
    }

    @Test public void rsaSignerVerifiesOnlyItsKeyPairsSignature() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair(), other = g.generateKeyPair();
        // The private key goes in as the bytes of its Base64 text; the public key below goes in as
        // a Base64 string.
        String sign = RsaSigner.sign("a=1", Base64.encodeToString(kp.getPrivate().getEncoded(), 0).getBytes());
        String pub = Base64.encodeToString(kp.getPublic().getEncoded(), 0);
        assertTrue(RsaSigner.verify("a=1".getBytes(), sign, pub));
        // Changed data, another pair's public key and a signature that is not Base64 all return
        // false rather than throw.
        assertFalse(RsaSigner.verify("a=2".getBytes(), sign, pub));
        assertFalse(RsaSigner.verify("a=1".getBytes(), sign, Base64.encodeToString(other.getPublic().getEncoded(), 0)));
        assertFalse(RsaSigner.verify("a=1".getBytes(), "%%", pub));
        try {
            // A public key string that is not a key throws instead of returning false.
            RsaSigner.verify("a=1".getBytes(), sign, "YOUR_PLATFORM_KEY");
            fail("the placeholder key verified");
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test public void resultCodesMapToThePayCodes() {
        PayActivity pa = Robolectric.buildActivity(PayActivity.class).get();
        PaySuccessHandler h = new PaySuccessHandler(new H5PayThread(new H5UrlHandler(pa, heard), null, ""), pa, heard);
        // 9000, 6001, 6002 and 4000 become success, user cancel, network error and failure, the
        // first four expected entries.
        for (String s : new String[]{"9000", "6001", "6002", "4000"}) new StatusRunnable(h, s).run();
        OrderQueryCallback q = new OrderQueryCallback(new OrderQueryRunnable(new PayRequestBuilder(pa, heard), null));
        // Query replies: 10006 becomes a 10012 signature error, 30102 is heard as a cancel, and a
        // 20000 body counts as paid only when its result is 1.
        q.onResult(10006, "");
        q.onResult(30102, "网络错误");
        q.onResult(20000, "{\"result\":0}");
        q.onResult(20000, "{\"result\":1}");
        assertEquals(Arrays.asList("20000 支付成功", "30101 用户取消支付！", "30102 网络错误！", "10020 支付失败！",
                "10012 签名错误", "30101 用户取消支付", "30101 用户取消支付", "20000 支付成功！"), results);
    }

    @Test public void payPageStartsOnlyBrowsableIntentsAndFailsOnlyOnItsOwnLoad() {
        Activity app = Robolectric.buildActivity(Activity.class).get();
        PayLauncher.startPay(app, new MerchantOrder(), (code, msg) -> results.add(code + " " + msg));
        PayActivity pa = Robolectric.buildActivity(PayActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        results.clear();
        PayWebViewClient client = new PayWebViewClient(pa, heard);
        WebView view = new WebView(pa);
        // The URL names a component inside the app; the started intent has no component and
        // carries CATEGORY_BROWSABLE.
        client.shouldOverrideUrlLoading(view, "intent:#Intent;component=com.syvilor.chat/.view.activity.UserCenterActivity;end");
        Intent started = shadowOf(pa).getNextStartedActivity();
        assertNull(started.getComponent());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The proxy answers every call with the loop's flag, which is read as isForMainFrame:
        // first a subresource failure, then the page's own; only the second is heard.
        for (boolean mainFrame : new boolean[]{false, true})
            client.onReceivedError(view, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame), null);
        assertEquals(Arrays.asList("30102 网络错误！"), results);
    }

    @Test public void appHearsOneResultOnTheMainThread() throws Exception {
        List<Thread> threads = new ArrayList<>();
        MerchantOrder o = new MerchantOrder();
        PayLauncher.startPay(Robolectric.buildActivity(Activity.class).get(), o, (code, msg) -> {
            results.add(code + " " + msg);
            threads.add(Thread.currentThread());
        });
        // Two results come from a worker thread: none is heard before the main looper runs, then
        // only the first, and on the main thread.
        Thread t = new Thread(() -> {
            o.getCallback().onResult(30101, "x");
            o.getCallback().onResult(20000, "y");
        });
        t.start();
        t.join();
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("30101 x"), results);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
