package funu;

class LoadCallback extends TaskBase.Callback {
    final LoadRequest this$0;

    LoadCallback(LoadRequest request) {
        this.this$0 = request;
    }

    @Override
    public void callback(Exception exc) {
        // The exception is ignored; the saved request is re-issued with false as the final
        // argument.
        AdLoader.loadAd(this.this$0.loader, this.this$0.source, this.this$0.context, this.this$0.target, this.this$0.options, this.this$0.listener, false);
    }
}
