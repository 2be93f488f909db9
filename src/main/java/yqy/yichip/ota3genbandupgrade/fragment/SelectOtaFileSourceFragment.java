/*
 * A frameless floating dialog that offers three OTA file sources: the local file manager, a fixed
 * local folder, or a server download. Each source item dismisses the dialog and then reports its
 * constant to the listener, while cancel only dismisses. When the view is destroyed, which follows
 * every dismissal, the listener gets onSelectOtaFileFragmentDestroy, so a caller sees that
 * callback after any selection. The listener is set with setListener and is optional, with every
 * use checking it for null.
 */
package yqy.yichip.ota3genbandupgrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import yqy.yichip.ota3genbandupgrade.R;

public class SelectOtaFileSourceFragment extends DialogFragment {
    /**
     * These values, 1 to 3, are what onFileSourceSelected receives.
     */
    public static final int SELECT_OTA_FILE_LOCAL_FILE_MANAGE = 1;    //从本地文件管理
    public static final int SELECT_OTA_FILE_LOCAL_FILE_FIXED = 2;    //从本地固定文件夹选择OTA文件
    public static final int SELECT_OTA_FILE_SERVER = 3;    //从服务器下载OTA文件

    public interface OnFileSourceSelectedListener {
        /**
         * @param sourceType 1.本地文件管理 2.本地指定文件夹 3.从服务器
         */
        void onFileSourceSelected(int sourceType);
        void onSelectOtaFileFragmentDestroy();
    }

    /**
     * Not kept in arguments or saved state, so a fragment recreated by the system has no listener
     * until setListener is called again.
     */
    private OnFileSourceSelectedListener listener;

    /**
     * Plain factory with no arguments bundle.
     */
    public static SelectOtaFileSourceFragment getInstance() {
        SelectOtaFileSourceFragment fragment = new SelectOtaFileSourceFragment();
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the DialogFloat theme drops the standard dialog frame, so the layout
        // supplies its own look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFloat);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_ota_file_source, container, false);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        TextView tvLocalFileManage, tvLocalFileFixed, tvServer;
        tvLocalFileManage = view.findViewById(R.id.tv_file_local_manage);
        tvLocalFileFixed = view.findViewById(R.id.tv_file_local_fixed);
        tvServer = view.findViewById(R.id.tv_file_server);
        tvLocalFileManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss comes first and the callback second, so the listener may open its next
                // screen while this dialog is being removed.
                dismiss();
                if (null != listener) {
                    listener.onFileSourceSelected(SELECT_OTA_FILE_LOCAL_FILE_MANAGE);
                }
            }
        });
        tvLocalFileFixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onFileSourceSelected(SELECT_OTA_FILE_LOCAL_FILE_FIXED);
                }
            }
        });
        tvServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != listener) {
                    listener.onFileSourceSelected(SELECT_OTA_FILE_SERVER);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView also runs when the fragment is torn down for other reasons, such as a
        // configuration change, so this callback can fire without any choice being made.
        if (listener!=null)
            listener.onSelectOtaFileFragmentDestroy();
    }

    public void setListener(OnFileSourceSelectedListener listener) {
        this.listener = listener;
    }
}
