/*
 * Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, not served by any registry here). The camera
 * is a device that is not here: this is a plain view whose delegate receives the text of a code
 * that the camera (a test) hands it with decoded().
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
