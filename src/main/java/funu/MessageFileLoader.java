/*
 * Looks up a message's locally stored flash file and reports it through the callback. It prefers
 * the landscape file when the device is in landscape and the content has a landscape image, and
 * otherwise uses the portrait file. When no existing file is found, it reports failure and queues
 * a ShownStateTask named "Flash.download" with the same request.
 */
package funu;

import android.content.res.Configuration;

import com.talnero.ccm.MessageFileHelper;
import com.talnero.ccm.msg.CommandMessage;
import com.talnero.ccm.msg.content.MsgContent;
import com.talnero.ccm.msg.content.MsgImageContent;
import com.talnero.ccm.msg.content.MsgVideoContent;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;

public class MessageFileLoader extends BaseUseCase<MessageFileLoader.MessageFileRequest,SFile> {

    @Override
    protected void onBeforeLoad(MessageFileRequest params) {
        // A null message fails at once, without queuing the download task.
        if (params.message==null){
            getCallback().onFailure();
            return;
        }
        MsgContent content= params.message.getContent();
        SFile sFile=null;
        if (content instanceof MsgVideoContent){//视频
            MsgVideoContent videoContent = (MsgVideoContent) content;
            if(AppContext.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    &&videoContent.hasLandscapeImage()){
                //横屏请求横屏大图
                sFile = MessageFileHelper.getFlashFile(params.message, true);
            }
            // Falls back to the portrait file when no landscape file was requested or the
            // landscape file does not exist.
            if (null==sFile||!sFile.exists()){
                //横屏没有横屏大图请求竖屏大图
                sFile = MessageFileHelper.getFlashFile(params.message, false);
            }
        }else if (content instanceof MsgImageContent){//图片
            MsgImageContent imageContent = (MsgImageContent) content;
            if(AppContext.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    &&imageContent.hasLandscapeImage()){
                //横屏请求横屏大图
                sFile = MessageFileHelper.getFlashFile(params.message, true);
            }
            if (null==sFile||!sFile.exists()){
                //横屏没有横屏大图请求竖屏大图
                sFile = MessageFileHelper.getFlashFile(params.message, false);
            }
        }

        // Content that is neither video nor image leaves sFile null, which also leads to failure
        // and the download task.
        if (null!=sFile&&sFile.exists()){
            getCallback().onSuccess(sFile);
        }else {
            getCallback().onFailure();
            // Failure is reported before the task is queued, so the callback sees failure even if
            // the download later succeeds.
            TaskExecutor.exec(new ShownStateTask(this,"Flash.download",params));
        }

    }

    public static class MessageFileRequest implements BaseUseCase.Flag {
        CommandMessage message;
        public MessageFileRequest(CommandMessage message) {
            this.message=message;
        }
    }
}
