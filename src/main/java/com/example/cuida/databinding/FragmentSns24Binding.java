/*
 * Looks up five widgets of an already inflated view by id, once, so callers use final fields
 * instead of repeated lookups; the static bind method is the only way to create one.
 */
package com.example.cuida.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cuida.R;

public final class FragmentSns24Binding {

    private final View rootView;
    public final Button buttonCallSns;
    public final EditText inputSymptoms;
    public final Button buttonAiTriage;
    public final TextView textAiResult;
    public final Button buttonFindHospital;

    private FragmentSns24Binding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id absent from this tree, so a missing widget leaves its
        // field null instead of failing here.
        buttonCallSns = rootView.findViewById(R.id.button_call_sns);
        inputSymptoms = rootView.findViewById(R.id.input_symptoms);
        buttonAiTriage = rootView.findViewById(R.id.button_ai_triage);
        textAiResult = rootView.findViewById(R.id.text_ai_result);
        buttonFindHospital = rootView.findViewById(R.id.button_find_hospital);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentSns24Binding bind(View rootView) {
        return new FragmentSns24Binding(rootView);
    }
}
