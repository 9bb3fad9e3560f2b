package com.talnero.hybrid;

import java.io.Serializable;

/**
 * How a hybrid (web) page is opened.
 */
public class HybridConfig {

    /**
     * The page's settings that its callers give: the URL, the title and whether it shows, the
     * screen orientation (Integer.MIN_VALUE or below zero leaves it free), full screen and a new
     * task; and from a portal action, its business type, level, style, whether quitting goes to
     * the market, the quit action, the portal and the basic message for the page.
     */
    public static class ActivityConfig implements Serializable {
        private String url;
        private String title;
        private boolean showTitle;
        private int orientation = Integer.MIN_VALUE;
        private boolean fullScreen;
        private boolean newTask;
        private int businessType;
        private int level = Integer.MIN_VALUE;
        private int style = Integer.MIN_VALUE;
        private boolean gpExit;
        private String quitAction;
        private String portal;
        private String basicMsg;
        private String source = "";
        /** What the opener says of the page: a flag and a type, which the page gets with its config. */
        private boolean flag;
        private String type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public void setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        public boolean isNewTask() {
            return newTask;
        }

        public void setNewTask(boolean newTask) {
            this.newTask = newTask;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setGpExit(boolean gpExit) {
            this.gpExit = gpExit;
        }

        public void setQuitAction(String quitAction) {
            this.quitAction = quitAction;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPortal(String portal) {
            this.portal = portal;
        }

        /** Where the page was opened from ("from_cmd": a command); empty when not told. */
        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /** The basic message that the page's opener hands it, which the page asks for (getHybridBasicMsg). */
        public String getBasicMsg() {
            return basicMsg;
        }

        public void setBasicMsg(String basicMsg) {
            this.basicMsg = basicMsg;
        }
    }
}
