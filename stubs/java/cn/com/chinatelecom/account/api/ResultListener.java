// Stand-in for China Telecom's one-tap login SDK: receives a request's JSON result.
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
