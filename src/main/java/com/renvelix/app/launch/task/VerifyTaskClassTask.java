/*
 * Loads six onCreate-stage task classes through ClassLoadHelper, two by class literal and four by
 * name string. Renaming or moving any of those classes means updating the strings as well.
 */
package com.renvelix.app.launch.task;

import com.renvelix.app.launch.task.oncreate.CommonMainTask;
import com.renvelix.app.launch.task.oncreate.SubThreadTask1;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.ClassLoadHelper;

/**
 * 提前加载启动阶段的task类
 */
public class VerifyTaskClassTask extends AsyncTaskJob {

    @Override
    public void run() {
        ClassLoadHelper.loadClass(CommonMainTask.class.getName());
        // The compiler does not check string names, unlike the class literals used on the first
        // and last of these lines.
        ClassLoadHelper.loadClass("com.renvelix.app.launch.task.oncreate.SubInitAdTask");
        ClassLoadHelper.loadClass("com.renvelix.app.launch.task.oncreate.ReportTask");
        ClassLoadHelper.loadClass("com.renvelix.app.launch.task.oncreate.HighSubThreadTask");
        ClassLoadHelper.loadClass(SubThreadTask1.class.getName());
        ClassLoadHelper.loadClass("com.renvelix.app.launch.task.oncreate.SubThreadTask2");
    }
}
