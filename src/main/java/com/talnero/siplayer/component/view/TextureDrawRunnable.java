/*
 * Redraws a ContentModel's surface from the given items. The list is stored as current, and the
 * canvas is locked and cleared to transparent. If the model is available and the list has entries,
 * the text built from them is laid out across the full width and drawn at the bottom.
 */
package com.talnero.siplayer.component.view;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.text.Layout;
import android.text.StaticLayout;

import java.util.List;

class TextureDrawRunnable implements Runnable {
    final ContentModel textureView;

    final List items;

    TextureDrawRunnable(ContentModel textureView, List items) {
        this.textureView = textureView;
        this.items = items;
    }

    public void run() {
        try {
            // Stored before locking, so the items are kept even when no canvas is obtained.
            this.textureView.currentItems = items;//更新数据
            Canvas canvas = this.textureView.lockCanvas();
            if (canvas != null) {
                //绘制透明背景并保持当前画布状态
                canvas.save();
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                //在底部居中绘制文本
                if (this.textureView.isAvailable() && items != null && !items.isEmpty()) {
                    String text = this.textureView.buildText(items);
                    StaticLayout layout = new StaticLayout(text, this.textureView.textPaint, this.textureView.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                    // Shifts the layout so its bottom meets the view's bottom: a 600-pixel view
                    // and a 120-pixel layout give an offset of 480.
                    canvas.translate(0.0F, (float) this.textureView.getHeight() - layout.getHeight());
                    layout.draw(canvas);
                }
                //恢复画布之前保存的状态，并解除textureview的画布锁定
                canvas.restore();
                this.textureView.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
