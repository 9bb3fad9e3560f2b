/*
 * Adapts a chat's FeedbackMessage list to a RecyclerView, picking a holder by sender (the user or
 * the other side) and by content kind (text, image, or image with text). getItemViewType maps each
 * message to an int code, onCreateViewHolder maps that code to a holder class, and
 * onBindViewHolder hands the item and its position to that holder. The helpers read the tail of
 * the list or append new messages at its end, so the list stays in arrival order.
 */
package com.lenovo.anyshare.help.feedback.msg.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackReceiveImgMsgViewHolder;
import com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackReceiveTxtImgMsgViewHolder;
import com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackReceiveTxtMsgViewHolder;
import com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackReceiveUnknownMsgViewHolder;
import com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackSendImgMsgViewHolder;
import com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackSendTxtImgMsgViewHolder;
import com.lenovo.anyshare.help.feedback.msg.viewholder.FeedbackSendTxtMsgViewHolder;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.EmptyViewHolder;
import com.talnero.sdkfeedback.model.FeedbackMessage;

import java.util.List;

public class FeedbackMessageListAdapter extends BaseRecyclerViewAdapter<FeedbackMessage, BaseRecyclerViewHolder<FeedbackMessage>> {
    /**
     * Codes 1–3 are messages from the other side and 4–6 are the user's own. -1 marks an unknown
     * type from either side, and the fallback 0 gets an empty holder.
     */
    private final int ITEM_TYPE_RECEIVE_TEXT = 1;
    private final int ITEM_TYPE_RECEIVE_IMAGE = 2;
    private final int ITEM_TYPE_RECEIVE_IMAGE_TEXT = 3;

    private final int ITEM_TYPE_SEND_TEXT = 4;
    private final int ITEM_TYPE_SEND_IMAGE = 5;
    private final int ITEM_TYPE_SEND_IMAGE_TEXT = 6;
    private final int ITEM_TYPE_UNKNOWN = -1;

    public FeedbackMessageListAdapter(RequestManager requestManager) {
        super(requestManager, null);
    }


    @Override
    public int getItemViewType(int position) {
        // Types are matched by their string value, ignoring case. For example, a user TEXT message
        // returns 4, and a non-user IMAGE message returns 2.
        FeedbackMessage item = getItem(position);
        FeedbackMessage.MessageType messageType = item.getMessageType();
        if (item.isUser()) {
            if (FeedbackMessage.MessageType.TEXT.getValue().equalsIgnoreCase(messageType.getValue())) {
                return ITEM_TYPE_SEND_TEXT;
            } else if (FeedbackMessage.MessageType.IMAGE.getValue().equalsIgnoreCase(messageType.getValue())) {
                return ITEM_TYPE_SEND_IMAGE;
            } else if (FeedbackMessage.MessageType.IMAGE_TEXT.getValue().equalsIgnoreCase(messageType.getValue())) {
                return ITEM_TYPE_SEND_IMAGE_TEXT;
            } else if (FeedbackMessage.MessageType.UNKNOWN.getValue().equalsIgnoreCase(messageType.getValue())) {
                return ITEM_TYPE_UNKNOWN;
            }
        } else {
            if (FeedbackMessage.MessageType.TEXT.getValue().equalsIgnoreCase(messageType.getValue())) {
                return ITEM_TYPE_RECEIVE_TEXT;
            } else if (FeedbackMessage.MessageType.IMAGE.getValue().equalsIgnoreCase(messageType.getValue())) {
                return ITEM_TYPE_RECEIVE_IMAGE;
            } else if (FeedbackMessage.MessageType.IMAGE_TEXT.getValue().equalsIgnoreCase(messageType.getValue())) {
                return ITEM_TYPE_RECEIVE_IMAGE_TEXT;
            } else if (FeedbackMessage.MessageType.UNKNOWN.getValue().equalsIgnoreCase(messageType.getValue())) {
                return ITEM_TYPE_UNKNOWN;
            }
        }
        // Reached when the type's value matches none of the four checks; onCreateViewHolder's
        // default case then turns 0 into an EmptyViewHolder.
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder<FeedbackMessage> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each message holder gets this adapter and the shared Glide RequestManager for loading
        // images.
        BaseRecyclerViewHolder<FeedbackMessage> holder = null;
        switch (viewType) {
            case ITEM_TYPE_RECEIVE_TEXT:
                holder = new FeedbackReceiveTxtMsgViewHolder(this, getRequestManager(), parent);
                break;
            case ITEM_TYPE_RECEIVE_IMAGE:
                holder = new FeedbackReceiveImgMsgViewHolder(this, getRequestManager(), parent);
                break;
            case ITEM_TYPE_RECEIVE_IMAGE_TEXT:
                holder = new FeedbackReceiveTxtImgMsgViewHolder(this, getRequestManager(), parent);
                break;
            case ITEM_TYPE_SEND_TEXT:
                holder = new FeedbackSendTxtMsgViewHolder(this, getRequestManager(), parent);
                break;
            case ITEM_TYPE_SEND_IMAGE:
                holder = new FeedbackSendImgMsgViewHolder(this, getRequestManager(), parent);
                break;
            case ITEM_TYPE_SEND_IMAGE_TEXT:
                holder = new FeedbackSendTxtImgMsgViewHolder(this, getRequestManager(), parent);
                break;
            case ITEM_TYPE_UNKNOWN:
                holder = new FeedbackReceiveUnknownMsgViewHolder(this, getRequestManager(), parent);
                break;
            default:
                holder = new EmptyViewHolder<>(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<FeedbackMessage> holder, int position) {
        // Binding is delegated to the holder, which gets the message at this position.
        holder.onBindViewHolder(getItem(position), position);
    }

    public void updateMessage(FeedbackMessage feedbackMessage) {

    }

    /**
     * Returns null when the data is null or empty; otherwise it returns the final item, whoever
     * sent it.
     */
    public FeedbackMessage getLastMessage() {
        List<FeedbackMessage> data = getData();
        if (data != null && !data.isEmpty()) {
            return data.get(data.size() - 1);
        }
        return null;
    }

    /**
     * Scans from the end and returns the first message from the other side at once. A user message
     * is returned only if its status is SENT; any other status is skipped. For example, [agent A,
     * user SENT B, user unsent C] skips C and returns B. Returns null if nothing qualifies.
     */
    public FeedbackMessage getLastSentMessage() {
        List<FeedbackMessage> data = getData();
        if (data != null && !data.isEmpty()) {
            for (int i = data.size() - 1; i >= 0; i--) {
                FeedbackMessage feedbackMessage = data.get(i);
                if (feedbackMessage.isUser()) {
                    if (feedbackMessage.getSendStatus() == FeedbackMessage.SendStatus.SENT) {
                        return feedbackMessage;
                    }

                } else {
                    return feedbackMessage;
                }
            }
        }
        return null;
    }

    public void insertMessageAndNotify(FeedbackMessage feedbackMessage) {
        // Inserts at index getItemCount(), the current end, so the new message shows up last.
        insertDataAndNotify(getItemCount(), feedbackMessage);

    }

    public void insertMessagesAndNotify(List<FeedbackMessage> feedbackMessages) {
        // The whole batch is appended after the current last item, keeping the batch's own order.
        insertDataAndNotify(getItemCount(), feedbackMessages);
    }

}
