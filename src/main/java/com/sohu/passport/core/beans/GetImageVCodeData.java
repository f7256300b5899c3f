/*
 * Parses an image verification-code response holding a mime type and Base64 image content;
 * getImageData turns that content into a Bitmap.
 */
package com.sohu.passport.core.beans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.sohu.passport.common.ApiResponse;

import java.io.Serializable;

public class GetImageVCodeData extends ApiResponse<GetImageVCodeData.PassportImageVCode> implements Serializable {


    public GetImageVCodeData(String jsonStr) throws Exception {
        super(jsonStr);
        this.data = new PassportImageVCode();
        if(isSuccessful() && this.jsonObj != null) {
            this.data.mime = this.jsonObj.getString("mime");
            this.data.content = this.jsonObj.getString("content");
        }
    }


    /**
     * Returns null when data or content is empty. Otherwise it decodes the Base64 text and lets
     * BitmapFactory build the bitmap, which is also null if the bytes are not a supported image;
     * mime is not consulted.
     */
    public Bitmap getImageData() {
        if(data != null && !TextUtils.isEmpty(data.content)){
            byte[] bytes = Base64.decode(data.content, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap;
        }
        return null;
    }

    public static class PassportImageVCode implements Serializable {
        public String mime;
        public String content;
    }
}
