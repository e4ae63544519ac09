/*
 * Draws a horizontal, vertically centred row with a text label and an input field, both taken from
 * the edit_text_with_label layout. The attribute constructor reads the caption, hint and phone
 * flag into fields before init applies them. The one-argument constructor leaves those fields at
 * null and false. The public setters and the getter then work on the inflated label and field.
 */
package com.lanmerix.fdsc.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerix.fdsc.R;

public class EditTextWithLabel extends LinearLayout {
    private TextView label;
    private EditText editText;

    private String label_text;
    private String hint_text;
    private boolean type;

    public EditTextWithLabel(Context context) {
        super(context);
        init();
    }

    /**
     * Reads the label, the hint and the phone flag from the EditTextWithLabel styleable.
     */
    public EditTextWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These reads must come before init, because init copies the three fields into the views.
        // Recycling returns the TypedArray once the values are held.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithLabel);
        this.label_text = typedArray.getString(R.styleable.EditTextWithLabel_etl_caption);
        this.hint_text = typedArray.getString(R.styleable.EditTextWithLabel_etl_hint);
        // When the attribute is absent the flag is false, and the field keeps whatever input type
        // the layout gives it.
        this.type = typedArray.getBoolean(R.styleable.EditTextWithLabel_etl_phone, false);
        typedArray.recycle();
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Gives the row full width and only as much height as its content needs.
        LayoutParams ll_params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(ll_params);

        // Because this is the root, the layout's children are attached to this row, and the
        // returned view is searched for the label and field ids.
        View view = inflate(getContext(), R.layout.edit_text_with_label, this);
        label = (TextView) view.findViewById(R.id.custom_et_label);
        label.setText(label_text);
        editText = (EditText) view.findViewById(R.id.custom_et_right);
        editText.setHint(hint_text);
        if (type) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }

    }

    public void setLabel(String label_text) {
        label.setText(label_text);
    }

    public void setContentText(String content_text) {
        editText.setText(content_text);
    }
    public void setEditTextHint(String content_text){
        editText.setHint(content_text);
    }
    /**
     * Callers get the field's live text buffer, not a snapshot, and usually call toString on it.
     */
    public Editable getEditTextContent() {
        return editText.getText();
    }
}
