package xfkj.fitpro;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xfkj.fitpro.databinding.ActivityAboutBindingImpl;
import xfkj.fitpro.databinding.ActivityAppInstructionsBindingImpl;
import xfkj.fitpro.databinding.ActivityBackPermissionSettingsBindingImpl;
import xfkj.fitpro.databinding.ActivityHomeAiConversationBindingImpl;
import xfkj.fitpro.databinding.ActivityHomeVoiceAssistantSimultaneousTranslationBindingImpl;
import xfkj.fitpro.databinding.ActivityLoginAndRegisterBindingImpl;
import xfkj.fitpro.databinding.ActivityMessageSettingBindingImpl;
import xfkj.fitpro.databinding.ActivityPicturePushBindingImpl;
import xfkj.fitpro.databinding.ActivityProtocolDebugBindingImpl;
import xfkj.fitpro.databinding.FragmentDialogCommonChoiseDoubleBindingImpl;
import xfkj.fitpro.databinding.FragmentDialogCommonEditPromptBindingImpl;
import xfkj.fitpro.databinding.FragmentDialogCommonPromptBindingImpl;
import xfkj.fitpro.databinding.ItemBluetoothDeviceSimpleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the data-binding compiler generates for the app: maps each data-binding layout (in its processed
 * form, root tagged "layout/name_0") to the BindingImpl of xfkj.fitpro.databinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final SparseArray<String> TAGS = new SparseArray<>();
    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    private static void map(int layoutId, String name, Factory factory) {
        String tag = "layout/" + name + "_0";
        TAGS.put(layoutId, tag);
        FACTORIES.put(layoutId, factory);
        LAYOUTS.put(tag, layoutId);
    }

    static {
        // one line a data-binding layout
        map(R.layout.activity_welcome, "activity_welcome", xfkj.fitpro.databinding.ActivityWelcomeBindingImpl::new);
        map(R.layout.activity_user_protocol, "activity_user_protocol", xfkj.fitpro.databinding.ActivityUserProtocolBindingImpl::new);
        map(R.layout.activity_register, "activity_register", xfkj.fitpro.databinding.ActivityRegisterBindingImpl::new);
        map(R.layout.activity_about, "activity_about", ActivityAboutBindingImpl::new);
        map(R.layout.activity_app_instructions, "activity_app_instructions", ActivityAppInstructionsBindingImpl::new);
        map(R.layout.activity_back_permission_settings, "activity_back_permission_settings", ActivityBackPermissionSettingsBindingImpl::new);
        map(R.layout.activity_home_ai_conversation, "activity_home_ai_conversation", ActivityHomeAiConversationBindingImpl::new);
        map(R.layout.activity_home_voice_assistant_simultaneous_translation, "activity_home_voice_assistant_simultaneous_translation", ActivityHomeVoiceAssistantSimultaneousTranslationBindingImpl::new);
        map(R.layout.activity_login_and_register, "activity_login_and_register", ActivityLoginAndRegisterBindingImpl::new);
        map(R.layout.activity_message_setting, "activity_message_setting", ActivityMessageSettingBindingImpl::new);
        map(R.layout.activity_picture_push, "activity_picture_push", ActivityPicturePushBindingImpl::new);
        map(R.layout.activity_protocol_debug, "activity_protocol_debug", ActivityProtocolDebugBindingImpl::new);
        map(R.layout.fragment_dialog_common_choise_double, "fragment_dialog_common_choise_double", FragmentDialogCommonChoiseDoubleBindingImpl::new);
        map(R.layout.fragment_dialog_common_edit_prompt, "fragment_dialog_common_edit_prompt", FragmentDialogCommonEditPromptBindingImpl::new);
        map(R.layout.fragment_dialog_common_prompt, "fragment_dialog_common_prompt", FragmentDialogCommonPromptBindingImpl::new);
        map(R.layout.item_bluetooth_device_simple, "item_bluetooth_device_simple", ItemBluetoothDeviceSimpleBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = FACTORIES.get(layoutId);
        if (factory == null) return null;
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        if (TAGS.get(layoutId).equals(tag)) return factory.create(component, view);
        throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 1 ? "device" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
