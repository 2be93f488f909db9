/*
 * Shows watch-face themes grouped by category: each outer row shows a group title and up to three
 * theme previews in a three-column grid, and tapping the title opens a list screen for that group.
 * Tapping a preview or its install button fetches the theme's details by id. With more than two
 * materials the details screen opens. Otherwise, once the device is connected, the theme's image
 * bin file is downloaded to a per-id local path if it is not already there, and the theme is
 * started. The static fields mImgBinLocalPath and mCurData hold the latest request's values, which
 * the shared download listener and startWatchTheme read later.
 */
package xfkj.fitpro.activity.clockDial.watchTheme2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import xfkj.fitpro.R;
import xfkj.fitpro.activity.clockDial.WatchThemeHelper;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.base.adapter.BaseHolder;
import xfkj.fitpro.base.adapter.DefaultAdapter;
import xfkj.fitpro.bluetooth.SDKCmdMannager;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.WatchThemeDetailsResponse;
import xfkj.fitpro.model.sever.reponse.WatchThemeResponse;
import xfkj.fitpro.utils.DialogHelper;
import xfkj.fitpro.utils.DownloadMannager;
import xfkj.fitpro.utils.PathUtils;
import xfkj.fitpro.utils.UIHelper;
import xfkj.fitpro.utils.glide.GlideUitls;
import xfkj.fitpro.view.SpaceItemDecoration;

public class WatchTheme2Adapter extends DefaultAdapter<WatchTheme2Model> {
    public static String TAG = "WatchTheme2Adapter";

    public WatchTheme2Adapter(List<WatchTheme2Model> datas) {
        super(datas);
    }

    @Override
    public BaseHolder<WatchTheme2Model> getHolder(View v, int viewType) {
        return new MyHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_layout_watch_theme2;
    }

    public class MyHolder extends BaseHolder<WatchTheme2Model> {
        @BindView(R.id.item_list)
        RecyclerView mItemList;

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        Context mContext;

        public MyHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
        }

        @Override
        public void setData(final WatchTheme2Model data, int position) {

            // Lists longer than three are cut to the first three with subList, so a group of 5
            // themes shows 3. CollectionUtils.size counts null as 0, so a null list is passed to
            // the inner adapter unchanged.
            WatchThemeItemAdapter adapter =
                    new WatchThemeItemAdapter(CollectionUtils.size(data.getList()) > 3 ? data.getList().subList(0,3) : data.getList());
            mItemList.setAdapter(adapter);
            // The horizontal manager is replaced two lines below by a three-column grid, and the
            // grid is the one in effect.
            mItemList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            mTvTitle.setText(data.getName());
            mItemList.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Holders are reused across binds, so the count check keeps one spacing decoration
            // instead of adding another on each bind.
            if (mItemList.getItemDecorationCount() == 0) {
                mItemList.addItemDecoration(new SpaceItemDecoration(1, 1, 1, 1));
            }
            // The listener is set on every bind so the click sends this position's current group,
            // not one from an earlier bind.
            mTvTitle.setOnClickListener(v -> {
                Intent it = new Intent(mContext, WatchTheme2ListActivity.class);
                it.putExtra("data", data);
                ActivityUtils.startActivity(it);
            });
        }
    }


    public static class WatchThemeItemAdapter extends DefaultAdapter<WatchThemeResponse> {

        public WatchThemeItemAdapter(List<WatchThemeResponse> datas) {
            super(datas);
        }

        @Override
        public BaseHolder<WatchThemeResponse> getHolder(View v, int viewType) {
            return new WatchThme2ItemHolder(v);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_layout_watchtheme_sub;
        }


        public class WatchThme2ItemHolder extends BaseHolder<WatchThemeResponse> {
            private Context mContext;
            @BindView(R.id.img_preview)
            ImageView mImgPreview;
            @BindView(R.id.frm_preview)
            View mFrmPreview;
            @BindView(R.id.btn_install)
            Button mBtnInstall;

            public WatchThme2ItemHolder(View itemView) {
                super(itemView);
                mContext = itemView.getContext();

                // The cast needs the preview frame's parent to be a LinearLayout. Height is
                // derived from the layout width by WatchThemeHelper once per holder, not on each
                // bind.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mFrmPreview.getLayoutParams();
                layoutParams.height = (int)WatchThemeHelper.getConvertHeight(layoutParams.width);
                mFrmPreview.setLayoutParams(layoutParams);
            }

            @Override
            public void setData(WatchThemeResponse data, int position) {
                final WatchThemeResponse.MaterialListBean bgData = findBgImgUrlData(data.getMaterialList());
                // The last argument is true only when the stored clock-dial screen type equals 1.
                GlideUitls.loadLocal(mContext, bgData.getUrl(), mImgPreview, DBHelper.getClockDialInfo().getScreenType() == 1);
                // The preview and the install button start the same details request for this
                // theme's id.
                mFrmPreview.setOnClickListener(v -> {
                    loadDetailsData(mContext, data.getId());
                });
                mBtnInstall.setOnClickListener(v -> {
                    loadDetailsData(mContext, data.getId());
                });
            }
        }


        /**
         * 找出背景图片 的url
         */
        private WatchThemeResponse.MaterialListBean findBgImgUrlData(List<WatchThemeResponse.MaterialListBean> materialList) {
            // The choice has a set priority: first a material whose name contains "gif" in any
            // case, then one named "preview.png" ignoring case, and otherwise the first material.
            // On an empty list, get(0) throws IndexOutOfBoundsException.
            for (WatchThemeResponse.MaterialListBean data : materialList) {
                if (data.getName().toLowerCase(Locale.ROOT).contains("gif")) return data;
            }

            for (WatchThemeResponse.MaterialListBean data : materialList) {
                if (StringUtils.equalsIgnoreCase(data.getName().toLowerCase(Locale.ROOT), "PREVIEW.png")) return data;
            }
            return materialList.get(0);
        }
    }

    /**
     * This is the local bin path for the theme most recently requested. loadDetailsData sets it,
     * and both the direct install branch and the download target use it.
     */
    private static String mImgBinLocalPath;
    /**
     * A single downloader is shared by all holders, and the static block registers its listener
     * once when the class loads.
     */
    private static DownloadMannager mImgDownloadMannager = new DownloadMannager();
    static {
        mImgDownloadMannager.setDownLoadListener(new DownloadMannager.DownLoadListener() {
            @Override
            public void onStartDownload() {
                // The progress dialog is attached to whichever activity is on top when the
                // download starts.
                DialogHelper.showDialog(ActivityUtils.getTopActivity(), UIHelper.getString(R.string.loadding_data));
            }

            @Override
            public void onSuccess(String finalPath) {
                DialogHelper.hideDialog();
                // After a successful download, installation continues with mCurData, which holds
                // the details from the latest request.
                startWatchTheme();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShort(UIHelper.getString(R.string.loading_failed) + ":" + msg);
                DialogHelper.hideDialog();
            }
        });
    }
    private static WatchThemeDetailsResponse mCurData;
    private static void loadDetailsData(final Context context, long id) {
        // The path is built before the request so that it matches this id; for example, id 42
        // gives the watch-theme folder plus "IMG_42.bin".
        mImgBinLocalPath = PathUtils.getWatchThemePath() + "IMG_" + id + ".bin";
        HttpHelper.getInstance().queryWatchThemeDetails(id, new Observer<BaseResponse<WatchThemeDetailsResponse>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The loading dialog opens on subscribe and is closed by onComplete or onError.
                DialogHelper.showLoadDialog(context);
            }

            @Override
            public void onNext(BaseResponse<WatchThemeDetailsResponse> response) {
                if (response.isSuccess()) {
                    mCurData = response.getData();
                    Log.e(TAG, mCurData.toString());
                    enterDetailsPageOrUpgrade(context);
                } else {
                    // An unsuccessful response only shows a toast; the dialog is closed later by
                    // onComplete.
                    ToastUtils.showShort(response.getError().toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.toString());
                DialogHelper.hideDialog();
            }

            @Override
            public void onComplete() {
                DialogHelper.hideDialog();
            }
        });
    }

    private static void enterDetailsPageOrUpgrade(Context context) {
        // More than two materials opens the details screen, while two or fewer installs directly;
        // for example, 3 materials opens the screen and 2 installs.
        if (CollectionUtils.size(mCurData.getMaterialList()) > 2){
            Intent it = new Intent(context, WatchTheme2DetailsActivity.class);
            it.putExtra("data", mCurData);
            ActivityUtils.startActivity(it);
        }else {
            // 直接升级表盘
            if (!SDKCmdMannager.isConnected()){
                ToastUtils.showShort(R.string.unconnected);
                return;
            }
            // The local path is set on the data before either branch, so the helper gets it
            // whether the file is downloaded or already cached.
            mCurData.setPicBinpath(mImgBinLocalPath);
            // An existing file is reused. Otherwise the download runs, and its listener's
            // onSuccess calls startWatchTheme.
            if (!FileUtils.isFileExists(mImgBinLocalPath)){
                mImgDownloadMannager.startDownLoad(mCurData.getBinFile().getUrl(), mImgBinLocalPath);
            }else {
                startWatchTheme();
            }
        }
    }

    private static void startWatchTheme() {
        // The top activity must be an AppCompatActivity for this cast to succeed.
        WatchThemeHelper.startWatchTheme((AppCompatActivity) ActivityUtils.getTopActivity(), mCurData, true);
    }

}
