/*
 * Tests the address form through MeTestBase's helpers. FIELDS, KEYS and VALUES run in parallel:
 * field i is saved under preference key i, and VALUES[i] is its sample input. The tests show that
 * saving names the first empty or blank field in form order. A full save stores the five values
 * and sets is_saved, and a new page shows them again. Back asks for confirmation only when typed
 * input is unsaved, and confirming leaves without storing anything.
 */
package com.lanmerix.fdsc.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.me.widget.EditTextWithLabel;
import com.lanmerix.fdsc.other.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AddressActivityTest extends MeTestBase {

    /**
     * The array order is the order in which the form checks its fields and names the first empty
     * one.
     */
    private static final int[] FIELDS = {R.id.user_address_name, R.id.user_address_district,
            R.id.user_address_detail, R.id.user_address_code, R.id.user_address_number};
    private static final String[] KEYS = {"person", "district", "detail", "code", "number"};
    private static final String[] VALUES = {"林小青", "浙江省杭州市西湖区", "文三路 90 号", "310012", "13800000000"};

    private static EditTextWithLabel field(AddressActivity address, int i) {
        return (EditTextWithLabel) address.findViewById(FIELDS[i]);
    }

    private static void save(AddressActivity address) {
        address.findViewById(R.id.user_address_save).performClick();
    }

    @Test
    public void namesTheFirstEmptyFieldThenSavesAndShowsTheAddressNextTime() throws Exception {
        login();
        // Once logged in, a tap on the me header starts UserActivity for request 998, and the
        // address page is opened from there.
        UserActivity user = start(UserActivity.class,
                tapForResult(openMe(), R.id.me_login_ll, UserActivity.class, 998).intent);
        AddressActivity address = start(AddressActivity.class, tap(user, R.id.user_item_address, AddressActivity.class));
        field(address, 0).setContentText(VALUES[0]);
        // A typed name is unsaved input, so back shows the confirm dialog, and cancelling keeps
        // the page open.
        address.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing() && confirm.findViewById(R.id.dialog_confirm_confirm) != null);
        confirm.findViewById(R.id.dialog_confirm_cancel).performClick();
        assertFalse(address.isFinishing());

        save(address);
        // The name is filled but the district is empty, so the district's message comes second in
        // the list.
        assertEquals("请输入地区哦~", toast());
        for (int i = 1; i < FIELDS.length; i++) {
            field(address, i).setContentText(VALUES[i]);
        }
        save(address);
        // is_saved is set only once all five fields pass.
        assertTrue(SpUtil.getBoolean(address, "is_saved", false));
        // A new page reads the saved values back into its fields.
        AddressActivity again = Robolectric.setupActivity(AddressActivity.class);
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(VALUES[i], SpUtil.getString(address, KEYS[i], ""));
            assertEquals(VALUES[i], field(again, i).getEditTextContent().toString());
        }
    }

    @Test
    public void namesEachEmptyFieldInOrderCountingBlanksAsEmpty() {
        AddressActivity address = Robolectric.setupActivity(AddressActivity.class);
        String[] toasts = {"请输入收货人地址哦~", "请输入地区哦~", "请输入详细地址哦~", "请输入邮政编码哦~", "请输入联系电话哦~"};
        for (int i = 0; i < FIELDS.length; i++) {
            // In round i, fields before i hold values and field i holds only spaces and a tab.
            // Getting message i therefore shows that blanks count as empty and that earlier fields
            // are checked first.
            field(address, i).setContentText(" \t ");
            save(address);
            assertEquals(toasts[i], toast());
            field(address, i).setContentText(VALUES[i]);
        }
        // Nothing is saved while any field is still blank or empty.
        assertFalse(SpUtil.getBoolean(address, "is_saved", false));
        save(address);
        assertTrue(SpUtil.getBoolean(address, "is_saved", false));
    }

    @Test
    public void asksToConfirmOnlyForUnsavedInput() {
        // Nothing or only blanks typed: back leaves at once.
        AddressActivity address = Robolectric.setupActivity(AddressActivity.class);
        // Only blanks count as no input, so back leaves without a dialog.
        field(address, 2).setContentText("  ");
        address.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(address.isFinishing());

        // Typed input: confirming leaves without saving.
        address = Robolectric.setupActivity(AddressActivity.class);
        field(address, 3).setContentText(VALUES[3]);
        address.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_confirm).performClick();
        assertTrue(address.isFinishing());
        // Confirming leaves without saving, so the code key still gives getString's default of "".
        assertEquals("", SpUtil.getString(address, "code", ""));

        // Saved input, and a saved address shown again: no question.
        address = Robolectric.setupActivity(AddressActivity.class);
        for (int i = 0; i < FIELDS.length; i++) {
            field(address, i).setContentText(VALUES[i]);
        }
        save(address);
        AddressActivity again = Robolectric.setupActivity(AddressActivity.class);
        // Clears the dialogs recorded so far, so the assertNull below sees only dialogs opened by
        // the two back presses.
        ShadowDialog.reset();
        address.onBackPressed();
        again.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(address.isFinishing() && again.isFinishing());
    }
}
