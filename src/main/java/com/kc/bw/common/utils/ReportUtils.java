package com.kc.bw.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kc.bw.common.bean.InstReportBean;
import com.kc.bw.common.bean.ReportDeviceBean;
import com.kc.bw.dexg;
import com.kc.bw.okhttp.OkHttp;
import com.kc.bw.okhttp.callback.ByteCallback;
import com.kc.bw.okhttp.callback.StringCallback;
import com.kc.bw.okhttp.model.Response;
import com.kc.bw.okhttp.utils.AesUtil;
import com.kc.bw.okhttp.utils.GZIPUtils;

/**
 * 上报工具类，目前包括
 * 异常上报
 * 信息上报
 */
public class ReportUtils {
    /**
     * 异常上报，errorInfo 和 errorMsg 均为空则不上传
     */
    public static void exReport(Context context, int errorCode, String errorMsg, String errorInfo) {
        exReport(context, "", errorCode, errorMsg, errorInfo);
    }

    /**
     * 异常上报，在UI线程调用时切换到线程池执行
     */
    public static void exReport(final Context context, final String adSlotId, final int errorCode, final String errorMsg, final String errorInfo) {

        // One non-empty field is enough to send a report.
        if (TextUtils.isEmpty(errorInfo) && TextUtils.isEmpty(errorMsg)) {
            DebugLog.common_w(dexg.dexa("fsspsJogp!jt!fnquz\""));
            return;
        }

        // Reporting does network work, so calls made on the UI thread move to the pool. Other
        // threads report inline.
        if (ThreadUtils.isUIThread(dexg.dexa("fySfqpsu"))) {
            ThreadUtils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    doReportException(context, adSlotId, errorCode, errorMsg, errorInfo);
                }
            });
        } else {
            doReportException(context, adSlotId, errorCode, errorMsg, errorInfo);
        }
    }

    public static void doReportException(Context context, final String adSlotId, final int errorCode, final String errorMsg, final String errorInfo) {
        try {
            // A null errorInfo starts the report empty, so a message alone is still sent.
            StringBuilder sb = new StringBuilder(errorInfo == null ? "" : errorInfo);

            final ReportDeviceBean rdb = new ReportDeviceBean();
            rdb.setOs(1);
            // The request time is sent as epoch milliseconds in decimal text.
            rdb.setRequestTimeValue("" + System.currentTimeMillis());

            if (!TextUtils.isEmpty(adSlotId)) {
                rdb.setAdSlotId(adSlotId);
            }

            // Each device field is read in its own try, so one failure adds a note to error_info
            // instead of dropping the whole report.
            try {
                rdb.setOsVersion(Build.VERSION.RELEASE);
            } catch (Throwable ex) {
                sb.append(dexg.dexa("-bqq!jogp!hfu!gbjmfe-"));
                sb.append(ex);
            }

            try {
                rdb.setBrand(Build.BRAND);
                rdb.setModel(Build.MODEL);
            } catch (Throwable ex) {
                sb.append(dexg.dexa("-efwjdf!jogp!hfu!gbjmfe-"));
                sb.append(ex);
            }

            // A null context falls back to the application context. If that is null too, the app
            // and identifier fields stay unset.
            if (context == null) {
                context = ContextContainer.getApplicationContext();
            }
            if (context != null) {
                try {
                    rdb.setAppPackageName(context.getPackageName());
                    rdb.setAppVersion(Utils.getVersionName(context));
                } catch (Throwable ex) {
                    sb.append(dexg.dexa("-bqqQbdlbhfObnf!ps!bqqWfstjpo!hfu!gbjmfe-"));
                    sb.append(ex);
                }
                try {
                    rdb.setOaid(PrivateInfoHelper.getOaid(context));
                    // IMEI is read only up to API 28, because from API 29 the platform restricts
                    // device identifiers to privileged apps.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        rdb.setImei(PrivateInfoHelper.getIMEI(context));
                    }
                } catch (Throwable ex) {
                    sb.append(dexg.dexa("-pbje!ps!jnfj!hfu!gbjmfe-"));
                    sb.append(ex);
                }
            } else {
                sb.append(dexg.dexa("dpoufyu!jt!ovmm"));
            }

            try {
                rdb.setCode("" + errorCode);
                rdb.setCodeMsg(errorMsg);
                rdb.setError_info(sb.toString());
                String dat = GsonUtils.getInstance().toJson(rdb);
                OkHttp.post(ConstantInfo.getTrackHostUrl() + dexg.dexa("tel0sfqpsu0fssps/bqj"))
                        .upString(dat)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                StringBuilder logSb = new StringBuilder(dexg.dexa("fy!sq!gbjm"));
                                if (response != null) {
                                    logSb.append(dexg.dexa("-"));
                                    logSb.append(response.body());
                                }
                                DebugLog.common_w(logSb.toString());
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                DebugLog.common_all(dexg.dexa("fy!sq!epof"));
                            }
                        });
            } catch (Throwable ex) {
                DebugLog.common_w(dexg.dexa("fssps!sfqpsu!gbjm-") + ex);
            }

        } catch (Throwable ex) {
            DebugLog.common_w(dexg.dexa("fssps!sfqpsu!gbjm-") + ex);
        }
    }

    /**
     * 安装信息上传，数据经 GZIP 压缩后 AES 加密
     */
    public static void reportInstInfo(InstReportBean instReport) {

        if (instReport == null) {
            DebugLog.inst_w(dexg.dexa("sfqpsuJotuJogp!gbjm-ebub!jt!ovmm"));
            return;
        }

        // Serialization and encryption run on the calling thread. Unlike exReport, this method
        // does not switch threads.
        final String dat = GsonUtils.getInstance().toJson(instReport);
        String url = ConstantInfo.getTrackHostUrl() + dexg.dexa("tel0sfqpsu0jut/bqj");

        // Compression must come before encryption, since ciphertext does not compress. The
        // receiver therefore decrypts first and then decompresses.
        byte[] gz = GZIPUtils.compress(dat, dexg.dexa("vug.9"));
        byte[] encryptByt = AesUtil.encryptByt(gz, ConstantInfo.getAppToken());

        OkHttp.post(url)
                .upBytes(encryptByt)
                .execute(new ByteCallback() {

                    @Override
                    public void onError(Response<byte[]> response) {
                        super.onError(response);
                        Throwable ex = response.getException();
                        DebugLog.common_w(dexg.dexa("gvmmJotu!sfqpsu!gbjm!") + response.code() + dexg.dexa("-") + ex);
                    }

                    @Override
                    public void onSuccess(Response<byte[]> response) {
                        DebugLog.inst_d(dexg.dexa("gvmmJotu!sfqpsu!epof"));
                    }

                });
    }

}
