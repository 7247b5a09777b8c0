package com.daldaro.basefeature.modules.personalinfo.editbackground;

import java.util.ArrayList;

/**
 * Receives the authorship picker selection. options1 indexes the label list built in
 * clickMonographAuthorship.
 */
class AcademicMonographActivity$4 implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final AcademicMonographActivity activity;
    final ArrayList list;

    AcademicMonographActivity$4(AcademicMonographActivity activity, ArrayList list) {
        super();
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // For a short time authorType holds the label text rather than a code. The setText call
        // below triggers afterTextChanged, which maps the label back to "1" to "4".
        this.activity.authorType = (String) this.list.get(options1);
        this.activity.authorshipText.setText(this.activity.authorType);
    }
}
