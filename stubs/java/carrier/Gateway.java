// Stand-in for the operators' one-tap login gateway, which the carrier SDK stand-ins (com.cmic.sso,
// cn.com.chinatelecom, com.sdk) reach over the mobile network: the operator is the one of this
// device's SIM, and a one-tap token for the SIM's number comes from the gateway's token endpoint
// (served by the stand-in backend when qyx.backend is set); the SDKs answer on the main thread.
package carrier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.sohu.qianfan.qfhttp.base.BackendInterceptor;

import org.json.JSONObject;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Gateway {
    public static final int NONE = 0;
    public static final int MOBILE = 1;
    public static final int UNICOM = 2;
    public static final int TELECOM = 3;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new BackendInterceptor()).build();

    private Gateway() {
    }

    /** The operator of the SIM, from its MCC+MNC (China: 460). */
    public static int operator(Context context) {
        String simOperator = phone(context).getSimOperator();
        if (simOperator == null || !simOperator.startsWith("460") || simOperator.length() < 5) {
            return NONE;
        }
        switch (simOperator.substring(3)) {
            case "00": case "02": case "04": case "07": case "08":
                return MOBILE;
            case "01": case "06": case "09":
                return UNICOM;
            case "03": case "05": case "11":
                return TELECOM;
            default:
                return NONE;
        }
    }

    /** The SIM's number. */
    public static String number(Context context) {
        return phone(context).getLine1Number();
    }

    /** The number with its middle four digits hidden, as the operators show it before login. */
    public static String masked(Context context) {
        String number = number(context);
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    /** Blocking: the gateway's one-tap token for the SIM's number, or null when the SIM is not of operator or none is issued. */
    public static String token(Context context, int operator) {
        if (context == null || operator(context) != operator) {
            return null;
        }
        Request request = new Request.Builder()
                .url("https://gateway.carrier.example/token")
                .post(new FormBody.Builder()
                        .add("operator", String.valueOf(operator))
                        .add("mobile", number(context))
                        .build())
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            return body.optInt("status") == 200 ? body.getJSONObject("data").getString("token") : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs work on a thread of its own and hands its result to answer on the main thread, as the
     * SDKs answer; a failed work (say, no permission to read the phone state) answers null.
     */
    public static <T> void answer(Callable<T> work, Consumer<T> answer) {
        new Thread(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                result = null;
            }
            T done = result;
            new Handler(Looper.getMainLooper()).post(() -> answer.accept(done));
        }).start();
    }

    private static TelephonyManager phone(Context context) {
        return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
