/*
 * Every binding class of the app against its layout: each data-binding layout inflates through
 * DataBindingUtil (and so through the app's DataBinderMapperImpl) and each view-binding layout through
 * its binding's inflate, and every view the binding holds, including those of included layouts, is found.
 */
package xfkj.fitpro.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import xfkj.fitpro.R;
import xfkj.fitpro.model.BluetoothDeviceInfo;

/**
 * Inflates every layout with the app theme and checks that each binding holds all its views. The
 * data-binding and view-binding lists are kept apart because they inflate in different ways.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * These layouts are inflated through DataBindingUtil. A null binding, caught by the
     * assertNotNull in the test, means the mapper had no binding for the layout.
     */
    private static final int[] DATA_BINDING_LAYOUTS = {
            R.layout.activity_about,
            R.layout.activity_user_protocol,
            R.layout.activity_welcome,
            R.layout.activity_app_instructions,
            R.layout.activity_back_permission_settings,
            R.layout.activity_home_ai_conversation,
            R.layout.activity_home_voice_assistant_simultaneous_translation,
            R.layout.activity_login_and_register,
            R.layout.activity_message_setting,
            R.layout.activity_picture_push,
            R.layout.activity_protocol_debug,
            R.layout.activity_register,
            R.layout.activity_select_language,
            R.layout.activity_video_push,
            R.layout.fragment_dialog_common_choise_double,
            R.layout.fragment_dialog_common_edit_prompt,
            R.layout.fragment_dialog_common_prompt,
            R.layout.item_bluetooth_device_simple
    };
    /**
     * These view-binding classes are reached by reflection through their static
     * inflate(LayoutInflater, ViewGroup, boolean), called with a null parent.
     */
    private static final Class<?>[] VIEW_BINDINGS = {
            ActivityForgetPasswordBinding.class,
            ActivitySportmapBinding.class,
            ActivityStepsRankListBinding.class,
            ActivityWxSportBinding.class,
            AlarmEditBinding.class,
            DialogConfirmCancelBinding.class,
            DialogProgressBinding.class,
            DialogSureFalseBinding.class,
            FragmentCashLogDialogBinding.class,
            FragmentDialogCommonTimePickerBinding.class,
            IncludeHomeDeviceTopContainer2Binding.class,
            IncludeLayoutPrivateProtocolBinding.class,
            LayoutDialogPermissionBinding.class,
            IncludeMineFrgItemsBinding.class,
            IncludeSignWeekBinding.class,
            IncludeTitleBinding.class,
            ItemAiConversationBinding.class,
            ItemBorderStyleBinding.class,
            ItemCrashLogBinding.class,
            ItemCreativeStickerBinding.class,
            ItemLanguageBinding.class,
            ItemProtocolLogBinding.class,
            ItemStyleBinding.class,
            ItemStyleGroupBinding.class,
            ItemTimeStyleBinding.class,
            ItemTranslationBinding.class,
            LayoutAgeDialogBinding.class,
            LayoutDialogAddContractBinding.class,
            LayoutDialogAppUpdateProgressBarBinding.class,
            LayoutDialogCalendarBinding.class,
            LayoutDialogCalendarSportBinding.class,
            LayoutDialogTargetCalBinding.class,
            LayoutDialogTargetSleepBinding.class,
            LayoutDialogTargetSportBinding.class,
            LayoutGendarDialogBinding.class,
            LayoutHeightDialogBinding.class,
            LayoutHeightUniteDialogBinding.class,
            LayoutHlabelTextviewBinding.class,
            LayoutItemContractBinding.class,
            LayoutListMsgSettingBinding.class,
            LayoutListSpaceBinding.class,
            LayoutRadioGroupSelectorViewBinding.class,
            LayoutReportRadiosBinding.class,
            LayoutStepsChoiseDialogBinding.class,
            LayoutTakePictureDialogBinding.class,
            LayoutVerticalTextviewBinding.class,
            LayoutWeightDialogBinding.class,
            LayoutWeightUniteDialogBinding.class,
            LoadingDialogBinding.class,
            LongSitSetBinding.class,
            TitleLayoutBinding.class,
            UmengSocializeOauthDialogBinding.class,
            UmengSocializeShareBinding.class
    };
    /** Bindings of <merge> layouts, which inflate into a parent. */
    private static final Class<?>[] MERGE_BINDINGS = {
            IncludeLayoutMineTopBinding.class,
            LayoutMuiltLayerCirclePbBinding.class
    };

    /**
     * Themed with AppTheme, so layouts that resolve theme attributes inflate as they would inside
     * an activity of the app.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void dataBindingLayoutsBindEveryView() throws Exception {
        for (int layout : DATA_BINDING_LAYOUTS) {
            // A null parent with attachToParent false returns the root unattached.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            // The layout's resource entry name labels every assertion failure for that layout.
            String name = inflater.getContext().getResources().getResourceEntryName(layout);
            assertNotNull(name, binding);
            // Generated data-binding classes end in "BindingImpl". This shows the mapper produced
            // a data binding rather than a plain view binding.
            assertTrue(name, binding.getClass().getSimpleName().endsWith("BindingImpl"));
            // Runs the binding expressions once with no variables set. Any expression that breaks
            // on unset variables fails here.
            binding.executePendingBindings();
            assertAllBound(name, binding);
        }
    }

    @Test
    public void viewBindingLayoutsBindEveryView() throws Exception {
        for (Class<?> type : VIEW_BINDINGS) {
            // inflate is static, hence the null receiver. The null parent and false keep the root
            // detached.
            Object binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, null, false);
            assertAllBound(type.getSimpleName(), binding);
        }
        for (Class<?> type : MERGE_BINDINGS) {
            // Merge layouts have no root of their own, so their two-argument inflate needs a
            // parent. Each binding gets a fresh FrameLayout.
            FrameLayout parent = new FrameLayout(inflater.getContext());
            Object binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                    .invoke(null, inflater, parent);
            assertAllBound(type.getSimpleName(), binding);
        }
    }

    @Test
    public void deviceRowShowsTheBoundDevice() {
        ItemBluetoothDeviceSimpleBinding row = ItemBluetoothDeviceSimpleBinding.inflate(inflater, null, false);
        // With a null name, the row shows the address in both the name and the address fields. The
        // -61 signal value shows as the text "-61".
        row.setDevice(new BluetoothDeviceInfo(null, "C0:11:22:33:44:55", -61, false, false));
        row.executePendingBindings();
        assertEquals("C0:11:22:33:44:55", row.tvDeviceName.getText().toString());
        assertEquals("C0:11:22:33:44:55", row.tvDeviceAddress.getText().toString());
        assertEquals("-61", row.tvRssi.getText().toString());

        // Rebinding a device that has a name replaces the address in the name field with "Band 7".
        row.setDevice(new BluetoothDeviceInfo("Band 7", "C0:11:22:33:44:56", -40, true, false));
        row.executePendingBindings();
        assertEquals("Band 7", row.tvDeviceName.getText().toString());
    }

    /**
     * The root must be non-null. Then every public final field typed as a View or a ViewBinding
     * must be set. Bindings of included layouts are checked recursively, with the name extended by
     * a dot and the field name.
     */
    private static void assertAllBound(String name, Object binding) throws Exception {
        assertNotNull(name + ".root", ((ViewBinding) binding).getRoot());
        for (Field field : binding.getClass().getFields()) {
            // Views are exposed as public final fields, so public fields that are not final are
            // skipped.
            if (!Modifier.isFinal(field.getModifiers())) continue;
            boolean isView = View.class.isAssignableFrom(field.getType());
            // An included layout shows up as a field of its own binding type and is descended into
            // below.
            boolean isInclude = ViewBinding.class.isAssignableFrom(field.getType());
            if (!isView && !isInclude) continue;
            Object value = field.get(binding);
            assertNotNull(name + "." + field.getName(), value);
            if (isInclude) assertAllBound(name + "." + field.getName(), value);
        }
    }
}
