/*
 * Runnable that, when run, passes the stored result to onSuccess of the owner's callback.
 */
package funu;

class SuccessDispatchTask implements Runnable {
    final ResultDispatcher owner;
    final Object result;
    SuccessDispatchTask(ResultDispatcher owner, Object result) {
        this.owner = owner;
        this.result = result;
    }
    @Override
    public void run() {
        owner.callback.onSuccess(result);
    }
}
