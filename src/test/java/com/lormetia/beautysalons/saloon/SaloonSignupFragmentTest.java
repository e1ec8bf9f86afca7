/*
 * Drives the salon sign-up page under Robolectric, from the salon login's sign-up button through
 * to a registered account, and checks what the form refuses and what a finished sign-up stores.
 * open fills the fields the form checks, then each test changes one input or adds choices through
 * pick, choose, tapMap and pickPictures before tapping sign-up. registered tells success apart by
 * which fragment now fills the container. salon logs in with the same phone and password to read
 * the stored profile back. The picture helpers write small PNG files into the shared Pictures
 * folder that the photo picker lists.
 */
package com.lormetia.beautysalons.saloon;

import static com.lormetia.beautysalons.saloon.SaloonProfileFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.CustemRecyclerItem;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.pojo.User;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Native graphics: the photo previews decode the picked file with ImageDecoder. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaloonSignupFragmentTest extends JobTest {
    /**
     * The holder activity of the current test; each call to open replaces it with a new one.
     */
    private HolderActivity activity;
    /**
     * The sign-up fragment found in the container after the tap; tests reach its view fields
     * directly.
     */
    private SaloonSignupFragment signup;

    /** Taps the button and picks the item with this title from the popup menu it opens. */
    static void pick(View button, String title) {
        button.performClick();
        // Idling the main looper lets the click's popup be shown before the window list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup opens as its own window, so the last registered window view is taken as the
        // menu, and listIn digs its ListView out of that window's tree.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView list = listIn(windows.get(windows.size() - 1));
        // Every item whose title matches is clicked by position; a title with no match clicks
        // nothing and fails nothing here, so a wrong title only shows up in later assertions.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) list.performItemClick(null, i, i);
        // Idles again so the item's listener has run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search returning the first ListView in the tree, the view itself included, or
     * null if none; for a leaf that is not a ViewGroup the loop condition is false at once.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** Opens the page from the salon login's sign-up button and fills the fields the form checks. */
    private void open(String phone) {
        // Each call builds a new holder activity, so a second open in one test starts again from a
        // fresh login page.
        activity = holder("SaloonLoginFragment");
        activity.findViewById(R.id.btnSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-up button replaces the container's fragment, so the new page is read from
        // R.id.fragmentContainer after idling.
        signup = (SaloonSignupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The page fills in its data asynchronously; the later picks and clicks need the area
        // button's listener, both lists' adapters and the first package name, so all four are
        // waited for.
        waitUntil(() -> signup.buttonQuarter.hasOnClickListeners() && signup.salonServiceRecycler.getAdapter() != null
                && signup.disappearBankRecycler.getAdapter() != null && signup.packageName1.getText().length() > 0);
        signup.nameEdit.setText("New Salon " + phone);
        signup.phoneEdit.setText(phone);
        signup.email.setText(phone);
        signup.password.setText("secret");
        signup.provePassword.setText("secret");
    }

    /**
     * Sign-up counts as done only when a SalonStatusFragment holds the container; a refused form
     * leaves the sign-up page there, which the negative tests assert.
     */
    private boolean registered() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SalonStatusFragment;
    }

    @Test
    public void newSalonIsRegisteredAndWaitsForActivation() throws Exception {
        String phone = newPhone();
        open(phone);
        // The package names are checked in slot order, one to three.
        assertEquals("Monthly", signup.packageName1.getText().toString());
        assertEquals("Quarterly", signup.packageName2.getText().toString());
        assertEquals("Yearly", signup.packageName3.getText().toString());
        assertEquals(View.VISIBLE, signup.relativeLayout3.getVisibility());
        // Tapping imageButtonCheck1 must reveal disappearBank and fill its list with the bank
        // accounts, among them Example Bank.
        signup.imageButtonCheck1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, signup.disappearBank.getVisibility());
        assertTrue(texts(signup.disappearBankRecycler).contains("Example Bank"));

        // Position 0 of the service list is the service later read back as Hair.
        signup.salonServiceRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The city button gets its listener only after an area is picked, hence the wait between
        // the two picks.
        pick(signup.buttonQuarter, "Central Region");
        waitUntil(() -> signup.buttonCity.hasOnClickListeners());
        pick(signup.buttonCity, "Riyadh");
        // A long press on the map view inside the child MapFragment sets the location that the
        // profile later reports as a non-null latitude.
        signup.getChildFragmentManager().findFragmentByTag("MapFragment").getView().findViewById(R.id.mapView).performLongClick();

        // The picker reads the shared Pictures folder, so storage permissions are granted and an 8
        // by 8 PNG named after the phone is written there before the picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "salon" + phone + ".png"));
        signup.addProfileImageBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In the TedBottomPicker sheet, child 1 is the picture grid and child 0 the button that
        // confirms the selection.
        ViewGroup sheet = (ViewGroup) signup.getChildFragmentManager().findFragmentByTag("TedBottomPicker").getView();
        ((RecyclerView) sheet.getChildAt(1)).findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // frame1 is the first preview slot, shown once a picked picture is kept.
        assertEquals(View.VISIBLE, signup.frame1.getVisibility());

        // The tap starts the request; waitUntil polls until the status fragment has replaced the
        // page.
        signup.signUpBtn.performClick();
        waitUntil(this::registered);
        // The expected toast is the exact text, trailing space included, that the page shows after
        // this registration.
        assertTrue(ShadowToast.showedToast("لقد تم التسجيل بنجاح,سوف يتم تفعيل حسابك في أقرب وقت "));
        // Logging in with the new phone must already work, but the status must not be "1", so the
        // salon is not yet active.
        User user = web().saloonLogin(phone, "secret", "firebase").execute().body().getUser();
        assertNotEquals("1", user.getStatus());
        // The profile call sends the access token from that login as a Bearer header.
        Salon salon = web().getSalonProfile("Bearer " + user.getAccessToken()).execute().body().getData();
        assertEquals("New Salon " + phone, salon.getName());
        // Central Region and Riyadh must be stored as area and city id 1.
        assertEquals("1", salon.getAreaId());
        assertEquals("1", salon.getCityId());
        assertNotNull(salon.getLat());
        // A non-empty image list means the picked picture went up with the form.
        assertFalse(salon.getImageReturn().isEmpty());
        List<CustemRecyclerItem> services = salon.getServicesList();
        assertEquals(1, services.size());
        assertEquals("Hair", services.get(0).getName());
    }

    @Test
    public void emptyNameIsMarked() {
        open(newPhone());
        // Validation runs on the click itself, so the field error is checked without waiting.
        signup.nameEdit.setText("");
        signup.signUpBtn.performClick();
        assertNotNull(signup.nameEdit.getError());
        assertFalse(registered());
    }

    @Test
    public void passwordMismatchIsMarked() {
        open(newPhone());
        // Only the confirmation differs from the password, and the error must land on
        // provePassword.
        signup.provePassword.setText("other");
        signup.signUpBtn.performClick();
        assertNotNull(signup.provePassword.getError());
        assertFalse(registered());
    }

    @Test
    public void noAreaAsksForIt() {
        open(newPhone());
        // With this menu entry picked, the form treats the area as unset.
        pick(signup.buttonQuarter, "مسح الاختيار");
        signup.signUpBtn.performClick();
        assertTrue(ShadowToast.showedToast("من فضلك اختر المنطقه"));
        assertFalse(registered());
    }

    @Test
    public void areaWithoutCityAsksForTheCity() {
        open(newPhone());
        pick(signup.buttonQuarter, "Central Region");
        // The area toast must not appear, which proves the area check passed and only the city is
        // missing.
        signup.signUpBtn.performClick();
        assertTrue(ShadowToast.showedToast("من فضلك اختر المدينه"));
        assertFalse(ShadowToast.showedToast("من فضلك اختر المنطقه"));
        assertFalse(registered());
    }

    /** Chooses the first service, the area and the city. */
    private void choose() {
        signup.salonServiceRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick(signup.buttonQuarter, "Central Region");
        // The city button gets its listener only once the area pick has gone through.
        waitUntil(() -> signup.buttonCity.hasOnClickListeners());
        pick(signup.buttonCity, "Riyadh");
    }

    /**
     * Long-presses the map view of the child fragment tagged MapFragment, which sets the salon's
     * location.
     */
    private void tapMap() {
        signup.getChildFragmentManager().findFragmentByTag("MapFragment").getView().findViewById(R.id.mapView).performLongClick();
    }

    /** A picture in the Pictures folder, newer than the ones before it. */
    private static File picture(String name, int order) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File file = new File(pictures, name + ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        // Each order step adds one second to the file's time: order 1 gives now plus 1000 ms and
        // order 2 now plus 2000 ms, so a higher order is newer and the grid places used by
        // pickPictures rest on this.
        file.setLastModified(System.currentTimeMillis() + 1000L * order);
        return file;
    }

    /** Opens the picker of this button and picks the pictures at these places, newest first. */
    private void pickPictures(View button, int... places) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sheet = (ViewGroup) signup.getChildFragmentManager().findFragmentByTag("TedBottomPicker").getView();
        // The grid is the sheet's last child whether or not a confirm button sits before it.
        RecyclerView grid = (RecyclerView) sheet.getChildAt(sheet.getChildCount() - 1);
        for (int place : places) grid.findViewHolderForAdapterPosition(place).itemView.performClick();
        // When the sheet has more than one child, child 0 is tapped to confirm; with a single
        // child nothing is tapped.
        if (sheet.getChildCount() > 1) sheet.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps sign-up and blocks until the status page appears.
     */
    private void signUp() {
        signup.signUpBtn.performClick();
        waitUntil(this::registered);
    }

    /**
     * Logs in with the phone and the password open typed, then reads the profile with the returned
     * token.
     */
    private static Salon salon(String phone) throws Exception {
        User user = web().saloonLogin(phone, "secret", "firebase").execute().body().getUser();
        return web().getSalonProfile("Bearer " + user.getAccessToken()).execute().body().getData();
    }

    @Test
    public void newPageWithoutAMapTapRegistersWithoutALocationAndLeavesNoMapBehind() throws Exception {
        // The first page gets a map tap and is then abandoned by opening a second page on a new
        // activity.
        open(newPhone());
        tapMap();
        String phone = newPhone();
        open(phone);
        choose();
        signUp();
        // The second page had no tap, so no latitude from the first page's map may reach the
        // stored salon.
        assertNull(salon(phone).getLat());
        // The map is a child of the sign-up fragment, so none may sit in the activity's own
        // fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MapFragment"));
    }

    @Test
    public void pictureThatCouldNotBeSavedIsLeftOutAndLeavesNoOldPreview() throws Exception {
        String phone = newPhone();
        // test1.jpg in external storage is the file the second pick must fail to write.
        File a = picture("a" + phone, 1), b = picture("b" + phone, 2), first = new File(Environment.getExternalStorageDirectory(), "test1.jpg");
        try {
            open(phone);
            choose();
            // Picks grid places 0 and 1, the two pictures just written, newest first.
            pickPictures(signup.addProfileImageBtn, 0, 1);
            assertEquals(View.VISIBLE, signup.frame1.getVisibility());
            // Replacing the file with a directory of the same name makes writing test1.jpg fail on
            // the next pick.
            first.delete();
            first.mkdirs();
            // After the repeat pick, the first slot must be hidden instead of keeping the old
            // preview, while the other picture still fills frame2.
            pickPictures(signup.addProfileImageBtn, 0, 1);
            assertEquals(View.GONE, signup.frame1.getVisibility());
            assertEquals(View.VISIBLE, signup.frame2.getVisibility());
            signUp();
            // Only the picture that saved is sent, so the profile lists one salon image.
            assertEquals(1, salon(phone).getSaloonImages().size());
        } finally {
            // The files live in shared storage, so they are removed even when an assertion fails.
            a.delete();
            b.delete();
            first.delete();
        }
    }

    @Test
    public void bankTransferSendsThePackageAndAReceiptThatCouldNotBeSavedIsAskedForAgain() throws Exception {
        String phone = newPhone();
        // bank.jpg is made a directory at once, so the receipt cannot be saved from the start.
        File receipt = picture("r" + phone, 1), blocked = new File(Environment.getExternalStorageDirectory(), "bank.jpg");
        blocked.mkdirs();
        try {
            open(phone);
            choose();
            // relativeLayout2 selects the second package and imageButtonCheck1 bank transfer,
            // matching package id 2 and payment type transaction below.
            signup.relativeLayout2.performClick();
            signup.imageButtonCheck1.performClick();
            pickPictures(signup.addAccountImage, 0);
            // After the failed save the receipt button must show this prompt rather than a picked
            // state.
            assertEquals("ارفق صورة الايصال", signup.addAccountImage.getText().toString());
            // Sign-up still goes through without the receipt, and the profile keeps the package
            // and payment choice.
            signUp();
            Salon salon = salon(phone);
            assertEquals("2", salon.getPackageId());
            assertEquals("transaction", salon.getPaymentType());
        } finally {
            receipt.delete();
            blocked.delete();
        }
    }
}
