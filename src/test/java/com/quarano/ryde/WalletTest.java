/*
 * Robolectric tests of the credits wallet: card, crypto and voucher top-ups, the merchant QR scan
 * from the pay panel, and a push that refreshes the shown balance. Each test seeds payment sources
 * with PaymentsTest.seed from the WALLET and VISA templates and drives the screens by clicking and
 * typing. After each wait with until, it checks both the UI text and the server's wallet, voucher,
 * charge or member state. topUp and openRydePayPanel open the screens that several tests start
 * from, while read, balance and member read results back.
 */
package com.quarano.ryde;

import static com.quarano.ryde.PaymentsTest.VISA;
import static com.quarano.ryde.PaymentsTest.WALLET;
import static com.quarano.ryde.PaymentsTest.seed;
import static com.quarano.ryde.PaymentsTest.shown;
import static com.quarano.ryde.PaymentsTest.text;
import static com.quarano.ryde.PaymentsTest.type;
import static com.quarano.ryde.PaymentsTest.until;
import static com.quarano.ryde.PaymentsTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.galvedex.ryde.mvvm.ui.ScanQrCodeFragment;
import com.galvedex.ryde.pushnotification.FcmListenerService;
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupBitcoinFragment;
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupCreditCardFragment;
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment;
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupVoucherFragment;
import com.galvedex.ryde.v5.rydepay.RydeCreditsFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.stripe.android.Stripe;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Topping up the Ryde Credits wallet (card, crypto, voucher), the Ryde Pay panel's QR scan and the credits push. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    @Before
    @After
    public void freshProcess() {
        PaymentsTest.freshStatics();
    }

    /**
     * The test seeds a zero-balance wallet plus a card and picks the second preset amount, 20.
     * With Stripe.testPaid false the charge is declined and the balance stays 0. After the flag is
     * set, the same button adds 20, records a "Top up" transaction, and the Ok button leads to the
     * credits screen showing 20.00.
     */
    @Test
    public void aCardTopUpIsDeclinedUntilStripeIsPaid() throws Exception {
        seed("[" + String.format(WALLET, "0", "false") + "," + String.format(VISA, "true") + "]", "[]");
        Activity home = topUp();
        View form = shown(home, TopupCreditCardFragment.class).getView();
        form.findViewById(R.id.rbTopUpValue2).performClick();
        until(() -> form.findViewById(R.id.btn_top_up).isEnabled());
        assertEquals("SGD 20.00", text(form, R.id.tv_new_balance));
        assertTrue(form.findViewById(R.id.btn_top_up).isEnabled());
        form.findViewById(R.id.btn_top_up).performClick();
        until(() -> AppDriver.texts(home).contains("Payment declined"));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Payment declined"));
        // The balance is read from the server wallet, and a delta of 0 requires exactly 0.0.
        assertEquals(0.0, balance(), 0);
        // The decline dialog is closed so the form's button can take the second click.
        ShadowDialog.getLatestDialog().dismiss();

        Stripe.testPaid = true;
        form.findViewById(R.id.btn_top_up).performClick();
        until(() -> AppDriver.texts(home).contains("SGD20.0 was added to your credits."));
        assertEquals(20.0, balance(), 0);
        // The first entry of creditTransactions must be the new top-up.
        assertEquals("Top up", wallet().getAsJsonArray("creditTransactions").get(0).getAsJsonObject().get("title").getAsString());
        PaymentsTest.click(ShadowDialog.getLatestDialog(), "Ok");
        until(() -> PaymentsTest.top(home) instanceof RydeCreditsFragment);
        assertEquals("20.00", text(PaymentsTest.top(home).getView(), R.id.txt_balance_amount));
    }

    /**
     * The second tab of the TabLayout's strip opens the crypto form. Choosing its second preset,
     * 50, must create a server charge of 50 whose address is shown, and the seeded 10 becomes a
     * new balance of 60.
     */
    @Test
    public void aCryptoTopUpShowsTheChargeOfTheAmount() throws Exception {
        seed("[" + String.format(WALLET, "10", "true") + "]", "[]");
        Activity home = topUp();
        com.google.android.material.tabs.TabLayout tabs = shown(home, TopupFragment.class).getView().findViewById(R.id.tab_layout);
        until(tabs::isShown);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        until(() -> PaymentsTest.find(((FragmentActivity) home).getSupportFragmentManager(), TopupBitcoinFragment.class) != null);
        View form = shown(home, TopupBitcoinFragment.class).getView();
        assertEquals("50", text(form, R.id.rbTopUpValue2));
        form.findViewById(R.id.rbTopUpValue2).performClick();
        until(() -> form.findViewById(R.id.ly_bitcoin).isShown());
        JsonArray charges = Rider.call("GET", "/_stub/state/cryptoCharges", null, null).getAsJsonArray();
        // The newest charge is taken as the last in the list. An empty list throws here.
        JsonObject charge = charges.get(charges.size() - 1).getAsJsonObject();
        assertEquals(50.0, charge.get("amount").getAsDouble(), 0);
        assertEquals(charge.get("address").getAsString(), text(form, R.id.tv_bitcoin_address));
        // The required amount is checked exactly as the app formats it, with ten decimal places.
        assertEquals("BTC 0.0004166700", text(form, R.id.tv_bitcoin_required));
        assertEquals("SGD 60.00", text(form, R.id.tv_new_balance));
    }

    /**
     * One voucher worth 10 SGD is stored. An unknown code is refused. The same code typed in lower
     * case is accepted, which shows that matching ignores case, and it takes 5 to 15 and records
     * member 1001 as redeemer. Typing it again in upper case is refused as used, and the balance
     * stays 15.
     */
    @Test
    public void aVoucherCreditsTheWalletOnceAndUnknownOrUsedCodesAreRefused() throws Exception {
        seed("[" + String.format(WALLET, "5", "true") + "]", "[]");
        Rider.call("PUT", "/_stub/state/vouchers", null, "[{\"code\":\"RYDE10SAVE\",\"amount\":10.0,\"currency\":\"SGD\"}]");
        Activity home = PaymentsTest.credits();
        shown(home, RydeCreditsFragment.class).getView().findViewById(R.id.btn_top_up_code).performClick();
        until(() -> PaymentsTest.find(((FragmentActivity) home).getSupportFragmentManager(), TopupVoucherFragment.class) != null);
        View form = shown(home, TopupVoucherFragment.class).getView();
        // No submit button is pressed: typing alone brings up the result.
        type(form, R.id.et_code, "nosuchcode");
        until(() -> AppDriver.texts(home).contains("Invalid voucher code"));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Invalid voucher code"));
        ShadowDialog.getLatestDialog().dismiss();

        type(form, R.id.et_code, "ryde10save");
        until(() -> form.findViewById(R.id.ly_summary).isShown());
        // The summary shows the balance after redemption, 5 + 10 = 15, before the top-up button is
        // pressed.
        assertEquals("SGD 15.00", text(form, R.id.tv_balance));
        form.findViewById(R.id.btn_top_up).performClick();
        until(() -> AppDriver.texts(home).contains("SGD10.0 was added to your credits."));
        assertEquals(15.0, balance(), 0);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("SGD10.0 was added to your credits."));
        assertEquals(1001, Rider.call("GET", "/_stub/state/vouchers", null, null).getAsJsonArray().get(0).getAsJsonObject().get("redeemedBy").getAsInt());
        ShadowDialog.getLatestDialog().dismiss();

        type(form, R.id.et_code, "RYDE10SAVE");
        until(() -> AppDriver.texts(home).contains("Voucher code used"));
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Voucher code used"));
        assertEquals(15.0, balance(), 0);
    }

    /**
     * Camera permission and a last known network location are set up before the home activity
     * opens. The test first checks which barcode formats the scanner's decoder reads. It then
     * feeds a QR result into the view's callback and expects the scan screen to close and the
     * member's lastMerchantScan to hold merchant 2001 and the given latitude.
     */
    @Test
    public void aMerchantQrCodeIsSentWithTheRidersLocation() throws Exception {
        seed("[" + String.format(WALLET, "5", "true") + "]", "[]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(1.2843);
        here.setLongitude(103.8513);
        here.setTime(System.currentTimeMillis());
        // The network provider is enabled as well as given a last known location stamped with the
        // current time.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Activity home = Rider.home();
        openRydePayPanel(home).findViewById(R.id.ly_scan).performClick();
        until(() -> PaymentsTest.find(((FragmentActivity) home).getSupportFragmentManager(), ScanQrCodeFragment.class) != null);
        DecoratedBarcodeView camera = shown(home, ScanQrCodeFragment.class).getView().findViewById(R.id.qr_code_view);
        // the scanner reads QR and Code 39 codes only: a Code 128 label in view is not read
        assertEquals("RYDEPAY-M-2001", read(camera, BarcodeFormat.CODE_39));
        assertNull(read(camera, BarcodeFormat.CODE_128));
        // the camera reads the merchant's code
        BarcodeCallback decoded = ReflectionHelpers.getField(camera.getBarcodeView(), "callback");
        // The Result carries only text and format, with no raw bytes or points. The expected
        // merchant_id 2001 is the part of the text after its last dash.
        decoded.barcodeResult(new BarcodeResult(new Result("RYDEPAY-M-2001", null, null, BarcodeFormat.QR_CODE), null));
        until(() -> PaymentsTest.find(((FragmentActivity) home).getSupportFragmentManager(), ScanQrCodeFragment.class) == null);
        JsonObject scan = member().getAsJsonObject("lastMerchantScan");
        assertEquals("2001", scan.get("merchant_id").getAsString());
        // The latitude must match the seeded 1.2843 within 1e-6.
        assertEquals(1.2843, scan.get("latitude").getAsDouble(), 1e-6);
        assertNull(PaymentsTest.find(((FragmentActivity) home).getSupportFragmentManager(), ScanQrCodeFragment.class));
    }

    /**
     * The panel first shows the seeded 5.00. The server wallet is then replaced with a 25 balance
     * and a type 999 push is delivered. The panel must show 25.00 without being reopened.
     */
    @Test
    public void aCreditsPushRefreshesTheBalance() throws Exception {
        seed("[" + String.format(WALLET, "5", "true") + "]", "[]");
        Activity home = Rider.home();
        View panel = openRydePayPanel(home);
        until(() -> "5.00".equals(text(panel, R.id.tv_balance_amount)));
        assertEquals("5.00", text(panel, R.id.tv_balance_amount));
        // the server credits the wallet and tells the app
        Rider.call("PUT", "/_stub/wallet/1001", null, "{\"paymentSources\":[" + String.format(WALLET, "25", "true") + "]}");
        // setupService creates the service and runs onCreate. onMessageReceived is then called on
        // it the way the system would call it on delivery.
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(new RemoteMessage.Builder("rider@fcm.googleapis.com")
                .addData("type", "999").addData("title", "Ryde Credits").addData("message", "Your Ryde Credits were updated.").build());
        until(() -> "25.00".equals(text(panel, R.id.tv_balance_amount)));
        assertEquals("25.00", text(panel, R.id.tv_balance_amount));
    }

    // ---- steps

    /** Ryde Pay, the Ryde Credits row, then Top up. */
    static Activity topUp() {
        // The card form is what Top up opens first, so the wait checks for TopupCreditCardFragment
        // before returning.
        Activity home = PaymentsTest.credits();
        shown(home, RydeCreditsFragment.class).getView().findViewById(R.id.btn_top_up).performClick();
        until(() -> PaymentsTest.find(((FragmentActivity) home).getSupportFragmentManager(), TopupCreditCardFragment.class) != null);
        return home;
    }

    /** The toolbar's Ryde Pay button opens the dashboard's Ryde Pay panel. */
    static View openRydePayPanel(Activity home) {
        Toolbar bar = home.findViewById(R.id.toolbar);
        // The button is the action view of the menu item second_right_btn, so the click goes to
        // that view rather than to the menu item.
        bar.getMenu().findItem(R.id.second_right_btn).getActionView().performClick();
        View panel = home.findViewById(R.id.ly_ryde_pay);
        until(panel::isShown);
        assertTrue(panel.isShown());
        return panel;
    }

    /** The text that the scanner's decoder reads from a label of the format, or null. */
    static String read(DecoratedBarcodeView camera, BarcodeFormat format) throws Exception {
        // The same text is encoded as an 800 by 100 label in the given format. Each module becomes
        // an opaque black or white ARGB pixel in row-major order, with x = i mod width and y = i /
        // width; with a width of 800, i = 801 is x 1, y 1.
        BitMatrix label = new MultiFormatWriter().encode("RYDEPAY-M-2001", format, 800, 100);
        int[] pixels = new int[label.getWidth() * label.getHeight()];
        for (int i = 0; i < pixels.length; i++) pixels[i] = label.get(i % label.getWidth(), i / label.getWidth()) ? 0xFF000000 : 0xFFFFFFFF;
        // With empty hints, only the formats built into the view's decoder factory decide what is
        // read. A null result means that decoder did not read the label.
        Result read = camera.getBarcodeView().getDecoderFactory().createDecoder(new HashMap<>())
                .decode(new RGBLuminanceSource(label.getWidth(), label.getHeight(), pixels));
        return read == null ? null : read.getText();
    }

    static double balance() throws Exception {
        // This is the balance of the first payment source. Every seed in this class puts the
        // WALLET source first.
        return wallet().getAsJsonArray("paymentSources").get(0).getAsJsonObject().get("balance").getAsDouble();
    }

    static JsonObject member() throws Exception {
        // Member 1001 is looked up in the server's member list. null is returned when it is
        // absent, so a caller chaining getAsJsonObject would throw.
        for (JsonElement e : Rider.call("GET", "/_stub/state/members", null, null).getAsJsonArray())
            if (e.getAsJsonObject().get("id").getAsInt() == 1001) return e.getAsJsonObject();
        return null;
    }
}
