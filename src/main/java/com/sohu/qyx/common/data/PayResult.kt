package com.sohu.qyx.common.data

/**
 * The result map the payment SDK hands back: resultStatus ("9000" paid, "6001" cancelled, …),
 * result (the signed result text) and memo. Missing keys read as "".
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String = rawResult?.get("result") ?: ""
    val memo: String = rawResult?.get("memo") ?: ""

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
