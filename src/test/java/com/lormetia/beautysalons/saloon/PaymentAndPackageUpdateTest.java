/*
 * Checks the salon's package and payment page, opened in HolderActivity through
 * holder("PaymentAndPackage"). The renewal test snapshots the salon profile from the backend,
 * waits for the page to show the current package, chooses another package and bank transfer, and
 * sends. It then checks both the refreshed page and the profile on the server. A finally block
 * writes the original package and payment type back, so later tests see the same starting state.
 * The other two tests run without a login, so the profile request is refused, and they check how
 * the page reports that.
 */
package com.lormetia.beautysalons.saloon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.Salon;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A12 package and payment: the current package, the package list, and a renewal sent to the backend. */
public class PaymentAndPackageUpdateTest extends JobTest {

    @Test
    public void renewalWithAnotherPackageAndBankTransferReachesTheBackend() throws IOException {
        loginSalon();
        // Taken before the try, so the finally block has the original values to restore.
        Salon before = web().getSalonProfile(bearer("Warsha_Data")).execute().body().getData();
        try {
            View page = open();
            // The current-package name appears only once the profile has loaded, so the other
            // fields are read after this.
            waitUntil(() -> "Monthly".equals(text(page, R.id.usedpackageName1)));
            // substring(0, 10) keeps only the date part of the backend value and would throw on a
            // shorter string.
            assertEquals(before.getPackageBegin().substring(0, 10), text(page, R.id.textView10));
            assertEquals(before.getPackageEnd().substring(0, 10), text(page, R.id.textView5));
            assertEquals("الدفع النقدي", text(page, R.id.textView6));
            assertEquals("Quarterly", text(page, R.id.packageName2));
            assertEquals("270", text(page, R.id.packagePrice2));
            assertEquals("Yearly", text(page, R.id.packageName3));

            page.findViewById(R.id.renewPackage).performClick();
            // Pressing renew must reveal the choice section before its options can be clicked.
            assertEquals(View.VISIBLE, page.findViewById(R.id.show2).getVisibility());
            page.findViewById(R.id.relativeLayout2).performClick();
            // The second package and then the payment option; the assertions below expect these to
            // mean Quarterly and bank transfer.
            page.findViewById(R.id.relative1).performClick();
            RecyclerView banks = page.findViewById(R.id.disappearBankRecycler);
            // The bank list loads on its own after bank transfer is chosen, so it is polled before
            // reading.
            waitUntil(() -> banks.getChildCount() > 0);
            assertEquals("Example Bank", text(banks.getChildAt(0), R.id.bankName));
            page.findViewById(R.id.sendPackage).performClick();

            waitUntil(() -> "Quarterly".equals(text(page, R.id.usedpackageName1)));
            assertEquals("التحويل البنكي", text(page, R.id.textView6));
            assertEquals(View.VISIBLE, page.findViewById(R.id.scrollView1).getVisibility());
            Salon after = web().getSalonProfile(bearer("Warsha_Data")).execute().body().getData();
            // Package id "2" is the one the page shows as Quarterly.
            assertEquals("2", after.getPackageId());
            assertEquals("transaction", after.getPaymentType());
        } finally {
            JsonObject back = new JsonObject();
            back.addProperty("package_id", before.getPackageId());
            back.addProperty("payment_type", before.getPaymentType());
            web().saloonEdit(bearer("Warsha_Data"), back).execute();
        }
    }

    @Test
    public void refusedTokenShowsTheServersMessage() {
        open();
        // No login is made, so the toast shows the server's own refusal text unchanged.
        waitUntil(() -> ShadowToast.showedToast("Unauthenticated."));
    }

    @Test
    public void sendWithoutALoadedProfileAsksToTryAgain() {
        View page = open();
        waitUntil(() -> ShadowToast.showedToast("Unauthenticated."));
        page.findViewById(R.id.renewPackage).performClick();
        page.findViewById(R.id.sendPackage).performClick();
        // Read at once without waiting, so the page must show this retry toast directly when send
        // is pressed with no loaded profile.
        assertEquals("حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", toast());
    }

    /** The page as the salon settings open it. */
    private static View open() {
        return holder("PaymentAndPackage").findViewById(R.id.fragmentContainer);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
