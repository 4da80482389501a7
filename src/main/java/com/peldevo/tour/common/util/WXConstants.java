package com.peldevo.tour.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldevo.tour.common.BaseApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;

/**
 * The shop's mini program in WeChat: open one of its pages, or share one to a chat.
 */
public class WXConstants {
    /** The mini program's original id is still a placeholder, as the app id is. */
    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /** The page old WeChat versions show instead of a shared mini program. */
    public static final String FALLBACK_PAGE = "https://storefront.example";

    public static void sendApplets(BaseApplication application, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        application.getWxapi().sendReq(req);
    }

    /** Shares the page with the picture as its cover, or the app's icon when the picture can't be loaded. */
    public static void shareWX(BaseApplication application, String path, String imageUrl, String title) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = FALLBACK_PAGE;
        program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        program.userName = MINI_PROGRAM_ID;
        program.path = path;
        WXMediaMessage message = new WXMediaMessage(program);
        message.title = title;
        Glide.with(application).asBitmap().load(imageUrl).override(200, 160).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                send(application, message, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                send(application, message, BitmapFactory.decodeResource(application.getResources(), application.getApplicationInfo().icon));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static void send(BaseApplication application, WXMediaMessage message, Bitmap cover) {
        ByteArrayOutputStream thumb = new ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.JPEG, 80, thumb);
        message.thumbData = thumb.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        application.getWxapi().sendReq(req);
    }
}
