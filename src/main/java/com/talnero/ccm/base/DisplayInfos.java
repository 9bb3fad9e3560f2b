package com.talnero.ccm.base;

import com.talnero.ccm.msg.CommandMessage;
import com.talnero.ccm.msg.display.BasicDisplayInfo;
import com.talnero.ccm.msg.display.DisplayInfo;

/**
 * What the notify handler shows for a command message.
 */
public class DisplayInfos {

    /**
     * A notification of a command: its command id, title, text, the item it opens, its display
     * type (2: a recommended item), and the option and A/B test that its reports name.
     */
    public static class NotifyInfo {
        public String cmdId;
        public String title;
        public String content;
        public String itemId;
        public int displayType;
        public String optionId;
        public String abTest;

        public static NotifyInfo from(CommandMessage msg) {
            NotifyInfo info = new NotifyInfo();
            info.cmdId = msg.getId();
            DisplayInfo display = msg.getDisplayInfo();
            if (display instanceof BasicDisplayInfo) {
                info.title = ((BasicDisplayInfo) display).getTitle();
                info.content = ((BasicDisplayInfo) display).getContent();
            }
            info.itemId = msg.getString("item_id");
            info.displayType = info.itemId.isEmpty() ? 1 : 2;
            info.optionId = msg.getString("option_id");
            info.abTest = msg.getString("abtest");
            return info;
        }
    }
}
