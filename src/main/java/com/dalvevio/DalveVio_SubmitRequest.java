package com.dalvevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs API Call to DalveVioConnect.
 * 連接FreeMyCard服務.
 */
public class DalveVio_SubmitRequest extends AsyncTask<String, String, Void> {
    /**
     * Error flag for failed or connection or error.
     * 紀錄連接錯誤訊號
     */
    private Boolean hasError = false;
    /**
     * DalveVio service response string back from service.
     * DalveVio 回傳字串
     */
    private String response;
    /**
     * Service flag for deciding to show debug log to LogCat or not.
     * 若true的話在console會印出連線狀況。
     */
    private Boolean showDebugLog = false;
    /**
     * Service domain.
     * FreeMyCard連接官網
     */
    private String serviceDomain;
    /**
     * Status code HTTP status code from service.
     * HTTP狀態碼
     */
    private int StatusCode = 0;

    /**
     * Global application Context in proper context.
     * DalveVio context
     */
    private Context context;
    /**
     * SharedPreferences for storing Connected to DalveVio Value..
     * DalveVio 是否以連接
     */
    private SharedPreferences preferences;
    /**
     * Connection listener Interface for response.
     * FreeMyCard連結監聽
     */
    private DalveVioNotifier notifier;

    /**
     * Mission Key Parameters to verify access with DalveVioConnect Cloud.
     * 任務關鍵字
     */
    private String missionKey;
    /**
     * Security Key Parameters to verify access with DalveVioConnect Cloud.
     * 授權字元
     */
    private String securityKey;
    
    /**
     * Member id sent along with the mission.
     * 會員編號
     */
    private String MemberID;

    /**
     * DalveVio Constructor to pass the required information.
     * DalveVio 建構式傳送必要資料.
     *
     * @param DalveVio_Context Context
     * @param handler         connection handler
     * @param isTestServer      Boolean to check if its Testing Server or Live.
     *                          檢查是否為測試伺服器Live
     * @param show_DebugLog     get show debug log or not.
     *                          顯示除錯訊息或否
     * @param MissionKey        Parameters to verify access with DalveVioConnect Cloud.
     *                          任務名稱
     * @param SecurityKey 遊戲碼
     * @param memberID    會員編號
     */
    public DalveVio_SubmitRequest(Context DalveVio_Context,
    		DalveVioNotifier handler,
                                      Boolean isTestServer,
                                      Boolean show_DebugLog,
                                      String MissionKey,
                                      String SecurityKey,
                                      String memberID) {
        // The context is held for the task's lifetime and is used on the background thread in
        // doInBackground, so an application context avoids keeping an Activity alive.
        this.context = DalveVio_Context;
        // Every outcome calls this notifier from onPostExecute, so a null notifier throws there.
        this.notifier = handler;
        this.missionKey = MissionKey;
        this.securityKey = SecurityKey;
        // Boxed: a null value throws NullPointerException at the first showDebugLog check in
        // onPostExecute, which every path reaches.
        this.showDebugLog = show_DebugLog;
        this.MemberID=memberID;
        // Preferences file is named after the package; onPostExecute stores the per-mission
        // connected flag here.
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        // The mission key becomes the final path segment of the endpoint, so a key holding '/' or
        // '?' changes the URL.
        if (isTestServer == true) {
        	// Both hosts share the same path; only the host differs between test and live.
        	this.serviceDomain = "https://devapi.cardservice.example/CardSense/sdksense/" + missionKey;
        } else {
        	this.serviceDomain = "https://api.cardservice.example/CardSense/sdksense/" + missionKey;
        }
    }

    /**
     * for Submitting Mission Complete to DalveVio Cloud.
     * 提交任務給FreeMyCard.
     */
    @Override
    protected Void doInBackground(String... args) {
        // A connection must open within 3 s, and each read may then wait up to 20 s, so a stalled
        // server reports failure after at most about 23 s per read.
        int ConnectionTime = 3000;
        int SocketTime = 20000;
        HttpParams DalveVio_httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(DalveVio_httpParameters, ConnectionTime);
        HttpConnectionParams.setSoTimeout(DalveVio_httpParameters, SocketTime);
        // A new client per task; its connection manager is shut down in the finally, so nothing is
        // reused between submits.
        HttpClient DalveVio_client = new DefaultHttpClient(DalveVio_httpParameters);
        // The mission key appears twice: in this URL and as "missionkey" in the JSON body.
        HttpPost DalveVio_request = new HttpPost(serviceDomain);
        // Signature input is fixed text around the two keys, in this order; the server must build
        // the same string, so reordering or renaming breaks verification.
        String SHA1unhashed = ("security" + missionKey + securityKey + "valid");
        String SHA1hashed = "";

        try {
            // If hashing throws, the empty string is sent as the signature and the request still
            // goes out.
            SHA1hashed = Utils.SHA1(SHA1unhashed);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //json data structure 前端資料結構
        JSONObject DalveVio_jsonObject = new JSONObject();
        // The "imei" field carries Settings.Secure.ANDROID_ID from Utils.getDeviceID, not a
        // telephony IMEI.
        try {
            // A JSONException here leaves the object partly filled, yet it is still posted.
            DalveVio_jsonObject.put("imei", Utils.getDeviceID(context));
            // The signature is 40 lowercase hex characters, or empty if hashing failed above.
            DalveVio_jsonObject.put("encryption", SHA1hashed);
            DalveVio_jsonObject.put("missionkey", missionKey);
            DalveVio_jsonObject.put("packagename", context.getPackageName());
            // org.json drops a key whose value is null, so a null member id leaves "memberid" out;
            // the submit from DalveVio sends it as an empty string.
            DalveVio_jsonObject.put("memberid", MemberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            List<NameValuePair> DalveVio_Params = new ArrayList<NameValuePair>(2);
            // The whole JSON travels as one form field named "text", URL-encoded as UTF-8.
            DalveVio_Params.add(new BasicNameValuePair("text", DalveVio_jsonObject.toString()));
            // The UnsupportedEncodingException this can throw is an IOException and is handled
            // below.
            UrlEncodedFormEntity DalveVio_URLparams = new UrlEncodedFormEntity(DalveVio_Params, "UTF-8");
            DalveVio_request.setEntity(DalveVio_URLparams);
            // Blocks this background thread until a reply arrives or one of the timeouts above
            // fires.
            HttpResponse DalveVio_response = DalveVio_client.execute(DalveVio_request);
            HttpEntity DalveVio_res = DalveVio_response.getEntity();
            //get service response statucode for debug
            StatusCode = DalveVio_response.getStatusLine().getStatusCode();
            // A non-200 status with a body still counts as no error; only the parsed "result"
            // decides success.
            response = EntityUtils.toString(DalveVio_res);
        } catch (ClientProtocolException e) {
            // ClientProtocolException is a subclass of IOException, so this handler must stay
            // before the IOException one; swapped, it would be unreachable and fail to compile.
            e.printStackTrace();
            hasError = true;
        } catch (IOException e) {
            // StatusCode stays 0 unless a status line arrived before the failure.
            e.printStackTrace();
            hasError = true;
        }  catch (TransformerFactoryConfigurationError e) {
            e.printStackTrace();
            hasError = true;
        } finally {
            // Runs on success and failure alike; the body is already read into response, so
            // shutting down loses nothing.
            DalveVio_client.getConnectionManager().shutdown();
        }
        // Results are passed through fields rather than the return value; onPostExecute runs on
        // the UI thread after this method returns.
        return null;
    }

    /**
     * Reads the fields doInBackground left; on success the flag is stored before the notifier
     * hears of it.
     */
    @Override
    protected void onPostExecute(Void unused) {
        // Network failure skips parsing, since response is still null then.
        if (!hasError) {
            try {
                // A body that is not a JSON object, such as an HTML error page or an empty reply,
                // throws here and reports failure. getString turns a number into text too, so
                // {"result":1} succeeds while {"result":1.0} gives "1.0" and fails.
                JSONObject jObject = new JSONObject(response);
                // getString throws JSONException if "result" is absent, which lands in the failure
                // branch below.
                String result = jObject.getString("result");
                // Only the exact string "1" counts as success.
                if (result.equals("1")) {
                    if (showDebugLog == true) {
                        Log.e("DalveVioConnect", "Connected to DalveVio, MissionKey + SecurityKey Accepted, Mission Accomplished");
                    }
                    // The flag key is suffixed with the mission key, so each mission is recorded
                    // separately; commit writes synchronously on the UI thread.
                    preferences.edit().putString("DalveVioConnected" + missionKey,"YES").commit();
                    // Called after commit, so a notifier reading "DalveVioConnected" + missionKey
                    // already finds "YES".
                    notifier.connectSuccess();
                } else {
                    // getString throws rather than returning null when "errormsg" is missing, so
                    // such a reply also ends in the JSONException branch.
                    String errorMessage = jObject.getString("errormsg");
                    if (errorMessage != null) {
                        if (showDebugLog == true) {
                            Log.e("DalveVioConnect", "Failed: " + errorMessage);
                        }
                    } else {
                        if (showDebugLog == true) {
                            Log.e("DalveVioConnect", "Failed: Other Issue");
                        }
                    }
                    notifier.connectFailure();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (showDebugLog == true) {
                    Log.e("DalveVioConnect", "Failed: Please Check Print Stack Trace");
                }

                //for Debugging
                if (showDebugLog == true) {
                    // Status code is logged only on parse failure, where it is the main clue, for
                    // example 500 with an HTML body.
                    Log.e("DalveVioConnect", "Error Status Code: " + StatusCode);
                }
                notifier.connectFailure();
            }
        } else {

            if (showDebugLog == true) {
                Log.e("DalveVioConnect", "Failed: Please Check Print Stack Trace");
            }
            // Every path ends in exactly one notifier callback.
            notifier.connectFailure();
        }
    }
}
