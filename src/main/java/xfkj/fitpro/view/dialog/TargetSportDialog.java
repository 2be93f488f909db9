/*
 * Shows a bottom-anchored picker for a sport target duration. onCreateView binds the views, and
 * onActivityCreated then fills the wheel with minute items from 5 to 120, preselects the stored
 * target time and wires the buttons, so it relies on the views already existing. Pressing OK hands
 * the selected Item to the DialogListener. An Item whose unite is TYPE_CUSTOM instead switches to
 * a text field on the first press and confirms the typed number as hours on the second. Only a
 * failed parse closes the dialog here; otherwise the listener is left to dismiss it.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ColorUtils;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import xfkj.fitpro.R;
import xfkj.fitpro.utils.MySPUtils;

public class TargetSportDialog extends DialogFragment {
    /**
     * Values for Item.unite: TYPE_MIN and TYPE_HOUR (both below 2) make toString show a number
     * with a unit, while TYPE_CUSTOM shows the custom label instead.
     */
    public static final int TYPE_MIN = 0;
    public static final int TYPE_HOUR = 1;
    public static final int TYPE_CUSTOM = 2;

    private Context context;
    /**
     * Bound in onCreateView and null until then, so initTimeWheel and the click handlers can only
     * run after it.
     */
    WheelView wheelView;
    TextView uniteText;
    TextView cancelButton;
    TextView okButton;
    private EditText contentEdit;

    /**
     * Holds contentEdit; the OK handler toggles it against wheelView so that only one of the two
     * is visible.
     */
    private View targetLayout;


    /**
     * Wheel entries as Item objects, rebuilt by initTimeWheel; wheelView.getCurrentItem() indexes
     * into this list, so the adapter and the list must keep the same order.
     */
    private ArrayList items;
    /**
     * Optional; every callback is skipped when it is null.
     */
    DialogListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params from the XML are not applied;
        // onStart sizes the window instead.
        View view = inflater.inflate(R.layout.layout_dialog_target_sport,null);
        wheelView = (WheelView) view.findViewById(R.id.wheelview);
        uniteText = (TextView) view.findViewById(R.id.tv_unite);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        okButton = (TextView) view.findViewById(R.id.tv_ok);
        contentEdit = (EditText) view.findViewById(R.id.edt_content);
        targetLayout = view.findViewById(R.id.ll_target);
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
        // Runs before the click handlers are attached, so items is already filled when OK reads
        // it.
        initTimeWheel();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.cancel();
                }
            }
        });
        okButton.setOnClickListener(v -> {
            // This is the same object held in items, so changes made below stay on that wheel
            // entry for the life of this dialog.
            Item item = (Item) items.get(wheelView.getCurrentItem());
            if (item.getUnite() == TYPE_CUSTOM){
                // The first press on a custom entry only swaps the wheel for the text field;
                // nothing is confirmed yet.
                if (targetLayout.getVisibility() == View.GONE){
                    targetLayout.setVisibility(View.VISIBLE);
                    wheelView.setVisibility(View.GONE);
                }else {
                    // On the second press the typed number is reported as hours: typing 1.5 gives
                    // an Item with value 1.5 and TYPE_HOUR, which toString shows as 1.5 followed
                    // by the hour label.
                    item.setUnite(TYPE_HOUR);
                    if (listener != null){
                        try {
                            // Float.valueOf throws on empty or non-numeric text, and the catch
                            // then closes the dialog without calling confirm.
                            item.setData(Float.valueOf(contentEdit.getText().toString()));
                            listener.confirm(item);
                        }catch (Exception e){
                            dismiss();
                        }
                    }
                }
            }else {
                // Restores the wheel in case the text field was shown by an earlier press.
                targetLayout.setVisibility(View.GONE);
                wheelView.setVisibility(View.VISIBLE);
                if (listener != null){
                    listener.confirm(item);
                }
            }
        });
    }

    private void initTimeWheel() {
        wheelView.setCyclic(false);
        items = new ArrayList();
        List list = new ArrayList();
        // Builds 24 minute items (5, 10, ... 120); list mirrors their numbers so the stored target
        // can be looked up by value.
        for (int i = 5; i < 125; i += 5) {
            items.add(new Item(i,0));
            list.add(i);
        }

        // A stored time of 30 maps to index 5; a time outside this set gives -1, which falls back
        // to the first entry, 5 minutes.
        int index = list.indexOf(MySPUtils.getTargetSportTime());
        if (index == -1){
            index = 0;
        }
        wheelView.setCurrentItem(index);
        wheelView.setDividerColor(Color.TRANSPARENT);
        wheelView.setTextColorOut(Color.parseColor("#FFACABAF"));
        wheelView.setTextColorCenter(ColorUtils.getColor(R.color.theme_color));
        wheelView.setAdapter(new ArrayWheelAdapter(items));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Docks the window at the bottom at full width and content height, on a transparent
        // background so that only the inflated layout is drawn.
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

    /**
     * @return true代表有小数
     */
    private boolean isFractional(float value){
        // Multiplies by 10 and checks the remainder: 1.5 gives 15 % 10 = 5, so true; 2.0 gives 20
        // % 10 = 0, so false.
        return (value * 10)%10 != 0;
    }

    /**
     * Non-static because toString calls the fragment's getString, so an Item needs its dialog
     * attached to build its label.
     */
    public class Item{
        private float value;
        private int unite;
        public Item(float value,int unite){
            this.value = value;
            this.unite = unite;
        }

        public float getData() {
            return value;
        }

        public int getUnite() {
            return unite;
        }

        public void setData(float data) {
            this.value = data;
        }

        public void setUnite(int unite) {
            this.unite = unite;
        }

        @Override
        public String toString() {
            // For unite 0 or 1 the number is printed without ".0" when it is whole, then the min
            // or hour label is appended: value 30 with TYPE_MIN reads as 30 followed by the min
            // string.
            if (unite < 2){
                return (isFractional(value)?String.valueOf(value):String.valueOf((int)value)) + ((unite == 0)?getString(R.string.min):getString(R.string.hour));
            }else {
                return getString(R.string.custom);
            }
        }
    }


    /**
     * Without a listener, Cancel does nothing and OK only toggles the views.
     */
    public void setListener(DialogListener listener){
        this.listener = listener;
    }
    public interface DialogListener{
        public void confirm(Item item);
        public void cancel();
    }
}
