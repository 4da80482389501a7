/*
 * Connects VipPowerSystemActivity to its layout. The constructor looks up each bound view by id in
 * the source view, checks its type, stores it in the activity's matching field, and then wires the
 * save button to the activity's onClick. unbind reverses this, clearing the fields and the button
 * listener. ButterKnife.bind(this) in the activity's initView creates the binding.
 */
package com.evtavio.openstore.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavio.openstore.R;

public class VipPowerSystemActivity_ViewBinding implements Unbinder {
    public VipPowerSystemActivity_ViewBinding(VipPowerSystemActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public VipPowerSystemActivity_ViewBinding(final VipPowerSystemActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view has another type, so layout ids and field types must match.
        target.grid = Utils.findRequiredViewAsType(source, R.id.tv_grid, "field 'grid'", TextView.class);
        target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkbox_1, "field 'checkBox1'", RadioButton.class);
        target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkbox_2, "field 'checkBox2'", RadioButton.class);
        target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkbox_3, "field 'checkBox3'", RadioButton.class);
        target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.checkbox_4, "field 'checkBox4'", RadioButton.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'select'", CheckBox.class);
        target.consumeMoney = Utils.findRequiredViewAsType(source, R.id.et_consume_money, "field 'consumeMoney'", EditText.class);
        target.select1 = Utils.findRequiredViewAsType(source, R.id.cb_select1, "field 'select1'", CheckBox.class);
        target.vipNum = Utils.findRequiredViewAsType(source, R.id.et_vip_num, "field 'vipNum'", EditText.class);
        target.valid = Utils.findRequiredViewAsType(source, R.id.et_valid, "field 'valid'", EditText.class);
        target.typeContent = Utils.findRequiredViewAsType(source, R.id.tv_type_content, "field 'typeContent'", TextView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_edit_text, "field 'editText'", EditText.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relativeLayout'", RelativeLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.receiveValid = Utils.findRequiredViewAsType(source, R.id.et_receive_valid, "field 'receiveValid'", EditText.class);
        target.range = Utils.findRequiredViewAsType(source, R.id.et_range, "field 'range'", EditText.class);
        target.threshold = Utils.findRequiredViewAsType(source, R.id.et_threshold, "field 'threshold'", EditText.class);
        target.numEd = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'numEd'", EditText.class);
        // The save button has no field in the activity; viewSave keeps it here only so that unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.but_save, "method 'onClick'");
        viewSave = view;
        // The debouncing listener drops a second click that arrives before its posted re-enable
        // runs, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VipPowerSystemActivity target = this.target;
        // target is cleared right after this check, so a second unbind call always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grid = null;
        target.checkBox1 = null;
        target.checkBox2 = null;
        target.checkBox3 = null;
        target.checkBox4 = null;
        target.select = null;
        target.consumeMoney = null;
        target.select1 = null;
        target.vipNum = null;
        target.valid = null;
        target.typeContent = null;
        target.tv = null;
        target.editText = null;
        target.relativeLayout = null;
        target.linearLayout = null;
        target.radioGroup = null;
        target.receiveValid = null;
        target.range = null;
        target.threshold = null;
        target.numEd = null;

        // Detaching the listener stops a later tap from calling onClick on an activity whose view
        // fields are now null.
        viewSave.setOnClickListener(null);
        viewSave = null;
    }

    private VipPowerSystemActivity target;

    private View viewSave;
}
