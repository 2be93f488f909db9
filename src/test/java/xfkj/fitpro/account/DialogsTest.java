/*
 * Each dialog's result reaches its listener: the age picked, the weight in the unit chosen (pound
 * labels, kilogram value), the sport target, the prompts' confirm, the text typed, the choice
 * made and the date of the month paged to.
 */
package xfkj.fitpro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.contrarywind.view.WheelView;
import com.fenrozo.mywatch.commonlib.CommonPromptDialog;
import com.ldf.calendar.component.CalendarViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xfkj.fitpro.R;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.view.dialog.AgeDialog;
import xfkj.fitpro.view.dialog.CalendarDialog;
import xfkj.fitpro.view.dialog.CommonChoiseDoubleDialog;
import xfkj.fitpro.view.dialog.CommonEditDialog;
import xfkj.fitpro.view.dialog.TargetSportDialog;
import xfkj.fitpro.view.dialog.WeigthDialog;
import xfkj.fitpro.view.dialog.WeigthUniteDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * A bare AppCompatActivity hosts each dialog fragment, so no app screen is involved.
     */
    private AppCompatActivity activity;
    /**
     * Every listener appends here, so the assertions check both the values and the order of the
     * callbacks.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Cleared so that the dialogs start from MySPUtils' defaults for age, weight unit and
        // sport time rather than values saved by earlier tests.
        SPUtils.getInstance().clear(true);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * show commits the fragment asynchronously. The idle runs that transaction, so getView is
     * non-null afterwards.
     */
    private <D extends DialogFragment> D show(D dialog) {
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Clicks a view inside the dialog, then runs the tasks the click posted.
     */
    private void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WheelView wheel(DialogFragment dialog) {
        return dialog.getView().findViewById(R.id.wheelview);
    }

    @Test
    public void agePicked() {
        AgeDialog dialog = new AgeDialog();
        dialog.setListener(new AgeDialog.WeiDialogListener() {
            public void cancel() {
            }

            public void confirm(int age) {
                results.add(age);
            }
        });
        show(dialog);
        WheelView wheel = wheel(dialog);
        // The wheel starts at the stored age and each step is one year, so five steps down confirm
        // getAge() + 5.
        wheel.setCurrentItem(wheel.getCurrentItem() + 5);
        click(dialog, R.id.tv_ok);
        assertEquals(List.of(MySPUtils.getAge() + 5), results);
    }

    @Test
    public void weightInTheUnitChosen() {
        WeigthUniteDialog unite = new WeigthUniteDialog();
        unite.setWeightListener(new WeigthUniteDialog.WeightListener() {
            public void onWeightCallback(int u) {
                results.add(u);
                // The listener dismisses the unit dialog itself. Tapping pound both reports the
                // unit and saves it.
                unite.dismiss();
            }

            public void onCancel() {
            }
        });
        show(unite);
        click(unite, R.id.tv_pound);
        assertEquals(List.of(Constant.WEIGHT_UNIT_POUND), results);
        assertEquals(Constant.WEIGHT_UNIT_POUND, MySPUtils.getWeightUnit());

        WeigthDialog dialog = new WeigthDialog();
        // 70 is in kilograms. With pounds chosen the dialog shows "lb", yet confirm returns the
        // kilogram value 70, placed at index 1 after the unit.
        dialog.setSelectedValue(70);
        dialog.setListener(new WeigthDialog.WeiDialogListener() {
            public void confirm(int weight) {
                results.add(weight);
            }

            public void cancel() {
            }
        });
        show(dialog);
        assertEquals("lb", ((TextView) dialog.getView().findViewById(R.id.tv_weight_unite)).getText().toString());
        click(dialog, R.id.tv_ok);
        assertEquals("the kilogram value", 70, results.get(1));
    }

    @Test
    public void sportTarget() {
        TargetSportDialog dialog = new TargetSportDialog();
        dialog.setListener(new TargetSportDialog.DialogListener() {
            public void confirm(TargetSportDialog.Item item) {
                results.add(item);
            }

            public void cancel() {
            }
        });
        show(dialog);
        WheelView wheel = wheel(dialog);
        // One wheel step adds 5 to the stored sport time, and the item reports TYPE_MIN as its
        // unit.
        wheel.setCurrentItem(wheel.getCurrentItem() + 1);
        click(dialog, R.id.tv_ok);
        TargetSportDialog.Item item = (TargetSportDialog.Item) results.get(0);
        assertEquals(MySPUtils.getTargetSportTime() + 5, item.getData(), 0f);
        assertEquals(TargetSportDialog.TYPE_MIN, item.getUnite());
    }

    @Test
    public void promptsConfirm() {
        // Two different prompt classes are tested, the app's own and the commonlib one. Both use
        // the tv_confirm id.
        xfkj.fitpro.view.dialog.CommonPromptDialog prompt = new xfkj.fitpro.view.dialog.CommonPromptDialog();
        prompt.setContent("Delete?");
        prompt.setConfirmListener(() -> results.add("app prompt"));
        show(prompt);
        assertEquals("Delete?", ((TextView) prompt.getView().findViewById(R.id.content)).getText().toString());
        click(prompt, R.id.tv_confirm);

        CommonPromptDialog libPrompt = new CommonPromptDialog("Title", "Sure?");
        libPrompt.setConfirmListener(() -> results.add("lib prompt"));
        show(libPrompt);
        click(libPrompt, R.id.tv_confirm);
        // Each confirm fired once, in the order the prompts were shown.
        assertEquals(List.of("app prompt", "lib prompt"), results);
    }

    @Test
    public void textTyped() {
        CommonEditDialog dialog = new CommonEditDialog("Name");
        // The listener receives the typed text as a String.
        dialog.setConfirmListener(results::add);
        show(dialog);
        ((EditText) dialog.getView().findViewById(R.id.edit)).setText("Anna");
        click(dialog, R.id.tv_confirm);
        assertEquals(List.of("Anna"), results);
    }

    @Test
    public void choiceMade() {
        CommonChoiseDoubleDialog dialog = new CommonChoiseDoubleDialog("Unit", "km", "mi");
        dialog.setListener(results::add);
        show(dialog);
        click(dialog, R.id.rad2);
        // The listener receives the id of the radio button chosen. rad2 is the second option.
        assertEquals(List.of(R.id.rad2), results);
    }

    @Test
    public void datePicked() {
        CalendarDialog dialog = new CalendarDialog();
        // The calendar needs its adapter before it is shown.
        dialog.setCalendarAdapter(new CalendarViewAdapter(activity));
        dialog.addSelectListener(results::add);
        show(dialog);
        // The right arrow pages one month ahead. Confirm then reports a date in next month, so
        // only year and month are compared. The title text must not be empty.
        click(dialog, R.id.cl_img_btn_right);
        click(dialog, R.id.tv_confirm);
        Calendar picked = Calendar.getInstance();
        picked.setTime((Date) results.get(0));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(next.get(Calendar.YEAR), picked.get(Calendar.YEAR));
        assertEquals(next.get(Calendar.MONTH), picked.get(Calendar.MONTH));
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tv_calendar)).getText().length() > 0);
    }
}
