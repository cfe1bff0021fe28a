/*
 * Sends payment requests to the payment endpoints of the v2 API over OkHttp. getBaseUrl joins the
 * payment base URL, an endpoint path and query parameters for the current account token, a request
 * hash and an api_key. payWithCard and payWithVoucher each build a JSON body, post it to their
 * endpoint and enqueue the call, so the supplied Callback receives the result asynchronously. One
 * OkHttpClient per instance serves every call.
 */
package com.oblera.scm.evrezo.backend.basketv2;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.network.request.APINetworkRequest;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentClient {

    /**
     * Built once per instance from ApiEndpoints.apiV2Url. It ends with a slash, so endpoint paths
     * can be appended directly.
     */
    private String baseUrl = new app.config2.ApiEndpoints().apiV2Url + "payment/";
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Each constant carries the path segment appended after payment/. For example, CARD gives a
     * URL ending in payment/card before the query string.
     */
    public enum PaymentEndPoint{
        CARD("card"), SMS("sms"), STATUS("status"), VOUCHER("voucher");

        private PaymentEndPoint(String path){
            this.path = path;
        }

        private String path;
    }

    /**
     * For VOUCHER the result is baseUrl + voucher?account_token=<token>&hash=<hash>&api_key=<key>.
     * Values are appended as they are, with no URL encoding, so the token and hash must already be
     * URL-safe. The token is read on every call, so after a login change the next URL carries the
     * new token.
     */
    public String getBaseUrl(PaymentEndPoint paymentEndPoint){
        StringBuilder url = new StringBuilder("");

        url.append(baseUrl)
        .append(paymentEndPoint.path)
        .append("?account_token=")
        .append(M.getAccountManager().getToken())
        .append("&hash=")
        .append(APINetworkRequest.hash)
        .append("&api_key=")
        .append("YOUR_API_KEY");
        return url.toString();
    }

    public void payWithCard(String name,
                            String zipcode,
                            String city,
                            String address,
                            String email,
                            String paymentMethod,
                            Callback callback) {

        // Each argument maps onto one invoice_* key or onto payment_method. A null argument leaves
        // its key out, because JSONObject.put drops null values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("invoice_customer_name",name);
            jsonObject.put("invoice_zipcode",zipcode);
            jsonObject.put("invoice_city",city);
            jsonObject.put("invoice_address",address);
            jsonObject.put("invoice_email",email);
            jsonObject.put("payment_method",paymentMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(getBaseUrl(PaymentEndPoint.CARD))
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "x-www-form-urlencoded")
                .post(body)
                .build();
        // enqueue returns at once. The callback's onResponse or onFailure runs later on an OkHttp
        // worker thread, not on the caller's thread.
        client.newCall(request).enqueue(callback);
    }

    public void payWithVoucher(String voucher, Callback callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The voucher is sent under the single key code.
            jsonObject.put("code",voucher);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(getBaseUrl(PaymentEndPoint.VOUCHER))
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }


}
