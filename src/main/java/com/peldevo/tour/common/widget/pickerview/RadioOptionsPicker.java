/*
 * Wraps an options picker from the pickerview library in a custom layout with title, finish and
 * cancel controls. Callers pick a constructor whose listener receives either the raw column
 * indices or the selected CardBean. They then load data through a setPickerData overload, may set
 * a title, and call show. Both overloads fill cardBeans in the order the picker receives its
 * items, which lets the second constructor turn a selected index back into its entry.
 */
package com.peldevo.tour.common.widget.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peldevo.tour.common.R;
import com.peldevo.tour.common.util.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单列选择器
 */

public class RadioOptionsPicker {

    /**
     * Assigned inside customLayout, so it is set only after the picker has inflated its layout.
     */
    private TextView pickerviewTitle;
    private Activity mContext;
    private OptionsPickerView optionsPickerView;
    /**
     * Mirrors the items handed to the picker: index i here is row i of the picker.
     */
    private ArrayList<CardBean> cardBeans = new ArrayList<>();

    /**
     * 选中后回调三列坐标
     *
     * @param context
     * @param listener
     */
    public RadioOptionsPicker(Activity context, final OnOptionsSelectListener listener) {
        mContext = context;
        optionsPickerView = new OptionsPickerBuilder(context, (int options1, int options2, int options3, View v) -> {
            listener.onOptionsSelect(options1, options2, options3, v);
        }).isDialog(false).setSelectOptions(0, 1).setOutSideCancelable(true).setContentTextSize(18).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                pickerviewTitle = v.findViewById(R.id.tv_pickerview_title);

                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker call the builder's selection callback with
                        // the current indices before it closes.
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing without returnData means no selection callback runs.
                        optionsPickerView.dismiss();
                    }
                });
            }

        }).build();
    }

    /**
     * 选中后回调对应的{@link CardBean}
     *
     * @param context
     * @param listener
     */
    public RadioOptionsPicker(Activity context, final OnOptionsSingleSelectListener listener) {

        mContext = context;
        optionsPickerView = new OptionsPickerBuilder(context, (int options1, int options2, int options3, View v) -> {
            // options1 indexes cardBeans, which holds the picker's entries in the same order. For
            // example, choosing the third row gives options1 = 2 and cardBeans.get(2).
            listener.onOptionsSelect(cardBeans.get(options1), options1, v);
        }).isDialog(false).setSelectOptions(0, 1).setOutSideCancelable(true).setContentTextSize(18).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                pickerviewTitle = v.findViewById(R.id.tv_pickerview_title);

                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.dismiss();
                    }
                });
            }

        }).build();
    }

    /**
     * @param list
     */
    public void setPickerData(List<CardBean> list) {
        // Copied into cardBeans so the index-based callback can look entries up, while the picker
        // itself receives the caller's list.
        cardBeans.clear();
        cardBeans.addAll(list);
        if (optionsPickerView != null) {
            optionsPickerView.setPicker(list);
        }
    }

    /**
     * 弹出
     */
    public void show() {
        closeInputMethod();
        // With no entries a toast is shown and the picker stays closed.
        if (cardBeans == null || cardBeans.size() < 1) {
            ToastUtil.show("无数据选择");
            return;
        }
        optionsPickerView.show();
    }

    /**
     * 关闭键盘
     */
    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        // Hiding the keyboard needs the window token of the focused view, so nothing is done when
        // no view has focus.
        if (isOpen && mContext.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 取消
     */
    public void dismiss() {
        optionsPickerView.dismiss();
    }

    /**
     * @param title
     */
    public void setTitleText(String title) {
        optionsPickerView.setTitleText(title);
        pickerviewTitle.setText(title);
    }

    /**
     * @param list
     * @param setterName 显示字段名称
     * @param <T>
     */
    public <T> void setPickerData(List<T> list, String setterName) {
        // Cleared before the null check, so a null list leaves show with nothing to open, even
        // though the picker keeps its earlier items.
        cardBeans.clear();
        if (list == null) {
            return;
        }
        for (Object t : list) {
            // Each element becomes a CardBean pairing its label with the element itself. A String
            // is shown as is, an Integer as its decimal text (42 becomes "42"), a Map by its value
            // under setterName, and any other object by its field named setterName.
            if (t instanceof String) {
                String temp = (String) t;
                CardBean cardBean = new CardBean(temp, t);
                cardBeans.add(cardBean);
            } else if (t instanceof Integer) {
                String temp = String.valueOf(t);
                CardBean cardBean = new CardBean(temp, t);
                cardBeans.add(cardBean);
            } else if (t instanceof Map) {
                String temp = ((Map) t).get(setterName).toString();
                CardBean cardBean = new CardBean(temp, t);
                cardBeans.add(cardBean);
            } else {
                //setterName 显示字段名称
                String temp = getFieldValueByFieldName(setterName, t);
                // The label is null when the field is missing, unreadable or not a String.
                CardBean cardBean = new CardBean(temp, t);
                cardBeans.add(cardBean);
            }
        }
        if (optionsPickerView != null) {
            optionsPickerView.setPicker(cardBeans);
        }

    }

    /**
     * 利用java反射根据成员变量名获取值
     *
     * @param fieldName 成员变量名
     * @param o         对象
     * @return 根据成员变量名获取值
     */
    private String getFieldValueByFieldName(String fieldName, Object o) {
        // getDeclaredField searches only the object's own class, so a field declared in a
        // superclass is not found and null is returned.
        try {
            //获取obj类的字节文件对象
            Class c = o.getClass();
            //获取该类的成员变量
            Field f = c.getDeclaredField(fieldName);
            //取消语言访问检查
            f.setAccessible(true);
            //获取变量的值
            Object obj = f.get(o);
            // For a non-String field the cast throws ClassCastException, which is caught like a
            // missing field and turned into null.
            return (String) obj;
        } catch (Exception e) {
            return null;
        }
    }

}
