/*
 * A Runnable that, when run, passes the current user id from AccountService, the request's
 * params.source and the fixed status "success" to ResultReporter.report.
 */
package com.talnero.rmi;

class UserIdSaveTask implements Runnable {
    final ResultReporter owner;
    final ReportRequest request;

    UserIdSaveTask(ResultReporter owner, ReportRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        ResultReporter.report(AccountService.getInstance().getUserId(), request.params.source, "success");
    }
}
