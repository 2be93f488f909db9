/*
 * Downloads an OTA file from a URL into the directory named by
 * _3GenBandOtaFileCons.CACHE_SAVE_FILE, keeping the URL's last path segment as the file name.
 * downloadFile builds the target path into the filePath field and skips the request when that file
 * already exists. Otherwise it enqueues a Retrofit call whose callback is a ResponseCallback
 * holding this instance and the listener. writeResponseToFile streams a response body to disk and
 * reports start, percentage progress and completion to the listener. filePath and file are
 * instance state written by downloadFile and read later, so one instance tracks one download at a
 * time.
 */
package yqy.yichip.ota3genbandupgrade.download;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import yqy.yichip.lib_common.constant._3GenBandOtaFileCons;

public class DownloadUtil {
    Thread thread;
    private Call call;
    /**
     * 下载接口
     */
    protected ApiInterface mApi;

    private String filePath;
    File file;

    public DownloadUtil(){
        //初始化retrofit
        if(mApi == null){
            // Fields start null, so this check always passes here and the Retrofit service is
            // built once per instance.
            mApi = ApiHelper.getInstance().buildRetrofit(System.getProperty("app.server.url", "https://ota-server.example/")).createService(ApiInterface.class);
        }
    }
    /**
     * 将Response写到本地文件
     */
    final void writeResponseToFile(Response response, File file, DownloadListener listener) {
        InputStream is = null;
        // The body is copied in 2048-byte chunks, with progress reported after each chunk.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        if (response.body() == null) {
            file.delete();
            listener.onFailure(response.code() + " " + response.message());
            return;
        }

        try {
            listener.onStart();//通知开始下载
            is = ((ResponseBody) response.body()).byteStream();
            long total = ((ResponseBody) response.body()).contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                Log.d("DownloadUtil", "文件总长度：" + total + "，当前已下载文件currentLength" + sum);
                // Progress is bytes written over contentLength scaled to a percentage, e.g. 4096
                // of 8192 bytes gives 50. onFinish fires when this reaches 100 and reports the
                // filePath field rather than the file argument.
                int progress = total > 0 ? (int) (100L * sum / total) : 0;

                listener.onProgress(progress);//通知下载进度
                Log.d("DownloadUtil", "下载进度：" + progress);
                if(progress == 100){
                    listener.onFinish(filePath);
                    Log.d("DownloadUtil", "下载完成");
                }
            }
            if (total <= 0) {
                listener.onFinish(filePath);
                Log.d("DownloadUtil", "下载完成");
            }
        } catch (FileNotFoundException ffe) {
            ffe.printStackTrace();
            file.delete();
            listener.onFailure(ffe.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            listener.onFailure(e.getMessage());
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public void downloadFile(String url, DownloadListener listener) {
        String filePathDir = _3GenBandOtaFileCons.CACHE_SAVE_FILE;//存储位置

        boolean b = FileUtils.createOrExistsDir(filePathDir);
        if(FileUtils.createOrExistsDir(filePathDir)) {
            // The file name is everything after the last '/', e.g. a URL ending in "fw/band.bin"
            // gives "band.bin". It is joined to the directory string with no separator added.
            int index = url.lastIndexOf('/');
            if (index != -1) {
                filePath = filePathDir + url.substring(index + 1);
                Log.d("DownloadUtil", "下载到本地的路径：" + filePath);
            }
        }else
            Log.d("DownloadUtil", "b:" + b);


        //存储路径为空
        if(TextUtils.isEmpty(filePath)){
            Log.e("DownloadUtil", "存储路径为空");
            Log.d("DownloadUtil", "外部存储状态：" + Environment.getExternalStorageState());
            if(listener != null)
                listener.onFailure("存储路径为空");
            return;
        }

        file = new File(filePath);
        //文件已存在或无法创建时不进行下载
        if( FileUtils.isFileExists(file)){
            if(listener != null)
                listener.onFinish(filePath);
            Log.d("DownloadUtil", "下载完成");
            return;
        }
        if(!FileUtils.createOrExistsFile(file)){
            if(listener != null)
                listener.onFailure("文件无法创建");
            return;
        }
        if(mApi == null) {
            Log.e("DownloadUtil", "下载接口为空了");
            return;
        }
        //接口调用
        call = mApi.downloadFile(url);
        // enqueue runs the request off the calling thread, and results come back through
        // ResponseCallback.
        call.enqueue(new ResponseCallback(this, listener));
    }

}
