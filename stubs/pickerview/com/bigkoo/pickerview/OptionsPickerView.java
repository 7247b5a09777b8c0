// Stand-in for pickerview's OptionsPickerView: wheels of options; confirm reports the picked indexes and closes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel(false);
        }
    }

    /**
     * Only the first wheel can be filled in this stub; pickerview's OptionsPickerView also takes
     * second and third lists, linked or not, while here wheels two and three stay hidden and
     * always report index 0.
     */
    public void setPicker(ArrayList<T> optionsItems) {
        fill(wheels[0], optionsItems);
    }

    private void fill(NumberPicker wheel, List<T> items) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setVisibility(View.VISIBLE);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1) {
        select(wheels[0], option1);
    }

    public void setSelectOptions(int option1, int option2) {
        select(wheels[0], option1);
        select(wheels[1], option2);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select(wheels[0], option1);
        select(wheels[1], option2);
        select(wheels[2], option3);
    }

    /** An index outside a filled wheel's range is ignored, as is any index for an empty wheel. */
    private static void select(NumberPicker wheel, int index) {
        if (wheel.getVisibility() == View.VISIBLE && index >= wheel.getMinValue() && index <= wheel.getMaxValue()) {
            wheel.setValue(index);
        }
    }

    private static int current(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        optionsSelectListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(current(wheels[0]), current(wheels[1]), current(wheels[2]));
        }
        dismiss();
    }
}
