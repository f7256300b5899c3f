/*
 * Parses a key-bundle response whose payload arrives as an encrypted string. decodeData turns that
 * string into a JSON object with the static decoder function, and the constructor copies seven
 * string fields into a PassportAll. The static decoder must be assigned, for example from
 * decoder(appKey), before decodeData is given a string.
 */
package com.sohu.passport.core.beans;

import com.google.common.base.Charsets;
import com.google.common.base.Function;

import android.util.Base64;

import com.sohu.passport.common.ApiResponse;
import com.sohu.passport.utils.CipherUtils;

import java.io.Serializable;

import javax.crypto.Cipher;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GetAllKeyData extends ApiResponse<GetAllKeyData.PassportAll> implements Serializable {

	public GetAllKeyData(String jsonStr) throws Exception {
		super(jsonStr);
		this.data = new PassportAll();
		if(isSuccessful() && this.jsonObj != null) {
			// optString turns a missing key into an empty string rather than failing.
			this.data.channelId = this.jsonObj.optString("channelId");
			this.data.CMCCAppId = this.jsonObj.optString("CMCCAppId");
			this.data.CMCCAppKey = this.jsonObj.optString("CMCCAppKey");
			this.data.CTCCAppId = this.jsonObj.optString("CTCCAppId");
			this.data.CTCCAppSecret = this.jsonObj.optString("CTCCAppSecret");
			this.data.CUCCPubkey = this.jsonObj.optString("CUCCPubkey");
			this.data.CUCCPrikey = this.jsonObj.optString("CUCCPrikey");
		}
	}

	@Override
	public JSONObject decodeData(Object json) {
		if (json instanceof String) {
			try {
				// Returns an object only when the decrypted text parses to a JSON object; arrays,
				// other values and JSONException all yield null.
				Object object = new JSONTokener(decoder.apply((String) json)).nextValue();
				if (object instanceof JSONObject) {
					return (JSONObject) object;
				}
			} catch (JSONException e) {
			}
		}
		return null;
	}


	public static Function<String, String> decoder;

	public static Function<String, String> decoder(String appKey) {
		return new Function<String, String>() {
			// The key is the first 16 characters of appKey; a shorter appKey makes substring throw
			// when the function is built.
			private final Cipher cipher = CipherUtils.createCipher("AES/ECB/PKCS5Padding", appKey.substring(0, 16), Cipher.DECRYPT_MODE);

			@Override
			@NullableDecl
			public String apply(@NullableDecl String json) {
				try {
					// Base64-decodes the input, decrypts it and reads the result as UTF-8; any
					// exception, including one from null input, returns null.
					byte[] b = Base64.decode(json.getBytes(Charsets.UTF_8), Base64.DEFAULT);
					byte[] clearBytes = cipher.doFinal(b);
					return new String(clearBytes, Charsets.UTF_8);
				} catch (Exception e) {
					return null;
				}
			}
		};
	}

	public static class PassportAll implements Serializable{
		public String channelId;
		public String CMCCAppId;
		public String CMCCAppKey;
		public String CTCCAppId;
		public String CTCCAppSecret;
		public String CUCCPubkey;
		public String CUCCPrikey;
	}
}
