// Stand-in for EaseUI's EaseChatRow: one message row of a chat list. The constructor calls onInflatView
// (the subclass inflates its layout into this LinearLayout), finds the common views by id name (bubble,
// progress_bar, msg_status) and calls onFindViewById, then
// setUpView fills the row (onSetUpView); the subclass's setMessageSendCallback makes a send result call
// onUpdateView on the main thread; a click on the bubble calls onBubbleClick.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;

    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    private EMCallBack messageSendCallback;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        setOrientation(VERTICAL);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        onInflatView();
        bubbleLayout = find("bubble");
        progressBar = (ProgressBar) find("progress_bar");
        statusView = (ImageView) find("msg_status");
        onFindViewById();
        setUpView(message, position);
    }

    private View find(String idName) {
        int id = getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Shows message (at position of the list) in this row. */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    onBubbleClick();
                }
            });
        }
        onSetUpView();
    }

    /** Makes the send result of this row's message refresh the row (onUpdateView) on the main thread. */
    protected void setMessageSendCallback() {
        if (messageSendCallback == null) {
            messageSendCallback = new EMCallBack() {
                public void onSuccess() {
                    updateView();
                }

                public void onError(int code, String error) {
                    updateView();
                }

                public void onProgress(int progress, String status) {
                }
            };
        }
        message.setMessageStatusCallback(messageSendCallback);
    }

    private void updateView() {
        mainHandler.post(new Runnable() {
            public void run() {
                onUpdateView();
            }
        });
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onUpdateView();

    protected abstract void onBubbleClick();
}
