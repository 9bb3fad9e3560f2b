/*
 * Defines a task, named by the id given to the task base class, that saves the id of its card's
 * main item through the shared SettingsHolder instance when run. The card and its main item must
 * be non-null.
 */
package com.talnero.video.stagger;

import funu.TaskExecutor;
import funu.SettingsHolder;

import com.talnero.entity.card.SZContentCard;

class StaggerCardTask extends TaskExecutor.Task {
    final BaseStaggerFeedFragment fragment;
    final SZContentCard card;

    StaggerCardTask(BaseStaggerFeedFragment fragment, String id, SZContentCard card) {
        super(id);
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void execute() {
        SettingsHolder.getInstance().save(this.card.getMainItem().getId());
    }
}
