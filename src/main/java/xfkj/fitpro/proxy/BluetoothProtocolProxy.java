/*
 * Bridges watch commands with the server and app listeners. getPaymentCode sends a shop number and
 * QR code to the watch through SDKCmdManager. It takes them from a fixed debug pair, from a cache
 * younger than a day, or from a network request that falls back to the cache on error.
 * parseBatteryCalculation decodes a command-count-parameters byte packet and hands the sorted
 * parameters to every handler in the shared static list that registerEventHandler and
 * unregisterEventHandler maintain.
 */
package xfkj.fitpro.proxy;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenrozo.mywatch.sdk.mywatchsdklib.android.sdk.SDKCmdManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.application.BaseApplication;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.event.BatterCalParamsEvent;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.PaymentCodeResponse;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.NumberUtils;

public class BluetoothProtocolProxy {

    private final static String TAG = "BluetoothProtocolProxy";
    static String getTag(){
        return TAG;
    }
    public interface  OnEventHandler{
        void handleEvent(Object event);
    }
    /**
     * Shared by all callers; handlers receive events in registration order, and a handler added
     * twice is called twice.
     */
    private static List<OnEventHandler> eventHandlers = new ArrayList<>();

    private static void dispatchEvent(Object event){
        for (OnEventHandler handler : eventHandlers) {
            handler.handleEvent(event);
        }
    }

    public static void getPaymentCode(String shopCode) {
        // In debug builds the fixed values are sent and the method returns before the cache or
        // network is touched.
        if(Constant.isDeubg){
            SDKCmdManager.sendPaymentCode("RRFW240514041222","http://qr.liantu.com/api.php?m=qrcode&text=" +
                    "http://www.liantu.com/api/qrcode.php?text=" +
                    "http://www.liantu.com/qrcode.php?text=" +
                    "http://www.liantu.com/qrcode.php?text="+
                    "http://www.liantu.com/qrcode.php?text=");
            return;
        }
        PaymentCodeResponse cachePaymentCode = DBHelper.getPaymentCodeResponse();
        if(cachePaymentCode!=null){
            // use the cached code if it is less than one day old
            if(System.currentTimeMillis()-cachePaymentCode.getLocalDate().getTime()<24*60*60*1000l){
                SDKCmdManager.sendPaymentCode(cachePaymentCode.getShopNo(),cachePaymentCode.getQrcode());
                return;
            }
        }
        HttpHelper.getInstance().getPaymentCode(shopCode, new Observer<BaseResponse<PaymentCodeResponse>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResponse<PaymentCodeResponse> response) {
               handleResponse(response);
            }

            private void handleResponse(BaseResponse<PaymentCodeResponse> response) {
                if(response!=null&&response.isSuccess()){
                    PaymentCodeResponse data = response.getData();
                    SDKCmdManager.sendPaymentCode(data.getShopNo(),data.getQrcode());
                }else {
                    ToastUtils.showLong(response.getError().toString());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                BaseApplication.Logdebug(getTag(),throwable.toString());
                // A stale cached code is preferred over showing the failure toast.
                if(cachePaymentCode!=null){
                    SDKCmdManager.sendPaymentCode(cachePaymentCode.getShopNo(),cachePaymentCode.getQrcode());
                }else {
                    ToastUtils.showLong("获取收款码失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static void parseBatteryCalculation(byte[] value) {
        //CMD:byte-byte-byte[]  表示的是：命令字段-参数个数-参数列表，
        short code = NumberUtils.getUnsignedByte(value[0]);
        // Example: bytes 05 03 0A 02 FF give code 5, count 3 and parameters 10, 2, 255, read as
        // unsigned.
        short count = NumberUtils.getUnsignedByte(value[1]);
        byte[] params = ArrayUtils.subArray(value, 2, value.length);
        // A count that disagrees with the number of remaining bytes drops the packet with a toast
        // and a log line, dispatching nothing.
        if(count==params.length){
            ArrayList<Integer> paramList = new ArrayList<>();
            for (byte i : params) {
                paramList.add(Integer.valueOf(NumberUtils.getUnsignedByte(i)));
            }
            // Sorting ascending turns 10, 2, 255 into 2, 10, 255, so handlers never see the
            // original parameter order.
            paramList.sort(Integer::compareTo);
            dispatchEvent(new BatterCalParamsEvent(code,paramList));
        }else {
            ToastUtils.showShort("parseBatteryCalculation error count and params is not match");
            BaseApplication.Logdebug(TAG,"parseBatteryCalculation error count and params is not match");
        }
    }

    public static void registerEventHandler(OnEventHandler eventHandler){
        eventHandlers.add(eventHandler);
    }
    /**
     * Removes only the first entry equal to the handler.
     */
    public static void unregisterEventHandler(OnEventHandler eventHandler){
        eventHandlers.remove(eventHandler);
    }
}
