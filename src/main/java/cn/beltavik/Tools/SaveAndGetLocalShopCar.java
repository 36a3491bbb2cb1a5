/*
 * Adds a product to the logged-in user's server-side shopping cart or favorites, reporting the
 * outcome with Toasts. Each public entry point reads the stored mobile number from the
 * "accessToken" preferences and posts it to the token endpoint. When the server replies with code
 * 0, it hands the returned access_token to a private sender. That sender posts count, product
 * code, SKU code and a shopcartype flag to the AddShopCar endpoint: 0 for the cart, 1 for
 * favorites. The two requests are chained, so the add request is only sent from inside the token
 * request's success callback.
 */
package cn.beltavik.Tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.activity.Activity_Main_login;
import cn.beltavik.model.GouWuChe;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAndGetLocalShopCar {
    //加入购物车
    public static void addShopCar(final Context context, final GouWuChe gouWuChe) {
        // The "accessToken" preferences file holds the user's mobile number; the empty-string
        // default is how a user who is not logged in is detected.
        SharedPreferences sp = context.getSharedPreferences("accessToken",Context.MODE_PRIVATE);
        String mobile = sp.getString("mobile","");
        if (TextUtils.isEmpty(mobile)) {
            // With no stored mobile, the login screen is opened instead and no request is sent, so
            // the product is not added even after the user logs in.
            context.startActivity(new Intent(context, Activity_Main_login.class));
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("username", mobile);
            // First of the two chained requests: it trades the mobile number for an access token
            // that the add request needs.
            NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
                @Override
                public void getData(byte[] data) {
                    String json = new String(data);
                    Log.i("zzz", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        // A nonzero code, or a JSON parse error caught below, ends the flow
                        // silently with no Toast.
                        if (code == 0) {
                            String access_token = jsonObject.getJSONObject("data").getString("access_token");
                            sendRegistPost(context, access_token, gouWuChe);
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void getDataFail(boolean fail) {
                    // Network failure shows the no-network string resource; the null check keeps
                    // the Toast from running without a context.
                    if (fail && context != null) {
                        Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Sends a nested body: access_token at the top level and the product fields under "data". Here
     * shopcartype is 0, marking a cart entry; sendShouCangPost posts to the same URL with 1.
     */
    private static void sendRegistPost(final Context context, String access_token, GouWuChe gouWuChe) {
        HashMap<String, Object> map = new HashMap<>();

        HashMap<String, Object> map_data = new HashMap<>();
        map_data.put("count", gouWuChe.getCount());
        map_data.put("productcode", gouWuChe.getProductcode());
        map_data.put("shopcartype", 0);
        map_data.put("skucode", gouWuChe.getSkucode());

        map.put("access_token", access_token);
        map.put("data", map_data);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/AddShopCar", map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] data) {
                String json = new String(data);
                Log.i("rrr", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show();

                        // On success it broadcasts the custom GOUWUCHE action with msg=1, so
                        // registered receivers can refresh the cart. The null permission lets any
                        // receiver get it.
                        Intent intent = new Intent("android.intent.action.GOUWUCHE");
                        intent.putExtra("msg", 1);
                        context.sendBroadcast(intent, null);
                    } else {
                        Toast.makeText(context, "加入失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                if (fail && context != null) {
                    Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //添加收藏
    public static void addShouCang(final Context context, final GouWuChe gouWuChe, final ImageView iv_ShouCang) {
        // Same token lookup as addShopCar, but a missing mobile only shows a "please log in" Toast
        // rather than opening the login screen.
        SharedPreferences sp = context.getSharedPreferences("accessToken",Context.MODE_PRIVATE);
        String mobile = sp.getString("mobile","");
        if(TextUtils.isEmpty(mobile)){
            Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
        }else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("username", mobile);
            NetworkUtils.sendPostRequest("https://api.shop.example/Api/AccessToken/GetToken", map, new NetworkUtils.JsonCallBack() {
                @Override
                public void getData(byte[] data) {
                    String json = new String(data);
                    Log.i("zzz", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            String access_token = jsonObject.getJSONObject("data").getString("access_token");
                            // The ImageView is passed through so the second request's callback can
                            // update the favorite icon.
                            sendShouCangPost(context, access_token, gouWuChe, iv_ShouCang);
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void getDataFail(boolean fail) {
                    if (fail && context != null) {
                        Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Identical to sendRegistPost except that shopcartype is 1 and success changes the given icon
     * instead of broadcasting.
     */
    private static void sendShouCangPost(final Context context, String access_token, GouWuChe gouWuChe, final ImageView iv_ShouCang) {
        HashMap<String, Object> map = new HashMap<>();

        HashMap<String, Object> map_data = new HashMap<>();
        map_data.put("count", gouWuChe.getCount());
        map_data.put("productcode", gouWuChe.getProductcode());
        map_data.put("shopcartype", 1);
        map_data.put("skucode", gouWuChe.getSkucode());

        map.put("access_token", access_token);
        map.put("data", map_data);
        NetworkUtils.sendPostRequest("https://api.shop.example/Api/User/AddShopCar", map, new NetworkUtils.JsonCallBack() {
            @Override
            public void getData(byte[] data) {
                String json = new String(data);
                Log.i("rrr", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                        // A successful favorite switches the icon to the love2x drawable.
                        iv_ShouCang.setImageResource(R.drawable.love2x);
                    } else {
                        // The server's msg is appended to the failure text. If msg is absent,
                        // getString throws a JSONException that is caught below, and no Toast
                        // appears.
                        Toast.makeText(context, "收藏失败"+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getDataFail(boolean fail) {
                if (fail && context != null) {
                    Toast.makeText(context, R.string.wuwangluo, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
