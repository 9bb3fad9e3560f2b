package com.talnero.ccm;

import com.talnero.ccm.msg.CommandMessage;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;

import java.io.File;

/**
 * Where the downloaded picture of a command message is kept: files/ccm_flash/ID, and ID_land for
 * the landscape one.
 */
public class MessageFileHelper {

    public static SFile getFlashFile(CommandMessage message, boolean landscape) {
        File dir = new File(AppContext.getContext().getFilesDir(), "ccm_flash");
        return SFile.create(new File(dir, message.getId() + (landscape ? "_land" : "")));
    }
}
