/*
 * A shipping-address form of five labelled fields, stored in SpUtil preferences under person,
 * district, detail, code and number, plus an is_saved flag. When the flag is set at creation,
 * every field is prefilled and the screen counts as saved. Save checks the fields in order and
 * either toasts about the first blank one or writes all five values and the flag. The toolbar
 * arrow and the back key both go through isEditedWithoutSaving, which refreshes the trimmed field
 * strings and then chooses between leaving and the exit confirmation dialog.
 */
package com.lanmerix.fdsc.me.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.lanmerix.fdsc.R;
import com.lanmerix.fdsc.me.widget.EditTextWithLabel;
import com.lanmerix.fdsc.other.util.SpUtil;
import com.lanmerix.fdsc.other.util.ToastUtil;

public class AddressActivity extends AppCompatActivity {
    private EditTextWithLabel etName;
    private EditTextWithLabel etDistrict;
    private EditTextWithLabel etDetail;
    private EditTextWithLabel etCode;
    private EditTextWithLabel etNumber;

    private boolean hasEdit;
    /**
     * Set true by a successful save in this screen or by prefilling a saved address.
     */
    private boolean hasSave;

    /**
     * Trimmed snapshots of the five fields. They are null until getEtContents runs, so every
     * reader calls it first.
     */
    private String name;
    private String district;
    private String detail;
    private String code;
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        //设置toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.user_toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            // 设置左上角箭头点击事件
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation only when something is typed and no address has been
                    // saved, in this visit or before.
                    if (isEditedWithoutSaving()) {
                        showConfirmDialog();
                    } else {
                        onBackPressed();
                    }
                }
            });
        }
        initView();
    }

    /**
     * Cancel only closes the dialog. Confirm calls finish() directly instead of onBackPressed,
     * which would rerun the unsaved-edit check and show the dialog again.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_confirm_exit, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        Button cancel = (Button) view.findViewById(R.id.dialog_confirm_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }

        });
        Button confirm = (Button) view.findViewById(R.id.dialog_confirm_confirm);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        dialog.show();
    }

    private void initView() {

        etName = (EditTextWithLabel) findViewById(R.id.user_address_name);

        etDistrict = (EditTextWithLabel) findViewById(R.id.user_address_district);
        etDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        etDetail = (EditTextWithLabel) findViewById(R.id.user_address_detail);

        etCode = (EditTextWithLabel) findViewById(R.id.user_address_code);

        etNumber = (EditTextWithLabel) findViewById(R.id.user_address_number);

        Button save = (Button) findViewById(R.id.user_address_save);

        // Each stored string defaults to empty, so a missing key prefills a blank field.
        boolean isSaved = SpUtil.getBoolean(this, "is_saved", false);
        if (isSaved) {
            etName.setContentText(SpUtil.getString(this, "person", ""));
            etDistrict.setContentText(SpUtil.getString(this, "district", ""));
            etDetail.setContentText(SpUtil.getString(this, "detail", ""));
            etCode.setContentText(SpUtil.getString(this, "code", ""));
            etNumber.setContentText(SpUtil.getString(this, "number", ""));
            hasSave = true;
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whitespace-only fields count as blank because the snapshots are trimmed. For
                // example, a filled name with a blank district toasts the district prompt and
                // writes nothing; only the first blank field is reported.
                getEtContents();

                if (name.isEmpty()) {
                    ToastUtil.showCustomize("请输入收货人地址哦~", AddressActivity.this, Gravity.CENTER);
                } else if (district.isEmpty()) {
                    ToastUtil.showCustomize("请输入地区哦~", AddressActivity.this, Gravity.CENTER);
                } else if (detail.isEmpty()) {
                    ToastUtil.showCustomize("请输入详细地址哦~", AddressActivity.this, Gravity.CENTER);
                } else if (code.isEmpty()) {
                    ToastUtil.showCustomize("请输入邮政编码哦~", AddressActivity.this, Gravity.CENTER);
                } else if (number.isEmpty()) {
                    ToastUtil.showCustomize("请输入联系电话哦~", AddressActivity.this, Gravity.CENTER);
                } else {
                    SpUtil.putString(AddressActivity.this, "person", name);
                    SpUtil.putString(AddressActivity.this, "district", district);
                    SpUtil.putString(AddressActivity.this, "detail", detail);
                    SpUtil.putString(AddressActivity.this, "code", code);
                    SpUtil.putString(AddressActivity.this, "number", number);
                    // Set before putBoolean so the stored flag is true, and kept in memory so
                    // later exits from this visit skip the confirmation. The screen stays open
                    // after saving.
                    hasSave = true;
                    SpUtil.putBoolean(AddressActivity.this, "is_saved", hasSave);

                }
            }
        });
    }

    /**
     * Sends the back key through the same check as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        if (isEditedWithoutSaving()) {
            showConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True only when nothing is saved and at least one trimmed field is non-empty; a fresh screen
     * with only a postal code typed returns true.
     */
    private boolean isEditedWithoutSaving() {
        getEtContents();
        // Once an address is saved (or a saved one shown), later edits no longer trigger the dialog.
        return !hasSave && (!name.isEmpty() || !district.isEmpty()
                || !detail.isEmpty() || !code.isEmpty()
                || !number.isEmpty());
    }

    /**
     * Fills all five snapshot strings. The save handler and the exit check both depend on this
     * refresh.
     */
    private void getEtContents() {
        name = etName.getEditTextContent().toString().trim();
        district = etDistrict.getEditTextContent().toString().trim();
        detail = etDetail.getEditTextContent().toString().trim();
        code = etCode.getEditTextContent().toString().trim();
        number = etNumber.getEditTextContent().toString().trim();
    }

}
