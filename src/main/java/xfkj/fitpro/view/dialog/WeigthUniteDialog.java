/*
 * Lets the user choose kilograms or pounds from a bottom-anchored dialog. Tapping either option
 * stores the unit through MySPUtils.setWeightUnit before notifying the WeightListener, so the
 * setting is saved even when no listener is set. The dialog never closes itself. Cancel only
 * forwards to the listener and does nothing when none is set.
 */
package xfkj.fitpro.view.dialog;

import android.content.Context;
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import xfkj.fitpro.R;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.MySPUtils;

public class WeigthUniteDialog extends DialogFragment {
    TextView kgText;
    TextView poundText;
    Button cancelButton;
    private Context context;
    /**
     * Optional; each callback checks it for null.
     */
    WeightListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound here before onActivityCreated attaches the click handlers.
        View view = inflater.inflate(R.layout.layout_weight_unite_dialog, null);
        kgText = (TextView) view.findViewById(R.id.tv_kg);
        poundText = (TextView) view.findViewById(R.id.tv_pound);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        kgText.setOnClickListener(this::onKgClick);
        poundText.setOnClickListener(this::onPoundClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onKgClick(View view) {
        // Saved before the callback, so a listener that reads the stored unit already sees the new
        // value.
        MySPUtils.setWeightUnit(Constant.WEIGHT_UNIT_KG);
        if (listener != null) {
            listener.onWeightCallback(Constant.WEIGHT_UNIT_KG);
        }
    }

    private void onPoundClick(View view) {
        // Same order as the kg case: store the unit first, then notify.
        MySPUtils.setWeightUnit(Constant.WEIGHT_UNIT_POUND);
        if (listener != null) {
            listener.onWeightCallback(Constant.WEIGHT_UNIT_POUND);
        }
    }

    /**
     * Does not dismiss; a listener must close the dialog, and without one this button has no
     * effect.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Docks the window at the bottom at full width and content height, with a transparent
        // background.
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

    public void setWeightListener(WeightListener listener) {
        this.listener = listener;
    }

    public interface WeightListener {
        /**
         * Receives Constant.WEIGHT_UNIT_KG or Constant.WEIGHT_UNIT_POUND, which has already been
         * saved.
         */
        public void onWeightCallback(int unite);

        public void onCancel();
    }
}
