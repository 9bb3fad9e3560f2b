package com.renvelix.app.launch.task;

import com.renvelix.app.launch.task.oncreate.CommonMainTask;
import com.renvelix.app.launch.task.oncreate.HighSubThreadTask;
import com.renvelix.app.launch.task.oncreate.ReportTask;
import com.renvelix.app.launch.task.oncreate.SubInitAdTask;
import com.renvelix.app.launch.task.oncreate.SubThreadTask1;
import com.renvelix.app.launch.task.oncreate.SubThreadTask2;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.ClassLoadHelper;

/**
 * 提前加载启动阶段的task类
 */
public class VerifyTaskClassTask extends AsyncTaskJob {

    @Override
    public void run() {
        ClassLoadHelper.loadClass(CommonMainTask.class.getName());
        ClassLoadHelper.loadClass(SubInitAdTask.class.getName());
        ClassLoadHelper.loadClass(ReportTask.class.getName());
        ClassLoadHelper.loadClass(HighSubThreadTask.class.getName());
        ClassLoadHelper.loadClass(SubThreadTask1.class.getName());
        ClassLoadHelper.loadClass(SubThreadTask2.class.getName());
    }
}
