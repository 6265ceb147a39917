package raldalia.mlm.Webservice.WebUtil;

import android.os.Handler;
import android.os.Looper;

import raldalia.mlm.Webservice.MLMAPI;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseURL {

    /**
     * The ERP server's web root. This field is not final, so it can point at another server.
     */
    public static String Url = "http://localhost:8069/web/";

    /**
     * Builds the Retrofit service for Url. Callbacks come on the main thread.
     */
    public static MLMAPI getFixpocketAPI() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
        return retrofit.create(MLMAPI.class);
    }
}
