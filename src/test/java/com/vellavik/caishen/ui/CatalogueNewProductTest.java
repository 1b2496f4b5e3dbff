/*
 * Drives the new-product form under Robolectric in a fixed order. A logged-in home page is set up
 * first so that categories are stored locally. Then the form's category picker is used, the form
 * is submitted without a name, and finally it is submitted with every field filled. The empty
 * submit must leave the activity open, while the full one must end with the activity finishing and
 * a confirmation toast.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A new-product request: refused without a name, sent with its fields. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueNewProductTest {

    @Test
    public void requestANewProduct() throws Exception {
        TestServer.loggedIn("secret1");
        // The categories to choose from are the ones the app stored from the server.
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class);
        // The first-launch flag is cleared before setup(), so the home page is created with it
        // already false.
        com.vellavik.caishen.app.AppConfig.setiSFirstLauncher(org.robolectric.RuntimeEnvironment.getApplication(), false);
        home.setup();
        // The form's category dialog is filled from the local database, so the condition is that
        // getCategoryList("1", null, null) returns a non-empty list.
        until(() -> !DBManager.INSTANCE.getCategoryList("1", null, null).isEmpty());

        NewProductActivity form = Robolectric.buildActivity(NewProductActivity.class).setup().get();
        form.findViewById(R.id.et_category).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only after this
        MaterialDialog categories = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Position 1, the dialog's second item, is selected by calling the dialog's own item
        // callback with a throwaway view; the field must then hold that item's name.
        categories.onItemSelected(categories, new android.view.View(form), 1, categories.getItems().get(1), false);
        assertEquals("肉禽蛋", ((EditText) form.findViewById(R.id.et_category)).getText().toString());

        form.findViewById(R.id.bt_submit).performClick();
        ShadowLooper.idleMainLooper();
        // With the name left empty, the form shows this toast, and the isFinishing check confirms
        // the screen did not close.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.et_name)).setText("土鸡蛋");
        ((EditText) form.findViewById(R.id.et_price)).setText("30");
        ((EditText) form.findViewById(R.id.et_brand)).setText("农家乐");
        ((EditText) form.findViewById(R.id.et_attribute)).setText("30枚/箱");
        form.findViewById(R.id.bt_submit).performClick();
        // The filled submit is not checked at once: the condition is that the form is finishing,
        // and the toast is read only after that.
        until(form::isFinishing);
        assertEquals("提交成功，我们会尽快上架", ShadowToast.getTextOfLatestToast());
    }
}
