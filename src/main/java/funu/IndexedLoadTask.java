package funu;

/**
 * Loads one value by index through a listener and reports the outcome with that index. running is
 * true from construction until either success or error clears it.
 */
public class IndexedLoadTask extends AsyncLoadTask {
    private boolean running = false;
    private int index;

    public interface LoadListener extends AsyncLoadTask.FragmentHost {
        Object loadValue(int i);

        void onLoaded(boolean z, int i);
    }

    public IndexedLoadTask(int i, LoadListener loadListener) {
        super(loadListener);
        this.index = i;
        this.running = true;
    }

    @Override
    protected Object loadData() throws Exception {
        // With no listener the load yields null instead of failing.
        if (getListener() != null) {
            return getListener().loadValue(this.index);
        }
        return null;
    }

    protected LoadListener getListener() {
        // The listener is the fragment host given to the superclass, cast back to LoadListener.
        return (LoadListener) super.getFragmentHost();
    }

    @Override
    protected void onDataLoaded(Object obj) {
        // Success and error both clear running and call onLoaded, differing only in the boolean.
        this.running = false;
        if (getListener() != null) {
            getListener().onLoaded(true, this.index);
        }
    }

    @Override
    protected void onDataError(Throwable th) {
        this.running = false;
        if (getListener() != null) {
            getListener().onLoaded(false, this.index);
        }
    }
}
