/*
 * Shows a bottom-anchored cyclic wheel for picking a weight and reports the choice through
 * WeiDialogListener. Each wheel position pairs a base value from 20 to 200 with a display label,
 * so what the user sees can be converted while the callback always receives the base value.
 * setWeightUnite and setSelectedValue must be called before the dialog is shown, because
 * onCreateView reads the unit for its label and onActivityCreated builds the wheel from both.
 * Without a listener, Cancel and OK just dismiss.
 */
package xfkj.fitpro.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ColorUtils;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;

import xfkj.fitpro.R;
import xfkj.fitpro.ui.activities.weight.WeightEnum;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.UnitConvertUtils;

public class WeigthDialog extends DialogFragment {

    WheelView wheelView;
    TextView uniteText;
    TextView cancelButton;
    TextView okButton;
    WeiDialogListener listener;
    /**
     * Parallel lists: labels[i] is shown on the wheel and values[i] is returned on confirm, and
     * both are indexed by wheelView.getCurrentItem().
     */
    private ArrayList labels;
    private ArrayList values;
    /**
     * null means the stored kg/lb setting is used; JIN or any other WeightEnum switches to the jin
     * or gong_jin labels.
     */
    private WeightEnum weightUnite = null;
    /**
     * Stays -1 until setSelectedValue is called; only a positive value overrides the stored
     * weight.
     */
    private int selectedValue = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_weight_dialog, null);
        wheelView = (WheelView) view.findViewById(R.id.wheelview);
        uniteText = (TextView) view.findViewById(R.id.tv_weight_unite);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        okButton = (TextView) view.findViewById(R.id.tv_ok);
        // The unit label follows the same choice that initWheel makes for the numbers.
        if (weightUnite == null) {
            uniteText.setText(MySPUtils.getWeightUnit() == Constant.WEIGHT_UNIT_KG ? "kg" : "lb");
        } else
            uniteText.setText(weightUnite == WeightEnum.JIN ? getString(R.string.jin) : getString(R.string.gong_jin));
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWheel();
        cancelButton.setOnClickListener(this::onCancelClick);
        okButton.setOnClickListener(this::onConfirmClick);
    }

    private void initWheel() {
        wheelView.setCyclic(true);
        // The lists are reused and cleared rather than appended to, so running initWheel again on
        // the same instance does not duplicate entries.
        if (labels == null) {
            labels = new ArrayList();
        } else {
            labels.clear();
        }
        if (values == null) {
            values = new ArrayList();
        } else {
            values.clear();
        }
        // 181 positions, with values from 20 to 200 inclusive.
        for (int i = 20; i < 201; i++) {
            values.add(i);
            if (weightUnite == null) {
                if (MySPUtils.getWeightUnit() == Constant.WEIGHT_UNIT_KG) {
                    labels.add(i);
                } else {
                    // When the stored unit is pound, only the label is converted and the value
                    // stays the kg number: position 50 keeps value 70 and shows kg2Pound(70).
                    labels.add(UnitConvertUtils.kg2Pound(i));
                }
            } else
                labels.add(weightUnite == WeightEnum.JIN ? i * 2 : i);

        }
        // Only a value from 20 to 200 is found; for example, 65 maps to index 45. Anything else,
        // including 0 or a negative number, selects index 0, which is 20.
        int index = values.indexOf(resolveInitialValue());
        if (index == -1) {
            index = 0;
        }
        wheelView.setCurrentItem(index);
        wheelView.setDividerColor(Color.TRANSPARENT);
        wheelView.setTextColorOut(Color.parseColor("#FFACABAF"));
        wheelView.setTextColorCenter(ColorUtils.getColor(R.color.theme_color));
        wheelView.setAdapter(new ArrayWheelAdapter(labels));
        wheelView.setTextSize(15);
    }

    private int resolveInitialValue() {
        if (selectedValue > 0) {
            return selectedValue;
        }
        return MySPUtils.getWeight();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setListener(WeiDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Value to pre-select on the wheel; the stored weight is used when it is not positive.
     */
    public void setSelectedValue(int value) {
        this.selectedValue = value;
    }

    public void setWeightUnite(WeightEnum weightUnite) {
        this.weightUnite = weightUnite;
    }

    /**
     * Dismisses only when no listener is set; with a listener, closing the dialog is left to it.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        } else {
            this.dismiss();
        }
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            // Reports values, not labels: with JIN showing 120, the listener receives 60.
            listener.confirm((Integer) values.get(wheelView.getCurrentItem()));
        } else {
            this.dismiss();
        }
    }


    public interface WeiDialogListener {
        public void confirm(int weigth);

        public void cancel();
    }
}
