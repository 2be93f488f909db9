/*
 * Bottom dialog with a cyclic wheel for picking an age, preselected from the age stored in
 * MySPUtils. Views are bound in onCreateView, and the wheel and button handlers are set up in
 * onActivityCreated, after those views exist. onStart then reshapes the window. Cancel and OK only
 * forward to the listener set through setListener, and OK passes the age under the wheel's current
 * item.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ColorUtils;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;

import xfkj.fitpro.R;
import xfkj.fitpro.utils.MySPUtils;

public class AgeDialog extends DialogFragment {

    WheelView wheelView;
    TextView unitText;
    TextView cancelButton;
    TextView okButton;
    private Context context;
    /**
     * Boxed Integer ages backing the wheel; a position in this list is the wheel's item index.
     */
    private ArrayList ages;


    private void initWheelView() {
        wheelView.setCyclic(true);
        ages = new ArrayList();
        // Ages run from 6 through 149, which is 144 entries, so each index equals the age minus 6.
        for (int i = 6; i < 150; i++) {
            ages.add(i);
        }
        int age = MySPUtils.getAge();
        // A stored age of 30 gives cursor 24, while an age outside 6 to 149 is not found and falls
        // back to index 0, which is age 6.
        int cursor = ages.indexOf(age);
        if (cursor == -1) {
            cursor = 0;
        }
        wheelView.setCurrentItem(cursor);
        wheelView.setDividerColor(0);
        wheelView.setTextColorOut(Color.parseColor("#FFACABAF"));
        wheelView.setTextColorCenter(ColorUtils.getColor(R.color.theme_color));
        wheelView.setAdapter(new ArrayWheelAdapter(ages));
        wheelView.setTextSize(15);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWheelView();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on either button do nothing.
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This reads the ages list by the wheel's current index, so the list and the
                    // adapter must keep the same order.
                    listener.confirm((Integer) ages.get(wheelView.getCurrentItem()));
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the fields bound here are used later by
        // onActivityCreated.
        View rootView = inflater.inflate(R.layout.layout_age_dialog, null);
        wheelView = rootView.findViewById(R.id.wheelview);
        unitText = rootView.findViewById(R.id.tv_unite);
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        okButton = rootView.findViewById(R.id.tv_ok);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // Clears the window background, then pins the dialog to the bottom at full width, with its
        // height wrapping the content.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

    public interface WeiDialogListener {
        void cancel();

        void confirm(int age);
    }

    WeiDialogListener listener;

    public void setListener(WeiDialogListener listener) {
        this.listener = listener;
    }
}
