/*
 * Runs the splash screen: it picks a server, shows that server's ads in a rotating banner, and
 * after a fixed delay moves on to a web page or the main screen. onCreate asks either the stored
 * URL or a fallback address for a host list. Each host is probed, and the fastest answer is saved
 * in preferences under URL and Time. The welcome request then fills the banner and starts a thread
 * whose message, three seconds later, lets handler choose the next activity. Any failed request or
 * reply code other than 100 goes straight to MainActivity.
 */
package xyz.brasarix.hongbao.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import xyz.brasarix.hongbao.CpApplication;
import xyz.brasarix.hongbao.R;
import xyz.brasarix.hongbao.model.AdModel;
import xyz.brasarix.hongbao.model.HostListMode;
import xyz.brasarix.hongbao.model.HostModel;
import xyz.brasarix.hongbao.model.RequestModel;
import xyz.brasarix.hongbao.model.ResualtModel;
import xyz.brasarix.hongbao.model.WelcomeParamModel;
import xyz.brasarix.hongbao.utils.GsonUtil;
import xyz.brasarix.hongbao.utils.ResultCallback;
import xyz.brasarix.hongbao.utils.SharePreUtils;

public class WelcomeActivity extends AppCompatActivity {
    @Bind(R.id.ads)
    ConvenientBanner ads;
    Context context;
    private HostModel hostModel;
    /**
     * Posting to this handler moves navigation off the sleeping worker thread and onto the thread
     * that created the activity. It reads welcomeParamModel, which is set only on getWelcomeHome's
     * success path, the only place that starts the timer.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Go_Url opens WebActivity with the action value and the address the welcome request
            // used, so the page talks to the same server; any other action type opens
            // MainActivity. Both branches finish the splash so Back does not return to it.
            if (welcomeParamModel.getAction_type().equals("Go_Url")) {
                Intent intent = new Intent(WelcomeActivity.this, WebActivity.class);
                intent.putExtra("Aciton_Value", welcomeParamModel.getAction_value());
                intent.putExtra("baseUrl", intetntUrl);
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        }
    };
    String TAG = "WelcomeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        context = this;
        // Resetting the stored best time to 0 on every launch means the first host to answer in
        // this round is always accepted, and later ones replace it only when they are at least as
        // fast.
        SharePreUtils.putLong(context, "Time", 0l);
        String url = SharePreUtils.getString(context, "URL", "");
        baseUrl = "http://" + new String(Base64.decode(CpApplication.apiUrlencode, Base64.DEFAULT)) + "/index.php?c=api&a=index";
        // A URL stored by an earlier run is tried first; the fallback address is used when nothing
        // is stored, and also later if the stored server fails.
        if (TextUtils.isEmpty(url)) {
            getBaseUrlToIpList(baseUrl);
        } else {
            getBestIpList(url);
        }

    }

    private Thread thread;

    /**
     * Starts the three-second splash timer, whose thread only posts an empty message. Interrupting
     * it from onDestroy ends the sleep with InterruptedException, so no message is sent.
     */
    private void initView() {
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(3000);
                    Message message = new Message();
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    private void getBaseUrlToIpList(String url) {
        // Value 1 tells LocalImageHolderView to load ad images from the fallback host instead of
        // the host in the stored URL.
        baseImage = 1;
        RequestModel requestModel = new RequestModel();
        requestModel.setApi("GetIPList");
        OkHttpUtils
                .post()
                .url(url)
                .params(requestModel.getMap())
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onResponse(ResualtModel response) {
                        if (response.getCode() == 100) {
                            // params is Base64 encoded twice; decoding twice gives JSON for
                            // HostModel, whose host field is itself a JSON list of HostListMode
                            // entries.
                            String s = new String(Base64.decode(Base64.decode(response.getParams(), Base64.DEFAULT), Base64.DEFAULT));
                            hostModel = GsonUtil.GsonToBean(s, HostModel.class);
                            String host = hostModel.getHost();
                            ArrayList<HostListMode> hostModels = GsonUtil.fromJsonList(host, HostListMode.class);
                            synchronized (this) {
                                for (HostListMode h : hostModels
                                        ) {
                                    // time1 is set just before each probe because getIPtry copies
                                    // it as that probe's start time. Probes are asynchronous, so
                                    // they all run at once and the stored winner can still change
                                    // after the welcome request below has started.
                                    time1 = System.currentTimeMillis();
                                    getIPtry("http://" + h.getHost() + "/index.php?c=api&a=index");

                                }
                            }
                            isReturn = true;
                            String url = SharePreUtils.getString(context, "URL", "");
                            // Probe replies usually arrive later, so this mostly reads the URL
                            // saved before this round; with nothing stored it uses baseUrl.
                            if (TextUtils.isEmpty(url)) {
                                getWelcomeHome(baseUrl);
                            } else {
                                getWelcomeHome(url);
                            }
                        } else {
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer and clearing queued messages keeps handler from starting another
        // activity after the splash is gone; the banner's page turning is stopped as well.
        if (thread != null) {
            thread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        ads.stopTurning();
        ads.removeAllViews();
    }

    String url;
    long time1, time2;

    /**
     * Follows the same flow as getBaseUrlToIpList but starts from the stored URL and leaves
     * baseImage at 0. A network error or a code other than 100 falls back to asking baseUrl, whose
     * own failures go to MainActivity.
     */
    private void getBestIpList(String url) {
        RequestModel requestModel = new RequestModel();
        requestModel.setApi("GetIPList");
        OkHttpUtils
                .post()
                .url(url)
                .params(requestModel.getMap())
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        getBaseUrlToIpList(baseUrl);
                    }

                    @Override
                    public void onResponse(ResualtModel response) {
                        if (response.getCode() == 100) {
                            String s = new String(Base64.decode(Base64.decode(response.getParams(), Base64.DEFAULT), Base64.DEFAULT));
                            hostModel = GsonUtil.GsonToBean(s, HostModel.class);
                            String host = hostModel.getHost();
                            ArrayList<HostListMode> hostModels = GsonUtil.fromJsonList(host, HostListMode.class);
                            synchronized (this) {
                                for (HostListMode h : hostModels
                                        ) {
                                    time1 = System.currentTimeMillis();
                                    getIPtry("http://" + h.getHost() + "/index.php?c=api&a=index");
                                }
                            }
                            String url = SharePreUtils.getString(context, "URL", "");
                            if (TextUtils.isEmpty(url)) {
                                getWelcomeHome(baseUrl);
                            } else {
                                getWelcomeHome(url);
                            }
                        } else {
                            getBaseUrlToIpList(baseUrl);
                        }
                    }
                });

    }

    // Probes a host and stores it as the preferred URL when it answers faster than the stored one.
    private void getIPtry(final String murl) {
        RequestModel requestModel = new RequestModel();
        requestModel.setApi("GetIPtry");
        // Copied now because time1 is overwritten by the next probe before this reply arrives.
        final long start = time1;
        OkHttpUtils
                .post()
                .url(murl)
                .params(requestModel.getMap())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // When the stored winner fails, its time is reset to 0, so the next
                        // successful probe replaces it whatever its speed.
                        if (murl.equals(SharePreUtils.getString(context, "URL", ""))) {
                            SharePreUtils.putLong(context, "Time", 0l);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        time2 = System.currentTimeMillis();
                        long time = time2 - start;
                        // Example: stored Time 120 ms and this reply took 80 ms, so 120 >= 80 and
                        // this host becomes URL with Time 80; a 150 ms reply leaves both
                        // unchanged. An equal time also replaces the stored host.
                        if (SharePreUtils.getLong(context, "Time", 0l) >= time || SharePreUtils.getLong(context, "Time", 0l) == 0) {
                            SharePreUtils.putLong(context, "Time", time);
                            SharePreUtils.putString(context, "URL", murl);
                        }
                    }
                });
    }

    /**
     * Set from the welcome reply; handler reads its action type and action value.
     */
    private WelcomeParamModel welcomeParamModel;
    List<AdModel> adModels = new ArrayList<>();
    boolean isReturn = false;
    private int baseImage = 0;
    private String baseUrl;
    private String intetntUrl;

    private void getWelcomeHome(String url) {
        RequestModel requestModel = new RequestModel();
        requestModel.setApi("WelcomeHome");
        // Kept so handler can pass the same server address to WebActivity as baseUrl.
        intetntUrl = url;
        OkHttpUtils
                .post()
                .url(url)
                .params(requestModel.getMap())
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onResponse(ResualtModel response) {
                        if (response.getCode() == 100) {
                            // The timer starts as soon as the welcome reply succeeds, so the
                            // banner shows for about three seconds however many ads there are.
                            initView();
                            welcomeParamModel = GsonUtil.GsonToBean(response.getParams(), WelcomeParamModel.class);
                            List<AdModel> newAdModels = GsonUtil.fromJsonList(welcomeParamModel.getAds(), AdModel.class);
                            adModels.addAll(newAdModels);
                            // The banner pages through adModels. The number of new ads sets the
                            // turning interval: one ad 3000 ms, two ads 1500 ms, any other count
                            // 1000 ms.
                            if (newAdModels.size() == 1) {
                                ads.setPages(
                                        new CBViewHolderCreator<LocalImageHolderView>() {
                                            @Override
                                            public LocalImageHolderView createHolder() {
                                                return new LocalImageHolderView();
                                            }
                                        }, adModels)
                                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focus})
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                                        .startTurning(3000);
                            } else if (newAdModels.size() == 2) {
                                ads.setPages(
                                        new CBViewHolderCreator<LocalImageHolderView>() {
                                            @Override
                                            public LocalImageHolderView createHolder() {
                                                return new LocalImageHolderView();
                                            }
                                        }, adModels)
                                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focus})
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                                        .startTurning(1500);
                            } else {
                                ads.setPages(
                                        new CBViewHolderCreator<LocalImageHolderView>() {
                                            @Override
                                            public LocalImageHolderView createHolder() {
                                                return new LocalImageHolderView();
                                            }
                                        }, adModels)
                                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focus})
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                                        .startTurning(1000);
                            }
                        } else {
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                });

    }

    /**
     * Banner page holder: createView makes a stretched ImageView for a page, and UpdateUI loads
     * that page's ad image into it.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<AdModel> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdModel adModel) {
            String[] split = SharePreUtils.getString(context, "URL", "").split("/");
            String url;
            // Images come from the fallback host when the host list was fetched through baseUrl,
            // otherwise from the host of the stored URL.
            if (baseImage == 1) {
                url = "http://" + new String(Base64.decode(CpApplication.apiUrlencode, Base64.DEFAULT)) + "/Uploads/" + adModel.getImageurl();
            } else {
                url = "http://" + split[2] + "/Uploads/" + adModel.getImageurl();
            }
            Log.e(TAG, "UpdateUI: "+url);
            // R.drawable.welcome is shown if the ad image cannot be loaded.
            Picasso.with(context).load(url).error(R.drawable.welcome).into(imageView);
        }
    }

}
