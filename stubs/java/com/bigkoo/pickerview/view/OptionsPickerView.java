/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): a
 * single-column options picker. A dialog shows the builder's custom layout above a list of the
 * rows (the wheel's place), one of which is chosen; returnData() tells the listener its index.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final ListView rows;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, content, false);
        content.addView(custom);
        rows = new ListView(options.context);
        rows.setId(android.R.id.list);
        rows.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        content.addView(rows);
        dialog = new Dialog(options.context);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        if (!options.isDialog) dialog.getWindow().setGravity(Gravity.BOTTOM);
        options.customListener.customLayout(custom);
    }

    /** The rows, each shown as its text (toString), the first chosen as the builder says. */
    public void setPicker(List<T> items) {
        rows.setAdapter(new ArrayAdapter<T>(options.context, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
                return row;
            }
        });
        if (options.option1 < items.size()) rows.setItemChecked(options.option1, true);
    }

    /** The custom layout holds the title, which its owner sets. */
    public void setTitleText(String text) {
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Tells the listener the chosen row. */
    public void returnData() {
        options.optionsSelectListener.onOptionsSelect(rows.getCheckedItemPosition(), 0, 0, null);
    }
}
