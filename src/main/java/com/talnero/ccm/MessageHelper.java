package com.talnero.ccm;

import android.content.Context;

import com.talnero.ccm.msg.CommandMessage;
import com.talnero.ccm.msg.content.MsgContent;
import com.talnero.core.Logger;
import com.talnero.core.net.NetUtils;

import funu.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the pictures of a splash message (portrait, and landscape when it has one) to the
 * message's files (MessageFileHelper), for the next start to show.
 */
public class MessageHelper {

    /** Makes the folder that the message's files go to. */
    public static void prepare(CommandMessage message) {
        File dir = MessageFileHelper.getFlashFile(message, false).toFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
    }

    /** Only with a network and a message that has pictures. */
    public static boolean shouldDownload(Context context, CommandMessage message) {
        return message.getContent() != null && NetUtils.isConnected(context);
    }

    /** Downloads the portrait picture, and the landscape one too when asked and the message has one. */
    public static void download(CommandMessage message, boolean withLandscape) throws IOException {
        MsgContent content = message.getContent();
        download(content.getImageUrl(false), MessageFileHelper.getFlashFile(message, false).toFile());
        if (withLandscape && content.hasLandscapeImage()) {
            download(content.getImageUrl(true), MessageFileHelper.getFlashFile(message, true).toFile());
        }
    }

    public static boolean isDownloaded(CommandMessage message, boolean landscape) {
        return MessageFileHelper.getFlashFile(message, landscape).exists();
    }

    private static void download(String url, File target) throws IOException {
        if (url.isEmpty() || target.exists()) {
            return;
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            StreamUtils.copyStream(in, out);
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            Logger.d("MessageHelper", "can't keep " + target);
        }
    }
}
